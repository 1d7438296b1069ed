/*
 * Defines a closed set of twelve task states and converts them to and from strings, JSON and
 * database columns. Each state uses the same string for its id and its name. Sort order comes from
 * each state's position in `list`, and equality compares ids only. Every conversion ends in
 * `withId`, which throws on an unknown string, so a bad JSON value or column value fails loudly
 * instead of becoming a default state.
 */
package com.quamevex.nubradata.enums
import play.api.libs.json._;
import scala.util.Try
import java.sql.{PreparedStatement, ResultSet}
import scalikejdbc.TypeBinder
import com.iteration3.smile.primitive._;
sealed abstract class TaskState(val id: String, val name: String)
    extends SmileEnum with Ordered[TaskState] with Serializable {
    /**
     * Lazy so the position is looked up on first use, after `list` has been built, rather than
     * while each case object is being constructed.
     */
    lazy val index = TaskState.list.indexOf(this)
  /**
   * Compares by position in `list`: STARTED (4) against CREATED (0) gives 4, so STARTED sorts
   * later. Reordering `list` changes every comparison.
   */
  def compare(that: TaskState) = this.index - that.index
  def toNameString = name.toString
  override def equals(a: Any) = a match {
    case x: TaskState => x.id == id
    case other        => false
  }
  import scalikejdbc.ParameterBinder
  /**
   * Lets a state be passed straight as a scalikejdbc query parameter, bound as its id string.
   */
  lazy val scalike = new ParameterBinder[TaskState] {
    def value = TaskState.this
    def apply(stmt: PreparedStatement, idx: Int): Unit = stmt.setString(
      idx,
      value.id
    )
  }
}
object TaskState extends SmileEnumObject with Serializable {
    type EnumType=TaskState
  case object CREATED extends TaskState("CREATED", "CREATED") {
  }

  case object TO_BE_ALLOCATED extends TaskState("TO_BE_ALLOCATED", "TO_BE_ALLOCATED") {
  }

  case object RESOURCE_UNAVAILABLE extends TaskState("RESOURCE_UNAVAILABLE", "RESOURCE_UNAVAILABLE") {
  }

  case object ALLOCATED extends TaskState("ALLOCATED", "ALLOCATED") {
  }

  case object STARTED extends TaskState("STARTED", "STARTED") {
  }

  case object PARTIALLY_COMPLETED
      extends TaskState("PARTIALLY_COMPLETED", "PARTIALLY_COMPLETED") {
  }

  case object EXCEPTION_Q extends TaskState("EXCEPTION_Q", "EXCEPTION_Q") {
  }

  case object EXIT_Q extends TaskState("EXIT_Q", "EXIT_Q") {
  }

  case object COMPLETED extends TaskState("COMPLETED", "COMPLETED") {
  }

  case object FORCE_COMPLETED
      extends TaskState("FORCE_COMPLETED", "FORCE_COMPLETED") {
  }

  case object CANCELLED extends TaskState("CANCELLED", "CANCELLED") {
  }
  case object PENDING_CANCELLED extends TaskState("PENDING_CANCELLED","PENDING_CANCELLED")
  /**
   * This order sets `index` and therefore all ordering. A new state must be added here and to both
   * matches below.
   */
  val list: List[TaskState] = List(
    CREATED,
    TO_BE_ALLOCATED,
    RESOURCE_UNAVAILABLE,
    ALLOCATED,
    STARTED,
    PARTIALLY_COMPLETED,
    EXCEPTION_Q,
    EXIT_Q,
    COMPLETED,
    FORCE_COMPLETED,
    CANCELLED,
    PENDING_CANCELLED
  )
  /**
   * A null id fails the `require` and an unknown id fails the default case, both with
   * IllegalArgumentException.
   */
  def withId(id: String): TaskState = {
    require(id != null, "id cannot be passed as null")
    id match {
      case "CREATED"            => CREATED
      case "TO_BE_ALLOCATED"    => TO_BE_ALLOCATED
      case "RESOURCE_UNAVAILABLE" => RESOURCE_UNAVAILABLE
      case "ALLOCATED"          => ALLOCATED
      case "STARTED"            => STARTED
      case "PARTIALLY_COMPLETED" =>
        PARTIALLY_COMPLETED
      case "EXCEPTION_Q"  => EXCEPTION_Q
      case "EXIT_Q"       => EXIT_Q
      case "COMPLETED"    => COMPLETED
      case "FORCE_COMPLETED" => FORCE_COMPLETED
      case "CANCELLED"    => CANCELLED
        case "PENDING_CANCELLED"=>   PENDING_CANCELLED
      case unknown =>
        throw new IllegalArgumentException(
          "Invalid id for com.quamevex.nubradata.enums.TaskState : " + unknown
        )
    }
  }
  /**
   * Names currently equal ids, so this returns the same state as `withId` for every input.
   */
  def withName(name: String): TaskState = {
    require(name != null, "name cannot be passed as null")
    name match {
      case "CREATED"            => CREATED
      case "TO_BE_ALLOCATED"    => TO_BE_ALLOCATED
      case "RESOURCE_UNAVAILABLE" => RESOURCE_UNAVAILABLE
      case "ALLOCATED"          => ALLOCATED
      case "STARTED"            => STARTED
      case "PARTIALLY_COMPLETED" =>
        PARTIALLY_COMPLETED
      case "EXCEPTION_Q"  => EXCEPTION_Q
      case "EXIT_Q"       => EXIT_Q
      case "COMPLETED"    => COMPLETED
      case "FORCE_COMPLETED" => FORCE_COMPLETED
      case "CANCELLED"    => CANCELLED
      case "PENDING_CANCELLED"=>   PENDING_CANCELLED
      case unknown =>
        throw new IllegalArgumentException(
          "Invalid name for com.quamevex.nubradata.enums.TaskState : " + unknown
        )
    }
  }
  /**
   * Try catches both the null check and the unknown-id case, so both null and "FOO" give None.
   */
  def withIdOption(id: String): Option[TaskState] = Try(withId(id)).toOption
  def existsId(id: String): Boolean = withIdOption(id).isDefined
  /**
   * Implicit ordering for sorting collections of states, using the same index difference as
   * `compare`.
   */
  implicit object TaskStateOrdering extends Ordering[TaskState] {
    def compare(first: TaskState, second: TaskState): Int =
      first.index - second.index
  }
  /**
   * A JSON string is read as an id. An unknown string and a non-string value produce different
   * error keys.
   */
  implicit val jsonReads: Reads[TaskState] = new Reads[TaskState] {
    def reads(json: JsValue): JsResult[TaskState] = json match {
      case JsString(value) =>
        withIdOption(value) match {
          case Some(e) => new JsSuccess(e)
          case None    => JsError("error.expected.enum.TaskState")
        }
      case _ => JsError("error.expected.enum.TaskState.string")
    }
  }
  implicit val jsonWrites: Writes[TaskState] = new Writes[TaskState] {
    def writes(value: TaskState): JsValue = JsString(value.id)
  }
  /**
   * An SQL NULL comes back from getString as null, which makes `withId` throw rather than return a
   * state.
   */
  implicit val typeBinder = new TypeBinder[TaskState] {
    def apply(rs: ResultSet, columnIndex: Int): TaskState = TaskState.withId(
      rs.getString(columnIndex)
    )
    def apply(rs: ResultSet, columnLabel: String): TaskState = TaskState.withId(
      rs.getString(columnLabel)
    )
  }
}
