/*
 * Models chart data as label strings plus datasets and converts it to and from plain JavaScript
 * objects. The implicit ToJs and FromJs instances only delegate to toJson and fromJson, and each
 * dataset is converted by DataSet's own methods.
 */
package solbenor.com.quamevex.nubradata.data

import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js
import com.iteration3.solbenor._
import scala.scalajs.js.JSConverters._

case class Graph(labels: List[String] = Nil, datasets: List[DataSet] = Nil) {
  @JSExport("labels")
  def labelsJS: js.Array[String] = labels.toJSArray

  @JSExport("datasets")
  def datasetsJS: js.Array[DataSet] = datasets.toJSArray

  /**
   * Returns a new object on each call, with datasets already turned into JS objects rather than
   * Scala instances.
   */
  def toJson: js.Dynamic = {
    var ret = js.Dynamic.literal()
    ret.updateDynamic("labels")(labels.toJSArray)
    ret.updateDynamic("datasets")(datasets.map(dataSet => dataSet.toJson).toJSArray)
    ret

  }

  override def toString(): String =
    "Graph(" + (if (labels == null) "labels=null" else "labels=" + labels.toString) + "," +
      (if (datasets == null) "datasets=null" else "datasets=" + datasets.toString) + ")"
}

object Graph {
  implicit val toJs = new ToJs[Graph] {
    override def toJs(t: Graph): js.Dynamic = {
      t.toJson
    }
  }

  implicit val fromJs = new FromJs[Graph] {
    override def fromJs(json: js.Dynamic): Graph = {
      Graph.fromJson(json)
    }
  }

  /**
   * A null or undefined field becomes Nil, so an empty object yields Graph(Nil, Nil).
   */
  def fromJson(json: js.Dynamic): Graph = {
    Graph(
      labels = if (json.labels == null || js.isUndefined(json.labels)) Nil else json.labels.asInstanceOf[js.Array[String]].toList,
      datasets = if (json.datasets == null || js.isUndefined(json.datasets)) Nil else json.datasets.asInstanceOf[js.Array[js.Dynamic]].toList.map(node => DataSet.fromJson(node))
    )

  }
}
