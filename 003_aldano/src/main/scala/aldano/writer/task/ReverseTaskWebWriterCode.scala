/*
 * Builds Play Call values for the task endpoints, one method per action. All fourteen methods use
 * POST, and every URL is aldano.Routes.prefix, then aldano.Routes.defaultPrefix, then a fixed
 * "tasks/..." suffix. Each method is a def, so the two prefixes are read again on every call
 * rather than stored in this class.
 */
package aldano.writer.task

class ReverseTaskWebWriterCode {
  /**
   * The parts are joined as they are, with no separator added, so any slash between the prefixes
   * and "tasks/" has to come from the prefix values themselves.
   */
  def completeAction(): play.api.mvc.Call = { new play.api.mvc.Call("POST", aldano.Routes.prefix + aldano.Routes.defaultPrefix + "tasks/complete"); }
  def changePriorityAction(): play.api.mvc.Call = { new play.api.mvc.Call("POST", aldano.Routes.prefix + aldano.Routes.defaultPrefix + "tasks/change-priority"); }
  def addCommentAction(): play.api.mvc.Call = { new play.api.mvc.Call("POST", aldano.Routes.prefix + aldano.Routes.defaultPrefix + "tasks/add-comment"); }
  def saveAction(): play.api.mvc.Call = { new play.api.mvc.Call("POST", aldano.Routes.prefix + aldano.Routes.defaultPrefix + "tasks/save"); }
  def forceCompleteAction(): play.api.mvc.Call = { new play.api.mvc.Call("POST", aldano.Routes.prefix + aldano.Routes.defaultPrefix + "tasks/force-complete"); }
  def startAction(): play.api.mvc.Call = { new play.api.mvc.Call("POST", aldano.Routes.prefix + aldano.Routes.defaultPrefix + "tasks/start"); }
  def assignAction(): play.api.mvc.Call = { new play.api.mvc.Call("POST", aldano.Routes.prefix + aldano.Routes.defaultPrefix + "tasks/assign"); }
  def resumeAction(): play.api.mvc.Call = { new play.api.mvc.Call("POST", aldano.Routes.prefix + aldano.Routes.defaultPrefix + "tasks/resume"); }
  def assignToMeAction(): play.api.mvc.Call = { new play.api.mvc.Call("POST", aldano.Routes.prefix + aldano.Routes.defaultPrefix + "tasks/assign-to-me"); }
  def suspendAction(): play.api.mvc.Call = { new play.api.mvc.Call("POST", aldano.Routes.prefix + aldano.Routes.defaultPrefix + "tasks/suspend"); }
  def pullAction(): play.api.mvc.Call = { new play.api.mvc.Call("POST", aldano.Routes.prefix + aldano.Routes.defaultPrefix + "tasks/pull"); }
  def pullLastCompletedAction(): play.api.mvc.Call = { new play.api.mvc.Call("POST", aldano.Routes.prefix + aldano.Routes.defaultPrefix + "tasks/pull-last-completed"); }
  def deallocateAction(): play.api.mvc.Call = { new play.api.mvc.Call("POST", aldano.Routes.prefix + aldano.Routes.defaultPrefix + "tasks/deallocate"); }
  /**
   * For example, if prefix were "/" and defaultPrefix were "", this returns POST "/tasks/retry".
   * That path has no "api/" segment, unlike RetryAction.Input's routerUrlFragment
   * "api/tasks/retry".
   */
  def retryAction(): play.api.mvc.Call = { new play.api.mvc.Call("POST", aldano.Routes.prefix + aldano.Routes.defaultPrefix + "tasks/retry"); }
}
