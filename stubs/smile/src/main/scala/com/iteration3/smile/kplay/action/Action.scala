/*
 * Stand-in for the maker's HTTP action framework com.iteration3.smile.kplay.action, written from the
 * project's actions and the HTTP contract of the UI: the input comes from the query string, the JSON
 * body and the path values (path wins); a session userName is required when authenticate is set, a
 * role of roleList when allowed is Some(true); then the action's require, then the handler.
 */
package com.iteration3.smile.kplay.action

import com.iteration3.smile.Jsonable
import com.iteration3.smile.domain.command.CommandRequireFailed
import play.api.libs.json._
import play.api.mvc
import play.api.mvc.Results._
import play.api.mvc.{AnyContent, Request, Result}

import scala.collection.concurrent.TrieMap
import scala.util.control.NonFatal
import scala.util.{Failure, Success, Try}

trait ActionTypes {
  type Input
  type DomainRef
}

trait ActionInput extends Jsonable {
  def routerUrlFragment: String
}

trait Getable
trait Postable
trait SecuredGetable extends Getable
trait SecuredPostable extends Postable
trait SecuredDeletable

trait Action[T <: ActionTypes] {
  /** FlowListAllView overrides it; so a view that grabs its package's QueryRef by that name aliases it (AllUsersSummaryView). */
  type QueryRef
  type Messages = Map[String, String]
  type Constraints = Map[String, Boolean]

  def fqName: String
  def authenticate: Boolean
  def roleList: List[String]
  def allowed: Option[Boolean]
  def contextualList: List[String]

  def createInput(data: Map[String, Any]): JsResult[T#Input]
  def createDomainRef: T#DomainRef
  def require(input: T#Input, domainRef: T#DomainRef): Map[String, String]

  /** Values taken from the path, given under their input keys. */
  def extraInput(kv: (String, Any)*): ActionBuilder[T] = new ActionBuilder(this, kv.toMap)

  def requestToResult(f: Request[T#Input] => Result): mvc.Action[AnyContent] = extraInput().requestToResult(f)
}

class ActionBuilder[T <: ActionTypes](action: Action[T], extra: Map[String, Any]) {
  def apply(kv: (String, Any)*): ActionBuilder[T] = new ActionBuilder(action, extra ++ kv)

  def requestToResult(f: Request[T#Input] => Result): mvc.Action[AnyContent] = mvc.Action { request =>
    try ActionResults.run(action, data(request) ++ extra, request, f)
    catch { case NonFatal(e) => ActionResults.exception(e) }
  }

  /** Query parameters (a key ending in [] gives a list) and the fields of a JSON object body. */
  private def data(request: Request[AnyContent]): Map[String, Any] = {
    val query = request.queryString.map {
      case (k, vs) if k.endsWith("[]") => k.dropRight(2) -> vs.toList
      case (k, vs) => k -> vs.head
    }
    val body = request.body.asJson.collect { case o: JsObject => o.fields.toMap }.getOrElse(Map())
    query ++ body
  }
}

/** Who holds a role: the application registers a check of the session's user name per role. */
object Roles {
  private val checks = TrieMap[String, String => Boolean]()
  def register(role: String)(check: String => Boolean): Unit = checks(role) = check
  def holds(role: String, userName: String): Boolean = checks.get(role).exists(_(userName))
}

object ActionResults {
  def errors(messages: Iterable[String]): JsObject = Json.obj("errors" -> messages.map(m => Json.obj("message" -> m)))

  def exception(e: Throwable): Result =
    InternalServerError(Json.obj("exceptions" -> Json.arr(Json.obj("message" -> String.valueOf(e.getMessage)))))

  def run[T <: ActionTypes](action: Action[T], data: Map[String, Any], request: Request[AnyContent],
                            f: Request[T#Input] => Result): Result = {
    val userName = request.session.get("userName")
    if (action.authenticate && userName.isEmpty) Unauthorized(errors(List("Not logged in")))
    else if (action.allowed == Some(true) && !action.roleList.exists(role => userName.exists(Roles.holds(role, _))))
      Forbidden(errors(List("Not allowed, needs " + action.roleList.mkString(" or "))))
    else action.createInput(data) match {
      case JsError(invalid) =>
        BadRequest(errors(for ((path, es) <- invalid; e <- es) yield path.toString + " " + e.message))
      case JsSuccess(input, _) =>
        val failed = action.require(input, action.createDomainRef)
        if (failed.nonEmpty) BadRequest(errors(failed.values)) else f(Request(request, input))
    }
  }

  /** 200 with the output's JSON; 400 with the messages of a failed command require; 500 otherwise. */
  def fromTry[T <: Jsonable](t: Try[T]): Result = t match {
    case Success(output) => Ok(output.toJson)
    case Failure(e: CommandRequireFailed) => BadRequest(errors(e.messages.values))
    case Failure(e) => exception(e)
  }
}
