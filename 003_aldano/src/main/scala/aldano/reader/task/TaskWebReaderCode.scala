/*
 * Serves the read side of a task web interface: it builds queries over task, flow, exception and
 * exit views, narrows them to the session user, and maps the rows into Task, Flow, Exception and
 * ExitQ data objects. Schema lookups, save checks, exit checks and user lookups go to a TaskApi
 * obtained through Smile.grab. getTaskQuery is the shared starting point: each handler adds its
 * own filters as separate statements and then calls find or count. The code relies on those calls
 * changing the query itself, since their results are discarded.
 */
package aldano.reader.task

import com.iteration3.Smile
import com.quamevex.gsmongo.teamusertask.TeamUserTaskQuery
import com.quamevex.gsmongo.user.UserQuery
import com.quamevex.nubradata.data._
import com.quamevex.nubradata.enums.TaskState
import org.bson.types.ObjectId
import play.api.libs.json.Json

import scala.util.{Failure, Success}
import com.iteration3.smile.{JsonConverter, RichSeq}
import com.iteration3.smile.flow.{TaskApi, TaskType}
import com.quamevex.nubrareadmongo.exceptionqview.{ExceptionQViewQuery, ExceptionQViewRow}
import com.quamevex.nubrareadmongo.exitqview._
import com.quamevex.nubrareadmongo.flowview._
import com.quamevex.nubrareadmongo.taskview._

object TaskWebReaderCode extends TaskWebReaderTrait {

	/**
	 * Simple tasks are always workable. MI tasks are workable only when they carry a parent task
	 * entry id, and every other type is not. For example, an MI_TASK row whose parentTaskEntry_oid
	 * is None gives false.
	 */
	private def isWorkable(row : TaskViewRow) : Boolean = {
    		row.taskType match {
    			case TaskType.SIMPLE_TASK.id => true
    			case TaskType.MI_TASK.id => {
    				row.parentTaskEntry_oid match {
    					case None => false
    					case _ => true
    				}
    			}
    			case _ => false
    		}
    	}
	
	/**
	 * Input and output data are turned into strings, the flow entry goes through populateFlow, and
	 * the workable flag comes from isWorkable, so list handlers return the same shape.
	 */
	private def toTaskData(row : TaskViewRow) : Task ={
		// The parent is cut down to its id and name. A row without a parent entry gives None.
		def getParentEntry(taskRow : TaskViewRow): Option[IdValuePair] = {
			taskRow.parentTaskEntry map { x => IdValuePair(x._id, x.taskName) }
		}
		Task(row._id, row.displayId,
			row.priority, row.taskName, row.fqTaskName, row.taskType,                  
            row.state, row.inputData.toString, row.outputData.toString,
			populateFlow(row.flowEntry), 
			row.suspended, 
			getParentEntry(row),
			row.createdTime, row.distributedTime, row.startedTime, row.lastUpdatedTime,
			row.completedTime, row.cancelledTime, isWorkable(row), assignedUserId = row.assignedUserId)
	}
	
	/**
	 * The flow document becomes a string, and the flow's parent task entry is reduced to an
	 * id/name pair, just as for tasks.
	 */
	private def populateFlow(row : FlowViewRow) : Flow = {
    		Flow(row._id, row.flowName, row.displayId, 
    		    row.priority, row.parentFlowEntry_oid,
    		    row.version, row.state, row.doc.toString, 
    			row.parentTaskEntry map { x => IdValuePair(x._id, x.taskName) },
    			row.createdTime, row.startTime, row.completedTime,
    			row.exceptionType )
    	}
	
	override def canSave = { request =>
		val input = request.body
		val api = Smile.grab[TaskApi]
		val canSave = api.canSave(input.taskId, input.outputData)

		canSave
	}
	
	override def canExit = { request =>
		// exit check errors as key/value pairs; a failed check is reported as an internal error
		val input = request.body
		val api = Smile.grab[TaskApi]
		// A failed check is written to stderr and turned into a single Internal_Error entry, so
		// the caller gets a list rather than an exception.
		val canExitErrMap =
			api.canClearExitCheck(input.taskId, input.outputData) match {
			case Success(errorMap) =>
				errorMap
			case Failure(ex) =>
				ex.printStackTrace()
				Map("Internal_Error" -> ex.toString)
		}
		// The order of the pairs follows the map's iteration order.
		canExitErrMap.map {case (key, value) => KeyValuePair(key , value)}.toList
	}
	
