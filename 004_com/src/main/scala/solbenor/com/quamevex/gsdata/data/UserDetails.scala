/*
 * Holds a user's identity, role flags and optional capability data, and moves it between Scala and
 * plain JS objects in Scala.js. JS callers read the exported fields directly. The Option and List
 * fields reach JS through getters that turn them into undefined-or values and JS arrays. toJson
 * and fromJson use the same field names in opposite directions, and the implicit ToJs and FromJs
 * instances route generic conversion through them.
 */
package solbenor.com.quamevex.gsdata.data

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.UndefOr.undefOr2ops

import com.iteration3.solbenor.FromJs
import com.iteration3.solbenor.ToJs

/**
 * @param maxTaskSize - Maximum size which this user can handle for tasks designed to handle size property.
 * @param canCreateFlow - Can create flows
 */
case class UserDetails(
    @(JSExport @field) id : String, 
    @(JSExport @field) userName : String, 
    @(JSExport @field) fullName : String, 
    robot : Option[Boolean] = None, 
    capabilityList : List[String] = List(), 
    maxTaskSize : Option[Int] = None, 
    flows : List[String] = List(), 
    @(JSExport @field) isTaskSupervisor : Boolean, 
    @(JSExport @field) isFlowSupervisor : Boolean, 
    @(JSExport @field) isAdmin : Boolean, 
    @(JSExport @field) canCreateFlow : Boolean, 
    @(JSExport @field) isSuperAdmin : Boolean
) {
    
    // JS views of the Scala-typed fields, exported under the field names
    @JSExport("robot") def robotJS : js.UndefOr[Boolean] = robot.orUndefined
    /**
     * Each access builds a new JS array from the list, so changing the returned array in JS leaves
     * the Scala list as it was.
     */
    @JSExport("capabilityList") def capabilityListJS : js.Array[String] = capabilityList.toJSArray
    @JSExport("maxTaskSize") def maxTaskSizeJS : js.UndefOr[Int] = maxTaskSize.orUndefined
    @JSExport("flows") def flowsJS : js.Array[String] = flows.toJSArray

    /**
     * Optional fields are written only when defined, so the key is absent rather than undefined:
     * maxTaskSize None adds no key, and Some(5) writes 5. Both lists are always written, and an
     * empty list becomes [].
     */
    def toJson:js.Dynamic={
        val ret=js.Dynamic.literal()
        ret.id=id
        ret.userName=userName
        ret.fullName=fullName
        if (robot.isDefined) {
            ret.robot=robot.get
        }
        ret.capabilityList=capabilityList.toJSArray
        if (maxTaskSize.isDefined) {
            ret.maxTaskSize=maxTaskSize.get
        }
        ret.flows=flows.toJSArray
        ret.isTaskSupervisor=isTaskSupervisor
        ret.isFlowSupervisor=isFlowSupervisor
        ret.isAdmin=isAdmin
        ret.canCreateFlow=canCreateFlow
        ret.isSuperAdmin=isSuperAdmin
        ret
    }

    /**
     * Options and lists print in Scala form, for example robot=None and flows=List(a).
     */
    override def toString(): String=s"UserDetails(id=${id},userName=${userName},fullName=${fullName},robot=${robot},capabilityList=${capabilityList},maxTaskSize=${maxTaskSize},flows=${flows},isTaskSupervisor=${isTaskSupervisor},isFlowSupervisor=${isFlowSupervisor},isAdmin=${isAdmin},canCreateFlow=${canCreateFlow},isSuperAdmin=${isSuperAdmin})"
}

 object UserDetails{
    /**
     * A null or missing optional field becomes None or an empty list, so an object from toJson
     * with omitted keys reads back correctly. Required fields are cast directly, with no null or
     * undefined handling.
     */
    def fromJson(json:js.Dynamic):UserDetails=new UserDetails(
        json.id.asInstanceOf[String],
        json.userName.asInstanceOf[String],
        json.fullName.asInstanceOf[String],
        if (json.robot==null || js.isUndefined(json.robot)) None else json.robot.asInstanceOf[js.UndefOr[Boolean]].toOption,
        if (json.capabilityList==null || js.isUndefined(json.capabilityList)) List() else json.capabilityList.asInstanceOf[js.Array[String]].toList,
        if (json.maxTaskSize==null || js.isUndefined(json.maxTaskSize)) None else json.maxTaskSize.asInstanceOf[js.UndefOr[Int]].toOption,
        if (json.flows==null || js.isUndefined(json.flows)) List() else json.flows.asInstanceOf[js.Array[String]].toList,
        json.isTaskSupervisor.asInstanceOf[Boolean],
        json.isFlowSupervisor.asInstanceOf[Boolean],
        json.isAdmin.asInstanceOf[Boolean],
        json.canCreateFlow.asInstanceOf[Boolean],
        json.isSuperAdmin.asInstanceOf[Boolean])
   
    /**
     * Delegates to toJson, so generic code that takes a ToJs gets the same key layout.
     */
    implicit val toJs:ToJs[UserDetails]=new ToJs[UserDetails]{
        def toJs(t:UserDetails) = t.toJson
    }
    /**
     * Delegates to fromJson, with the same null and missing-field rules.
     */
    implicit val fromJs:FromJs[UserDetails]=new FromJs[UserDetails]{
        def fromJs(js:scala.scalajs.js.Dynamic) = fromJson(js)
    }
}
