/*
 * Defines a closed set of nine exception categories, each a case object whose id and name are the
 * same text. The id is the one external form: withId turns text back into a value, JSON reads and
 * writes the id as a string, and JDBC binds and reads it as a string column. Sort order comes from
 * each value's position in list, used by both compare and the implicit Ordering.
 */
package com.quamevex.nubradata.enums

import play.api.libs.json.{JsString, JsValue, JsError, JsSuccess, Reads, Writes}

import com.iteration3.smile.primitive.{SmileEnum,SmileEnumObject}
import scalikejdbc.{ParameterBinder,TypeBinder}
import scala.util.Try

sealed abstract class ExceptionType(val id: String, val name: String) extends SmileEnum with Ordered[ExceptionType] with Serializable {
  /**
   * Position in list, computed lazily because list is built after the case objects; a case object
   * left out of list would get index -1 and sort before every other value.
   */
  lazy val index = ExceptionType.list.indexOf(this)
  /**
   * Subtracting indexes is enough here since indexes run only from 0 to 8; for example, SMILE
   * compared with AUTO_CLEANUP gives 0 - 8 = -8.
   */
  def compare(that: ExceptionType) = this.index - that.index
  def toNameString: String = name.toString
  override def equals(a: Any) = a match {
    case x: ExceptionType => x.id == this.id
    case _ => false
  }
  /**
   * Binds the id text as the statement parameter, so AUTO_EXEC is written as "AUTO_EXEC".
   */
  lazy val scalike: ParameterBinder[ExceptionType] = new ParameterBinder[ExceptionType] {
    def value: ExceptionType = ExceptionType.this
    def apply(stmt: java.sql.PreparedStatement, idx: Int): Unit = stmt.setString(idx, value.id)
  }
}

object ExceptionType extends SmileEnumObject with Serializable {
  type EnumType = ExceptionType

  /**
   * Matching is case-sensitive, so "smile" throws IllegalArgumentException, as does any text not
   * in the list; null fails the require first.
   */
  def withId(id : String): ExceptionType = {
    require(!(id == null), "id cannot be passed as null")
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
      case _ => throw new IllegalArgumentException("Invalid id for com.quamevex.nubradata.enums.ExceptionType : " + id)
    }
  }
  /**
   * Accepts the same strings as withId because every value's name equals its id.
   */
  def withName(name : String) : ExceptionType = {
    require(!(name == null), "name cannot be passed as null")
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
      case _ => throw new IllegalArgumentException("Invalid name for com.quamevex.nubradata.enums.ExceptionType : " + name)
    }
  }
  /**
   * Try catches both the null and the unknown-id exceptions, so withIdOption(null) is None and
   * existsId(null) is false.
   */
  def withIdOption(id : String) = Try(withId(id)).toOption
  def existsId(id : String) = withIdOption(id).isDefined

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
   * This order fixes each index and thus sorting: SMILE is 0 and AUTO_CLEANUP is 8.
   */
  val list: List[ExceptionType] = 
    List (
      SMILE,
      EXIT_CHECK,
      CONNECTOR,
      MAP_INPUT,
      REDUCE_OUTPUT,
      CREATE_INPUT,
      CREATE_DOCUMENT,
      AUTO_EXEC,
      AUTO_CLEANUP
    )

  implicit object ExceptionTypeOrdering extends Ordering[ExceptionType] {
    def compare(first: ExceptionType, second: ExceptionType) = first.index - second.index
  }

  implicit val jsonReads: Reads[ExceptionType] = new Reads[ExceptionType] {
    // Unknown strings and non-string JSON produce different error keys, so callers can tell a
    // wrong value from a wrong type.
    def reads(json: JsValue) = json match {
      case JsString(s) =>  
        withIdOption(s) match {
          case Some(x) => JsSuccess(x)
          case None => JsError("error.expected.enum.ExceptionType")
        }
      case _ => JsError("error.expected.enum.ExceptionType.string")
    }
  }

  implicit val jsonWrites: Writes[ExceptionType] = new Writes[ExceptionType] {
    def writes(enum: ExceptionType) = JsString(enum.id)
  }

  implicit val typeBinder: TypeBinder[ExceptionType] = new TypeBinder[ExceptionType] {
    // A SQL NULL column makes getString return null, so withId fails its require instead of
    // returning a value.
    def apply(rs: java.sql.ResultSet, columnIndex: Int): ExceptionType = withId(rs.getString(columnIndex))
    def apply(rs: java.sql.ResultSet, columnLabel: String): ExceptionType = withId(rs.getString(columnLabel))
  }

}
