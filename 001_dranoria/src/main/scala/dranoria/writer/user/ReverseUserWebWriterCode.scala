/*
 * Builds Play Call values for the user endpoints. Each one pairs an HTTP method with a URL made by
 * joining dranoria.Routes.prefix, dranoria.Routes.defaultPrefix and a fixed "users/..." path.
 */
package dranoria.writer.user

import play.api.mvc.Call

class ReverseUserWebWriterCode {

  def createAction() = {
    new Call("POST" , dranoria.Routes.prefix + dranoria.Routes.defaultPrefix + "users/create")
  }
  def changePasswordAction() = {
    new Call("POST" , dranoria.Routes.prefix + dranoria.Routes.defaultPrefix + "users/change-password")
  }
  def loginAction() = {
    new Call("POST" , dranoria.Routes.prefix + dranoria.Routes.defaultPrefix + "users/login")
  }
  def isLoggedInAction() = {
    // isLoggedInAction uses GET and removeAction uses DELETE; every other method here uses POST.
    new Call("GET" , dranoria.Routes.prefix + dranoria.Routes.defaultPrefix + "users/isLoggedIn")
  }
  def removeAction() = {
    new Call("DELETE" , dranoria.Routes.prefix + dranoria.Routes.defaultPrefix + "users/remove")
  }
  def updateUserAction() = {
    new Call("POST" , dranoria.Routes.prefix + dranoria.Routes.defaultPrefix + "users/update-user")
  }
  def logoutAction() = {
    new Call("POST" , dranoria.Routes.prefix + dranoria.Routes.defaultPrefix + "users/logout")
  }

}
