/*
 * Defines the authenticated pull action for a task within a flow. A raw map or JSON is validated
 * into an Input holding the flow and task names, which can serialize itself back to JSON and
 * targets the tasks pull route. The action gets its domain reference from Smile, and its require
 * step runs checkConstraints over empty maps. The trailing trait binds this action's Input and
 * DomainRef types.
 */
package aldano.writer.task

import com.iteration3.Smile
import com.iteration3.smile.kplay.action._

import com.iteration3.smile.common.ConstraintsCheker.checkConstraints

// ------------------- Action Input ---------------------

object PullAction extends Action[PullActionTypes] {
	val fqName = "writer::AldaNo::Task.pull"

	val authenticate = true
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = List()

	import com.iteration3.smile.utils.MapUtil

  // The map is turned into JSON first so the same Reads validates both sources, and bad input
  // comes back as a JsError, not an exception.
  override def createInput(data: Map[String, Any]): play.api.libs.json.JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  case class Input(flowName: String, taskName: String) extends ActionInput with com.iteration3.smile.kplay.action.SecuredPostable {
    val routerUrlFragment = "api/tasks/pull"

    def toJson: play.api.libs.json.JsObject = play.api.libs.json.Json.toJson(this).asInstanceOf[play.api.libs.json.JsObject]

    /**
     * Null fields print as "flowName=null", avoiding a NullPointerException from toString.
     */
    override def toString(): String =
      "PullAction.Input(" +
        (if (flowName == null) "flowName=null" else "flowName=" + flowName.toString) + "," +
        (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + ")"
  }

  // To convert object that comes from input JSON string to the Input object
  object Input extends com.iteration3.smile.JsonReader[Input] {
    implicit val jsonWrites: play.api.libs.json.Writes[Input] = new play.api.libs.json.Writes[Input] {
      def writes(me: Input): play.api.libs.json.JsObject = play.api.libs.json.Json.obj(
        "flowName" -> play.api.libs.json.Json.toJson(me.flowName),
        "taskName" -> play.api.libs.json.Json.toJson(me.taskName))
    }

    def fromJson(json: play.api.libs.json.JsValue): play.api.libs.json.JsResult[Input] = {
      json.validate[Input](jsonReads)
    }

    /**
     * Both fields are required strings, so {"flowName":"f"} fails on the missing taskName.
     */
    implicit val jsonReads: play.api.libs.json.Reads[Input] = {
      import play.api.libs.functional.syntax._

      (
        (play.api.libs.json.JsPath \ "flowName").read[String] and
        (play.api.libs.json.JsPath \ "taskName").read[String])(Input.apply _)
    }
  }

  // ------------------- Action Body ---------------------

  type DomainRef = aldano.writer.task.DomainRef

  def createDomainRef: DomainRef = {
    Smile.grab[DomainRef]
  }

  // The input and domain reference are never read here; only the two empty maps reach
  // checkConstraints.
  def require(input: Input, domainRef: DomainRef): Map[String, String] = {

    def messages: Map[String, String] = Map()

    def constraints: Map[String, String] = Map()

    val res = checkConstraints(constraints, messages)

    res
  }
}

// -------------- Trait consolidating all types -------------------------

trait PullActionTypes extends ActionTypes {
  type Input = PullAction.Input
  type DomainRef = aldano.writer.task.DomainRef
}
