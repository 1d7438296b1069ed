/*
 * Exposes six Play controller actions that pass an HTTP request to a domain aggregate fetched
 * through Smile.grab. Each action takes the same path: its handler object wraps a function via
 * requestToResult, the request body is turned into command input using the request, the aggregate
 * command runs, and mapToOkJsonResult builds the response. Four actions call TeamAggregate and two
 * call UserTaskAggregate.
 */
package dranoria.writer.team

import com.iteration3.Smile
import com.iteration3.smile.RichJsonableTryT
import com.quamevex.gsdomain.aggregate.usertask.UserTaskAggregate
import play.api.mvc.{Action, AnyContent, Controller}
import com.quamevex.gsdomain.aggregate.team._

/**
 * Every action is final, so a controller that mixes in this trait cannot change which aggregate
 * command an action calls.
 */
trait TeamWebWriterTrait extends Controller {

  final def createAction: Action[AnyContent] = CreateAction requestToResult {
    request =>
      val input = request.body.toCommandInput(request)
      Smile.grab[TeamAggregate].createTeam(input).mapToOkJsonResult
  }

  final def removeAction: Action[AnyContent] = RemoveAction requestToResult {
    request =>
      val input = request.body.toCommandInput(request)
      Smile.grab[TeamAggregate].removeTeam(input).mapToOkJsonResult
  }

  final def addSubTeamAction: Action[AnyContent] = AddSubTeamAction requestToResult {
    request =>
      val input = request.body.toCommandInput(request)
      Smile.grab[TeamAggregate].addSubTeam(input).mapToOkJsonResult
  }

  final def removeSubTeamAction: Action[AnyContent] = RemoveSubTeamAction requestToResult {
    request =>
      val input = request.body.toCommandInput(request)
      Smile.grab[TeamAggregate].removeSubTeam(input).mapToOkJsonResult
  }

  final def mapUserTaskAction: Action[AnyContent] = MapUserTaskAction requestToResult {
    request =>
      val input = request.body.toCommandInput(request)
      Smile.grab[UserTaskAggregate].mapUserTask(input).mapToOkJsonResult
  }

  /**
   * Although named delete, this action calls removeUserTask on UserTaskAggregate rather than a
   * TeamAggregate method.
   */
  final def deleteUserTaskAction: Action[AnyContent] = DeleteUserTaskAction requestToResult {
    request =>
      val input = request.body.toCommandInput(request)
      Smile.grab[UserTaskAggregate].removeUserTask(input).mapToOkJsonResult
  }

}

class DomainRef
