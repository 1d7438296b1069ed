/*
 * Holds a module name together with a list of FlowData and converts it to and from plain JS
 * objects. toJson writes moduleName and a JS array built from each flow's own toJson.
 * Module.fromJson reverses this and treats a null or undefined flowList as an empty list. The
 * implicit ToJs and FromJs instances only delegate to these two methods.
 */
package solbenor.com.quamevex.nubradata.data

import com.iteration3.solbenor
import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js.JSConverters._
import solbenor.{ToJs, FromJs}

case class Module(
	@(JSExport @field) moduleName: String,
	flowList: List[FlowData] = List[FlowData]()
) {
	// Exposed to JS under the property name "flowList"
	@JSExport("flowList")
	def flowListJS = flowList.toJSArray
	def toJson: js.Dynamic = {
		val ret = js.Dynamic.literal()
		ret.updateDynamic("moduleName")(moduleName)
		ret.updateDynamic("flowList")((flowList.map { v1 => 
			v1.toJson
		}).toJSArray)
		ret
	}
	override def toString(): String =
		"Module(" +
		(if (moduleName == null) "moduleName=null" else "moduleName=" + moduleName.toString) +
		"," +
		(if (flowList == null) "flowList=null" else "flowList=" + flowList.toString) +
		")"
}
object Module{
	def fromJson(json:js.Dynamic) = Module(
		moduleName = json.selectDynamic("moduleName").asInstanceOf[String],
		flowList = if (json.selectDynamic("flowList")!=null && !js.isUndefined(json.selectDynamic("flowList")) ) {
			(json.selectDynamic("flowList").asInstanceOf[js.Array[js.Dynamic]].toList.map { jso => 
				FlowData.fromJson(jso.asInstanceOf[js.Dynamic])
			})
		} else List[FlowData]()
	)
	implicit val toJs = new ToJs[Module]{
		def toJs(t:Module) = t.toJson
	}
	implicit val fromJs = new FromJs[Module]{
		def fromJs(json:js.Dynamic) = Module.fromJson(json)
	}
}
