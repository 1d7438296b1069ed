/*
 * Describes a request action that needs no authentication and takes a flow name and a document
 * name. A raw map becomes JSON and is read into Input by the two string fields, which jsonWrites
 * writes back under the same keys. The domain reference comes from Smile.grab, and require passes
 * empty constraint maps to the checker.
 */
package aldano.reader.flow

import play.api.libs.functional.syntax._
import play.api.libs.json._

import com.iteration3.Smile
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile.JsonReader
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.common.ConstraintsCheker

object CanCreateDocumentView extends Action[CanCreateDocumentViewTypes] {

	type QueryRef = aldano.reader.flow.QueryRef

	val fqName = "reader::AldaNo::Flow.canCreateDocument"
	val authenticate = false
	val roleList = List[String]()
	val allowed: Option[Boolean] = None
	val contextualList = List[String]()
	
	/**
	 * The map goes through JSON so that a missing or non-string field becomes a JsError rather
	 * than an exception.
	 */
	override def createInput(data: Map[String, Any]): JsResult[Input] = {
		Input.fromJson(MapUtil.toJson(data))
	}	

	case class Input(flowName: String, document: String) extends ActionInput with Getable {
	
		val routerUrlFragment = "api/flows/canCreate"
	
		def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
		
		/**
		 * Null fields print as "flowName=null" or "document=null" rather than throwing.
		 */
		override def toString(): String = "CanCreateDocumentView.Input(%s,%s)".format(
			if (flowName == null) "flowName=null" else "flowName=" + flowName.toString(), 
			if (document == null) "document=null" else "document=" + document.toString())
		
	}
	
	object Input extends JsonReader[Input] {
		
		implicit val jsonWrites: Writes[Input] = new Writes[Input] {
		    def writes(me: Input): JsObject = Json.obj(
		      	"flowName" -> Json.toJson(me.flowName),
				"document" -> Json.toJson(me.document))
		  }
		  
		def fromJson(json: JsValue): JsResult[Input] = {
		    json.validate(jsonReads)
		  }
		  
		implicit val jsonReads: Reads[Input] = (
	   		(JsPath \ "flowName").read[String] and
			(JsPath \ "document").read[String]
		)(Input.apply _)
		
	}
	
	def createDomainRef: QueryRef = Smile.grab[QueryRef]
	
	def require(input: Input, domainRef: QueryRef): Map[String, String] = {
		
		// Both maps are empty, so this action adds no rules of its own.
		def constraints = Map[String, String]()
		def messages = Map[String, String]()
		
		return ConstraintsCheker.checkConstraints(constraints, messages)		
	}
}
