/*
 * A Play controller trait that exposes final actions and leaves abstract handler functions for
 * implementers. Each action hands its request to the matching action object's requestToResult and
 * renders the handler's value as JSON. It also declares the empty QueryRef class that DetailsView
 * uses as its domain reference.
 */
package dranoria.reader.user

import play.api.mvc._
import play.api.libs.json.Json

trait UserWebReaderTrait extends Controller {

  final def allView = AllView.requestToResult{ implicit request =>
    Ok(Json.toJson(all(request)))
  }

  def all:(play.api.mvc.Request[AllView.Input]) => List[com.quamevex.gsdata.data.User]

  final def detailsView = DetailsView.requestToResult{ implicit request =>
    Ok(Json.toJson(details(request)))
  }

  def details:(play.api.mvc.Request[DetailsView.Input]) => com.quamevex.gsdata.data.UserDetails

  /**
   * A Some from userDetails gives 200 with JSON, while None gives 404 naming the requested user.
   */
  final def userDetailsView(userName:String) = UserDetailsView(userName).requestToResult{ implicit request =>
    userDetails(request).map(details => Ok(Json.toJson(details))).getOrElse(NotFound(s"No user is named $userName"))
  }

  def userDetails:(play.api.mvc.Request[UserDetailsView.Input]) => Option[com.quamevex.gsdata.data.UserDetails]

}

class QueryRef {}
