/*
 * Defines an authenticated GET action named "reader::AldaNo::Task.myCompletedQ" that routes to
 * api/tasks/my/completed and takes two optional filters, flowId and fqTaskName. Request data
 * arrives as a map, is turned into JSON and read back through the Input companion's Reads, while
 * toJson goes the other way through the matching Writes. The domain reference comes from
 * Smile.grab, and require passes empty constraint and message maps to the constraint checker.
 */
package aldano.reader.task

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.utils._

import com.iteration3.smile.kplay.action._

trait MyCompletedQViewTypes extends ActionTypes {
  type Input = MyCompletedQView.Input
  type DomainRef = QueryRef
}

/**
 * TODO specify MyCompletedQView GET request
 */
object MyCompletedQView extends Action[MyCompletedQViewTypes] {
  self =>
  import play.api.libs.json._
  import play.api.libs.json.Reads._
  import play.api.libs.functional.syntax._

  type QueryRef = aldano.reader.task.QueryRef
  
  val fqName = "reader::AldaNo::Task.myCompletedQ"
  val authenticate = true
  val roleList: List[String] = Nil
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = Nil
  
  /**
   * The map becomes JSON first, so a missing or null key reads as None, while a value of the wrong
   * type gives a JsError.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil toJson data)
  
  /**
   * TODO specify MyCompletedQView Input constraints
   */
  case class Input(
      flowId: Option[ObjectId] = None,
      fqTaskName: Option[String] = None
  ) extends ActionInput with SecuredGetable {
    val routerUrlFragment = s"api/tasks/my/completed"
    
    /**
     * The cast holds because jsonWrites always builds a Json.obj.
     */
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * Each field is checked for null separately, because calling toString on a null field would
     * throw.
     */
    override def toString(): String =
      "MyCompletedQView.Input(" +
        (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + "," +
        (if (fqTaskName == null) "fqTaskName=null" else "fqTaskName=" + fqTaskName.toString) + ")"
  }
  
  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      // None is written as JSON null, so both keys are always present.
      def writes(me: Input) = Json.obj(
        "flowId" -> Json.toJson(me.flowId),
        "fqTaskName" -> Json.toJson(me.fqTaskName)
      )
    }

    def fromJson(json: JsValue): JsResult[Input] = json.validate[Input](Input.jsonReads)

    /**
     * Both paths use readNullable, and their order must match the parameter order of Input.apply.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "flowId").readNullable[ObjectId] and
      (JsPath \ "fqTaskName").readNullable[String]
    )(Input.apply _)
    
  }
  
  def createDomainRef: QueryRef = Smile.grab[QueryRef]
  
  def require(input: Input, domainRef: QueryRef) = {
    val constraints: Map[String, ConstraintsCheker.ConstraintValues] = Map()
    
    /**
     * TODO specify MyCompletedQView validation constraints
     */

    val messages = Map(
     )

    // Both maps are empty here, so no constraint is checked.
    ConstraintsCheker.checkConstraints(constraints, messages)
  }
  
}
