/*
 * Defines JavaScript reverse routes for two GET team reader endpoints. Each is a JavaScript
 * function source string that calls _wA with the method and a URL built from the router prefix,
 * the default prefix and a "teams/" path.
 */
package dranoria.reader.team.javascript {

import dranoria.Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}

class ReverseTeamWebReaderCode {
  
  def allView : play.core.Router.JavascriptReverseRoute = new play.core.Router.JavascriptReverseRoute(
"dranoria.reader.team.TeamWebReaderCode.allView", """
      function() {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "teams/all"})
      }
   """)
                    
  
  def detailsView : play.core.Router.JavascriptReverseRoute = new play.core.Router.JavascriptReverseRoute(
"dranoria.reader.team.TeamWebReaderCode.detailsView", """
      function(teamCode) {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "teams/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("teamCode", encodeURIComponent(teamCode))})
      }
   """)
                    
  
}
			

}
