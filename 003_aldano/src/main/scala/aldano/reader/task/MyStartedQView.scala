/*
 * Declares an authenticated query action whose input is served under the router fragment
 * "api/tasks/my/started" and carries an optional flow id and an optional task name. A raw map is
 * turned into JSON and validated into Input through the companion's Reads. The matching Writes
 * serializes it back. The domain reference comes from Smile.grab, and require returns the result
 * of ConstraintsCheker on constraint maps built inline.
 */
package aldano.reader.task

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.common._
import com.iteration3.smile.utils._

import play.api.libs.json._
import play.api.libs.functional.syntax._

object MyStartedQView extends Action[MyStartedQViewTypes] {

	type QueryRef = aldano.reader.task.QueryRef

	val fqName: String = "reader::AldaNo::Task.myStartedQ"
	val authenticate: Boolean = true
	val roleList: List[String] = List()
	val allowed: Option[Boolean] = None
	val contextualList: List[String] = List()
	
	override def createInput(data: Map[String, Any]): JsResult[Input] = {
		// Validation goes through Input.jsonReads, so a missing or null key becomes None, while a
		// value of the wrong type yields a JsError rather than an exception.
		Input.fromJson(MapUtil.toJson(data))
	}
	
	case class Input(
		val flowId: Option[ObjectId] = None,
		val fqTaskName: Option[String] = None) extends ActionInput with SecuredGetable {
		val routerUrlFragment: String = "api/tasks/my/started"
		def toJson: JsObject = {
			// The cast holds because jsonWrites always builds the value with Json.obj.
			Json.toJson(this).asInstanceOf[JsObject]
		}
		override def toString(): String = {
			s"""MyStartedQView.Input(flowId=${if(flowId==null) "null" else flowId.toString},fqTaskName=${if(fqTaskName==null) "null" else fqTaskName.toString})"""
		}
	}
	object Input extends JsonReader[Input] {
		implicit val jsonWrites: Writes[MyStartedQView.Input] = new Writes[MyStartedQView.Input] {
			def writes(me: MyStartedQView.Input) = Json.obj(
				"flowId" -> Json.toJson(me.flowId),
				"fqTaskName" -> Json.toJson(me.fqTaskName))
		}
		def fromJson(json: JsValue): JsResult[Input] = {
			json.validate[Input]
		}
		implicit val jsonReads: Reads[Input] = (
			(JsPath \ "flowId").readNullable[ObjectId] and
			(JsPath \ "fqTaskName").readNullable[String])(Input.apply _)
	}
	
	def createDomainRef: QueryRef = {
		Smile.grab[QueryRef]
	}
	
    def require(input: Input, domainRef: QueryRef): collection.immutable.Map[String, String] = {
    	def messages: collection.immutable.Map[String, String] = {
    	   collection.immutable.Map()
    	}
    	
    	def constraints: collection.immutable.Map[String, String] = {
    	   collection.immutable.Map()
    	}
    	
    	// Both maps are built empty, and whatever ConstraintsCheker returns is passed straight
    	// back to the caller.
    	ConstraintsCheker.checkConstraints(constraints, messages)
    }
}

trait MyStartedQViewTypes extends ActionTypes {
	type Input = MyStartedQView.Input
	type DomainRef = QueryRef
}
