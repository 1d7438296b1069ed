/*
 * Pairs each flow reader action on FlowWebReaderCode with the routing metadata that describes it.
 * Each method calls the matching controller method with its arguments and wraps the returned
 * handler in a HandlerRef. The HandlerDef inside records the class loader, controller and method
 * names, parameter types, the GET verb, and the path pattern under the router prefix. The paths
 * match those in the JavaScript reverse routes, so the two classes need to be changed together.
 */
import play.core.Router.HandlerDef

import aldano.Routes.{ prefix => _prefix }

package aldano.reader.flow.ref {

  /**
   * Has no fields; every method builds a fresh HandlerRef and calls the controller method anew on
   * each invocation.
   */
  class ReverseFlowWebReaderCode {

    /**
     * The path is a plain raw string with no interpolation, so "$fqName<[^/]+>" stays literal. It
     * means one segment that contains no slash. Seq(classOf[String]) must list the same parameter
     * types, in the same order, as the controller method's signature.
     */
    def taskListView(fqName:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.flow.FlowWebReaderCode.taskListView(fqName), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.flow.FlowWebReaderCode", "taskListView", Seq(classOf[String]),"GET", """""", _prefix + """flows/tasks/$fqName<[^/]+>"""
    )
  )
  
    /**
     * Takes no arguments, so the parameter type list is the empty Seq(). The pattern is the prefix
     * plus "flows/all"; with prefix "/app/" it reads "/app/flows/all".
     */
    def flowListAllView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.flow.FlowWebReaderCode.flowListAllView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.flow.FlowWebReaderCode", "flowListAllView", Seq(),"GET", """""", _prefix + """flows/all"""
    )
  )
  
    def mySupFlowListView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.flow.FlowWebReaderCode.mySupFlowListView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.flow.FlowWebReaderCode", "mySupFlowListView", Seq(),"GET", """""", _prefix + """flows/sup/my"""
    )
  )
  
    def exceptionListView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.flow.FlowWebReaderCode.exceptionListView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.flow.FlowWebReaderCode", "exceptionListView", Seq(),"GET", """""", _prefix + """flows/exceptions"""
    )
  )
  
    def exceptionCountByFlowTypesView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.flow.FlowWebReaderCode.exceptionCountByFlowTypesView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.flow.FlowWebReaderCode", "exceptionCountByFlowTypesView", Seq(),"GET", """""", _prefix + """flows/exception/count/flowTypes"""
    )
  )
  
    /**
     * Mirrors taskListView. flowId is passed unchanged to the controller, and the "$flowId<[^/]+>"
     * segment rejects values that contain a slash when matching paths.
     */
    def flowDetailsView(flowId:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.flow.FlowWebReaderCode.flowDetailsView(flowId), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.flow.FlowWebReaderCode", "flowDetailsView", Seq(classOf[String]),"GET", """""", _prefix + """flows/details/$flowId<[^/]+>"""
    )
  )
  
    def subFlowListView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.flow.FlowWebReaderCode.subFlowListView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.flow.FlowWebReaderCode", "subFlowListView", Seq(),"GET", """""", _prefix + """flows/sub"""
    )
  )
  
    def flowTypesView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.flow.FlowWebReaderCode.flowTypesView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.flow.FlowWebReaderCode", "flowTypesView", Seq(),"GET", """""", _prefix + """flows/types"""
    )
  )
  
    /**
     * The second and seventh HandlerDef arguments are empty strings in every method here; only the
     * controller name, method name, types, verb and path differ.
     */
    def initDocumentView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.flow.FlowWebReaderCode.initDocumentView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.flow.FlowWebReaderCode", "initDocumentView", Seq(),"GET", """""", _prefix + """flows/initDoc"""
    )
  )
  
    def documentView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.flow.FlowWebReaderCode.documentView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.flow.FlowWebReaderCode", "documentView", Seq(),"GET", """""", _prefix + """flows/document"""
    )
  )
  
    def canCreateDocumentView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.flow.FlowWebReaderCode.canCreateDocumentView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.flow.FlowWebReaderCode", "canCreateDocumentView", Seq(),"GET", """""", _prefix + """flows/canCreate"""
    )
  )
  
    def moduleFlowTypesView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.flow.FlowWebReaderCode.moduleFlowTypesView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.flow.FlowWebReaderCode", "moduleFlowTypesView", Seq(),"GET", """""", _prefix + """flows/module/types"""
    )
  )
  
    def netListView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.flow.FlowWebReaderCode.netListView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.flow.FlowWebReaderCode", "netListView", Seq(),"GET", """""", _prefix + """flows/netList"""
    )
  )
  
    def commentListView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.flow.FlowWebReaderCode.commentListView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.flow.FlowWebReaderCode", "commentListView", Seq(),"GET", """""", _prefix + """flows/comments"""
    )
  )
  
    /**
     * The method name string "flowStateCountView" must stay in step with the called method, since
     * nothing checks that they agree.
     */
    def flowStateCountView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      aldano.reader.flow.FlowWebReaderCode.flowStateCountView(), HandlerDef(this.getClass.getClassLoader, "", "aldano.reader.flow.FlowWebReaderCode", "flowStateCountView", Seq(),"GET", """""", _prefix + """flows/count"""
    )
  )
  
  }


}
