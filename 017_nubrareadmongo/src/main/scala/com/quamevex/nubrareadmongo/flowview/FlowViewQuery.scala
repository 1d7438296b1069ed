/*
 * Builds filter conditions for the "flow-view" collection and runs them, turning matches into
 * FlowViewRow values. The constructor starts from an empty insertion-ordered map unless a map is
 * passed in. Terminal methods each create a FlowViewReader and hand it this query. Each one has
 * two forms: one takes an explicit DB, and the other uses NubraReadMongoGateway.getDb. The
 * companion object adds shortcuts keyed on _id.
 */
package com.quamevex.nubrareadmongo.flowview

import java.util.{LinkedHashMap => JLinkedHashMap, Map => JMap}

import com.iteration3.smile.mongo.query._
import com.quamevex.nubradata.enums.ExceptionType
import com.quamevex.nubrareadmongo.NubraReadMongoGateway
import com.mongodb.DB
import org.bson.types.ObjectId

/**
 * Query class for the collection flow-view
 *
 */

class FlowViewQuery(query:JMap[String,Object] = new JLinkedHashMap[String,Object],ps:String = "") extends Query[FlowViewCollectionTypes](query,ps) {

	val collectionName = "flow-view"

	/**
	 * Field handles are lazy, so each one is built only on first access; a query touching two
	 * fields creates just those two.
	 */
	lazy val _id = fieldObjectId("_id")
	lazy val flowName = fieldString("flowName")
	lazy val version = fieldString("version")
	lazy val state = fieldString("state")
	lazy val teamCode = fieldString("teamCode")
	lazy val doc = fieldBasicDBObject("doc")
	lazy val displayId = fieldString("displayId")
	lazy val priority = fieldInt("priority")
	lazy val parentTaskEntry_oid = fieldObjectId("parentTaskEntry_oid")
	lazy val parentFlowEntry_oid = fieldObjectId("parentFlowEntry_oid")
	lazy val createdTime = fieldDateTime("createdTime")
	lazy val startTime = fieldDateTime("startTime")
	lazy val completedTime = fieldDateTime("completedTime")
	lazy val completedDate = fieldString("completedDate")
	lazy val exceptionType:EnumQueryField[FlowViewCollectionTypes,ExceptionType] = fieldEnum("exceptionType")
	lazy val supervisorList:ListQueryField[FlowViewCollectionTypes,String] = listField("supervisorList")
	lazy val terminated = fieldBoolean("terminated")

	/**
	 * The DB-less variants differ only in taking their connection from the gateway, so callers
	 * needing a specific database must use the db form.
	 */
	def findOne(db:DB):Option[FlowViewRow] = FlowViewReader(db).findOne(this)
	def findOne:Option[FlowViewRow] = FlowViewReader(NubraReadMongoGateway.getDb).findOne(this)

	def find(db:DB):List[FlowViewRow] = FlowViewReader(db).find(this)
	def find:List[FlowViewRow] = FlowViewReader(NubraReadMongoGateway.getDb).find(this)

	/**
	 * Returns an Iterator rather than a List, so rows are consumed one by one instead of being
	 * gathered up front as find does.
	 */
	def lazyFind(db:DB):Iterator[FlowViewRow] = FlowViewReader(db).lazyFind(this)
	def lazyFind:Iterator[FlowViewRow] = FlowViewReader(NubraReadMongoGateway.getDb).lazyFind(this)

	def count(db:DB):Long = FlowViewReader(db).count(this)
	def count:Long = FlowViewReader(NubraReadMongoGateway.getDb).count(this)

	/**
	 * Existence is derived from the full count, so a query matching 500 documents counts all 500
	 * before returning true.
	 */
	def exists(db:DB):Boolean = (count(db) > 0)
	def exists:Boolean = (count > 0)

	def notExists(db:DB):Boolean =  !exists(db)
	def notExists:Boolean =  !exists

}

object FlowViewQuery {
	def apply():FlowViewQuery = new FlowViewQuery
	/**
	 * The result of _id.is(id) is a FlowViewQuery, as withId's return type shows, so the condition
	 * chains directly into findOne.
	 */
	def findById(id:ObjectId):Option[FlowViewRow] = new FlowViewQuery()._id.is(id).findOne
	def findById(id:ObjectId,db:DB):Option[FlowViewRow] = new FlowViewQuery()._id.is(id).findOne(db)
	def idExists(id:ObjectId):Boolean = new FlowViewQuery()._id.is(id).exists
	def idExists(id:ObjectId,db:DB):Boolean = new FlowViewQuery()._id.is(id).exists(db)
	def withId(id:ObjectId):FlowViewQuery = new FlowViewQuery()._id.is(id)
	/**
	 * A string that is not a valid ObjectId makes new ObjectId throw IllegalArgumentException
	 * before any database call.
	 */
	def findById(id:String):Option[FlowViewRow] = FlowViewQuery.findById(new ObjectId(id))
	def findById(id:String,db:DB):Option[FlowViewRow] = FlowViewQuery.findById(new ObjectId(id),db)
	def idExists(id:String):Boolean = FlowViewQuery.idExists(new ObjectId(id))
	def idExists(id:String,db:DB):Boolean = FlowViewQuery.idExists(new ObjectId(id),db)
	def withId(id:String):FlowViewQuery = new FlowViewQuery()._id.is(new ObjectId(id))
}
