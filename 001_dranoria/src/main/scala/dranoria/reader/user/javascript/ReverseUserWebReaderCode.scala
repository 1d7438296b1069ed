/*
 * Builds JavaScript reverse routes for three GET user pages. Each is the source of a JavaScript
 * function, tagged with its controller action name, that calls _wA with a method and a URL. The
 * router prefix and default prefix are joined into the URL text each time a method is called.
 */
import dranoria.Routes.{ prefix => _prefix, defaultPrefix => _defaultPrefix }
import play.api.mvc.PathBindable
import play.core.Router.JavascriptReverseRoute

package dranoria.reader.user.javascript {

  class ReverseUserWebReaderCode {

    /**
     * userName passes through encodeURIComponent and then the String PathBindable's
     * javascriptUnbind before it is appended after users/details/.
     */
    def userDetailsView: JavascriptReverseRoute = JavascriptReverseRoute(
      "dranoria.reader.user.UserWebReaderCode.userDetailsView",
      """
      function(userName) {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "users/details/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("userName", encodeURIComponent(userName))})
      }
   """
    )
                        

    def allView: JavascriptReverseRoute = JavascriptReverseRoute(
      "dranoria.reader.user.UserWebReaderCode.allView",
      """
      function() {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "users/all"})
      }
   """
    )
                        

    def detailsView: JavascriptReverseRoute = JavascriptReverseRoute(
      "dranoria.reader.user.UserWebReaderCode.detailsView",
      """
      function() {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "users/details"})
      }
   """
    )
                        
  
  }

}
