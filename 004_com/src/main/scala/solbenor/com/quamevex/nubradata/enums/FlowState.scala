package solbenor.com.quamevex.nubradata.enums
import scala.scalajs.js
import scala.scalajs.js.annotation._
import scala.annotation.meta.field
import scala.util.Try
import com.iteration3.solbenor.ToJs
import com.iteration3.solbenor.FromJs

sealed abstract class  FlowState(@(JSExport @field) val id :String, @(JSExport @field) val name :String) extends Ordered[FlowState] with Serializable {
    /**
     * Lazy, so the lookup runs only after list is built. A state missing from list gets -1 and
     * sorts before CREATED.
     */
    lazy val index :Int = FlowState.list.indexOf(this)

    /**
     * Order follows position in list, so reordering list changes sorting: CREATED (0) against
     * COMPLETED (3) gives -3.
     */
    def compare(that :FlowState) :Int = index - that.index
    def toNameString :String = name.toString

    /**
     * Compares ids only; any value that is not a FlowState gives false.
     */
    def equals(a :js.Any) :Boolean = if(a.isInstanceOf[FlowState]) (id == a.asInstanceOf[FlowState].id) else false
    /**
     * The JSON form is the bare id string, which fromJson turns back through withId.
     */
    def toJson :js.Dynamic = this.id.asInstanceOf[js.Dynamic]
}

object FlowState extends Serializable {
  /**
   * An id outside the six states throws IllegalArgumentException.
   */
  def fromJson(json :js.Dynamic) :FlowState = withId(json.asInstanceOf[String])
  implicit val toJs = new ToJs[FlowState]{def toJs(t :FlowState) :js.Dynamic = t.toJson }
  implicit val fromJs = new FromJs[FlowState]{def fromJs(js :scala.scalajs.js.Dynamic) :FlowState = FlowState.fromJson(js)}

  /** creates FlowState case object which is serializable*/
  case object CREATED extends FlowState( id ="CREATED", name ="CREATED")

  /** creates FlowState case object which is serializable*/
  case object IN_PROGRESS extends FlowState( id ="IN_PROGRESS", name ="IN_PROGRESS")

  /** creates FlowState case object which is serializable*/
  case object EXCEPTION_Q extends FlowState( id ="EXCEPTION_Q", name ="EXCEPTION_Q")

  /** creates FlowState case object which is serializable*/
  case object COMPLETED extends FlowState( id ="COMPLETED", name ="COMPLETED")

  /** creates FlowState case object which is serializable*/
  case object CANCELLED extends FlowState( id ="CANCELLED", name ="CANCELLED")

  /** creates FlowState case object which is serializable*/
  case object PENDING_CANCELLED extends FlowState( id ="PENDING_CANCELLED", name ="PENDING_CANCELLED")

  /** used to get `FlowState` instance by passing a valid id */
  def withId(id :String) :FlowState = {
    // Null fails here with IllegalArgumentException before any matching.
    require(id != null , "id cannot be passed as null")
    id match {
      case "CREATED" => CREATED
      case "IN_PROGRESS" => IN_PROGRESS
      case "EXCEPTION_Q" => EXCEPTION_Q
      case "COMPLETED" => COMPLETED
      case "CANCELLED" => CANCELLED
      case "PENDING_CANCELLED" => PENDING_CANCELLED
      // Matching is exact and case-sensitive, so "created" is rejected.
      case _ => throw new IllegalArgumentException(s"Invalid id for solbenor.com.quamevex.nubradata.enums.FlowState : $id")
    }
  }

  /** used to get `FlowState` instance by passing a valid name */
  def withName(name :String) :FlowState = {
    require(name != null , "name cannot be passed as null")
    name match {
      case "CREATED" => CREATED
      case "IN_PROGRESS" => IN_PROGRESS
      case "EXCEPTION_Q" => EXCEPTION_Q
      case "COMPLETED" => COMPLETED
      case "CANCELLED" => CANCELLED
      case "PENDING_CANCELLED" => PENDING_CANCELLED
      case _ => throw new IllegalArgumentException(s"Invalid name for solbenor.com.quamevex.nubradata.enums.FlowState : $name")
    }
  }
  
  /** used to get Option[FlowState] instance by passing any value*/
  def withIdOption(id :String) :Option[FlowState] = Try( withId(id) ).toOption
  
  /** returns `true` if id is valid and corresponding instance exists*/
  def existsId(id :String) = withIdOption(id).isDefined
    
    /**returns list of all `FlowState`'s */
  val list :List[FlowState] = List(CREATED,IN_PROGRESS,EXCEPTION_Q,COMPLETED,CANCELLED,PENDING_CANCELLED)
  /**
   * Delegates to compare, so implicit sorting uses list order.
   */
  implicit object FlowStateOrdering  extends Ordering[FlowState] {
    def compare(first :FlowState, second :FlowState) :Int = (first compare second)
  }
}
