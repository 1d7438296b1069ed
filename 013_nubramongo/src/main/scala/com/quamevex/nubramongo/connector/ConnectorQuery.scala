/*
 * Builds queries against the "connector" collection. The class holds a criteria map and typed
 * field accessors, and each finder hands the query to a ConnectorReader, on either a given DB or
 * the one from NubraMongoGateway.getDb. The companion object adds shortcuts that filter on _id,
 * taking either an ObjectId or a string.
 */
package com.quamevex.nubramongo.connector

import com.mongodb._
import org.bson.types.ObjectId
import com.iteration3.smile.mongo.query._
import com.quamevex.nubramongo.NubraMongoGateway

class ConnectorQuery (query:   java.util.Map[String, Object] = new java.util.LinkedHashMap[String, Object](),
    ps: (java.lang.String) = "")
        extends Query[ConnectorCollectionTypes](query, ps) {
	val collectionName = "connector";

  // The fields are lazy, so each accessor is built only the first time it is used.
  lazy val _id = fieldObjectId("_id")
  
  lazy val connectorName = fieldString("connectorName")
  
  lazy val taskNameList = listField[String]("taskNameList")
  
  lazy val flowEntry_oid = fieldObjectId("flowEntry_oid")
  
  def findOne(db: DB) = ConnectorReader(db).findOne(this)
		  
	def findOne = ConnectorReader(NubraMongoGateway.getDb).findOne(this)
			
	def find(db: DB) = ConnectorReader(db).find(this)
			
	def find = ConnectorReader(NubraMongoGateway.getDb).find(this)
			
	def lazyFind(db: DB) = ConnectorReader(db).lazyFind(this)
	
	def lazyFind = ConnectorReader(NubraMongoGateway.getDb).lazyFind(this)
	
	def count(db: DB) = ConnectorReader(db).count(this)
			
	def count = ConnectorReader(NubraMongoGateway.getDb).count(this)
	
	/**
	 * exists runs a full count rather than stopping at the first match; zero matches gives false,
	 * so notExists is then true.
	 */
	def exists(db: DB) = (count(db) > 0)
	
	def exists = (count > 0)
	
	def notExists(db: DB) = !exists(db)
	
	def notExists = !exists
}

object ConnectorQuery {
  	def apply() = new ConnectorQuery
  
	def findById(id: ObjectId) = new ConnectorQuery()._id.is(id).findOne

	def findById(id: ObjectId, db: DB) = new ConnectorQuery()._id.is(id).findOne(db)

	def idExists(id: ObjectId) = new ConnectorQuery()._id.is(id).exists

	def idExists(id: ObjectId, db: DB) = new ConnectorQuery()._id.is(id).exists(db)

	def withId(id: ObjectId) = new ConnectorQuery()._id.is(id)

	/**
	 * String ids go through new ObjectId, which throws IllegalArgumentException if the string is
	 * not a valid 24-hex-character id.
	 */
	def findById(id: String) = new ConnectorQuery()._id.is(new ObjectId(id)).findOne

	def findById(id: String, db: DB) = new ConnectorQuery()._id.is(new ObjectId(id)).findOne(db)

	def idExists(id: String) = new ConnectorQuery()._id.is(new ObjectId(id)).exists

	def idExists(id: String, db: DB) = new ConnectorQuery()._id.is(new ObjectId(id)).exists(db)

	def withId(id: String) = new ConnectorQuery()._id.is(new ObjectId(id))
}
