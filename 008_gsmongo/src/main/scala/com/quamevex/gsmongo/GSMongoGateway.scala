/*
 * Builds the module's MongoDB database handle once, when the object is first used, from
 * configuration; host, port and database name are required.
 */
package com.quamevex.gsmongo

import com.iteration3._
import smile.mongo._

import com.mongodb._

import GSMongoObject.conf

object GSMongoGateway extends MongoGateway {

  override val getDb = {
    val host = conf.getStringMust("host")
    val port = conf.getIntMust("port")
    val dbName = conf.getStringMust("dbName")

    val serverAddress = new ServerAddress(host, port)

    // Unset keys fall back to 50 connections per host, a 60-second socket timeout and a 10-second
    // connect timeout.
    val options = new MongoClientOptions.Builder()
      .connectionsPerHost(conf.getInt("connectionPerHost").getOrElse(50))
      .socketTimeout(conf.getInt("socketTimeout").getOrElse(60000))
      .connectTimeout(conf.getInt("connectTimeout").getOrElse(10000))
      .build()

    new MongoClient(serverAddress, options).getDB(dbName)
  }
}
