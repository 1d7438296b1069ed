/*
 * Defines an authenticated query action whose input, an optional flow id and an optional task
 * name, is built from a loosely typed map by converting it to JSON and validating it with the
 * companion's reads. The domain reference comes from grab, and require passes constraint and
 * message maps to the constraint checker.
 */
package aldano.reader.task

import com.iteration3.Smile.grab
import com.iteration3.smile.common._
import com.iteration3.smile.utils._
import com.iteration3.smile.kplay.action.{Action => Act, _}
import play.api.libs.functional.syntax._
import play.api.libs.json._
import com.iteration3.smile._

trait MyAllocatedQViewTypes extends ActionTypes {
  type Input = aldano.reader.task.MyAllocatedQView.Input
  type DomainRef = QueryRef
}

object MyAllocatedQView extends Act[MyAllocatedQViewTypes] {
  val fqName = "reader::AldaNo::Task.myAllocatedQ"
  val authenticate = true
  val roleList:List[String] = List()
  val allowed:Option[Boolean] = None
  val contextualList : List[String] = List()
    
  type QueryRef = aldano.reader.task.QueryRef

  override def createInput(data:Map[String, Any]):JsResult[Input] =
     Input.fromJson(MapUtil.toJson(data))

  override def createDomainRef = grab[QueryRef]

  override def require(input:Input, domainRef: QueryRef):Map[String, String] = {
    import com.iteration3.smile.common.ConstraintsCheker.checkConstraints
    val messages = Map[String, String]() 
    // No predicates are registered, so no field of the input is constrained here.
    val constraints = Map[String, List[Predicate]]()
    checkConstraints(constraints, messages)
  }

  case class Input(flowId:Option[ObjectId] = None, 
    fqTaskName:Option[String] = None ) 
  extends ActionInput with SecuredGetable {
    
    override val routerUrlFragment = "api/tasks/my/allocated"
    
    /**
     * The cast to JsObject holds because jsonWrites always builds its result with Json.obj.
     */
    override def toJson = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    
    override def toString = 
    // An empty Input prints as "MyAllocatedQView.Input(flowId=None,fqTaskName=None)".
    s"MyAllocatedQView.Input(" +
        (if(flowId == null) "flowId=null" else "flowId=" + flowId.toString) +"," +
        (if(fqTaskName == null) "fqTaskName=null" else "fqTaskName=" + fqTaskName.toString) +")"
  }

  object Input extends JsonReader[Input] {
    def fromJson(json: JsValue) = json.validate[Input]
  
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      override def writes(me : Input ) = Json.obj(
          "flowId" -> Json.toJson(me.flowId),
          "fqTaskName" -> Json.toJson(me.fqTaskName)
          )
    }
  
    /**
     * Missing or null keys read as None, so an empty JSON object validates to Input(None, None).
     */
    implicit val jsonReads: Reads[Input] = (
         (JsPath \ "flowId").readNullable[ObjectId] and
         (JsPath \ "fqTaskName").readNullable[String]
     )(Input.apply _)
  }

}