	/**
	 * The output schema is looked up by flow name and task name and returned as JSON with status
	 * 200.
	 */
	override def outputDataSchema = { implicit request =>
		val input = request.body
		val api = Smile.grab[TaskApi]
		val outputDataSchemaJson = api.getOutputSchema(input.flowName,input.taskName)
		Ok(play.api.libs.json.Json.toJson(outputDataSchemaJson))
	}

	override def inputDataSchema = { implicit request =>
		val input = request.body
		val api = Smile.grab[TaskApi]
		val inputSchema  = api.getInputSchema(input.flowName,input.taskName)
		Ok(Json.toJson(inputSchema))
	}

	/**
	 * States, flow and fully qualified name are each optional filters. With filterWorkable, the
	 * rule of isWorkable is applied inside the query.
	 */
	private def getTaskQuery(
			flowId : Option[ObjectId],
			fqTaskName : Option[String],
			stateList : List[TaskState],
			filterWorkable : Boolean = false ) : TaskViewCollectionTypes#Query = {
		var taskQuery = TaskViewQuery()
		// This replaces the base query with an OR: simple tasks, or MI tasks whose
		// parentTaskEntry_oid exists.
		if (filterWorkable) {
			taskQuery = (
				taskQuery.taskType is TaskType.SIMPLE_TASK.id).
				or(TaskViewQuery().taskType.is(TaskType.MI_TASK.id).parentTaskEntry_oid.exists)
		}
		// An empty state list adds no state filter, so tasks in any state match.
		if (!stateList.isEmpty) {
			taskQuery.state in (stateList.map { x => x.toNameString })
		}
		if(flowId.isDefined) {
			taskQuery.flowEntry_oid is flowId.get
		}

		if (fqTaskName.isDefined) {
			taskQuery.fqTaskName is fqTaskName.get
		}

		// When COMPLETED is among the requested states, results are sorted by completion time and
		// capped at 100. This key is added before the createdTime and priority sorts.
		if (stateList.has(TaskState.COMPLETED)) {
			taskQuery.completedTime.desc.limit(100)
		}

		taskQuery.createdTime.desc

