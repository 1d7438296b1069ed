/*
 * Exposes user endpoints as Play actions. Login, login check, logout and password change are left
 * to the implementing controller. Create, remove and update send command input to a UserAggregate
 * and return its outcome as an OK JSON result.
 */
package dranoria.writer.user

import com.iteration3._
import com.iteration3.smile.RichJsonableTryT
import com.quamevex.gsdomain.aggregate.user._
import play.api.mvc._

trait UserWebWriterTrait extends Controller {

  /**
   * Being final, each action pins its input type; implementers only supply the matching
   * request-to-result function below.
   */
  final def loginAction = LoginAction.requestToResult { request => login(request) }
  def login: Request[LoginAction.Input] => Result

  final def isLoggedInAction = IsLoggedInAction.requestToResult { request => isLoggedIn(request) }
  def isLoggedIn: Request[IsLoggedInAction.Input] => Result

  final def logoutAction = LogoutAction.requestToResult { request => logout(request) }
  def logout: Request[LogoutAction.Input] => Result

  final def changePasswordAction = ChangePasswordAction.requestToResult { request => changePassword(request) }
  def changePassword: Request[ChangePasswordAction.Input] => Result

  final def createAction = CreateAction.requestToResult { request =>
    // The request itself is passed along with its body when building command input.
    val input = request.body.toCommandInput(request)
    // The aggregate is looked up through Smile on every request, not held in a field.
    RichJsonableTryT(Smile.grab[UserAggregate].createUser(input)).mapToOkJsonResult
  }

  final def removeAction = RemoveAction.requestToResult { request =>
    val input = request.body.toCommandInput(request)
    RichJsonableTryT(Smile.grab[UserAggregate].removeUser(input)).mapToOkJsonResult
  }

  final def updateUserAction = UpdateUserAction.requestToResult { request =>
    val input = request.body.toCommandInput(request)
    RichJsonableTryT(Smile.grab[UserAggregate].updateUser(input)).mapToOkJsonResult
  }
}

class DomainRef
