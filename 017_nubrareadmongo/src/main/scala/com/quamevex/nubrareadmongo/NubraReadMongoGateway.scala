package com.quamevex.nubrareadmongo

import com.iteration3.smile.mongo.MongoGateway
import com.mongodb._

object NubraReadMongoGateway extends MongoGateway {
	/**
	 * Lazy, so one MongoClient is built on first use and reused afterwards; callers write getDb
	 * with and without parentheses.
	 */
	private lazy val db: DB = {
		val conf = NubraReadMongoObject.conf

		val host = conf.getStringMust("host")
		val port = conf.getIntMust("port")
		val dbName = conf.getStringMust("dbName")

		val serverAddress = new ServerAddress(host, port)
		// Unset settings default to a pool of 50, a 60 s socket timeout and a 10 s connect
		// timeout.
		val options = (new MongoClientOptions.Builder)
									.connectionsPerHost(conf.getInt("connectionPerHost").getOrElse(50))
									.socketTimeout(conf.getInt("socketTimeout").getOrElse(60000))
									.connectTimeout(conf.getInt("connectTimeout").getOrElse(10000))
									.build

		(new MongoClient(serverAddress, options)).getDB(dbName)
	}

	def getDb(): DB = db
}
