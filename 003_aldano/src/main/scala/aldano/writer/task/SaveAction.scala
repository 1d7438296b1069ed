/*
 * Declares the task save action: its name, an authentication requirement, empty role and
 * contextual lists, and its input. Input holds a task id and an output string and posts to a fixed
 * URL fragment. Its companion reads and writes that input as JSON, and raw maps pass through the
 * same reads.
 */
package aldano.writer.task

import play.api.libs.json._

import com.iteration3.Smile

import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile.JsonReader
import com.iteration3.smile.ObjectId
import com.iteration3.smile.ObjectIdReads
import com.iteration3.smile.ObjectIdWrites
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.common.ConstraintsCheker

trait SaveActionTypes extends ActionTypes {
	type Input = SaveAction.Input
	type DomainRef = aldano.writer.task.DomainRef
}

object SaveAction extends Action[SaveActionTypes] {
	val fqName = "writer::AldaNo::Task.save"
	val authenticate = true
	val roleList: List[String] = Nil
	val allowed: Option[Boolean] = None
	val contextualList: List[String] = Nil

	import play.api.libs.functional.syntax._

	case class Input(
		taskId: ObjectId,
		outputData: String
	) extends ActionInput with SecuredPostable {
		val routerUrlFragment = "api/tasks/save"
      	// The cast holds because jsonWrites always builds its result with Json.obj.
      	def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

		/**
		 * Each field is null-checked, so printing an input with a null field does not throw.
		 */
		override def toString(): String =
			"SaveAction.Input(" +
				(if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
				(if (outputData == null) "outputData=null" else "outputData=" + outputData.toString) + ")"
	}

	object Input extends JsonReader[Input] {
    	implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      		def writes(me: Input) = Json.obj(
        		"taskId" -> Json.toJson(me.taskId)(ObjectIdWrites),
        		"outputData" -> Json.toJson(me.outputData)
      		)
    	}

    	def fromJson(json: JsValue): JsResult[Input] = {
      		// This resolves the implicit jsonReads below, so a missing field or a non-string
      		// outputData gives a JsError instead of throwing.
      		json.validate[Input]
    	}

    	implicit val jsonReads: Reads[Input] = (
      		(JsPath \ "taskId").read(ObjectIdReads) and
        	(JsPath \ "outputData").read[String]
      	)(Input.apply _)
	}

	override def createInput(data: Map[String, Any]): JsResult[Input] = {
		// The map is turned into JSON first, so map input and posted JSON share one validation
		// path.
		Input.fromJson(MapUtil.toJson(data))
	}

	type DomainRef = aldano.writer.task.DomainRef

	def createDomainRef: DomainRef = {
		Smile.grab[DomainRef]
	}

    // Both maps are built empty, so this action defines no field-specific constraints or messages.
    def require(input: Input, domainRef: DomainRef): Map[String, String] = {
        def messages = Map[String, String]()

		def constraints = Map[String, String]()

		ConstraintsCheker.checkConstraints(constraints, messages)
	}
}
