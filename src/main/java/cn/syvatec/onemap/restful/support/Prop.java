/*
 * Holds the Mongo connection settings (host, port and database name) in a nested Mongo holder.
 * After startup, the test fetches this bean from AppContextHelper by its class name.
 */
package cn.syvatec.onemap.restful.support;

/**
 * application.yml 配置
 */
public class Prop {

	/**
	 * Mongo 连接配置
	 */
	private Mongo mongo;

	public Mongo getMongo() {
		return mongo;
	}

	public void setMongo(Mongo mongo) {
		this.mongo = mongo;
	}

	/**
	 * Mongo 主机、端口与数据库名
	 */
	public static class Mongo {

		private String host;

		/**
		 * An int, so it is 0 until a value is set.
		 */
		private int port;

		private String db;

		public String getHost() {
			return host;
		}

		public void setHost(String host) {
			this.host = host;
		}

		public int getPort() {
			return port;
		}

		public void setPort(int port) {
			this.port = port;
		}

		public String getDb() {
			return db;
		}

		public void setDb(String db) {
			this.db = db;
		}
	}
}
