/*
 * Serves login, login check, logout and password change, linked by the session key "userName" that
 * login sets, logout clears and the other two read.
 */
package dranoria.writer.user

import com.iteration3.Smile
import com.quamevex.gsdata.SecurityUtil
import com.quamevex.gsmongo.user.{UserQuery, UserUpdate, UserWriter}

object UserWebWriterCode extends UserWebWriterTrait {

  import play.api.libs.json._
  import play.api.mvc._

  override def login: Request[LoginAction.Input] => Result = { request =>
    val input = request.body
    // The hash, not the plain password, is what gets matched.
    val authenticated = Smile.grab[com.quamevex.gsdomain.domain.UserDomain]
      .passwordMatches(input.userId, SecurityUtil.hashPassword(input.password))
    if (authenticated) {
      Ok("Login Successful").withSession("userName" -> input.userId)
    } else {
      Forbidden("Wrong UserName/Password combination")
    }
  }

  override def isLoggedIn: Request[IsLoggedInAction.Input] => Result = { request =>
    // Checks only that the session holds a userName.
    Ok(Json.toJson(request.session.get("userName").isDefined))
  }

  override def logout: Request[LogoutAction.Input] => Result = { request =>
    // Discarding the whole session removes userName, so isLoggedIn then answers false.
    Ok("ok").withNewSession
  }

  override def changePassword: Request[ChangePasswordAction.Input] => Result = { request =>
    // With no userName in the session, Option.get throws NoSuchElementException.
    val q = UserQuery().userName.is(request.session.get("userName").get)
    val u = UserUpdate().password.set(SecurityUtil.hashPassword(request.body.password))
    UserWriter().updateOne(q, u)
    Ok("Password updated \n")
  }

}
