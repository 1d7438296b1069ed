/*
 * Describes a read action, registered under a fixed qualified name and router fragment, that takes
 * a flow name and a task name to fetch that task's output schema. Raw request data in a map is
 * turned into JSON and validated into an Input, and Input writes itself back with the same two
 * keys. The action needs no authentication and lists no roles or contexts.
 */
package aldano.reader.task

import com.iteration3._
import com.iteration3.smile.JsonReader
import play.api.libs.functional.syntax._
import play.api.libs.json._
import com.iteration3.smile.common._
import com.iteration3.smile.utils._
import com.iteration3.smile.kplay.action._

 /**
 *  Gets the output data schema of the given task of the given flow.
 */
object OutputDataSchemaView extends Action[OutputDataSchemaViewTypes] {

    type QueryRef = aldano.reader.task.QueryRef

    case class Input(
        flowName: String,
        taskName: String
    	) extends ActionInput with Getable {
    	val routerUrlFragment: String = "api/tasks/outputSchema"

    	/**
    	 * Relies on the companion's implicit jsonWrites, which always builds a JsObject, so the
    	 * cast cannot fail.
    	 */
    	def toJson: JsObject =
        	Json.toJson(this).asInstanceOf[JsObject]

    	/**
    	 * Writes null fields explicitly rather than calling toString on them.
    	 */
    	override def toString(): String =
    	    "OutputDataSchemaView.Input(" +
    	    (if (flowName == null) "flowName=null" else "flowName=" + flowName.toString) + "," +
    	    (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + ")"
    	}

	object Input extends JsonReader[Input] {

	    implicit val jsonWrites: Writes[Input] { def writes(me: Input): JsObject } =  new Writes[Input] {		
	        def writes(me: Input): JsObject =
	            Json.obj(
	                "flowName" -> Json.toJson(me.flowName),
	                "taskName" -> Json.toJson(me.taskName)
	            )
        }

	    /**
	     * Uses jsonReads below, so a missing or non-string flowName or taskName gives a JsError
	     * rather than an exception.
	     */
	    def fromJson(json: JsValue): JsResult[Input] =
	        json.validate
	    
	    implicit val jsonReads: Reads[Input] =
	        (
	        	(JsPath \ "flowName").read[String] and
	        	(JsPath \ "taskName").read[String]
	        ) (Input.apply _)
	
	}
  
  	val fqName:  String   = "reader::AldaNo::Task.outputDataSchema"

  	val authenticate: Boolean = false
  
    val roleList: List[String] = List()

    val allowed: Option[Boolean] = None
    
    val contextualList: List[String] = List()
    
    // Going through JSON makes map input pass the same validation as JSON input.
    override def createInput(data: Map[String, Any]): JsResult[Input] =
        Input.fromJson(MapUtil.toJson(data))

    def createDomainRef: QueryRef =
        Smile.grab[QueryRef]

	/**
	 * Both maps are empty, so the checker is given no constraint to test.
	 */
	def require(input: Input, domainRef: QueryRef): Map[String, String] = { 
        val messages = Map[String, String](	)
        
		val constraints = Map[String, Boolean](	)
		
	    ConstraintsCheker.checkConstraints(constraints, messages)
    }

}

trait OutputDataSchemaViewTypes extends ActionTypes {
  type Input = OutputDataSchemaView.Input
  /**
   * Resolves to the package-level QueryRef, the same type the object aliases.
   */
  type DomainRef = QueryRef
}
