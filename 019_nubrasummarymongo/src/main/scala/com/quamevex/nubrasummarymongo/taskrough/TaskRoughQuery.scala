package com.quamevex.nubrasummarymongo.taskrough
import com.iteration3.smile.mongo.query._
import org.bson.types.ObjectId
import com.quamevex.nubrasummarymongo.NubraSummaryMongoGateway
import com.mongodb.DB
import java.util.{LinkedHashMap, Map => JMap}

 // Conditions accumulate in the insertion-ordered map, so they are kept in the order they were
 // added. Queries run against the "task-rough" collection.
 class TaskRoughQuery(query: JMap[String, Object] = new LinkedHashMap[String, Object](), ps: String = "") extends Query[TaskRoughCollectionTypes](query, ps) {
   val collectionName  = "task-rough"
 
 lazy val _id = fieldObjectId("_id")
lazy val taskName = fieldString("taskName")
lazy val userName = fieldString("userName")
lazy val fqName = fieldString("fqName")
lazy val createdTime = fieldDateTime("createdTime")

    def findOne(db: DB): Option[TaskRoughRow] = TaskRoughReader(db).findOne(this)

    // Overloads without a DB use NubraSummaryMongoGateway.getDb; pass a DB to query another
    // database.
    def findOne: Option[TaskRoughRow] = TaskRoughReader(NubraSummaryMongoGateway.getDb).findOne(this)

    def find(db: DB): List[TaskRoughRow] = TaskRoughReader(db).find(this)

    def find: List[TaskRoughRow] = TaskRoughReader(NubraSummaryMongoGateway.getDb).find(this)

    // Unlike find, this returns a single-pass Iterator instead of building a full List.
    def lazyFind(db: DB): Iterator[TaskRoughRow] = TaskRoughReader(db).lazyFind(this)

    def lazyFind: Iterator[TaskRoughRow] = TaskRoughReader(NubraSummaryMongoGateway.getDb).lazyFind(this)

    /**
     * Returns the count of rows that would be returned by this query.
     */
    def count(db: DB): Long = {
      TaskRoughReader(db).count(this)
    }

    /**
     * Returns the count of rows that would be returned by this query.
     */
    def count: Long = {
      TaskRoughReader(NubraSummaryMongoGateway.getDb).count(this)
    }

    /**
     * Return true if a row exists for this query, false otherwise
     */
    def exists(db: DB): Boolean = count(db) > 0

    /**
     * Return true if a row exists for this query, false otherwise
     */
    def exists: Boolean = count > 0

    /**
     * Return true if a row does not exist for this query, false otherwise
     */
    def notExists(db: DB): Boolean = !exists(db)

    /**
     * Return true if a row does not exist for this query, false otherwise
     */
    def notExists: Boolean = !exists
  }

object TaskRoughQuery {
    def apply() = new TaskRoughQuery
    
    /**
     * Each helper starts from a fresh query so no earlier conditions narrow the lookup.
     */
    def findById(id: org.bson.types.ObjectId): Option[TaskRoughRow] = new TaskRoughQuery()._id.is(id).findOne

     def findById(id: org.bson.types.ObjectId, db: DB): Option[TaskRoughRow] = new TaskRoughQuery()._id.is(id).findOne(db)
  
    def idExists(id: org.bson.types.ObjectId): Boolean = new TaskRoughQuery()._id.is(id).exists

    def idExists(id: org.bson.types.ObjectId, db: DB): Boolean = new TaskRoughQuery()._id.is(id).exists(db) 
    
    def withId(id: org.bson.types.ObjectId): TaskRoughQuery = new TaskRoughQuery()._id.is(id)
    
    /**
     * new ObjectId throws IllegalArgumentException unless id is a valid hex ObjectId string.
     */
    def findById(id: String): Option[TaskRoughRow] = findById(new ObjectId(id))

	 def findById(id: String, db: DB): Option[TaskRoughRow] = findById(new ObjectId(id), db)
    
    def idExists(id: String): Boolean = idExists(new ObjectId(id))
    
    def idExists(id: String, db: DB): Boolean = idExists(new ObjectId(id), db)
    
    def withId(id: String): TaskRoughQuery = new TaskRoughQuery()._id.is(new ObjectId(id))
}
