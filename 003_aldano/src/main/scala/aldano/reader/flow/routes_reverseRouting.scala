/*
 * Builds reverse-routing Call values for the flow reader endpoints, and every one uses GET. Each
 * URL is the route prefix, then the default prefix, then a fixed path. taskListView and
 * flowDetailsView also append one path segment, which they bind with the implicit
 * PathBindable[String].
 */
package aldano.reader.flow

import aldano.Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}

import play.core.Router._

import play.api.mvc._

class ReverseFlowWebReaderCode {


def taskListView(fqName:String): Call = {
  
  // fqName is turned into a single path segment through PathBindable; for example, fqName "x"
  // gives the fixed prefixes followed by "flows/tasks/x".
  Call("GET", _prefix + { _defaultPrefix } + "flows/tasks/" + implicitly[PathBindable[String]].unbind("fqName", dynamicString(fqName)))
}
        

def flowListAllView(): Call = {
  
  Call("GET", _prefix + { _defaultPrefix } + "flows/all")
}
        

def mySupFlowListView(): Call = {
  
  Call("GET", _prefix + { _defaultPrefix } + "flows/sup/my")
}
        

def exceptionListView(): Call = {
  
  Call("GET", _prefix + { _defaultPrefix } + "flows/exceptions")
}
        

def exceptionCountByFlowTypesView(): Call = {
  
  Call("GET", _prefix + { _defaultPrefix } + "flows/exception/count/flowTypes")
}
        

def flowDetailsView(flowId:String): Call = {
  
  // flowId is appended as a bound path segment in the same way as fqName in taskListView.
  Call("GET", _prefix + { _defaultPrefix } + "flows/details/" + implicitly[PathBindable[String]].unbind("flowId", dynamicString(flowId)))
}
        

def subFlowListView(): Call = {
  
  Call("GET", _prefix + { _defaultPrefix } + "flows/sub")
}
        

def flowTypesView(): Call = {
  
  Call("GET", _prefix + { _defaultPrefix } + "flows/types")
}
        

def initDocumentView(): Call = {
  
  Call("GET", _prefix + { _defaultPrefix } + "flows/initDoc")
}
        

def documentView(): Call = {
  
  Call("GET", _prefix + { _defaultPrefix } + "flows/document")
}
        

def canCreateDocumentView(): Call = {
  
  Call("GET", _prefix + { _defaultPrefix } + "flows/canCreate")
}
        

def moduleFlowTypesView(): Call = {
  
  Call("GET", _prefix + { _defaultPrefix } + "flows/module/types")
}
        

def netListView(): Call = {
  
  // Takes no arguments, so the URL is always the fixed path and no flow name is placed in it.
  Call("GET", _prefix + { _defaultPrefix } + "flows/netList")
}
        

def commentListView(): Call = {
  
  Call("GET", _prefix + { _defaultPrefix } + "flows/comments")
}
        

def flowStateCountView(): Call = {
  
  Call("GET", _prefix + { _defaultPrefix } + "flows/count")
}
        

}
