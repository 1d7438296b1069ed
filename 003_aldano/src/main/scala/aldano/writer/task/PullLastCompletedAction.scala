package aldano.writer.task

import com.iteration3.Smile
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.common._
import com.iteration3.smile._
import com.iteration3.smile.JsonImplicits._
import com.iteration3.smile.utils.MapUtil.toJson

import play.api.libs.json._

/**
 * The singleton contractor for [[PullLastCompletedAction.Input]] class
 */
object PullLastCompletedAction extends Action[PullLastCompletedActionTypes] {

  type DomainRef = aldano.writer.task.DomainRef

  val fqName = "writer::AldaNo::Task.pullLastCompleted" // fully qualified name of this action

  val authenticate = true // this action needs to be secured
  val roleList: List[String] = List() // the list of roles the actor must have
  val allowed: Option[Boolean] = None // The explicit list of actors that are allowed, no matter what the role is.
  // If None then not applied.
  val contextualList: List[String] = List() // The list of context types for which the role should be asserted

  override def createInput(data: Map[String, Any]) = {
	// Whatever the map holds, the result is always a successful Input(), since the reader ignores
	// its JSON.
	Input.fromJson(toJson(data))
  }

  /**
   * The contractor for [[PullLastCompletedActionTypes.Input]] nested class
   */
  object Input extends JsonReader[Input] {

  	implicit val jsonWrites: Writes[Input] = new Writes[Input] {
  	  def writes(me: Input) = Json.obj()
  	}

  	def fromJson(json: JsValue): JsResult[Input] = json.validate(jsonReads)

  	implicit object jsonReads extends Reads[Input] {
  	  override def reads(json: JsValue) = {
  		// The JSON is ignored and the result is always JsSuccess, so any payload (null, empty or
  		// with extra fields) becomes Input() and fromJson never yields a JsError.
  		JsSuccess(Input())
  	  }
  	}

  }

  case class Input() extends ActionInput with SecuredPostable {
  	val routerUrlFragment = "api/tasks/pull-last-completed"

  	/**
  	 * The cast cannot fail because jsonWrites always returns a JsObject; the POST body is
  	 * therefore always {}.
  	 */
  	def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

  	override def toString(): String = "PullLastCompletedAction.Input()"
  }

  def createDomainRef: DomainRef = Smile.grab[DomainRef]

  /**
   * Checks the input against its constraints.
   */
  def require(input: Input, domainRef: DomainRef): Map[String, String] = {
    // Both maps are empty because Input has no fields to validate.
    def messages = Map[String, String](
      // Input validation
    )

    def constraints = Map[String, String](
      // Input validation
    )

    // Let's check inited input parameters
    ConstraintsCheker.checkConstraints(constraints, messages)
  }

}

/**
 * Contains types, aliases, etc.
 */
trait PullLastCompletedActionTypes extends ActionTypes {

  type Input = PullLastCompletedAction.Input
  type DomainRef = aldano.writer.task.DomainRef

}
