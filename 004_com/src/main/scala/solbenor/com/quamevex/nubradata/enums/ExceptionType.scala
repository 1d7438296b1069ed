/*
 * Defines a closed set of nine exception kinds as case objects, each with the same string for id
 * and name, and converts them to and from JavaScript values. Writing a value produces its id
 * string as a js.Dynamic. Reading casts the value back to a String and looks it up with withId, so
 * a null or unknown id fails with IllegalArgumentException. Sorting, through both Ordered and the
 * implicit Ordering, follows each value's position in list.
 */
package solbenor.com.quamevex.nubradata.enums

import com.iteration3.solbenor.{FromJs, ToJs}

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport

sealed abstract class ExceptionType(
  @(JSExport @field) val id : String, @(JSExport @field) val name : String
) extends Ordered[ExceptionType] with java.io.Serializable {
    /**
     * Zero-based position in list, found by a linear scan the first time it is read; for example,
     * CONNECTOR is 2.
     */
    lazy val index = ExceptionType.list.indexOf(this)
    import ExceptionType.ExceptionTypeOrdering

  /**
   * Subtracts positions, so comparing CONNECTOR with SMILE gives 2 - 0 = 2, and CONNECTOR sorts
   * after SMILE.
   */
  override def compare(that: ExceptionType): Int = index - that.index

  def toNameString: String = name.toString
  
  /**
   * Matches any ExceptionType with the same id; because each id belongs to exactly one case
   * object, this agrees with identity.
   */
  def equals(a: js.Any) = a.isInstanceOf[ExceptionType] && a.asInstanceOf[ExceptionType].id == this.id
  /**
   * Emits only the id string, which fromJson turns back into the same value.
   */
  def toJson : js.Dynamic = this.id.asInstanceOf[js.Dynamic]

}

object ExceptionType extends Serializable {
  
  def fromJson(json : js.Dynamic) = withId(json.asInstanceOf[String])

  implicit val toJs: ToJs[ExceptionType] = new ToJs[ExceptionType] {
    override def toJs(c: ExceptionType) = c.toJson
  }
  implicit val fromJs: FromJs[ExceptionType] = new FromJs[ExceptionType] {
    def fromJs(jsValue : js.Dynamic) = ExceptionType.fromJson(jsValue)
  }
  
  case object SMILE extends ExceptionType("SMILE", "SMILE")
  case object EXIT_CHECK extends ExceptionType("EXIT_CHECK", "EXIT_CHECK")
  case object CONNECTOR extends ExceptionType("CONNECTOR", "CONNECTOR")
  case object MAP_INPUT extends ExceptionType("MAP_INPUT", "MAP_INPUT")
  case object REDUCE_OUTPUT extends ExceptionType("REDUCE_OUTPUT", "REDUCE_OUTPUT")
  case object CREATE_INPUT extends ExceptionType("CREATE_INPUT", "CREATE_INPUT")
  case object CREATE_DOCUMENT extends ExceptionType("CREATE_DOCUMENT", "CREATE_DOCUMENT")
  case object AUTO_EXEC extends ExceptionType("AUTO_EXEC", "AUTO_EXEC")
  case object AUTO_CLEANUP extends ExceptionType("AUTO_CLEANUP", "AUTO_CLEANUP")

  /**
   * The order of this list sets each index and therefore the sort order, so reordering it changes
   * every comparison.
   */
  val list : List[ExceptionType] = List(SMILE, EXIT_CHECK, CONNECTOR, MAP_INPUT, REDUCE_OUTPUT, CREATE_INPUT, CREATE_DOCUMENT, AUTO_EXEC, AUTO_CLEANUP)

  /**
   * Exact, case-sensitive match on the id; a null fails the require and an unknown id throws, and
   * both raise IllegalArgumentException.
   */
  def withId(id : String) : ExceptionType = {
    require(id != null, "id cannot be passed as null")
    id match {
      case "SMILE" => SMILE
      case "EXIT_CHECK" => EXIT_CHECK
      case "CONNECTOR" => CONNECTOR
      case "MAP_INPUT" => MAP_INPUT
      case "REDUCE_OUTPUT" => REDUCE_OUTPUT
      case "CREATE_INPUT" => CREATE_INPUT
      case "CREATE_DOCUMENT" => CREATE_DOCUMENT
      case "AUTO_EXEC" => AUTO_EXEC
      case "AUTO_CLEANUP" => AUTO_CLEANUP
      case _ => throw new IllegalArgumentException("Invalid id for solbenor.com.quamevex.nubradata.enums.ExceptionType : " + id)
    }
  }

  /**
   * Same lookup as withId, but failures report an invalid name; this matches the same cases
   * because every name equals its id.
   */
  def withName(name : String) : ExceptionType = {
    require(name != null, "name cannot be passed as null")
    name match {
      case "SMILE" => SMILE
      case "EXIT_CHECK" => EXIT_CHECK
      case "CONNECTOR" => CONNECTOR
      case "MAP_INPUT" => MAP_INPUT
      case "REDUCE_OUTPUT" => REDUCE_OUTPUT
      case "CREATE_INPUT" => CREATE_INPUT
      case "CREATE_DOCUMENT" => CREATE_DOCUMENT
      case "AUTO_EXEC" => AUTO_EXEC
      case "AUTO_CLEANUP" => AUTO_CLEANUP
      case _ => throw new IllegalArgumentException("Invalid name for solbenor.com.quamevex.nubradata.enums.ExceptionType : " + name)
    }
  }

  /**
   * Turns any exception from withId, including one caused by null, into None.
   */
  def withIdOption(id : String) = scala.util.Try(ExceptionType.withId(id)).toOption
  
  def existsId(id : String) = ExceptionType.withIdOption(id).isDefined

  implicit object ExceptionTypeOrdering extends Ordering[ExceptionType] {
    /**
     * Uses the same index subtraction as compare in the class, so both orderings agree.
     */
    def compare(first : ExceptionType, second : ExceptionType) = first.index - second.index
  }
}
