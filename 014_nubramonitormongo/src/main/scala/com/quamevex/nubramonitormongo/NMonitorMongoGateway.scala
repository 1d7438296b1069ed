/*
 * Builds one Mongo database handle from the module configuration, only once, on first reference to
 * the object, since getDb is a val rather than a def.
 */
package com.quamevex.nubramonitormongo

import com.iteration3.smile.mongo.MongoGateway

object NMonitorMongoGateway extends MongoGateway {
  import com.mongodb.DB
  import com.mongodb.MongoClient
  import com.mongodb.MongoClientOptions
  import com.mongodb.ServerAddress

  val getDb: DB = {
    val conf = NMonitorMongoObject.conf

    val host = conf.getStringMust("host")
    val port = conf.getIntMust("port")
    val dbName = conf.getStringMust("dbName")

    val serverAddress = new ServerAddress(host, port)

    // Absent optional keys fall back to defaults: no socketTimeout key gives 60000 ms, and no
    // connectionPerHost key gives a pool of 50.
    val options = new MongoClientOptions.Builder()
      .connectionsPerHost(conf.getInt("connectionPerHost").getOrElse(50))
      .socketTimeout(conf.getInt("socketTimeout").getOrElse(60000))
      .connectTimeout(conf.getInt("connectTimeout").getOrElse(10000))
      .build()

    new MongoClient(serverAddress, options).getDB(dbName)
  }
}
