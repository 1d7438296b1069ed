/*
 * Builds handler references for the same six flow actions, each pairing the action taken from
 * FlowWebWriterCode with a HandlerDef. The HandlerDef records the class loader, controller name,
 * method name, an empty parameter type list, the POST verb and the route pattern. Unlike the
 * JavaScript routes, the pattern is _prefix joined directly to the path with no _defaultPrefix
 * between them, so any separator must come from _prefix itself.
 */
import aldano.Routes.{ prefix => _prefix }
import play.core.Router.HandlerDef

package aldano.writer.flow.ref {

  // Handler references for the flow writer actions
  class ReverseFlowWebWriterCode {
  
    /**
     * The action is evaluated through apply() each time this method runs, so every call builds a
     * new HandlerRef.
     */
    def changePriorityAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.writer.flow.FlowWebWriterCode.changePriorityAction.apply(), HandlerDef(this.getClass.getClassLoader, "", """aldano.writer.flow.FlowWebWriterCode""", """changePriorityAction""", Seq(), """POST""", """""", _prefix + """flows/change-priority""")
    )
                  
  
    def addCommentAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.writer.flow.FlowWebWriterCode.addCommentAction.apply(), HandlerDef(this.getClass.getClassLoader, "", """aldano.writer.flow.FlowWebWriterCode""", """addCommentAction""", Seq(), """POST""", """""", _prefix + """flows/add-comment""")
    )
                  
  
    def createAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.writer.flow.FlowWebWriterCode.createAction.apply(), HandlerDef(this.getClass.getClassLoader, "", """aldano.writer.flow.FlowWebWriterCode""", """createAction""", Seq(), """POST""", """""", _prefix + """flows/create""")
    )
                  
  
    def forceClearAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.writer.flow.FlowWebWriterCode.forceClearAction.apply(), HandlerDef(this.getClass.getClassLoader, "", """aldano.writer.flow.FlowWebWriterCode""", """forceClearAction""", Seq(), """POST""", """""", _prefix + """flows/force-clear""")
    )
                  
  
    def cancelFlowAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.writer.flow.FlowWebWriterCode.cancelFlowAction.apply(), HandlerDef(this.getClass.getClassLoader, "", """aldano.writer.flow.FlowWebWriterCode""", """cancelFlowAction""", Seq(), """POST""", """""", _prefix + """flows/cancel-flow""")
    )
                  
  
    /**
     * Seq() matches the empty parameter list of retryAction, and the two empty string arguments
     * fill the HandlerDef fields this route leaves blank.
     */
    def retryAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.writer.flow.FlowWebWriterCode.retryAction.apply(), HandlerDef(this.getClass.getClassLoader, "", """aldano.writer.flow.FlowWebWriterCode""", """retryAction""", Seq(), """POST""", """""", _prefix + """flows/retry""")
    )
                  
  
  }

}
