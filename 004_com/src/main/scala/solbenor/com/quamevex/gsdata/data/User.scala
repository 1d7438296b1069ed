/*
 * Converts user records between Scala and plain JavaScript objects under Scala.js. The companion
 * reads a dynamic JS object into a User and supplies implicit ToJs and FromJs instances that only
 * delegate to toJson and fromJson. The case class exports its required fields to JS directly. Its
 * optional fields reach JS through named getters that turn None into undefined, so JS callers
 * never see Scala Option or List values.
 */
package solbenor.com.quamevex.gsdata.data

import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js.JSConverters.JSRichOption
import scala.scalajs.js.JSConverters.JSRichGenTraversableOnce
import scala.scalajs.js
import com.iteration3.solbenor.ToJs
import com.iteration3.solbenor.FromJs

object User {
  
  
  /**
   * Each optional field is tested for both null and undefined before conversion; for example,
   * {robot: null} yields robot = None and a missing capabilityList yields Nil. Required fields are
   * cast with no such check.
   */
  def fromJson(json: js.Dynamic) = {
    new User(
        id = json.id.asInstanceOf[String],
        userName = json.userName.asInstanceOf[String],
        fullName = json.fullName.asInstanceOf[String],
        robot = if (json.robot == null || js.isUndefined(json.robot)) None else json.robot.asInstanceOf[js.UndefOr[Boolean]].toOption,
            capabilityList = if (json.capabilityList == null || js.isUndefined(json.capabilityList)) Nil else json.capabilityList.asInstanceOf[js.Array[String]].toList,
            maxTaskSize = if (json.maxTaskSize == null || js.isUndefined(json.maxTaskSize)) None else json.maxTaskSize.asInstanceOf[js.UndefOr[Int]].toOption,
            isAdmin = json.isAdmin.asInstanceOf[Boolean],
            isSuperAdmin = json.isSuperAdmin.asInstanceOf[Boolean],
            canCreateFlow = json.canCreateFlow.asInstanceOf[Boolean],
            contact = if (json.contact == null || js.isUndefined(json.contact)) None else json.contact.asInstanceOf[js.UndefOr[String]].toOption,
            email = json.email.asInstanceOf[String]
    )
  }
  
    // Paired with fromJs, this makes the two directions agree: toJson omits an undefined optional
    // field, and fromJson reads the absent key back as None.
    implicit val toJs : ToJs[User] = new ToJs[User] {
    def toJs(t: User) = t.toJson
  }
  
  implicit val fromJs : FromJs[User] = new FromJs[User] {
    def fromJs(json: js.Dynamic) = fromJson(json)
  }
}

case class User(
    @(JSExport @scala.annotation.meta.field) id : String,
    @(JSExport @scala.annotation.meta.field) userName : String,
    @(JSExport @scala.annotation.meta.field) fullName : String,
    robot : Option[Boolean] = None,
    capabilityList : List[String] = Nil,
    maxTaskSize : Option[Int] = None,
    @(JSExport @scala.annotation.meta.field) isAdmin : Boolean,
    @(JSExport @scala.annotation.meta.field) isSuperAdmin : Boolean,
    @(JSExport @scala.annotation.meta.field) canCreateFlow : Boolean,
    contact : Option[String] = None,
    @(JSExport @scala.annotation.meta.field) email : String
 ) {
  
/**
 * Exported under the plain field name, so JS code reads user.robot and gets a Boolean or
 * undefined.
 */
@JSExport("robot")
  def robotJS : js.UndefOr[Boolean] = robot.orUndefined
  
/**
 * Converts the List to a js.Array on every call, so JS sees an ordinary array.
 */
@JSExport("capabilityList")
  def capabilityListJS = capabilityList.toJSArray
  
@JSExport("maxTaskSize")
  def maxTaskSizeJS : js.UndefOr[Int] = maxTaskSize.orUndefined
  
@JSExport("contact")
  def contactJS : js.UndefOr[String] = contact.orUndefined
  
/**
 * Keys are written in constructor order. An optional field is added only when defined, so None
 * leaves the key absent rather than null. capabilityList is always written, and an empty list
 * becomes [].
 */
def toJson : js.Dynamic = {
    val ret0 = js.Dynamic.literal()
      ret0.updateDynamic("id")(id)
      ret0.updateDynamic("userName")(userName)
      ret0.updateDynamic("fullName")(fullName)
      if (robot.isDefined)
        ret0.updateDynamic("robot")(robot.get)
      ret0.updateDynamic("capabilityList")(capabilityList.toJSArray)
      if (maxTaskSize.isDefined)
        ret0.updateDynamic("maxTaskSize")(maxTaskSize.get)
      ret0.updateDynamic("isAdmin")(isAdmin)
      ret0.updateDynamic("isSuperAdmin")(isSuperAdmin)
      ret0.updateDynamic("canCreateFlow")(canCreateFlow)
      if (contact.isDefined)
        ret0.updateDynamic("contact")(contact.get)
      ret0.updateDynamic("email")(email)

      ret0
    }
  // Each reference field is null-checked, so a null field prints as, for example, id=null instead
  // of throwing. The robot and maxTaskSize Options print as Some(...) or None.
  override def toString(): String = 
"User(" + (if (id eq null) "id=null" else "id=" + id.toString()) + "," + (if (userName eq null) "userName=null" else "userName=" + userName.toString()) + "," + (if (fullName eq null) "fullName=null" else "fullName=" + fullName.toString()) + "," + ("robot=" + robot.toString()) + "," + (if (capabilityList eq null) "capabilityList=null" else "capabilityList=" + capabilityList.toString()) + "," + ("maxTaskSize=" + maxTaskSize.toString()) + "," + ("isAdmin=" + isAdmin.toString()) + "," + ("isSuperAdmin=" + isSuperAdmin.toString()) + "," + ("canCreateFlow=" + canCreateFlow.toString()) + "," + (if (contact eq null) "contact=null" else "contact=" + contact.toString()) + "," + (if (email eq null) "email=null" else "email=" + email.toString()) + ")"
}
