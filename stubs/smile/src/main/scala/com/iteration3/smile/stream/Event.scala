/* Stand-in for the maker's stream event type: what an event of a stream holds and how it is stored. */
package com.iteration3.smile.stream

import com.mongodb.BasicDBObject
import play.api.libs.json.{JsObject, Json}

trait Event {
  def toJson: JsObject
  def toDBObject: BasicDBObject
  def resolve: Event
  def toJsonString: String = toJson.toString
}

/** An event that handlers pass over. */
case object PastEvent extends Event {
  def toJson: JsObject = Json.obj()
  def toDBObject: BasicDBObject = new BasicDBObject()
  def resolve: Event = this
}

/** Where an event stands in its stream: its sequence number (from 1), when it was persisted, and its tagging if any. */
class EventContext(val sequenceNr: Long, val persisted: com.iteration3.smile.DateTime, val redeliver: Option[Int],
                   val tagging: Option[Tagging] = None) {
  def seqNo: Long = sequenceNr
  def timestamp: com.iteration3.smile.DateTime = persisted
}

trait StreamHandler {
  /** True when the event was consumed. */
  def handleGeneric(event: Event, context: EventContext, actorController: com.iteration3.smile.actor.SmileActorController): Boolean
}

/** Rebuilds an event from the type name and data stored in the stream. */
trait EventResolver {
  def resolveEvent(etype: String, data: BasicDBObject): Event
}

trait StreamMetaData {
  val projectableEventNames: List[String]
}
