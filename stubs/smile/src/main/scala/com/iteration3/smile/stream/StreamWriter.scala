/*
 * Stand-in for the maker's event stream store: each stream module appends its events to the MongoDB
 * collection "stream" of the database that its block names (host, port, dbName), one document per event
 * with the sequence number (from 1) as _id, the event's type name, its data and the time it was persisted.
 */
package com.iteration3.smile.stream

import akka.actor.{ActorRef, ActorSelection}
import com.iteration3.smile.{Conf, DateTime, Message, error}
import com.mongodb._

import scala.collection.JavaConversions._
import scala.collection.concurrent.TrieMap

class StreamReader(val moduleName: String) {
  lazy val collection: DBCollection = StreamReader.collection(Conf(moduleName))

  def lastSeqNr: Long = StreamReader.lastSeqNr(collection)

  /** The events after afterSeqNr in stream order, at most max of them. */
  def read(afterSeqNr: Long, max: Int, resolver: EventResolver): List[(Event, EventContext)] =
    collection.find(new BasicDBObject("_id", new BasicDBObject("$gt", afterSeqNr))).sort(new BasicDBObject("_id", 1)).limit(max)
      .toArray.toList.map { doc =>
        (resolver.resolveEvent(doc.get("etype").toString, doc.get("data").asInstanceOf[BasicDBObject]),
          new EventContext(doc.get("_id").asInstanceOf[Number].longValue, DateTime(doc.get("persisted").asInstanceOf[java.util.Date]), None))
      }
}

object StreamReader {
  private val clients = TrieMap[(String, Int), MongoClient]()

  def collection(conf: Conf): DBCollection = {
    val address = (conf.getStringMust("host"), conf.getIntMust("port"))
    clients.getOrElseUpdate(address, new MongoClient(new ServerAddress(address._1, address._2)))
      .getDB(conf.getStringMust("dbName")).getCollection("stream")
  }

  def lastSeqNr(collection: DBCollection): Long = {
    val last = collection.find().sort(new BasicDBObject("_id", -1)).limit(1).toArray
    if (last.isEmpty) 0L else last.head.get("_id").asInstanceOf[Number].longValue
  }
}

trait StreamWriter {
  type StreamEvent <: Event
  val moduleName: String
  /** Published on the actor system's event stream once appended events are stable. */
  val appendToStreamIndicator: Message
  val readOnly: Boolean
  def streamReader: StreamReader
  def handler: StreamHandler
  def eventResolver: EventResolver
  def stableMoverActor: ActorSelection

  def persistEvent(event: Event, tagging: Option[Tagging], writeConcern: WriteConcern): (Long, DateTime) = {
    val (seqNrs, persisted) = persistEventList(List(event), tagging, writeConcern)
    (seqNrs.head, persisted)
  }

  /** Appends in one write, numbered after the last event; appends of one writer never interleave. */
  def persistEventList(eventList: List[Event], tagging: Option[Tagging], writeConcern: WriteConcern): (List[Long], DateTime) = synchronized {
    if (readOnly) error(s"stream $moduleName is read-only")
    val persisted = DateTime.now()
    val first = streamReader.lastSeqNr + 1
    val seqNrs = eventList.indices.map(first + _).toList
    if (eventList.nonEmpty) {
      streamReader.collection.insert(eventList.zip(seqNrs).map { case (event, seqNr) =>
        new BasicDBObject("_id", seqNr).append("etype", event.getClass.getSimpleName)
          .append("data", event.toDBObject).append("persisted", persisted.toDate): DBObject
      }, writeConcern)
      stableMoverActor.tell(seqNrs.last, ActorRef.noSender)
    }
    (seqNrs, persisted)
  }
}
