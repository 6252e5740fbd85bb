/*
 * Bootstraps the application when the servlet context starts. It loads application.yml from the
 * classpath into a Prop and registers it with AppContextHelper. It then sets up MongoKit with the
 * configured host, port and database. Any failure is only logged, so startup continues without
 * Mongo, and on shutdown the shared client is closed.
 */
package cn.syvatec.onemap.restful.support;

import com.cybermkd.mongo.kit.MongoKit;
import com.cybermkd.mongo.plugin.MongoPlugin;
import com.mongodb.MongoClient;

import java.io.InputStream;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.yaml.snakeyaml.Yaml;

public class AppContextListener implements ServletContextListener {

	private final Logger logger = LoggerFactory.getLogger(getClass());

	@Override
	public void contextInitialized(ServletContextEvent sce) {
		try {
			Yaml yaml = new Yaml();
			Prop prop;
			try (InputStream in = Thread.currentThread().getContextClassLoader()
					.getResourceAsStream("application.yml")) {
				prop = yaml.loadAs(in, Prop.class);
			}
			// Stored under its class name so other code can fetch it with
			// getBean(Prop.class.getName()).
			AppContextHelper.initBean(Prop.class.getName(), prop);

			initMongoDb(prop);
		} catch (Exception e) {
			logger.error("App Context loader Error [{}]", e.getLocalizedMessage());
		}
	}

	private void initMongoDb(Prop prop) {
		MongoPlugin plugin = new MongoPlugin();
		// Host, port and database are set on the plugin before its client is taken and handed to
		// MongoKit.
		plugin.add(prop.getMongo().getHost(), prop.getMongo().getPort());
		plugin.setDatabase(prop.getMongo().getDb());
		MongoClient client = plugin.getMongoClient();
		MongoKit.INSTANCE.init(client, plugin.getDatabase());
		AppContextHelper.initBean(MongoPlugin.class.getName(), plugin);
	}

	@Override
	public void contextDestroyed(ServletContextEvent sce) {
		MongoClient client = MongoKit.INSTANCE.getClient();
		// The null check covers the case where no client was ever set.
		if (client != null) {
			client.close();
		}
	}

}
