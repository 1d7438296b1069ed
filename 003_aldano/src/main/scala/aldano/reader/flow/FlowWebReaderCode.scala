/*
 * Serves read-only flow endpoints: schema, net-list and flow-type lookups go to a FlowApi obtained
 * through Smile.grab, while list, count and detail endpoints build Mongo view queries and convert
 * each row with the private to* mappers. A query builder is narrowed by filter and sort calls
 * issued as separate statements, and only then is find, findOne or count called on that same
 * builder. The endpoints scoped by supervisor read userName from the session and look up that
 * user's isSuperAdmin flag. Only users who are not super admins get the supervisorList
 * restriction.
 */
package aldano.reader.flow

import com.iteration3.Smile
import com.iteration3.smile.JsonConverter
import com.iteration3.smile.RichSeq
import com.quamevex.gsmongo.user.UserQuery
import com.quamevex.nubradata.data._
import com.quamevex.nubradata.enums.FlowState
import com.quamevex.nubrareadmongo.flowview.FlowViewQuery
import play.api.libs.json.Json

object FlowWebReaderCode extends FlowWebReaderTrait{

  override def document = request => {
    val input = request.body
    val document = Smile.grab[com.iteration3.smile.flow.FlowApi].getDocumentSchema(input.flowName)
    Ok(Json.toJson(document))
  }

  override def initDocument = request => {
    val input = request.body
    val document = Smile.grab[com.iteration3.smile.flow.FlowApi].getInitDocumentSchema(input.flowName)
    Ok(Json.toJson(document))
  }

  override def netList = request => {
    val input = request.body
    val netList = Smile.grab[com.iteration3.smile.flow.FlowApi].getNetList(input.flowName)
    netList
  }

  override def canCreateDocument = request => {
    val input = request.body
    val canCreateFlow = Smile.grab[com.iteration3.smile.flow.FlowApi].canCreateDocument(input.flowName, input.document)
    Ok(Json.toJson(canCreateFlow))
  }

  /**
   * Builds the shared flow query from a state list. An empty list adds no state filter. COMPLETED
   * adds a completedTime-descending sort capped at 1000 rows. Leaving out EXCEPTION_Q keeps only
   * flows without a parent task. Sorting then falls back to createdTime and priority, both
   * descending. For example, List(FlowState.COMPLETED) yields a state filter, the capped
   * completedTime sort and the top-level-only filter.
   */
  private def getFlowQuery(stateList: List[FlowState]) = {
    val flowQuery = FlowViewQuery()
    if (!stateList.isEmpty)
      flowQuery.state.in(stateList.map(_.toNameString))
    if (stateList.has(FlowState.COMPLETED))
      flowQuery.completedTime.desc.limit(1000)

    if(!stateList.has(FlowState.EXCEPTION_Q))
      flowQuery.parentTaskEntry_oid.notExists
    flowQuery.createdTime.desc
    flowQuery.priority.desc
  }
  
  private def getFlowQueryForAFlow(fqName: String, stateList: List[FlowState]) = getFlowQuery(stateList).flowName.is(fqName)

  override def flowListAll = request => {
    val input = request.body
    // input.state is optional, and None becomes an empty list, so no state filter is applied.
    val flowQuery = getFlowQueryForAFlow(input.fqName, input.state.map(List(_)).getOrElse(List()))
    if(input.doc.isDefined){
      // Json.parse throws on malformed text, and the cast throws if the JSON is not an object, so
      // doc must be a JSON object string.
      val docDBObject = JsonConverter.toDbObject(Json.parse(input.doc.get).asInstanceOf[play.api.libs.json.JsObject])
      flowQuery.doc.matches(docDBObject)
    }
    val result = flowQuery.find.map(toFlowData(_))
    result
  }

  override def mySupFlowList = request => {
    val input = request.body
    // Both .get calls throw if the session has no userName or no user with that name exists.
    val userName = request.session.get("userName").get
    val flowQuery = getFlowQueryForAFlow(input.fqName, input.state.map(List(_)).getOrElse(List()))
    val isSuperAdmin = UserQuery().userName.is(userName).findOne.map(_.isSuperAdmin).get
    if(!isSuperAdmin)
      flowQuery.supervisorList.contains(userName)
    val result = flowQuery.find.map(toFlowData(_))
    result
  }

  override def flowStateCount = request => {
    val userName = request.session.get("userName").get
    val isSuperAdmin = UserQuery().userName.is(userName).findOne.map(_.isSuperAdmin).get

    // Runs one count query per entry in FlowState.list and keys each count by the state's
    // toString.
    val resultState = (for (t <- FlowState.list) yield {
      val flowQuery = getFlowQueryForAFlow(request.body.fqName, List(t))
      if(!isSuperAdmin)
        flowQuery.supervisorList.contains(userName)
      // Added even for EXCEPTION_Q, where getFlowQuery skips it, so every count covers top-level
      // flows only.
      flowQuery.parentTaskEntry_oid.notExists
      (t.toString -> flowQuery.count)
    }).toMap
    val resultStateWithAll = resultState
    
    Ok(Json.toJson(resultStateWithAll))
  }

