/*
 * Builds, for each GET route of the task reader, a Play handler reference. Each reference pairs
 * the action returned by the matching TaskWebReaderCode method with a HandlerDef that records the
 * controller name, method name, parameter types, verb and path pattern. Each def is stateless and
 * calls the controller method again every time it runs, so nothing is cached between calls. The
 * only shared input is aldano.Routes.prefix, which is read at call time and put in front of each
 * literal path. Every route here is a GET, and only taskDetailsView takes an argument, which it
 * passes to both the action and the route pattern.
 */
import play.core.Router.HandlerDef

package aldano.reader.task.ref {

  // Handler references for the routes served by TaskWebReaderCode.
  class ReverseTaskWebReaderCode {


    /**
     * Each reference pairs the controller call with its route metadata. The path is
     * aldano.Routes.prefix followed by the literal, so a prefix of "/" gives
     * "/tasks/usersToAssign", and changing the prefix moves every route in this class. Seq() stays
     * empty because the handler takes no arguments; it has to match the controller method's
     * parameter list.
     */
    def usersToAssignView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.task.TaskWebReaderCode.usersToAssignView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.task.TaskWebReaderCode", "usersToAssignView", Seq(), "GET", """""", aldano.Routes.prefix + """tasks/usersToAssign""")
    )
  
    /**
     * Bound to tasks/exceptions. As in every reference here, the method name string must equal the
     * name of the controller method being called, or the metadata would describe a different
     * handler than the action it carries.
     */
    def exceptionListView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.task.TaskWebReaderCode.exceptionListView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.task.TaskWebReaderCode", "exceptionListView", Seq(), "GET", """""", aldano.Routes.prefix + """tasks/exceptions""")
    )
  
    def myCompletedQView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.task.TaskWebReaderCode.myCompletedQView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.task.TaskWebReaderCode", "myCompletedQView", Seq(), "GET", """""", aldano.Routes.prefix + """tasks/my/completed""")
    )
  
    /**
     * Paths pair by their literal, not by method name. This reference carries tasks/my/statecount,
     * so a prefix of "/" gives "/tasks/my/statecount", while myTaskStateCountView below carries
     * tasks/my/count. Editing either literal changes which path is reported for that method,
     * whatever its name suggests.
     */
    def myTaskCountView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.task.TaskWebReaderCode.myTaskCountView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.task.TaskWebReaderCode", "myTaskCountView", Seq(), "GET", """""", aldano.Routes.prefix + """tasks/my/statecount""")
    )
  
    def myTaskStateCountView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.task.TaskWebReaderCode.myTaskStateCountView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.task.TaskWebReaderCode", "myTaskStateCountView", Seq(), "GET", """""", aldano.Routes.prefix + """tasks/my/count""")
    )
  
    def subMyTaskListView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.task.TaskWebReaderCode.subMyTaskListView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.task.TaskWebReaderCode", "subMyTaskListView", Seq(), "GET", """""", aldano.Routes.prefix + """tasks/myTasks/sub""")
    )
  
    def myTaskListAllView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.task.TaskWebReaderCode.myTaskListAllView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.task.TaskWebReaderCode", "myTaskListAllView", Seq(), "GET", """""", aldano.Routes.prefix + """tasks/my""")
    )
  
    def canSaveView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.task.TaskWebReaderCode.canSaveView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.task.TaskWebReaderCode", "canSaveView", Seq(), "GET", """""", aldano.Routes.prefix + """tasks/canSave""")
    )
  
    def subTaskListView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.task.TaskWebReaderCode.subTaskListView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.task.TaskWebReaderCode", "subTaskListView", Seq(), "GET", """""", aldano.Routes.prefix + """tasks/sub""")
    )
  
    /**
     * The per-user routes elsewhere put "my" first (tasks/my/started, tasks/my/active), but this
     * literal puts "sup" first, tasks/sup/my. The two patterns share no second segment, so neither
     * can shadow the other.
     */
    def mySupTaskListView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.task.TaskWebReaderCode.mySupTaskListView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.task.TaskWebReaderCode", "mySupTaskListView", Seq(), "GET", """""", aldano.Routes.prefix + """tasks/sup/my""")
    )
  
    def outputDataSchemaView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.task.TaskWebReaderCode.outputDataSchemaView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.task.TaskWebReaderCode", "outputDataSchemaView", Seq(), "GET", """""", aldano.Routes.prefix + """tasks/outputSchema""")
    )
  
    /**
     * Reports tasks/count, the same last segment that myTaskStateCountView uses under tasks/my/.
     * With prefix "/" the two paths are "/tasks/count" and "/tasks/my/count", differing only by
     * the my/ segment.
     */
    def taskStateCountView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.task.TaskWebReaderCode.taskStateCountView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.task.TaskWebReaderCode", "taskStateCountView", Seq(), "GET", """""", aldano.Routes.prefix + """tasks/count""")
    )
  
    def myStartedQView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.task.TaskWebReaderCode.myStartedQView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.task.TaskWebReaderCode", "myStartedQView", Seq(), "GET", """""", aldano.Routes.prefix + """tasks/my/started""")
    )
  
    def exitQListView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.task.TaskWebReaderCode.exitQListView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.task.TaskWebReaderCode", "exitQListView", Seq(), "GET", """""", aldano.Routes.prefix + """tasks/exitQList""")
    )
  
    def myAllocatedQView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.task.TaskWebReaderCode.myAllocatedQView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.task.TaskWebReaderCode", "myAllocatedQView", Seq(), "GET", """""", aldano.Routes.prefix + """tasks/my/allocated""")
    )
  
    /**
     * Extends the literal of usersToAssignView by one segment. With prefix "/" the two paths are
     * "/tasks/usersToAssign" and "/tasks/usersToAssign/all", which stay distinct exact paths.
     */
    def allUsersToAssignView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.task.TaskWebReaderCode.allUsersToAssignView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.task.TaskWebReaderCode", "allUsersToAssignView", Seq(), "GET", """""", aldano.Routes.prefix + """tasks/usersToAssign/all""")
    )
  
    def supervisorUsernamesView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.task.TaskWebReaderCode.supervisorUsernamesView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.task.TaskWebReaderCode", "supervisorUsernamesView", Seq(), "GET", """""", aldano.Routes.prefix + """tasks/supervisorUsernames""")
    )
  
    def canExitView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.task.TaskWebReaderCode.canExitView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.task.TaskWebReaderCode", "canExitView", Seq(), "GET", """""", aldano.Routes.prefix + """tasks/canExit""")
    )
  
    def taskListAllView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.task.TaskWebReaderCode.taskListAllView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.task.TaskWebReaderCode", "taskListAllView", Seq(), "GET", """""", aldano.Routes.prefix + """tasks/all""")
    )
  
    /**
     * This is the only reference that takes a parameter. taskId is passed into the controller
     * call, and Seq(classOf[String]) records its type, so both must change together if the
     * controller signature changes. In the path, $taskId<[^/]+> names a dynamic segment of one or
     * more non-slash characters. With prefix "/", "/tasks/details/42" yields taskId "42", while
     * "/tasks/details/" or an id containing "/" does not fit this pattern.
     */
    def taskDetailsView(taskId:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.task.TaskWebReaderCode.taskDetailsView(taskId), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.task.TaskWebReaderCode", "taskDetailsView", Seq(classOf[String]), "GET", """""", aldano.Routes.prefix + """tasks/details/$taskId<[^/]+>""")
    )
  
    /**
     * Pairs with outputDataSchemaView: the two differ only in the last literal, inputSchema versus
     * outputSchema, and both take no arguments.
     */
    def inputDataSchemaView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.task.TaskWebReaderCode.inputDataSchemaView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.task.TaskWebReaderCode", "inputDataSchemaView", Seq(), "GET", """""", aldano.Routes.prefix + """tasks/inputSchema""")
    )
  
    /**
     * myActiveQView, myAllocatedQView, myStartedQView and myCompletedQView share the tasks/my/
     * stem and differ only in their last segment, here active. Adding a queue view of this kind
     * means another no-argument GET reference with its own final segment.
     */
    def myActiveQView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.task.TaskWebReaderCode.myActiveQView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.task.TaskWebReaderCode", "myActiveQView", Seq(), "GET", """""", aldano.Routes.prefix + """tasks/my/active""")
    )
  
  }


}
