/*
 * Builds two views of the same seven user endpoints for Play. The javascript class returns
 * JavascriptReverseRoute values whose script text, when run, passes an HTTP method and a URL to
 * _wA. The ref class calls the matching UserWebWriterCode action and wraps it in a HandlerRef with
 * HandlerDef metadata. Both classes read dranoria.Routes.prefix on every call, so they must be
 * changed together when a path or HTTP method changes.
 */
import play.core.Router.{ JavascriptReverseRoute, HandlerDef }

package dranoria.writer.user.javascript {

  // JavaScript reverse routes for the user actions
  class ReverseUserWebWriterCode {

    /**
     * The quote runs put the Scala-side prefixes inside a JavaScript string literal, and the
     * browser then joins the path onto it. With prefix "/app" and defaultPrefix "/", the script
     * reads url:"/app/" + "users/create". The first argument names the controller action this
     * route reverses.
     */
    def createAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "dranoria.writer.user.UserWebWriterCode.createAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + dranoria.Routes.prefix + { dranoria.Routes.defaultPrefix } + """" + "users/create"})
      }
   """
    )
  
    /**
     * Same shape as createAction. Only the action name and the "users/change-password" path
     * differ, and the method is still POST.
     */
    def changePasswordAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "dranoria.writer.user.UserWebWriterCode.changePasswordAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + dranoria.Routes.prefix + { dranoria.Routes.defaultPrefix } + """" + "users/change-password"})
      }
   """
    )
  
    def loginAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "dranoria.writer.user.UserWebWriterCode.loginAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + dranoria.Routes.prefix + { dranoria.Routes.defaultPrefix } + """" + "users/login"})
      }
   """
    )
  
    /**
     * The only GET among these routes. The script function takes no arguments, so the URL never
     * carries a query string.
     */
    def isLoggedInAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "dranoria.writer.user.UserWebWriterCode.isLoggedInAction",
      """
      function() {
      return _wA({method:"GET", url:"""" + dranoria.Routes.prefix + { dranoria.Routes.defaultPrefix } + """" + "users/isLoggedIn"})
      }
   """
    )
  
    /**
     * Uses DELETE with a fixed path and no arguments, so the URL does not say which user is
     * removed.
     */
    def removeAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "dranoria.writer.user.UserWebWriterCode.removeAction",
      """
      function() {
      return _wA({method:"DELETE", url:"""" + dranoria.Routes.prefix + { dranoria.Routes.defaultPrefix } + """" + "users/remove"})
      }
   """
    )
  
    /**
     * The path uses a hyphen, "update-user", while isLoggedIn uses camel case, so each path has to
     * be copied exactly as written.
     */
    def updateUserAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "dranoria.writer.user.UserWebWriterCode.updateUserAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + dranoria.Routes.prefix + { dranoria.Routes.defaultPrefix } + """" + "users/update-user"})
      }
   """
    )
  
    /**
     * Logout is a POST here, and the ref version below must keep the same method and path.
     */
    def logoutAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "dranoria.writer.user.UserWebWriterCode.logoutAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + dranoria.Routes.prefix + { dranoria.Routes.defaultPrefix } + """" + "users/logout"})
      }
   """
    )
  
  }


}

package dranoria.writer.user.ref {

  // Handler references for the user actions
  class ReverseUserWebWriterCode {

    /**
     * Each call invokes the controller method again and builds a new HandlerRef. The empty Seq()
     * means the action takes no parameters. Unlike the script routes, this path adds only
     * dranoria.Routes.prefix and not defaultPrefix.
     */
    def createAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      dranoria.writer.user.UserWebWriterCode.createAction(), HandlerDef(this.getClass.getClassLoader, "", "dranoria.writer.user.UserWebWriterCode", "createAction", Seq(), "POST", """""", dranoria.Routes.prefix + """users/create""")
    )
  
    /**
     * Method and path mirror changePasswordAction in the javascript class, but the URL stored in
     * HandlerDef has no defaultPrefix.
     */
    def changePasswordAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      dranoria.writer.user.UserWebWriterCode.changePasswordAction(), HandlerDef(this.getClass.getClassLoader, "", "dranoria.writer.user.UserWebWriterCode", "changePasswordAction", Seq(), "POST", """""", dranoria.Routes.prefix + """users/change-password""")
    )
  
    def loginAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      dranoria.writer.user.UserWebWriterCode.loginAction(), HandlerDef(this.getClass.getClassLoader, "", "dranoria.writer.user.UserWebWriterCode", "loginAction", Seq(), "POST", """""", dranoria.Routes.prefix + """users/login""")
    )
  
    /**
     * Records "GET" to match the script route for isLoggedInAction. The empty string argument and
     * the empty triple-quoted argument are left blank for every action in this class.
     */
    def isLoggedInAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      dranoria.writer.user.UserWebWriterCode.isLoggedInAction(), HandlerDef(this.getClass.getClassLoader, "", "dranoria.writer.user.UserWebWriterCode", "isLoggedInAction", Seq(), "GET", """""", dranoria.Routes.prefix + """users/isLoggedIn""")
    )
  
    /**
     * The HandlerDef method "DELETE" and the path "users/remove" must match the javascript
     * removeAction.
     */
    def removeAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      dranoria.writer.user.UserWebWriterCode.removeAction(), HandlerDef(this.getClass.getClassLoader, "", "dranoria.writer.user.UserWebWriterCode", "removeAction", Seq(), "DELETE", """""", dranoria.Routes.prefix + """users/remove""")
    )
  
    def updateUserAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      dranoria.writer.user.UserWebWriterCode.updateUserAction(), HandlerDef(this.getClass.getClassLoader, "", "dranoria.writer.user.UserWebWriterCode", "updateUserAction", Seq(), "POST", """""", dranoria.Routes.prefix + """users/update-user""")
    )
  
    /**
     * The last of the seven actions. Its HandlerDef path "users/logout" pairs with the POST logout
     * route in the javascript class.
     */
    def logoutAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      dranoria.writer.user.UserWebWriterCode.logoutAction(), HandlerDef(this.getClass.getClassLoader, "", "dranoria.writer.user.UserWebWriterCode", "logoutAction", Seq(), "POST", """""", dranoria.Routes.prefix + """users/logout""")
    )
  
  }


}