		taskQuery.priority.desc
	}

	override def taskListAll =     { request =>
		/*
		 * list all tasks
		 */
		val input = request.body
		val q = getTaskQuery(input.flowId, input.fqTaskName, input.state)                         
		// Prints the built query document to stdout.
		println(q.toDBObject.toString())
		if (input.inputData.isDefined) {
			// The optional inputData must parse as a JSON object. Malformed text or a non-object
			// value throws here instead of being ignored.
			val inputDataDBObject = JsonConverter.toDbObject(Json.parse(input.inputData.get).asInstanceOf[play.api.libs.json.JsObject])
			q.inputData matches(inputDataDBObject)
		}
		q.find map toTaskData
	}

	override def mySupTaskList = { request =>
		val input = request.body
		// If the session has no userName, .get throws. The same holds at the user lookup below
		// when no user row matches.
		val userName = request.session.get("userName").get

		/*
		 * List only tasks assigned to a supervisor
		 */
		val query = getTaskQuery(input.flowId, input.fqTaskName, input.state)
		val isSuperAdmin = (UserQuery().userName.is(userName).findOne map {_.isSuperAdmin}).get
		if(!isSuperAdmin) {
			// Users who are not super admins see only tasks whose supervisorList contains their
			// name.
			query.supervisorList contains userName
		}
		query.find map toTaskData
	}
	
	override def taskStateCount = { implicit request =>
		val input = request.body
		val userName = request.session.get("userName").get
		val isSuperAdmin = UserQuery().userName.is(userName).findOne map {_.isSuperAdmin} get 
		// One count query runs per TaskState, keyed by the state's toString. Five states mean five
		// count queries.
		val resultState = (TaskState.list.map { t =>
			val taskQuery = getTaskQuery(input.flowId, input.fqTaskName, List(t))
			if (!isSuperAdmin) {
				taskQuery.supervisorList contains userName
			}
			(t.toString(), taskQuery.count())
		}).toMap
		Ok(Json.toJson(resultState))
	}  

	override def subTaskList  = { request =>
		val input = request.body
		val userName = request.session.get("userName").get
		val isSuperAdmin = UserQuery().userName.is(userName).findOne map {_.isSuperAdmin} get 
		// The parent id is the only filter besides state. There is no workable filter.
		val taskQuery = getTaskQuery(None, None, input.state)
		taskQuery.parentTaskEntry_oid is input.parentTaskId
		taskQuery.createdTime.desc
		taskQuery.find map toTaskData
	}  

	override def taskDetails = { request =>
		val input = request.body
		val details = TaskViewQuery.findById(input.taskId) map toTaskData
		// .get throws when no task has this id.
		details.get
	} 

	override def myTaskListAll =     { request =>
		/*
		 * list all tasks
		 */
		val input = request.body
		val userName = request.session.get("userName")
		val isSuperAdmin = UserQuery().userName.is(userName.get).findOne map {_.isSuperAdmin} get 
		// The workable filter is on, so MI tasks without a parent entry never appear in "my"
		// lists.
		val taskQuery = getTaskQuery(input.flowId, input.fqTaskName, input.state, true)
		if (!isSuperAdmin) {
			// normal user, send all tasks alloted to this user
			taskQuery.assignedUserId is userName.get
		}
		taskQuery.find map toTaskData
	}

	override def myActiveQ = { request =>
		val input = request.body
		val userName = request.session.get("userName")
		val isSuperAdmin = UserQuery().userName.is(userName.get).findOne map {_.isSuperAdmin} get 

		// A task counts as active when it is allocated, started or partially completed.
		val taskQuery = getTaskQuery(input.flowId, input.fqTaskName,
				List(TaskState.ALLOCATED,
						TaskState.STARTED,
						TaskState.PARTIALLY_COMPLETED),
						true)

		if (!isSuperAdmin) {
			// normal user, send all tasks alloted to this user
			taskQuery.assignedUserId is userName.get
		}
		taskQuery.find map toTaskData
	}

	override def myAllocatedQ = { request =>
		val input = request.body
		val userName = request.session.get("userName")
		val isSuperAdmin = UserQuery().userName.is(userName.get).findOne map {_.isSuperAdmin} get  
		val taskQuery = getTaskQuery(input.flowId, input.fqTaskName, List(TaskState.ALLOCATED), true)
		if (!isSuperAdmin) {
			// normal user, send all tasks alloted to this user
			taskQuery.assignedUserId is userName.get
		}
		taskQuery.find map toTaskData
	}

	override def myStartedQ = { request =>
		val input = request.body
		val userName = request.session.get("userName")
		val isSuperAdmin = UserQuery().userName.is(userName.get).findOne map {_.isSuperAdmin} get 
		// Partially completed tasks are listed with the started ones.
		val taskQuery = getTaskQuery(input.flowId, input.fqTaskName, List(TaskState.STARTED, TaskState.PARTIALLY_COMPLETED), true)
		if (!isSuperAdmin) {
			// normal user, send all tasks alloted to this user
			taskQuery.assignedUserId is userName.get
		}
		taskQuery.find map toTaskData
	}

	override def myCompletedQ = { request =>
		val input = request.body
		val userName = request.session.get("userName")
		val isSuperAdmin = UserQuery().userName.is(userName.get).findOne map {_.isSuperAdmin} get 
		// Requesting COMPLETED triggers getTaskQuery's 100-row cap.
		val taskQuery = getTaskQuery(input.flowId, input.fqTaskName, List(TaskState.COMPLETED), true)
		if (!isSuperAdmin) {
			// normal user, send all tasks alloted to this user
			taskQuery.assignedUserId is userName.get
		}
		taskQuery.find map toTaskData
	}

	override def myTaskStateCount = { request =>
		val input = request.body
		val userName = request.session.get("userName")
		val isSuperAdmin = UserQuery().userName.is(userName.get).findOne map {_.isSuperAdmin} get 
		val resultState = (TaskState.list.map { t =>
			// Unlike taskStateCount, the fqTaskName from the input is ignored here, and the
			// workable and assignedUserId filters apply.
			val taskQuery = getTaskQuery(input.flowId, None, List(t), true)
			if (!isSuperAdmin) {
				// normal user, send all tasks alloted to this user
				taskQuery.assignedUserId is userName.get
			}
			(t.toString(), taskQuery.count())
		}).toMap
		Ok(Json.toJson(resultState))
	}  

	override def myTaskCount = { request=>
		val input = request.body
		val userName = request.session.get("userName")
		val isSuperAdmin = UserQuery().userName.is(userName.get).findOne map {_.isSuperAdmin} get 
		val resultState = (TaskState.list.map { t =>
			val taskQuery = getTaskQuery(input.flowId, None, List(t), true)
			if (!isSuperAdmin) {
				// normal user, send all tasks alloted to this user
				taskQuery.assignedUserId is userName.get
			}

			// The Long count is narrowed with toInt, and the result is a list of StateCount rather
			// than a JSON map.
			StateCount(t.toString(), taskQuery.count().toInt)
		}).toList
		resultState
	}

	override def subMyTaskList  = { request =>
		val input = request.body
		val userName = request.session.get("userName").get
		val isSuperAdmin = UserQuery().userName.is(userName).findOne map {_.isSuperAdmin} get 
		// The workable filter applies here, unlike in subTaskList. Tasks are then narrowed to the
		// given parent.
		val taskQuery = getTaskQuery(None, None, input.state, true)

		if (!isSuperAdmin) {
			taskQuery.parentTaskEntry_oid is input.parentTaskId
		} else {
			taskQuery.parentTaskEntry_oid is input.parentTaskId
		}
		taskQuery.find map toTaskData
	}

	override def exceptionList = { request =>
		val input = request.body
		// Exception entries for one task, newest first.
		val exceptionQQuery = ExceptionQViewQuery()
		exceptionQQuery.taskEntry_oid is (input.taskId)
		exceptionQQuery.createdTime.desc

		exceptionQQuery.find map toExceptionQData
	}
	
	private def toExceptionQData(row : ExceptionQViewRow) : com.quamevex.nubradata.data.Exception = {
		new com.quamevex.nubradata.data.Exception(row._id, row.exceptiontype, row.flowEntry_oid,
				row.taskEntry_oid, row.details, row.comment, row.createdTime)
	}
	
	override def exitQList = { request =>
		val input = request.body
		// Exit check entries for one task, newest first.
		val exitQQuery = ExitQViewQuery()
		exitQQuery.taskEntry_oid is (input.taskId)
		exitQQuery.createdTime.desc

		exitQQuery.find map toExitQData
	}
	
	private def toExitQData(row : ExitQViewRow): ExitQ = {
    	ExitQ(row._id,row.constraintList,row.taskEntry_oid,row.createdTime)
    }

	override def usersToAssign = { request=>
		val input = request.body
		// Each profile becomes a userName to fullName pair.
		Smile.grab[TaskApi].getUserProfilesForTaskId(input.taskId) map { e => KeyValuePair(e.userName, e.fullName)}
	} 
	
	override def allUsersToAssign = { request=>
		val input = request.body
		// The flow must exist or .get throws. A flow without a teamCode is looked up with an empty
		// code.
		val flowRow = (FlowViewQuery()._id is input.flowId).findOne().get
		val teamCode = flowRow.teamCode.getOrElse("")
		val userNameList = (TeamUserTaskQuery().teamCode is teamCode).find() map { z => z.userName }
		// One pair is produced per team row, so a user who appears in several rows appears several
		// times. A user with no matching user row makes .get throw.
		userNameList map { e => KeyValuePair( e , UserQuery().userName.is(e).findOne().map {_.fullName}.get ) }
	}

	override def supervisorUsernames = { request=>
		val input = request.body
		// The supervisor names from TaskApi are returned unchanged.
		val supervisorList = Smile.grab[TaskApi].getSupervisorUserNames(input.taskId)
		supervisorList
	}

}
