/*
 * A record of four fields, extending NubraStreamEvent, that round-trips through Play JSON and a
 * MongoDB BasicDBObject under the same four key names. The case class writes itself out with
 * toJson and toDBObject. The companion reads it back with fromJson and fromDBObject, and the
 * latter goes through the secondary constructor that takes a wrapper. In both formats comment is
 * the only optional field.
 */
package com.quamevex.nubrastream.stream

import com.iteration3.smile.mongo._
import com.iteration3.smile._
import play.api.libs.json.{Json, JsValue, JsObject}

case class FlowExceptionOccured(flowId:ObjectId
	,exceptionType:String
	,comment:Option[String] = None
	,details:String
	) extends NubraStreamEvent {

	/**
	 * Reads comment as an Option, matching the putStringOption call in toDBObject, so a stored
	 * record keeps a missing comment as None.
	 */
	def this(wrapper: BasicDbObjectWrapper) = this(
		wrapper.getObjectId("flowId")
		,wrapper.getString("exceptionType")
		,wrapper.getStringOption("comment")
		,wrapper.getString("details")
	)

	/**
	 * The cast holds because jsonWrites always builds its result with Json.obj.
	 */
	def toJson:JsObject = Json.toJson(this).asInstanceOf[JsObject]

	/**
	 * Prints a null field as name=null rather than throwing a NullPointerException.
	 */
	override def toString():String = {
		return "FlowExceptionOccured(" + 
					(if (flowId == null) "flowId=null" else "flowId=" + flowId.toString()) + "," +
					(if (exceptionType == null) "exceptionType=null" else "exceptionType=" + exceptionType.toString()) + "," +
					(if (comment == null) "comment=null" else "comment=" + comment.toString()) + "," +
					(if (details == null) "details=null" else "details=" + details.toString()) + 
					")"	
	}
	
	override def resolve : FlowExceptionOccured = {
		return this
	}
	def toDBObject : com.mongodb.BasicDBObject = {
		val ret = new com.mongodb.BasicDBObject
		val wrapper = new BasicDbObjectWrapper(ret)
		
		wrapper.putObjectId("flowId",flowId)
		wrapper.putString("exceptionType",exceptionType)
		wrapper.putStringOption("comment",comment)
		wrapper.putString("details",details)
	
		return ret
	}
}

object FlowExceptionOccured extends JsonReader[FlowExceptionOccured] with DBObjectReader[FlowExceptionOccured] {

	import play.api.libs.functional.syntax._
	import play.api.libs.json.Reads._
	import play.api.libs.json._
	
	implicit val jsonWrites: Writes[FlowExceptionOccured] = new Writes[FlowExceptionOccured] {
		def writes(me: FlowExceptionOccured):JsObject = {
			Json.obj(
				"flowId" -> Json.toJson(me.flowId)
				,"exceptionType" -> Json.toJson(me.exceptionType)
				,"comment" -> Json.toJson(me.comment)
				,"details" -> Json.toJson(me.details)
			)
		}
	}

	def fromJson(json: JsValue): JsResult[FlowExceptionOccured] = json.validate[FlowExceptionOccured](jsonReads)

	/**
	 * readNullable turns a missing or null comment into None; a missing flowId, exceptionType or
	 * details makes validation return a JsError.
	 */
	implicit val jsonReads: Reads[FlowExceptionOccured] = (
		(JsPath \ "flowId").read[ObjectId] and
		(JsPath \ "exceptionType").read[String] and
		(JsPath \ "comment").readNullable[String] and
		(JsPath \ "details").read[String]
	)(FlowExceptionOccured(_,_,_,_))

	/**
	 * Relies on the secondary constructor, so both read paths use the same key names.
	 */
	def fromDBObject(dbObject:com.mongodb.BasicDBObject) : FlowExceptionOccured = {
		return new FlowExceptionOccured(new BasicDbObjectWrapper(dbObject))
	}
}
