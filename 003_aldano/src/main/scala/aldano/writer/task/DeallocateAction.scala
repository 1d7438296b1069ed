/*
 * Describes a secured task-deallocation action whose input carries a task id and a comment. Raw
 * map data is turned into JSON and validated into an Input, which serializes back to JSON for
 * posting to its router fragment. The action requires authentication, lists no roles, and its
 * require step declares no constraints.
 */
package aldano.writer.task
import com.iteration3.Smile.grab
import com.iteration3.smile.JsonReader
import com.iteration3.smile.ObjectId
import com.iteration3.smile.ObjectIdReads
import com.iteration3.smile.ObjectIdWrites
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.ActionTypes
import com.iteration3.smile.kplay.action.SecuredPostable
import com.iteration3.smile.utils.MapUtil
import play.api.libs.functional.syntax._
import play.api.libs.json._
/**
 * Deallocates a task
 */
object DeallocateAction extends Action[DeallocateActionTypes] {	
	type DomainRef = aldano.writer.task.DomainRef
	val fqName = "writer::AldaNo::Task.deallocate"	
	val authenticate = true    
	val roleList: List[String] = Nil
	val allowed: Option[Boolean] = None
	val contextualList: List[String] = Nil	
	/**
	 * Going through JSON means map input passes the same Reads as fromJson, so a missing or
	 * mistyped key yields a JsError rather than an exception.
	 */
	override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))			                
	/**
	 * taskId : ID of the task to deallocate
	 * comment : Comment attached to the deallocation
	 */
	case class Input(taskId: ObjectId, comment: String) extends ActionInput with SecuredPostable {
		/**
		 * The cast holds because jsonWrites always builds a JsObject.
		 */
		def toJson:JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]	
	    val routerUrlFragment: String = "api/tasks/deallocate"
		/**
		 * Null fields print as "taskId=null" or "comment=null" instead of throwing.
		 */
		override def toString(): String =
			"DeallocateAction.Input(" +
			(if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
			(if (comment == null) "comment=null" else "comment=" + comment.toString) + ")"
	}
	// Serialization/deserialization **************************************************
	object Input extends JsonReader[Input] {
		implicit val jsonWrites: Writes[Input] = new Writes[Input] {
			def writes(me: Input): JsObject = Json.obj(
				"taskId" -> Json.toJson(me.taskId),
				"comment" -> Json.toJson(me.comment)
			)
		}
		def fromJson(json: JsValue): JsResult[Input] = json.validate[Input]
		/**
		 * Both fields are required; a document lacking "comment" fails validation.
		 */
		implicit val jsonReads: Reads[Input] = (
			(__ \ "taskId").read[ObjectId] and
			(__ \ "comment").read[String]
		)(Input.apply _)	        
	}
	def createDomainRef = grab[DomainRef]
	def require(input: Input, domainRef: DomainRef): Map[String, String] = {
		def messages = Map[String,String]()
		def constraints = Map[String,String]()
		// Both maps are empty, so this check receives no constraints to evaluate.
		ConstraintsCheker.checkConstraints(constraints, messages)
	}
}
/**
 * Binds the action's abstract Input and DomainRef types to the concrete classes above.
 */
trait DeallocateActionTypes extends ActionTypes {
	type Input = aldano.writer.task.DeallocateAction.Input
	type DomainRef = aldano.writer.task.DomainRef;
}
