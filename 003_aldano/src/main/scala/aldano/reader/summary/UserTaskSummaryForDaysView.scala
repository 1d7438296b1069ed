	/*
	 * Defines a "get" action that takes a flow name, task name, user name and day count, routed
	 * through a URL whose path segments carry those four values. Request data arrives as a map, is
	 * turned into JSON and validated into Input, where durationInDays becomes an Int. Input also
	 * writes itself back to JSON under the same four keys. The domain reference is grabbed from
	 * Smile, and require hands empty constraint and message maps to the checker. Authentication is
	 * off and no roles are listed.
	 */
	package aldano.reader.summary
	import com.iteration3.smile.kplay.action._
	import com.iteration3.Smile
	import com.iteration3.smile.common._
	import com.iteration3.smile.utils.MapUtil
	/**
	 * Define action aldano.reader.summary::UserTaskSummaryForDaysView,
	 */
	object UserTaskSummaryForDaysView extends Action[UserTaskSummaryForDaysViewTypes] {
	
	 type QueryRef = aldano.reader.summary.QueryRef
	
	 val fqName = "reader::AldaNo::Summary.userTaskSummaryForDays"
	 val authenticate = false
	 val roleList = List[String]()
	 val allowed: Option[Boolean] = None
	 val contextualList = List[String]()
	 
	 /**
	  * durationInDays comes in here as a String while Input holds an Int, so a value such as "7"
	  * is only parsed once jsonReads runs.
	  */
	 def apply( fqName : String, taskName : String, userName : String, durationInDays : String ) = {
	 	this.extraInput("fqName" -> fqName, "taskName" -> taskName, "userName" -> userName, "durationInDays" -> durationInDays)
	}
	 
	 /**
	  * Validation yields a JsResult, so a missing key or a non-numeric duration becomes an error
	  * result rather than an exception.
	  */
	 override def createInput(data:Map[String,Any]) = Input.fromJson(MapUtil.toJson(data))
	 /**
	 * Input for the action
	 */
	 case class Input ( fqName : String, taskName : String, userName : String, durationInDays : Int ) extends ActionInput with com.iteration3.smile.kplay.action.Getable {
	 	/**
	 	 * Each :name segment matches an Input field name.
	 	 */
	 	val routerUrlFragment = "api/summary/flows/:fqName/tasks/:taskName/users/:userName/days/:durationInDays"
	
	 	def toJson = play.api.libs.json.Json.toJson(this)(Input.jsonWrites).asInstanceOf[play.api.libs.json.JsObject]

	 	override def toString(): String = "UserTaskSummaryForDaysView.Input(" +
	 			"fqName=" + fqName + "," +
	 			"taskName=" + taskName + "," +
	 			"userName=" + userName + "," +
	 			"durationInDays=" + durationInDays + ")"

	 }
	 /**
	 * Input companion: serialization + creation from request
	 */
	 object Input extends com.iteration3.smile.JsonReader[Input] {
	 	import play.api.libs.json._
	 	import play.api.libs.json.Reads._
	 	import play.api.libs.functional.syntax._
	
	 	implicit val jsonWrites: Writes[Input] = new Writes[Input] {
	 			def writes(me: Input): JsObject = Json.obj(
	 					"fqName" -> me.fqName,
	 					"taskName" -> me.taskName,
	 					"userName" -> me.userName,
	 					"durationInDays" -> me.durationInDays
	 			)
	 	}
	 	def fromJson(json: JsValue) = json.validate(jsonReads)
	 
	 	/**
	 	 * The reads are combined in the same order as Input.apply's parameters, so reordering them
	 	 * would break the constructor call.
	 	 */
	 	implicit val jsonReads: Reads[Input] = (
	 			(JsPath \ "fqName").read[String] and
	 			(JsPath \ "taskName").read[String] and
	 			(JsPath \ "userName").read[String] and
	 			(JsPath \ "durationInDays").read[Int](com.iteration3.smile.IntReads) 
	 	)(Input.apply _)	 
	 }
	
	 /**
	 * Get DomainRef from underlying layers
	 */
	 def createDomainRef: QueryRef = Smile.grab[QueryRef];
	 /**
	 * Require Method implementation
	 */
	 def require( input: Input, domainRef: QueryRef ) = {
	 
	 	def messages = Map[String, String]()
	 	def constraints = Map[String, String]()
	
	 	// Check
	 	ConstraintsCheker.checkConstraints(constraints, messages)
	
	 }
	}
	trait UserTaskSummaryForDaysViewTypes extends ActionTypes {
	 	type Input = UserTaskSummaryForDaysView.Input
	 	type DomainRef = aldano.reader.summary.QueryRef
	}
