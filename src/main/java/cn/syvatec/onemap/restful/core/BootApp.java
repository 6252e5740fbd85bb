/*
 * Configures the Jersey application at the root path. It scans the api package for resource
 * classes and logs requests and responses. It also registers the Swagger listing resources and
 * serializers that publish the API description.
 */
package cn.syvatec.onemap.restful.core;

import io.swagger.jaxrs.listing.AcceptHeaderApiListingResource;
import io.swagger.jaxrs.listing.ApiListingResource;
import io.swagger.jaxrs.listing.SwaggerSerializers;

import javax.ws.rs.ApplicationPath;

import org.glassfish.jersey.filter.LoggingFilter;
import org.glassfish.jersey.server.ResourceConfig;

@ApplicationPath("/")
public class BootApp extends ResourceConfig {

	/**
	 * Register JAX-RS application components.
	 */
	public BootApp() {
		packages("cn.syvatec.onemap.restful.api");
		register(LoggingFilter.class);

		register(ApiListingResource.class);
		register(AcceptHeaderApiListingResource.class);
		register(SwaggerSerializers.class);
	}
}
