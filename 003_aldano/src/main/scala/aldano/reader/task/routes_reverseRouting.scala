/*
 * Builds reverse routes for the task reader pages: each method returns a Play Call for an HTTP GET
 * whose URL joins the imported _prefix, then _defaultPrefix, then a fixed path under "tasks/". The
 * class keeps no state of its own, and the methods can be called in any order. taskDetailsView is
 * the only method with an argument, which it encodes into the final path segment.
 */
import aldano.Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}

import play.api.mvc.Call

package aldano.reader.task {

  /**
   * Instances carry no fields, so one instance can serve every caller; the prefix values are read
   * each time a method runs.
   */
  class ReverseTaskWebReaderCode {

    def usersToAssignView(): Call = {
      
      // For example, with _prefix "/" and _defaultPrefix "" this yields the URL
      // "/tasks/usersToAssign".
      Call("GET", _prefix + { _defaultPrefix } + "tasks/usersToAssign")
    }
  
    def exceptionListView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "tasks/exceptions")
    }
  
    def myCompletedQView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "tasks/my/completed")
    }
  
    def myTaskCountView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "tasks/my/statecount")
    }
  
    def myTaskStateCountView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "tasks/my/count")
    }
  
    def subMyTaskListView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "tasks/myTasks/sub")
    }
  
    def myTaskListAllView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "tasks/my")
    }
  
    def canSaveView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "tasks/canSave")
    }
  
    def subTaskListView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "tasks/sub")
    }
  
    def mySupTaskListView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "tasks/sup/my")
    }
  
    def outputDataSchemaView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "tasks/outputSchema")
    }
  
    def taskStateCountView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "tasks/count")
    }
  
    def myStartedQView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "tasks/my/started")
    }
  
    def exitQListView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "tasks/exitQList")
    }
  
    def myAllocatedQView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "tasks/my/allocated")
    }
  
    def allUsersToAssignView(): Call = {
      
      // The "/all" suffix makes this a separate route from usersToAssignView's
      // "tasks/usersToAssign".
      Call("GET", _prefix + { _defaultPrefix } + "tasks/usersToAssign/all")
    }
  
    def supervisorUsernamesView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "tasks/supervisorUsernames")
    }
  
    def canExitView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "tasks/canExit")
    }
  
    def taskListAllView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "tasks/all")
    }
  
    def taskDetailsView(taskId:String): Call = {
      
      // The id goes through dynamicString and the String PathBindable under the key "taskId"
      // before it is appended, so it forms the last segment; id "42" gives ".../tasks/details/42".
      Call("GET", _prefix + { _defaultPrefix } + "tasks/details/" + implicitly[play.api.mvc.PathBindable[String]].unbind("taskId", play.core.Router.dynamicString(taskId)))
    }
  
    def inputDataSchemaView(): Call = {
      
      Call("GET", _prefix + { _defaultPrefix } + "tasks/inputSchema")
    }
  
    def myActiveQView(): Call = {
      
      // As with the other no-argument methods, only the two prefix values can change this URL.
      Call("GET", _prefix + { _defaultPrefix } + "tasks/my/active")
    }
  
  }

}
