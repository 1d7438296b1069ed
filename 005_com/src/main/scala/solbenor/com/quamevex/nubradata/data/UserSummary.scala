/*
 * Holds three strings, two Int counts and a Double, and converts them to and from plain JavaScript
 * objects. Every constructor field is exported to JavaScript. toJson writes the six fields under
 * their own names and fromJson reads the same six keys back, so the two must keep matching names.
 * The companion offers both directions as implicit ToJs and FromJs instances that only delegate to
 * these methods.
 */
package solbenor.com.quamevex.nubradata.data

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation.{JSExport}
import com.iteration3.solbenor._

case class UserSummary(@(JSExport @field) userName: String, 
                       @(JSExport @field) taskName: String, 
                       @(JSExport @field) fqName: String, 
                       @(JSExport @field) completedCount: Int, 
                       @(JSExport @field) cancelledCount: Int, 
                       @(JSExport @field) averageTimeToComplete: Double){
  
  def toJson: js.Dynamic = {
    // Starts from an empty literal and assigns each key by dynamic field access.
    val ret = js.Dynamic.literal()
    ret.userName = userName
    ret.taskName = taskName
    ret.fqName = fqName
    ret.completedCount = completedCount
    ret.cancelledCount = cancelledCount
    ret.averageTimeToComplete = averageTimeToComplete
    ret
  }

  /**
   * Joins the fields as name=value pairs separated by commas. A null string field prints as
   * name=null instead of calling toString on null, which would throw.
   */
  override def toString(): String = "UserSummary(" +
    (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
    (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
    (if (fqName == null) "fqName=null" else "fqName=" + fqName.toString) + "," +
    ("completedCount=" + completedCount.toString) + "," +
    ("cancelledCount=" + cancelledCount.toString) + "," +
    ("averageTimeToComplete=" + averageTimeToComplete.toString) + ")"

}

object UserSummary{
  
  implicit val toJs: ToJs[UserSummary] = new ToJs[UserSummary](){
    override def toJs(t: UserSummary): js.Dynamic = t.toJson
  }
  
  implicit val fromJs: FromJs[UserSummary] = new FromJs[UserSummary](){
    override def fromJs(json: js.Dynamic): UserSummary = fromJson(json)
  }

  /**
   * Casts each key to the field's type without checking it, so the result is only meaningful when
   * json has all six keys with matching types.
   */
  def fromJson(json: js.Dynamic): UserSummary = {

    UserSummary(
      userName = json.userName.asInstanceOf[String],
      taskName = json.taskName.asInstanceOf[String],
      fqName = json.fqName.asInstanceOf[String],
      completedCount = json.completedCount.asInstanceOf[Int],
      cancelledCount = json.cancelledCount.asInstanceOf[Int],
      averageTimeToComplete = json.averageTimeToComplete.asInstanceOf[Double])

  }

}
