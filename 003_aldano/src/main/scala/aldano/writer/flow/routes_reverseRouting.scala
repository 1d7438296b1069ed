/*
 * Builds a POST Call for each flow endpoint, with the URL made by joining the router prefix, the
 * default prefix and a fixed path.
 */
import play.api.mvc.Call

import aldano.Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}

package aldano.writer.flow {

  class ReverseFlowWebWriterCode {


  def changePriorityAction(): Call = {
    Call("POST", _prefix + { _defaultPrefix } + "flows/change-priority")
  }
            

  def addCommentAction(): Call = {
    Call("POST", _prefix + { _defaultPrefix } + "flows/add-comment")
  }
            

  def createAction(): Call = {
    Call("POST", _prefix + { _defaultPrefix } + "flows/create")
  }
            

  def forceClearAction(): Call = {
    Call("POST", _prefix + { _defaultPrefix } + "flows/force-clear")
  }
            

  def cancelFlowAction(): Call = {
    Call("POST", _prefix + { _defaultPrefix } + "flows/cancel-flow")
  }
            

  def retryAction(): Call = {
    // For example, a prefix "/" and an empty default prefix give "/flows/retry".
    Call("POST", _prefix + { _defaultPrefix } + "flows/retry")
  }
            

  }

}
