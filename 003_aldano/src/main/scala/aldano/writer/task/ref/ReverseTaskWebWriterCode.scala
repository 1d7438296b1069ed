/*
 * Supplies handler references for the same task writer actions. Each method wraps the result of
 * the matching TaskWebWriterCode action method in a play.api.mvc.HandlerRef, together with a
 * HandlerDef that describes it. The HandlerDef records this class's class loader, an empty first
 * string, the controller's full name, the method name, an empty parameter type list, the POST
 * verb, an empty comment and the path. Paths here join only _prefix with the segment, because
 * _defaultPrefix is not imported. The methods keep no state and can be called in any order.
 */
import aldano.Routes.{ prefix => _prefix }
import play.core.Router.HandlerDef

package aldano.writer.task.ref {

  // Handler references for the task writer actions
  class ReverseTaskWebWriterCode {

    /**
     * HandlerDef fields are passed by position, so their order matters. Swapping the controller
     * and method strings, or the verb and comment strings, would still compile but would describe
     * the wrong handler. For example, with _prefix "/app/" the recorded path is
     * "/app/tasks/complete".
     */
    def completeAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.writer.task.TaskWebWriterCode.completeAction(), HandlerDef(this.getClass.getClassLoader, "", """aldano.writer.task.TaskWebWriterCode""", """completeAction""", Seq(), "POST", """""", _prefix + """tasks/complete""")
    )
                      

    /**
     * Seq() declares no parameter types, which matches the call to changePriorityAction() with no
     * arguments. If the action took arguments, both this list and the call would have to change
     * together.
     */
    def changePriorityAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.writer.task.TaskWebWriterCode.changePriorityAction(), HandlerDef(this.getClass.getClassLoader, "", """aldano.writer.task.TaskWebWriterCode""", """changePriorityAction""", Seq(), "POST", """""", _prefix + """tasks/change-priority""")
    )
                      

    def addCommentAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.writer.task.TaskWebWriterCode.addCommentAction(), HandlerDef(this.getClass.getClassLoader, "", """aldano.writer.task.TaskWebWriterCode""", """addCommentAction""", Seq(), "POST", """""", _prefix + """tasks/add-comment""")
    )
                      

    def saveAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.writer.task.TaskWebWriterCode.saveAction(), HandlerDef(this.getClass.getClassLoader, "", """aldano.writer.task.TaskWebWriterCode""", """saveAction""", Seq(), "POST", """""", _prefix + """tasks/save""")
    )
                      

    def forceCompleteAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.writer.task.TaskWebWriterCode.forceCompleteAction(), HandlerDef(this.getClass.getClassLoader, "", """aldano.writer.task.TaskWebWriterCode""", """forceCompleteAction""", Seq(), "POST", """""", _prefix + """tasks/force-complete""")
    )
                      

    /**
     * The method name string must equal the controller method actually called, startAction here.
     * HandlerDef holds it only as text, and nothing checks the two against each other.
     */
    def startAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.writer.task.TaskWebWriterCode.startAction(), HandlerDef(this.getClass.getClassLoader, "", """aldano.writer.task.TaskWebWriterCode""", """startAction""", Seq(), "POST", """""", _prefix + """tasks/start""")
    )
                      

    def assignAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.writer.task.TaskWebWriterCode.assignAction(), HandlerDef(this.getClass.getClassLoader, "", """aldano.writer.task.TaskWebWriterCode""", """assignAction""", Seq(), "POST", """""", _prefix + """tasks/assign""")
    )
                      

    def resumeAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.writer.task.TaskWebWriterCode.resumeAction(), HandlerDef(this.getClass.getClassLoader, "", """aldano.writer.task.TaskWebWriterCode""", """resumeAction""", Seq(), "POST", """""", _prefix + """tasks/resume""")
    )
                      

    /**
     * The path tasks/assign-to-me mirrors the JavaScript route of the same name but leaves out
     * _defaultPrefix. The two paths agree only when that default prefix adds nothing.
     */
    def assignToMeAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.writer.task.TaskWebWriterCode.assignToMeAction(), HandlerDef(this.getClass.getClassLoader, "", """aldano.writer.task.TaskWebWriterCode""", """assignToMeAction""", Seq(), "POST", """""", _prefix + """tasks/assign-to-me""")
    )
                      

    def suspendAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.writer.task.TaskWebWriterCode.suspendAction(), HandlerDef(this.getClass.getClassLoader, "", """aldano.writer.task.TaskWebWriterCode""", """suspendAction""", Seq(), "POST", """""", _prefix + """tasks/suspend""")
    )
                      

    def pullAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.writer.task.TaskWebWriterCode.pullAction(), HandlerDef(this.getClass.getClassLoader, "", """aldano.writer.task.TaskWebWriterCode""", """pullAction""", Seq(), "POST", """""", _prefix + """tasks/pull""")
    )
                      

    def pullLastCompletedAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.writer.task.TaskWebWriterCode.pullLastCompletedAction(), HandlerDef(this.getClass.getClassLoader, "", """aldano.writer.task.TaskWebWriterCode""", """pullLastCompletedAction""", Seq(), "POST", """""", _prefix + """tasks/pull-last-completed""")
    )
                      

    def deallocateAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.writer.task.TaskWebWriterCode.deallocateAction(), HandlerDef(this.getClass.getClassLoader, "", """aldano.writer.task.TaskWebWriterCode""", """deallocateAction""", Seq(), "POST", """""", _prefix + """tasks/deallocate""")
    )
                      

    /**
     * Last of the fourteen references. Every one in this class uses POST, the same verb the
     * JavaScript routes send, and passes an empty comment string.
     */
    def retryAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.writer.task.TaskWebWriterCode.retryAction(), HandlerDef(this.getClass.getClassLoader, "", """aldano.writer.task.TaskWebWriterCode""", """retryAction""", Seq(), "POST", """""", _prefix + """tasks/retry""")
    )
                      

  }

}
