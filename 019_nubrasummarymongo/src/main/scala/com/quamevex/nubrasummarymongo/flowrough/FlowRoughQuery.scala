package com.quamevex.nubrasummarymongo.flowrough

import com.quamevex.nubrasummarymongo._

import com.iteration3.smile.mongo.types._
import com.iteration3.smile.mongo.query.Query

import java.util

import org.bson.types.ObjectId
import com.mongodb.DB

/** A class to query the collection flow-rough */
class FlowRoughQuery(query: util.Map[String, Object] = new util.LinkedHashMap[String, Object](), ps:String = "") extends Query[FlowRoughCollectionTypes](query, ps){
 
    
 /**
  * Must match the stored collection name exactly; every query built here runs against this name.
  */
 val collectionName = "flow-rough"
 
 
    // Field accessors are lazy, so each is built only on first use on this query.
    lazy val _id = fieldObjectId("_id")
    lazy val fqName = fieldString("fqName")
    lazy val createdTime = fieldDateTime("createdTime")
          
    	
   
 

 def findOne(db: DB): Option[FlowRoughRow] = FlowRoughReader(db).findOne(this) 
 /** return the first found record. Use default DB */
 def findOne: Option[FlowRoughRow] = FlowRoughReader(NubraSummaryMongoGateway.getDb).findOne(this) 
 def find(db: DB): List[FlowRoughRow] = FlowRoughReader(db).find(this)
 /** return the records found. Use default DB */
 def find: List[FlowRoughRow] = FlowRoughReader(NubraSummaryMongoGateway.getDb).find(this)
 def lazyFind(db: DB): Iterator[FlowRoughRow] = FlowRoughReader(db).lazyFind(this)
 /** return the iterator of record found. Use default DB */
 def lazyFind: Iterator[FlowRoughRow] = FlowRoughReader(NubraSummaryMongoGateway.getDb).lazyFind(this)
 /**
  * exists and notExists are built on count, so they count every match instead of stopping at the
  * first.
  */
 def count(db:DB): Long = FlowRoughReader(db).count(this)
 /** return the number of records found. Use default DB */
 def count: Long = FlowRoughReader(NubraSummaryMongoGateway.getDb).count(this) 
 
 /* Returns whether there is any record that matches this query. Use specified DB */
 def exists(db: DB): Boolean = count(db) > 0 
 
 /* Returns whether there is any record that matches this query. Use default DB */
 def exists: Boolean = count > 0 
 
 /* Returns whether no record matches this query. Use specified DB */
 def notExists(db: DB): Boolean = !exists(db)
 
 /** Returns whether no record matches this query. Use default DB */
 def notExists: Boolean = !exists
 
  
}

/** a static class to query the collection flow-rough */
object FlowRoughQuery {
	def apply(): FlowRoughQuery  = { new FlowRoughQuery() }
	
		   
  
  
  	// Each helper starts from a new, empty FlowRoughQuery, so the id match is its only filter.
  	def findById(id: ObjectId): Option[FlowRoughRow] = new FlowRoughQuery()._id.is(id).findOne
  	def findById(id: ObjectId, db: DB): Option[FlowRoughRow] = new FlowRoughQuery()._id.is(id).findOne(db)
  	def idExists(id: ObjectId) : Boolean = new FlowRoughQuery()._id.is(id).exists
  	def idExists(id: ObjectId, db: DB) : Boolean = new FlowRoughQuery()._id.is(id).exists(db)
  	
  	/** Return query object with this id. Note, only one record can match this query */
  	def withId(id: ObjectId) = new FlowRoughQuery()._id.is(id)
  	
  	// new ObjectId throws IllegalArgumentException for a string that is not a valid 24-character
  	// hex id, so these overloads throw instead of returning None or false.
  	def findById(id: String): Option[FlowRoughRow] = findById(new ObjectId(id))
  	def findById(id: String, db: DB): Option[FlowRoughRow] = findById(new ObjectId(id), db)
  	def idExists(id: String) : Boolean = idExists(new ObjectId(id))
  	def idExists(id: String, db: DB) : Boolean = idExists(new ObjectId(id), db)
  	
  	/** Return query object with this id. Note, only one record can match this query */
  	def withId(id: String) = new FlowRoughQuery()._id.is(new ObjectId(id))
  	
  	   
  
  	   
      
}
