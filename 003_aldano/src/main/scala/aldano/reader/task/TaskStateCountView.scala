/*
 * Declares a query action, named by fqName and using the router fragment "api/tasks/count", whose
 * input carries an optional flow id and an optional fully-qualified task name. Untyped request
 * data is turned into JSON by MapUtil and validated into Input by jsonReads. The result then goes
 * through require, whose constraint and message maps are both empty. The action requires
 * authentication but lists no roles or contextual names.
 */
package aldano.reader.task

import play.api.libs.json._
import play.api.libs.functional.syntax._

import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile._
import com.iteration3.smile.utils.MapUtil

import com.iteration3.smile.JsonReader
import com.iteration3.smile.kplay.action._

/** Query. Count tasks */
object TaskStateCountView extends Action[TaskStateCountViewTypes]{
  type QueryRef = aldano.reader.task.QueryRef

  val fqName = "reader::AldaNo::Task.taskStateCount"
  val authenticate = true
  val roleList: List[String] = Nil
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = Nil

  // ================================================================================
  //                               Action input
  // ================================================================================
  
  case class Input (
    val flowId: Option[ObjectId] = None,
    val fqTaskName: Option[String] = None
  ) 
  extends ActionInput with SecuredGetable {
    val routerUrlFragment = "api/tasks/count"

    def toJson: JsObject =
      Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * Each field is checked against null before printing, so an Input built with null in place of
     * an Option prints "flowId=null" instead of throwing.
     */
    override def toString(): String =
      "TaskStateCountView.Input(" +
        (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + "," +
        (if (fqTaskName == null) "fqTaskName=null" else "fqTaskName=" + fqTaskName.toString) + ")"
  }
  
  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      // Both keys are always written, even when a field is None.
      def writes(me: Input): JsObject = Json.obj(
        "flowId" -> Json.toJson(me.flowId),
        "fqTaskName" -> Json.toJson(me.fqTaskName)
      )
    }

    def fromJson(json: JsValue): JsResult[Input] =
      json.validate[Input]

    /**
     * readNullable turns a missing key or JSON null into None, so {} validates to Input(None,
     * None), while a value of the wrong type yields a JsError.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "flowId").readNullable[ObjectId] and
      (JsPath \ "fqTaskName").readNullable[String]
    )(Input.apply _)
  }

  // ================================================================================
  //                                 Domain ref
  // ================================================================================
  
  override def createDomainRef = Smile.grab[QueryRef]

  // ================================================================================
  //                                   Logic
  // ================================================================================
  
  def require(input: Input, domainRef: QueryRef): Map[String, String] = {
    def messages = Map[String, String]()

    def constraints = Map(
    )

    ConstraintsCheker.checkConstraints(constraints, messages)
  }

  override def createInput(data: Map[String, Any]): JsResult[Input] = {
    // Converting the map to JSON first lets map input and JSON input share the same Reads.
    Input.fromJson(MapUtil.toJson(data))
  }
}

/**
 * Binds the generic Action type members to this object's Input and the package's QueryRef.
 */
trait TaskStateCountViewTypes extends ActionTypes {
  type Input = TaskStateCountView.Input
  type DomainRef = QueryRef
}
