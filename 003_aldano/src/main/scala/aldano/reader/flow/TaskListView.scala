/*
 * Defines a task-list action whose only input is an fqName string, bound to the route fragment
 * api/flows/tasks/:fqName, with authenticate false and empty role and contextual lists. Raw map
 * data becomes JSON and is validated into Input, and the domain reference comes from Smile.grab.
 */
package aldano.reader.flow

import com.iteration3.Smile
import play.api.libs.json._
import play.api.libs.json.Json.toJsFieldJsValueWrapper
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.JsonReader
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil

trait TaskListViewTypes extends ActionTypes {
  type Input = TaskListView.Input

  type DomainRef = aldano.reader.flow.QueryRef
}

object TaskListView extends Action[TaskListViewTypes] {

  type QueryRef = aldano.reader.flow.QueryRef

  val fqName: String = "reader::AldaNo::Flow.taskList"

  val authenticate = false

  val roleList = List[String]()

  val allowed: Option[Boolean] = None

  val contextualList = List[String]()

  override def createInput(data: Map[String, Any]) = {
    // The map goes through JSON validation, so a missing or non-string fqName gives a JsError
    // instead of throwing.
    Input.fromJson(MapUtil.toJson(data))
  }

  def createDomainRef: QueryRef = {
    Smile.grab[QueryRef]
  }

  def require(input: Input, domainRef: QueryRef) = {
    val constraints = Map[String, Boolean]()
    val messages = Map[String, String]()
      
    // Both maps are empty, so no constraint is checked here.
    ConstraintsCheker.checkConstraints(constraints, messages)
  }

  def apply(fqName: String) = {
    extraInput(
      "fqName" -> fqName
    )
  }

  case class Input (
    fqName: String
  ) extends ActionInput with Getable {

    val routerUrlFragment = "api/flows/tasks/:fqName"

    def toJson: JsObject =
      // The cast holds because jsonWrites always builds a Json.obj.
      Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String =
      "TaskListView.Input(" + (if (fqName == null) "fqName=null" else "fqName=" + fqName.toString) + ")"
  }

  object Input extends JsonReader[Input] {

    def fromJson(json: JsValue) = json.validate[Input]

    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = {
        Json.obj(
          "fqName" -> Json.toJson(me.fqName)
        )
      }
    }

    /**
     * A payload such as {"fqName":"a.b"} reads as Input("a.b").
     */
    implicit val jsonReads : Reads[Input] = (
      (JsPath \ "fqName").read[String] map Input.apply _
    )
  }
}
