package veltaria.writer.monitor

import play.api.libs.json._
import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.kplay.action._

trait ResetActionTypes extends ActionTypes {
  type Input = ResetAction.Input
  type DomainRef = veltaria.writer.monitor.DomainRef
}

object ResetAction extends Action[ResetActionTypes] {

  type DomainRef = veltaria.writer.monitor.DomainRef

  /** the fully-qualified name of this Action */
  val fqName = "writer::NMonitorPlay::Monitor.reset"

  /** true if this Action requires Security Authentication; false otherwise */
  val authenticate = false

  /** the list of allowed roles to perform this action or Nil for 'public' */
  val roleList: List[String] = Nil

  /** true if this Action is allowed to be performed; false otherwise */
  val allowed: Option[Boolean] = None

  /** the list used for contextual authorization */
  val contextualList: List[String] = Nil

  /**
    * Constructs an action Input from the Map values.
    * 
    * @param data the Map of values describing all Input properties
    * @return JsResult[Input] or JsError if the data cannot be read
    */ 
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  case class Input() extends ActionInput with Postable {
    val routerUrlFragment = "monitor/monitor/reset"

    /**
     * The cast cannot fail because jsonWrites always returns a JsObject.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String = "ResetAction.Input()"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      // Input has no fields, so it always writes as an empty object, which reads back as Input().
      def writes(me: Input): JsObject = Json.obj()
    }

    def fromJson(json: JsValue): JsResult[Input] = json.validate[Input](jsonReads)

    implicit object jsonReads extends Reads[Input] {
      /**
       * The JSON is never inspected, so every value, including non-objects and null, yields
       * Input() and createInput never returns a JsError for this action.
       */
      override def reads(json: JsValue): JsResult[Input] = JsSuccess(Input())
    }
  }

  def createDomainRef: DomainRef = Smile.grab[DomainRef]

  /**
   * Both arguments are ignored; the result depends only on checking empty constraint and message
   * maps.
   */
  def require(input: Input, domainRef: DomainRef): Map[String, String] = {
    // no constraints are declared for this action
    def constraints = Map()
    def messages = Map()
    ConstraintsCheker.checkConstraints(constraints, messages)
  }
}
