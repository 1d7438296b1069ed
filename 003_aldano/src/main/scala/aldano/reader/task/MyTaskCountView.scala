/*
 * Defines a secured GET action served at "api/tasks/my/statecount", whose only input is an
 * optional flowId. createInput turns request map data into JSON through MapUtil.toJson, then
 * validates it with the play-json Reads defined in the companion. require passes constraint and
 * message maps, both currently empty, to ConstraintsCheker.
 */
package aldano.reader.task

import play.api.libs.json._

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.common._
import com.iteration3.smile.utils.MapUtil

object MyTaskCountView extends Action[MyTaskCountViewTypes] {
	type QueryRef = aldano.reader.task.QueryRef

	val fqName = "reader::AldaNo::Task.myTaskCount"
	val authenticate = true
	val roleList = List[String]()
	val allowed: Option[Boolean] = None
	val contextualList = List[String]()
	
	override def createInput(data: Map[String, Any]) = 	Input.fromJson(MapUtil.toJson(data))
	def createDomainRef: QueryRef = Smile.grab[QueryRef]
	
	case class Input(
			val flowId: Option[ObjectId] = None  )
			extends ActionInput with SecuredGetable {
		
		val routerUrlFragment = s"api/tasks/my/statecount" 
	
		
		def toJson: JsObject = {
			Json.toJson(this).asInstanceOf[JsObject]
		}

		override def toString(): String =
			"MyTaskCountView.Input(" + (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + ")"
	}	
		
	object Input extends JsonReader[Input] { 

		implicit val jsonWrites: Writes[Input] = new Writes[Input] {
			def writes(me: Input): JsObject = Json.obj(
				"flowId" -> Json.toJson(me.flowId)
			)
		}

		def fromJson(json: JsValue): JsResult[Input] = json.validate[Input]
		
		/**
		 * readNullable gives None when flowId is absent or JSON null, so an empty object validates
		 * to Input(None).
		 */
		implicit val jsonReads: Reads[Input] = (
			(JsPath \ "flowId").readNullable[ObjectId] 
		).map{ case (flowId) => Input(flowId) }
	}
	def require(input: Input, domainRef: QueryRef): Map[String, String] = {
	
		// TODO Generate error messages
		def messages() = {
			Map(
			)	
		}
		
		// TODO Generate constraints
		def constraints() = { 
			Map(
			)
		}

		// With both maps empty, the check has no rules to apply to the input.
		ConstraintsCheker.checkConstraints(constraints, messages) 
	}
	
}		
			
trait MyTaskCountViewTypes extends ActionTypes {
	type Input = MyTaskCountView.Input
	type DomainRef = QueryRef	
}
