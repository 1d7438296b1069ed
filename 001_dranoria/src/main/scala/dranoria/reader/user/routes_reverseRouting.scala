/*
 * Builds reverse routes for the user reader. Each method returns a GET Call whose URL joins the
 * router prefix, the default prefix and a fixed "users/..." path. userDetailsView also appends the
 * name, encoded through the String PathBindable.
 */
import play.core.Router._

import play.api.mvc._

import dranoria.Routes

package dranoria.reader.user {

  class ReverseUserWebReaderCode {

    
  
    def userDetailsView(userName:String): Call = {
      
      (userName: @unchecked) match {
      
        // This single case matches any userName, so for example "ann" gives a path ending in
        // "users/details/ann".
        case (userName)  =>
          Call("GET", Routes.prefix + { Routes.defaultPrefix } + "users/details/" + implicitly[PathBindable[String]].unbind("userName", dynamicString(userName)))
      
      }
    
    }
  

    
  
    def allView(): Call = {
      
      
      Call("GET", Routes.prefix + { Routes.defaultPrefix } + "users/all")
    
    }
  

    
  
    def detailsView(): Call = {
      
      
      Call("GET", Routes.prefix + { Routes.defaultPrefix } + "users/details")
    
    }
  

  }

}