  override def subFlowList = request => {
    val input = request.body
    // Passes the full state list unchanged, unlike the list endpoints that take a single optional
    // state.
    val flowQuery = getFlowQuery(input.state)
    flowQuery.parentTaskEntry_oid.is(input.parentTaskId)
    val result = flowQuery.find.map(toFlowData(_))
    result
  }

  override def flowDetails = request => {
    val input = request.body
    // Yields an empty result rather than failing when no row has the given id.
    val rowMayBe = com.quamevex.nubrareadmongo.flowview.FlowViewQuery.findById(input.flowId)
    val details = rowMayBe.map(toFlowData(_))
    details
  }

  override def flowTypes = request => {
    val input = request.body
    Smile.grab[com.iteration3.smile.flow.FlowApi].getAllFlowDataList.map(flow => FlowData(flow.fqName, flow.moduleName, flow.flowName, flow.description))
  }

  override def moduleFlowTypes = request => {
    val input = request.body

    val flowTypes = Smile.grab[com.iteration3.smile.flow.FlowApi].getAllFlowDataList
    // Produces one Module per distinct moduleName. List order follows the map built by groupBy,
    // not the order returned by FlowApi.
    val moduleFlowTypes = flowTypes.groupBy(_.moduleName).map{case(moduleName, types)=> Module(moduleName, types.map(flow => FlowData(flow.fqName, flow.moduleName, flow.flowName, flow.description)))}
    
    moduleFlowTypes.toList
  }

  override def exceptionList = request => {
    val input = request.body
    val exceptionQQuery = com.quamevex.nubrareadmongo.exceptionqview.ExceptionQViewQuery()
    exceptionQQuery.flowEntry_oid.is(input.flowId)
    exceptionQQuery.createdTime.desc
    exceptionQQuery.find.map(toExceptionQData(_))
  }
  
  override def taskList = request => {
    val input = request.body
    val taskList = Smile.grab[com.iteration3.smile.flow.FlowApi].getTaskList(input.fqName).map { row =>
      com.quamevex.gsdata.data.TaskDesc(row.taskName, row.isFlowSupervisor, row.isTaskSupervisor)
    }
    taskList
  }

  override def commentList = request => {
    val input = request.body
    val commentQuery = com.quamevex.nubrareadmongo.commentview.CommentViewQuery().flowEntry_oid.is(input.flowId)
    // The task and author filters are applied only when the matching optional input is present.
    if (input.taskId.isDefined) commentQuery.taskEntry_oid.is(input.taskId.get)
    if (input.commentedBy.isDefined) commentQuery.userName.is(input.commentedBy.get)
    commentQuery.createdTime.desc
    commentQuery.find.map(toComment(_))
  }

  override def exceptionCountByFlowTypes = request => {
    val input = request.body
    // Loads every exception row and counts them in memory, grouped by the flowName of each row's
    // flowEntry.
    val rows = com.quamevex.nubrareadmongo.exceptionqview.ExceptionQViewQuery().find
    val groupByFlowName = rows.groupBy(_.flowEntry.flowName).mapValues(_.size).map(e => TypeCount(e._1, e._2))
    groupByFlowName.toList
  }
  
  private def toFlowData(row: com.quamevex.nubrareadmongo.flowview.FlowViewRow): com.quamevex.nubradata.data.Flow = {
    // parentTaskEntry supplies both the parent flow id and an id/taskName pair, so both are empty
    // for top-level flows. doc is passed on as its toString text.
    com.quamevex.nubradata.data.Flow(row._id, row.flowName, row.displayId, row.priority, row.parentTaskEntry.map(_.flowEntry_oid), row.version, row.state, row.doc.toString, row.parentTaskEntry.map(x => IdValuePair(x._id, x.taskName)), row.createdTime)
  }

  private def toExceptionQData(row: com.quamevex.nubrareadmongo.exceptionqview.ExceptionQViewRow): com.quamevex.nubradata.data.Exception = {
    com.quamevex.nubradata.data.Exception(row._id, row.exceptiontype, row.flowEntry_oid, row.taskEntry_oid, row.details, row.comment, row.createdTime)
  }

  private def toComment(row: com.quamevex.nubrareadmongo.commentview.CommentViewRow): com.quamevex.nubradata.data.Comment = {
    com.quamevex.nubradata.data.Comment(row._id, row.flowEntry_oid, row.taskEntry_oid, row.comment, row.userName, row.createdTime)
  }

}
