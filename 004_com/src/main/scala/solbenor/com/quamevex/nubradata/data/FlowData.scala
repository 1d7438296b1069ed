/*
 * Converts a flow descriptor between the Scala case class and a plain JavaScript object. The ToJs
 * and FromJs instances only delegate to toJson and fromJson. The three name fields are exported to
 * JS as they are, and the optional description is exposed through a separate accessor that gives
 * undefined when it is absent.
 */
package solbenor.com.quamevex.nubradata.data

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation._
import com.iteration3.solbenor.ToJs
import com.iteration3.solbenor.FromJs


object FlowData {

  implicit val toJs: ToJs[FlowData] = new ToJs[FlowData] {
    override def toJs(t: FlowData): js.Dynamic = t.toJson
  }

  implicit val fromJs: FromJs[FlowData] = new FromJs[FlowData] {
    override def fromJs(js: scala.scalajs.js.Dynamic) : FlowData = FlowData.fromJson(js)
  }
  
  /**
   * A description that is null or undefined becomes None, so a JS object without that key turns
   * into description = None. The three name fields are cast directly, with no check of their own.
   */
  def fromJson(json: js.Dynamic): FlowData = {
    FlowData(
      fqName = json.fqName.asInstanceOf[String],
      moduleName = json.moduleName.asInstanceOf[String],
      flowName = json.flowName.asInstanceOf[String],
      description = if (json.description != null && !js.isUndefined(json.description)) json.description.asInstanceOf[js.UndefOr[String]].toOption else None
    )
  }

}

case class FlowData(
  @(JSExport @field)  fqName: String,
  @(JSExport @field)  moduleName: String,
  @(JSExport @field)  flowName: String,
  description: Option[String] = None) {

  // exposed to JS under the name "description"
  @JSExport("description")
  def descriptionJS: js.UndefOr[String] = description.orUndefined
  
  def toJson: js.Dynamic = {
    var ret = js.Dynamic.literal()
    ret.updateDynamic("fqName")(fqName)
    ret.updateDynamic("moduleName")(moduleName)
    ret.updateDynamic("flowName")(flowName)
    // The description key is written only when it is Some, so None leaves no key at all, and
    // fromJson reads that missing key back as None.
    if (description.isDefined)
      ret.updateDynamic("description")(description.get)
    return ret
  }

  override def toString(): String =
    s"FlowData(fqName=$fqName,moduleName=$moduleName,flowName=$flowName,description=$description)"

}
