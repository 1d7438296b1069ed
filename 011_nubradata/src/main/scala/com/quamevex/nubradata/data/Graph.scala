package com.quamevex.nubradata.data

import com.iteration3.smile._
import play.api.libs.functional.syntax._
import play.api.libs.json._
import play.api.libs.json.Reads._

import scala.language.implicitConversions

/**
* Graph type
 *
 *
 * @param labels the labels of the graph
 * @param datasets the data sets of the graph
 */
case class Graph (
  labels: List[String] = Nil,
  datasets: List[DataSet] = Nil
) extends PropertyCollection with Jsonable {
  /**
   * The cast holds because jsonWrites always builds a JsObject with Json.obj, never another
   * JsValue.
   */
  def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

  /**
   * Fields are null-checked because a caller can pass null in place of the Nil defaults, e.g.
   * Graph(List("a"), null) prints "Graph(labels=List(a),datasets=null)".
   */
  override def toString(): String =
    "Graph(" +
      (if (labels == null) "labels=null" else "labels=" + labels.toString) +
      "," +
      (if (datasets == null) "datasets=null" else "datasets=" + datasets.toString) +
      ")"
}

/**
 * Companion object for Graph
 */
object Graph extends JsonReader[Graph] {

  /**
   * Serializes Graph to JSON
   */
  implicit val jsonWrites: Writes[Graph] = new Writes[Graph] {
    // Both keys are always written, with empty lists as [], and jsonReads maps missing or null
    // keys back to Nil.
    def writes(me: Graph): JsObject = Json.obj(
      "labels" -> Json.toJson(me.labels),
      "datasets" -> Json.toJson(me.datasets)
    )
  }

  /**
   * Deserializes Graph from JSON
   */
  def fromJson(json: JsValue): JsResult[Graph] = json.validate(jsonReads)

  /**
   * Reads Graph from JSON; missing fields become empty lists
   */
  implicit val jsonReads: Reads[Graph] = (
    (__ \ "labels").readNullable[List[String]].map(_.getOrElse(Nil)) and
    (__ \ "datasets").readNullable[List[DataSet]].map(_.getOrElse(Nil))
  )((labels, datasets) => Graph(labels, datasets))

  /**
   * JSON Schema for Graph
   */
  lazy val jsonSchema: JsValue = Json.obj(
    "title" -> "Graph",
    "type" -> "object",
    "properties" -> Json.obj(
      "labels" -> Json.obj(
        "type" -> JsString("array"),
        "items" -> Json.obj(
          "type" -> JsString("string"),
          "description" -> JsString("")
        )
      ),
      "datasets" -> Json.obj(
        "type" -> JsString("array"),
        "items" -> DataSet.jsonSchema
      )
    )
  )
}
