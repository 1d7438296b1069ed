/*
 * Builds one MongoDB client from module configuration when the object first initializes, and
 * exposes the configured database as getDb.
 */
package com.quamevex.nubramongo

import com.iteration3.smile.mongo.MongoGateway
import com.mongodb._

object NubraMongoGateway extends MongoGateway {
	val getDb = {
		val conf = NubraMongoObject.conf

		val host = conf.getStringMust("host")
		val port = conf.getIntMust("port")
		val dbName = conf.getStringMust("dbName")

		val serverAddress = new ServerAddress(host, port)
		// Optional pool size and timeouts default to 50 connections, 60000 ms socket and 10000 ms
		// connect.
		val options = (new MongoClientOptions.Builder)
									.connectionsPerHost(conf.getInt("connectionPerHost").getOrElse(50))
									.socketTimeout(conf.getInt("socketTimeout").getOrElse(60000))
									.connectTimeout(conf.getInt("connectTimeout").getOrElse(10000))
									.build

		(new MongoClient(serverAddress, options)).getDB(dbName)
	}
}
