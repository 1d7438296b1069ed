/*
 * Builds handler references for the same three GET user actions. Each pairs the result of calling
 * the UserWebReaderCode action with a HandlerDef that records the controller class name, the
 * method name, the parameter types and the route path under the router prefix.
 */
import dranoria.Routes.{ prefix => _prefix }
import play.core.Router.HandlerDef

package dranoria.reader.user.ref {

  class ReverseUserWebReaderCode {

    /**
     * The pattern $userName<[^/]+> matches one non-empty path segment with no slash, and
     * Seq(classOf[String]) records the single String parameter.
     */
    def userDetailsView(userName:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      dranoria.reader.user.UserWebReaderCode.userDetailsView(userName), HandlerDef(this.getClass.getClassLoader, "", "dranoria.reader.user.UserWebReaderCode", "userDetailsView", Seq(classOf[String]), "GET", """""", _prefix + """users/details/$userName<[^/]+>""")
    )
                        

    def allView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      dranoria.reader.user.UserWebReaderCode.allView(), HandlerDef(this.getClass.getClassLoader, "", "dranoria.reader.user.UserWebReaderCode", "allView", Seq(), "GET", """""", _prefix + """users/all""")
    )
                        

    def detailsView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      dranoria.reader.user.UserWebReaderCode.detailsView(), HandlerDef(this.getClass.getClassLoader, "", "dranoria.reader.user.UserWebReaderCode", "detailsView", Seq(), "GET", """""", _prefix + """users/details""")
    )
                        
  
  }

}
