/*
 * Describes the query action that serves the user's active tasks, with an input of an optional
 * flow id and an optional task name. Request data arrives as a map, is turned into JSON and
 * validated by the companion reader into an Input. The action itself fetches its QueryRef with
 * grab. It passes empty constraint maps to the checker, so it sets no rules of its own on the
 * input.
 */
package aldano.reader.task

import com.iteration3.smile.{ ObjectId, ObjectIdReads, ObjectIdWrites }

import com.iteration3.Smile.grab

import play.api.libs.json.Json
import play.api.libs.json.JsValue
import play.api.libs.json.JsObject
import play.api.libs.json.JsResult
import play.api.libs.json.Json.toJsFieldJsValueWrapper

import com.iteration3.smile.JsonReader
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionTypes
import com.iteration3.smile.kplay.action.SecuredGetable

trait MyActiveQViewTypes extends ActionTypes {
  type Input = MyActiveQView.Input
  type DomainRef = QueryRef
}

object MyActiveQView extends Action[MyActiveQViewTypes] { val fqName = "reader::AldaNo::Task.myActiveQ"
  type QueryRef = aldano.reader.task.QueryRef
  
  val authenticate = true
  val roleList: List[String] = Nil
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = Nil

  /**
   * A field of the wrong type yields a JsError instead of throwing, and an absent key becomes
   * None.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(com.iteration3.smile.utils.MapUtil.toJson(data))

  case class Input(
      flowId: Option[ObjectId] = None,
      fqTaskName: Option[String] = None
    ) 
    extends com.iteration3.smile.kplay.action.ActionInput with SecuredGetable { val routerUrlFragment = "api/tasks/my/active"
    /**
     * The cast holds because jsonWrites always builds its result with Json.obj.
     */
    def toJson = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    
/**
 * Fields print as their Options, so Input(None, Some("a")) gives
 * "MyActiveQView.Input(flowId=None,fqTaskName=Some(a))".
 */
override def toString(): String = {
  s"MyActiveQView.Input(${
    if (flowId == null) "flowId=null"
    else "flowId="+flowId.toString()},${
    if (fqTaskName == null) "fqTaskName=null"
    else "fqTaskName="+fqTaskName.toString()})"
}
}

  object Input extends JsonReader[Input] {
    import play.api.libs.json._
    import play.api.libs.json.Reads._
    import play.api.libs.functional.syntax._
    
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
        def writes(me: Input): JsObject = Json.obj(
          "flowId" -> me.flowId,
          "fqTaskName" -> me.fqTaskName
        )
    }

    def fromJson(json: JsValue): JsResult[Input] = json.validate(jsonReads)
    
    /**
     * readNullable maps a missing key or a JSON null to None, so {} validates to Input(None,
     * None).
     */
    implicit val jsonReads: Reads[Input] = (
      (__ \ "flowId").readNullable[ObjectId] and
      (__ \ "fqTaskName").readNullable[String]
    )(Input.apply _)
    
  }

  def createDomainRef: QueryRef = grab[QueryRef]

  // Neither input nor domainRef is read, and both maps are empty.
  def require(input: Input, domainRef: QueryRef) = { def messages = Map[String, String]()
    def constraints = Map[String, String]()

    com.iteration3.smile.common.ConstraintsCheker.checkConstraints[String](constraints, messages)
}

}
