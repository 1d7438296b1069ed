/*
 * Models a closed set of six flow states, each with an id string that serves lookup, JSON and
 * database columns. Ordering comes from each state's position in `list`, so both `compare` and the
 * implicit Ordering rank CREATED lowest and PENDING_CANCELLED highest. `withId` resolves ids and
 * throws on unknown input. `withIdOption` wraps it for JSON reads and existence checks. Database
 * binding writes the id with setString and reads it back through `withId`.
 */
package com.quamevex.nubradata.enums

import com.iteration3.smile._
import com.iteration3.smile.primitive.{SmileEnum, SmileEnumObject}
import play.api.libs.functional.syntax._
import play.api.libs.json._
import scalikejdbc.{ParameterBinder, TypeBinder}

import scala.util.Try
import java.sql

sealed abstract class FlowState (val id: String,val name: scala.Predef.String) extends SmileEnum with Ordered[FlowState] with Serializable {
	import FlowState._
	/**
	 * Every case object is in `list`, so index runs from 0 to 5.
	 */
	lazy val index = list.indexOf(this)
	/**
	 * Subtraction of positions, e.g. CREATED (0) against COMPLETED (3) gives -3.
	 */
	def compare(that: FlowState) = this.index - that.index
	def toNameString: scala.Predef.String = name.toString
	override def equals(a: Any) = a match { case b: FlowState => b.id == this.id case _ => false }
	lazy val scalike: ParameterBinder[FlowState] = new ParameterBinder[FlowState] {
		def value = FlowState.this
		// Binds the id, not the name; the two are identical for every state here.
		def apply(stmt: sql.PreparedStatement, idx: Int) = stmt.setString(idx, value.id)
	}
}

object FlowState extends SmileEnumObject with Serializable {
	type EnumType = FlowState
	case object CREATED extends FlowState("CREATED", "CREATED")
	case object IN_PROGRESS extends FlowState("IN_PROGRESS", "IN_PROGRESS")
	case object EXCEPTION_Q extends FlowState("EXCEPTION_Q", "EXCEPTION_Q")
	case object COMPLETED extends FlowState("COMPLETED", "COMPLETED")
	case object CANCELLED extends FlowState("CANCELLED", "CANCELLED")
	case object PENDING_CANCELLED extends FlowState("PENDING_CANCELLED", "PENDING_CANCELLED")

	val list: List[FlowState] = List(CREATED, IN_PROGRESS, EXCEPTION_Q, COMPLETED, CANCELLED, PENDING_CANCELLED)

	/**
	 * Matching is exact and case-sensitive, so "created" throws; null fails the require with
	 * IllegalArgumentException.
	 */
	def withId(id: scala.Predef.String): FlowState = { require(id != null, "id cannot be passed as null"); id match { case "CREATED" => CREATED case "IN_PROGRESS" => IN_PROGRESS case "EXCEPTION_Q" => EXCEPTION_Q case "COMPLETED" => COMPLETED case "CANCELLED" => CANCELLED case "PENDING_CANCELLED" => PENDING_CANCELLED case _ => throw new IllegalArgumentException(s"Invalid id for com.quamevex.nubradata.enums.FlowState : $id") } }
	def withName(name: scala.Predef.String): FlowState = { require(name != null, "name cannot be passed as null");name match { case "CREATED" => CREATED case "IN_PROGRESS" => IN_PROGRESS case "EXCEPTION_Q" => EXCEPTION_Q case "COMPLETED" => COMPLETED case "CANCELLED" => CANCELLED case "PENDING_CANCELLED" => PENDING_CANCELLED case _ => throw new IllegalArgumentException(s"Invalid name for com.quamevex.nubradata.enums.FlowState : $name") } }

	/**
	 * Try also absorbs the null require failure, so null yields None.
	 */
	def withIdOption(id: scala.Predef.String): Option[FlowState] = Try(withId(id)).toOption
	def existsId(id: scala.Predef.String): Boolean = withIdOption(id).isDefined

	implicit object FlowStateOrdering extends Ordering[FlowState] {
		def compare(first: FlowState, second: FlowState): Int = first.index - second.index
	}

	/**
	 * Non-string JSON gets a separate error key from an unknown string.
	 */
	implicit val jsonReads: Reads[FlowState] = new Reads[FlowState] { def reads(json: JsValue): JsResult[FlowState] = json match { case JsString(s) => FlowState.withIdOption(s) match { case Some(e) => JsSuccess(e) case None => JsError("error.expected.enum.FlowState") } case _ => JsError("error.expected.enum.FlowState.string") } }
	implicit val jsonWrites: Writes[FlowState] = new Writes[FlowState] { def writes(enum: FlowState): JsValue = JsString(enum.id) }
	/**
	 * A SQL NULL column reaches `withId` as null and throws.
	 */
	implicit val typeBinder: TypeBinder[FlowState] = new TypeBinder[FlowState] { def apply(rs: sql.ResultSet, columnIndex: Int): FlowState = FlowState.withId(rs.getString(columnIndex)); def apply(rs: sql.ResultSet, columnLabel: String): FlowState = FlowState.withId(rs.getString(columnLabel)) }
}
