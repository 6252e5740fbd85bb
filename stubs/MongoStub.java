/**
 * Stand-in for a MongoDB server, which these machines cannot have: serves Mongo's wire protocol
 * from memory with mongo-java-server on the host and port of application.yml, until it is stopped.
 */
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.FileInputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class MongoStub {

	public static void main(String[] args) throws Exception {
		Map<String, Map<String, Object>> yml = new Yaml()
				.load(new FileInputStream("src/main/resources/application.yml"));
		Map<String, Object> mongo = yml.get("mongo");
		// Data is lost on stop, unlike MongoDB.
		new MongoServer(new MemoryBackend()).bind((String) mongo.get("host"), (Integer) mongo.get("port"));
		Thread.currentThread().join();
	}
}
