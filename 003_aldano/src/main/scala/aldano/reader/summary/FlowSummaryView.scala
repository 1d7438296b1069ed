/*
 * Defines an unauthenticated action whose only input is an fqName string, carried as JSON and
 * placed in the :fqName segment of a summary route. Input is read from JSON by the companion's
 * Reads, and its Writes emit the same one-field object. The trait binds the action's Input and
 * DomainRef types.
 */
package aldano.reader.summary

import play.api.libs.json._
import play.api.libs.functional.syntax._

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.utils._
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._

object FlowSummaryView extends Action[FlowSummaryViewTypes] {
	type QueryRef = aldano.reader.summary.QueryRef

	val fqName = "reader::AldaNo::Summary.flowSummary"
	val authenticate = false
	val roleList = List[String]()
	val allowed: Option[Boolean] = None
	val contextualList = List[String]()

	def apply(fqName:String) = extraInput("fqName" -> fqName)

	/**
	 * The map is turned into JSON and validated, so a missing or non-string fqName gives a JsError
	 * rather than an exception.
	 */
	override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))
	def createDomainRef = Smile.grab[QueryRef]

	// No constraints are defined for this action
	def require(input:Input, domainRef: QueryRef) = {
		def messages = Map(
		)
		def constraints = Map(
		)
		// Both maps are empty, so the checker is given nothing to check.
		ConstraintsCheker.checkConstraints(constraints, messages)
		}

	case class Input(
		fqName: String
	) extends ActionInput with Getable {
		val routerUrlFragment = """api/summary/flows/:fqName"""
		def toJson = Json.toJson(this).asInstanceOf[JsObject]
		/**
		 * A null fqName is printed as "fqName=null" instead of calling toString on it.
		 */
		override def toString() = "FlowSummaryView.Input(" + (if (fqName == null) "fqName=null" else "fqName=" + fqName.toString) + ")"
	}

	object Input extends JsonReader[Input] {
		def fromJson(json:JsValue) = json.validate[Input]

		implicit val jsonWrites: Writes[Input] = new Writes[Input] {
			def writes(me: Input): JsObject = Json.obj(
				"fqName" -> Json.toJson(me.fqName)
			)
		}

		/**
		 * Only the fqName string is required, and any other fields are ignored.
		 */
		implicit val jsonReads: Reads[Input] = (
			(JsPath \ "fqName").read[String] map {(fqName) => 
				Input(
					fqName
				)
			}
		)
	}
}

trait FlowSummaryViewTypes extends ActionTypes {
	type Input = FlowSummaryView.Input
	type DomainRef = QueryRef
}
