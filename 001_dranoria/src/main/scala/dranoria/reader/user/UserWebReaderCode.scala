/*
 * Serves user records as request handlers. The all handler turns every user row into a User. The
 * details and userDetails handlers build a UserDetails for one user name by joining that user's
 * row with two supervisor flags taken from the user's team-user-task rows. details reads the name
 * from the session, while userDetails reads it from the request body.
 */
package dranoria.reader.user
import com.quamevex.gsdata.data.User
import com.quamevex.gsdata.data.UserDetails
import com.quamevex.gsmongo.teamusertask.TeamUserTaskQuery
import com.quamevex.gsmongo.user.UserQuery
import play.api.mvc.Request

object UserWebReaderCode extends UserWebReaderTrait {

  override def all = { request: Request[AllView.Input] =>
    // Every row is mapped with no filter, and the robot flag is wrapped in Some, so an empty
    // collection gives an empty result.
    val all = UserQuery()
      .find()
      .map(row =>
        User(
          row._id,
          row.userName,
          row.fullName,
          Some(row.robot),
          row.capabiliyList,
          row.maxTaskSize,
          row.isAdmin,
          row.isSuperAdmin,
          row.canCreateFlow,
          row.contact,
          row.email))

    all

  }

  override def details = { request: Request[DetailsView.Input] =>
    val input = request.body
    // The .get throws if the session has no "userName", so this handler needs a logged-in session.
    val userName = request.session.get("userName").get

    // This is true if any matching row is flagged. For example, three rows with one flagged give
    // true, and no rows give false.
    val isTaskSup =
      TeamUserTaskQuery()
        .userName
        .is(userName)
        .find()
        .filter(x => x.isTaskSupervisor == true).size > 0

    val isFlowSup =
      TeamUserTaskQuery()
        .userName
        .is(userName)
        .find()
        .filter(x => x.isFlowSupervisor == true).size > 0

    // the seventh field (between maxTaskSize and isTaskSupervisor) keeps its default
    val userDetails = UserQuery()
      .userName
      .is(userName)
      .findOne()
      .map(row =>
        UserDetails(row._id,
          row.userName,
          row.fullName,
          Some(row.robot),
          row.capabiliyList,
          row.maxTaskSize,
          isTaskSupervisor = isTaskSup,
          isFlowSupervisor = isFlowSup,
          isAdmin = row.isAdmin,
          canCreateFlow = row.canCreateFlow,
          isSuperAdmin = row.isSuperAdmin))

    // The .get throws when no user row matches the name.
    userDetails.get
  }

  /**
   * Returns None when no user row matches the name in the body, instead of throwing as details
   * does.
   */
  override def userDetails: Request[UserDetailsView.Input] => Option[UserDetails] = { request: Request[UserDetailsView.Input] =>

    val isTaskSup =
      TeamUserTaskQuery()
        .userName
        .is(request.body.userName)
        .find()
        .filter(x => x.isTaskSupervisor == true).size > 0

    val isFlowSup =
      TeamUserTaskQuery()
        .userName
        .is(request.body.userName)
        .find()
        .filter(x => x.isFlowSupervisor == true).size > 0

    val details = UserQuery()
      .userName
      .is(request.body.userName)
      .findOne()
      .map(row =>
        UserDetails(row._id,
          row.userName,
          row.fullName,
          Some(row.robot),
          row.capabiliyList,
          row.maxTaskSize,
          isTaskSupervisor = isTaskSup,
          isFlowSupervisor = isFlowSup,
          isAdmin = row.isAdmin,
          canCreateFlow = row.canCreateFlow,
          isSuperAdmin = row.isSuperAdmin))

    details

  }

}
