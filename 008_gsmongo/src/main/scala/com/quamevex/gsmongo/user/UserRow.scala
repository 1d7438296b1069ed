/*
 * Maps documents of the "user" MongoDB collection to and from the UserRow case class, and plugs
 * that row type into generic reader, writer and checker classes. A row is built from a
 * BasicDBObject by reading each field by key through BasicDbObjectWrapper, and toDBObject writes
 * the same keys back, so the two key lists must stay in step. UserCollectionTypes binds the row,
 * query and update types that MongoReader and MongoWriter are parameterized by. UserChecker runs
 * each row from an unfiltered lazy query through its own check.
 */
package com.quamevex.gsmongo.user
import org.bson.types.ObjectId
import com.mongodb.BasicDBObject
import com.iteration3.smile.JBoolean
import com.iteration3.smile.mongo.BasicDbObjectWrapper
import com.iteration3.smile.mongo.reader._
import com.iteration3.smile.common._
import com.mongodb.DB
import com.iteration3.smile.mongo.MongoChecker

case class UserRow(
  _id: ObjectId = null,
  userName: String = null,
  fullName: String = null,
  password: String = null,
  robot: JBoolean = null,
  isAdmin: JBoolean = null,
  isSuperAdmin: JBoolean = null,
  capabiliyList: List[String] = Nil,
  maxTaskSize: Option[Int] = None,
  canCreateFlow: JBoolean = null,
  contact: Option[String] = None,
  email: String = null) extends RowObject {
  
  /**
   * Reads each field under the same key that toDBObject writes; a key changed in only one place
   * would be lost on a round trip.
   */
  def this(wrapper: BasicDbObjectWrapper) {
    this(
      wrapper.getObjectId("_id"),
      wrapper.getString("userName"),
      wrapper.getString("fullName"),
      wrapper.getString("password"),
      wrapper.getJBoolean("robot"),
      wrapper.getJBoolean("isAdmin"),
      wrapper.getJBoolean("isSuperAdmin"),
      wrapper.getStringList("capabiliyList"),
      wrapper.getIntOption("maxTaskSize"),
      wrapper.getJBoolean("canCreateFlow"),
      wrapper.getStringOption("contact"),
      wrapper.getString("email") 
    )
  }
  
  /**
   * Lets a raw driver document be turned into a row without building the wrapper first.
   */
  def this(dbObject: BasicDBObject) {
    this(new BasicDbObjectWrapper(dbObject))
  }
  
  /**
   * The wrapper writes into ret, so the fresh document is returned once every field is put.
   */
  def toDBObject: BasicDBObject = {
    val ret = new BasicDBObject()
    val wrapper = new BasicDbObjectWrapper(ret)
    wrapper.putObjectId("_id", _id)
    wrapper.putString("userName", userName)
    wrapper.putString("fullName", fullName)
    wrapper.putString("password", password)
    wrapper.putJBoolean("robot", robot)
    wrapper.putJBoolean("isAdmin", isAdmin)
    wrapper.putJBoolean("isSuperAdmin", isSuperAdmin)
    wrapper.putStringList("capabiliyList", capabiliyList)
    wrapper.putIntOption("maxTaskSize", maxTaskSize)
    wrapper.putJBoolean("canCreateFlow", canCreateFlow)
    wrapper.putStringOption("contact", contact)
    wrapper.putString("email", email)

    ret
  }
  
  /**
   * Both maps are empty, so no constraint is defined for users; the result is whatever
   * ConstraintsCheker.checkConstraints returns for empty maps.
   */
  def check: Map[String, String] = {
    def messages(): Map[String, String] = {
      Map(
      )
    }

    def constraints(): Map[String, String] = {
      Map(
      )
    }

    ConstraintsCheker.checkConstraints(constraints, messages)
  }
      
  /**
   * Each reference field is null-checked before toString; maxTaskSize is an Option defaulting to
   * None, so it is printed directly.
   */
  override def toString(): String = {
    "UserRow(" +
      (if (_id == null) "_id=null" else "_id=" + _id.toString) + "," + 
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," + 
      (if (fullName == null) "fullName=null" else "fullName=" + fullName.toString) + "," + 
      (if (password == null) "password=null" else "password=" + password.toString) + "," + 
      (if (robot == null) "robot=null" else "robot=" + robot.toString) + "," + 
      (if (isAdmin == null) "isAdmin=null" else "isAdmin=" + isAdmin.toString) + "," + 
      (if (isSuperAdmin == null) "isSuperAdmin=null" else "isSuperAdmin=" + isSuperAdmin.toString) + "," + 
      (if (capabiliyList == null) "capabiliyList=null" else "capabiliyList=" + capabiliyList.toString) + "," + 
      "maxTaskSize=" + maxTaskSize.toString + "," + 
      (if (canCreateFlow == null) "canCreateFlow=null" else "canCreateFlow=" + canCreateFlow.toString) + "," + 
      (if (contact == null) "contact=null" else "contact=" + contact.toString) + "," + 
      (if (email == null) "email=null" else "email=" + email.toString) + 
    ")"
  }
}
class UserReader(db: DB) extends MongoReader[UserCollectionTypes](db, "user")
class UserWriter(db: DB) extends MongoWriter[UserCollectionTypes](db, "user") {
  /**
   * Passes an unfiltered UserQuery to the inherited remove.
   */
  def remove() {
    remove(UserQuery())
  }

  /**
   * new ObjectId(id) throws IllegalArgumentException if id is not a valid ObjectId string.
   */
  def removeById(id: String) {
    remove(UserQuery()._id.is(new ObjectId(id)))
  }

  def removeById(id: ObjectId) {
    remove(UserQuery()._id.is(id))
  }

}
object UserChecker extends MongoChecker {
  def check: Map[String, String] = {
    val ret = scala.collection.mutable.Map.empty[String, String]
    UserQuery().lazyFind.foreach(row => {
      val check = row.check
      if (!check.isEmpty) {
        // Keys the result by row id; violation keys a and b give the value "Constraint(a,b)".
        ret += row._id.toString -> check.keySet.toList.mkString("Constraint(", ",", ")")
      }
    })
    ret.toMap
  }
}

object UserWriter {
  /**
   * The default argument is evaluated on each call without a db, so getDb runs every time.
   */
  def apply(db: DB = com.quamevex.gsmongo.GSMongoGateway.getDb): UserWriter = new UserWriter(db)
}

object UserReader {
  def apply(db: DB = com.quamevex.gsmongo.GSMongoGateway.getDb): UserReader = new UserReader(db)
}
trait UserCollectionTypes extends CollectionTypes {
  type Row = UserRow
  type Query = UserQuery
  type Update = UserUpdate
}
