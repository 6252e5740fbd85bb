/*
 * Tests the REST app end to end. startUp runs the listener's startup once, reads the Mongo host
 * and port from the Prop bean, and binds an in-memory Mongo there before any test runs; shutDown
 * stops it after all tests finish. configure gives JerseyTest the BootApp to serve. save and find
 * post forms to analysis/save and read JSON lists from analysis/find. All tests share one
 * in-memory store, so each test uses its own proids.
 */
package cn.syvatec.onemap.restful.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.syvatec.onemap.restful.support.AppContextHelper;
import cn.syvatec.onemap.restful.support.AppContextListener;
import cn.syvatec.onemap.restful.support.Prop;

import com.cybermkd.mongo.plugin.MongoPlugin;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.Form;
import javax.ws.rs.core.GenericType;

import org.glassfish.jersey.test.JerseyTest;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs BootApp's resources after AppContextListener's startup, against an in-memory Mongo on the
 * host and port of application.yml.
 */
public class BootAppTest extends JerseyTest {

	private static MongoServer server;

	@BeforeClass
	public static void startUp() {
		// The listener's startup must run first, so that Prop can be fetched from AppContextHelper
		// on the next line.
		new AppContextListener().contextInitialized(null);
		Prop.Mongo mongo = ((Prop) AppContextHelper.getBean(Prop.class.getName())).getMongo();
		server = new MongoServer(new MemoryBackend());
		server.bind(mongo.getHost(), mongo.getPort());
	}

	@AfterClass
	public static void shutDown() {
		server.shutdownNow();
	}

	@Override
	protected Application configure() {
		return new BootApp();
	}

	private String save(String proid, String result) {
		Form form = new Form("proid", proid).param("result", result);
		return target("analysis/save").request().post(Entity.form(form), String.class);
	}

	private List<Map<String, String>> find(String proid) {
		// The anonymous GenericType subclass keeps the generic type, so the JSON array is read as
		// a list of maps.
		return target("analysis/find/" + proid).request().get(new GenericType<List<Map<String, String>>>() {
		});
	}

	@Test
	public void saveGivesNewIds() {
		// Three saves, two of them with the same proid, must still give three distinct ids.
		List<String> ids = Arrays.asList(save("s1", "a"), save("s1", "b"), save("s2", "c"));
		assertEquals(3, new HashSet<>(ids).size());
	}

	@Test
	public void findGivesResultsOfOneProid() {
		save("f1", "a");
		save("f1", "b");
		save("f2", "c");
		// Only the two f1 results come back, in no fixed order, so they are compared as a set; an
		// unknown proid gives an empty list.
		List<Map<String, String>> found = find("f1");
		assertEquals(2, found.size());
		assertEquals(new HashSet<>(Arrays.asList("a", "b")),
				new HashSet<>(Arrays.asList(found.get(0).get("result"), found.get(1).get("result"))));
		assertEquals("f1", found.get(0).get("proid"));
		assertTrue(find("unknown").isEmpty());
	}

	@Test
	public void swaggerListsBothOperations() {
		String json = target("swagger.json").request().get(String.class);
		assertTrue(json.contains("\"/analysis/find/{proid}\""));
		assertTrue(json.contains("\"/analysis/save\""));
	}

	@Test
	public void startupKeepsSettingsAndPlugin() {
		Prop prop = (Prop) AppContextHelper.getBean(Prop.class.getName());
		// Expects the port and database name that startup read from the settings.
		assertEquals(27017, prop.getMongo().getPort());
		MongoPlugin plugin = (MongoPlugin) AppContextHelper.getBean(MongoPlugin.class.getName());
		assertEquals("onemap", plugin.getDatabase());
	}

	@Test
	public void helperRules() {
		// A bean registered by name with initBean gives a new instance on each getBean, and
		// unknown names give null. createBean also gives a fresh instance and keeps the latest one
		// under its class name.
		AppContextHelper.initBean("list", ArrayList.class.getName());
		Object list = AppContextHelper.getBean("list");
		assertTrue(list instanceof ArrayList);
		assertNotSame(list, AppContextHelper.getBean("list"));
		assertNull(AppContextHelper.getBean("unknown"));
		Object first = AppContextHelper.createBean(ArrayList.class);
		Object second = AppContextHelper.createBean(ArrayList.class);
		assertNotSame(first, second);
		assertSame(second, AppContextHelper.getBean(ArrayList.class.getName()));
	}
}
