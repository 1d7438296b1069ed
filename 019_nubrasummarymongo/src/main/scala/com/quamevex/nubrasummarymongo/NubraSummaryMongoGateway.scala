/*
 * Builds the module's MongoDB database handle from its configuration, reading host, port and
 * database name plus optional pool and timeout settings.
 */
package com.quamevex.nubrasummarymongo

import com.mongodb.MongoClient
import com.mongodb.MongoClientOptions
import com.mongodb.ServerAddress
import com.iteration3.smile.mongo.MongoGateway
import com.mongodb.DB

object NubraSummaryMongoGateway extends MongoGateway {

  override val getDb:DB = {
    val conf = NubraSummaryMongoObject.conf

    val host = conf.getStringMust("host")
    val port = conf.getIntMust("port")
    val dbName = conf.getStringMust("dbName")

    val serverAddress = new ServerAddress(host, port)
    // Unset options fall back to 50 connections per host, a 60000 ms socket timeout and a 10000 ms
    // connect timeout.
    val options = new MongoClientOptions.Builder()
      .connectionsPerHost(conf.getInt("connectionPerHost").getOrElse(50))
      .socketTimeout(conf.getInt("socketTimeout").getOrElse(60000))
      .connectTimeout(conf.getInt("connectTimeout").getOrElse(10000))
      .build()
    new MongoClient(serverAddress, options).getDB(dbName)
  }
  
}
