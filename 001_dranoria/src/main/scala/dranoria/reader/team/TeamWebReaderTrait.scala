/*
 * Implementors supply all and details. The final wrappers run them on each request and answer Ok
 * with the returned Team or list as JSON.
 */
package dranoria.reader.team

import play.api.mvc._
import com.quamevex.gsdata.data.Team
import play.api.libs.json._

trait TeamWebReaderTrait extends Controller {
  final def allView = AllView.requestToResult { request => Ok(Json.toJson(all(request))) }
  def all: Request[AllView.Input] => List[Team]
  final def detailsView(teamCode: String) = DetailsView(teamCode).requestToResult { request => Ok(Json.toJson(details(request))) }
  def details: Request[DetailsView.Input] => Team
}

class QueryRef
