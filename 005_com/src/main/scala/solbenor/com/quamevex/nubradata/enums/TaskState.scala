/*
 * Defines a closed set of twelve task states, each a singleton carrying an id and a name, ordered
 * by their position in the companion's list. Lookups turn an id or name string back into its
 * singleton, throwing on unknown input, with an Option form for ids. JSON conversion writes a
 * state as its bare id string, and the implicit ToJs and FromJs instances delegate to that.
 */
package solbenor.com.quamevex.nubradata.enums

import scala.scalajs.js
import scala.util.Try
import scala.scalajs.js.annotation.JSExport
import scala.annotation.meta.field
import com.iteration3.solbenor.FromJs
import com.iteration3.solbenor.ToJs

sealed abstract class TaskState(
    @(JSExport @field) val id: String,
    @(JSExport @field) val name: String
)  extends Object with Ordered[TaskState] with Serializable { self =>
  
  // position of this state in TaskState.list
  lazy val index: Int = TaskState.list.indexOf(self)

  /**
   * Subtracts list positions, so STARTED (4) against CREATED (0) gives 4 and STARTED sorts later;
   * reordering list changes every comparison.
   */
  override def compare(that: TaskState): Int = self.index - that.index

  def toNameString: String = name.toString()
    
  /**
   * Compares by id only, and returns false for any value that is not a TaskState.
   */
  def equals(a: js.Any): Boolean = {
    a match {
      case t:TaskState => return (t.id == id)
      case _ => return false
    }
  }
  
  /**
   * The JSON form is the id string itself, so STARTED becomes "STARTED".
   */
  def toJson: js.Dynamic = id.asInstanceOf[js.Dynamic]
}

object TaskState extends Serializable {
  
  /**
   * Uses the same index subtraction as compare, so sorting with this ordering agrees with the
   * Ordered comparison.
   */
  implicit object TaskStateOrdering extends Ordering[TaskState] {
      def compare(first: TaskState, second: TaskState): Int = first.index - second.index
  }
  
  /**
   * A null id fails the require with IllegalArgumentException, and an unmatched id throws the same
   * exception type.
   */
  def withId(id: String): TaskState = {
    require(id != null, "id cannot be passed as null")
    id match {
      case CREATED.id => return CREATED
      case TO_BE_ALLOCATED.id => return TO_BE_ALLOCATED
      case RESOURCE_UNAVAILABLE.id => return RESOURCE_UNAVAILABLE
      case ALLOCATED.id => return ALLOCATED
      case STARTED.id => return STARTED
      case PARTIALLY_COMPLETED.id => return PARTIALLY_COMPLETED
      case EXCEPTION_Q.id => return EXCEPTION_Q
      case EXIT_Q.id => return EXIT_Q
      case COMPLETED.id => return COMPLETED
      case FORCE_COMPLETED.id => return FORCE_COMPLETED
      case CANCELLED.id => return CANCELLED
      case PENDING_CANCELLED.id => return PENDING_CANCELLED
      case _ => throw new IllegalArgumentException("Invalid id for solbenor.com.quamevex.nubradata.enums.TaskState : " + id)
    }
  }
  
  /**
   * Every state's name equals its id, so withName and withId accept the same strings.
   */
  def withName(name: String): TaskState = {
    require(name != null, "name cannot be passed as null")
    name match {
      case CREATED.name => return CREATED
      case TO_BE_ALLOCATED.name => return TO_BE_ALLOCATED
      case RESOURCE_UNAVAILABLE.name => return RESOURCE_UNAVAILABLE
      case ALLOCATED.name => return ALLOCATED
      case STARTED.name => return STARTED
      case PARTIALLY_COMPLETED.name => return PARTIALLY_COMPLETED
      case EXCEPTION_Q.name => return EXCEPTION_Q
      case EXIT_Q.name => return EXIT_Q
      case COMPLETED.name => return COMPLETED
      case FORCE_COMPLETED.name => return FORCE_COMPLETED
      case CANCELLED.name => return CANCELLED
      case PENDING_CANCELLED.name => return PENDING_CANCELLED
      case _ => throw new IllegalArgumentException("Invalid name for solbenor.com.quamevex.nubradata.enums.TaskState : " + name)
    }
  }
  
  /**
   * Try catches the require failure too, so a null id yields None rather than throwing.
   */
  def withIdOption(id: String): Option[TaskState] = Try(withId(id)).toOption
  
  def existsId(id: String): Boolean = withIdOption(id).isDefined
  
  /**
   * Expects the bare id string that toJson produces and resolves it through withId.
   */
  def fromJson(json: js.Dynamic): TaskState = {
    withId(json.asInstanceOf[String])
  }
  
      
  implicit val toJs : ToJs[TaskState] = new ToJs[TaskState] {
    def toJs(t: TaskState): js.Dynamic = t.toJson
  }
  
  implicit val fromJs : FromJs[TaskState] = new FromJs[TaskState] {
    def fromJs(json: js.Dynamic): TaskState = fromJson(json)
  }
    
  case object CREATED extends TaskState("CREATED", "CREATED")
  case object TO_BE_ALLOCATED extends TaskState("TO_BE_ALLOCATED", "TO_BE_ALLOCATED")
  case object RESOURCE_UNAVAILABLE extends TaskState("RESOURCE_UNAVAILABLE", "RESOURCE_UNAVAILABLE")
  case object ALLOCATED extends TaskState("ALLOCATED", "ALLOCATED")
  case object STARTED extends TaskState("STARTED", "STARTED")
  case object PARTIALLY_COMPLETED extends TaskState("PARTIALLY_COMPLETED", "PARTIALLY_COMPLETED")
  case object EXCEPTION_Q extends TaskState("EXCEPTION_Q", "EXCEPTION_Q")
  case object EXIT_Q extends TaskState("EXIT_Q", "EXIT_Q")
  case object COMPLETED extends TaskState("COMPLETED", "COMPLETED")
  case object FORCE_COMPLETED extends TaskState("FORCE_COMPLETED", "FORCE_COMPLETED")
  case object CANCELLED extends TaskState("CANCELLED", "CANCELLED")
  case object PENDING_CANCELLED extends TaskState("PENDING_CANCELLED", "PENDING_CANCELLED")
  
  /**
   * List position is each state's index, from CREATED at 0 to PENDING_CANCELLED at 11; a new state
   * must be added here and to both lookups.
   */
  val list: List[TaskState] = List(CREATED, TO_BE_ALLOCATED, RESOURCE_UNAVAILABLE, ALLOCATED, STARTED, PARTIALLY_COMPLETED, EXCEPTION_Q, EXIT_Q, COMPLETED, FORCE_COMPLETED, CANCELLED, PENDING_CANCELLED)
  
}
