/*
 * Defines the command that maps a user to a task within a team. It covers the input, the checks
 * before and after, the production step and JSON encoding. Require checks that the team code and
 * user name already exist. prod delegates to UserTaskAggregateCode.mapUserTask, and Verify then
 * checks that the returned id exists in the user-task context. createRequire, createPre and
 * createVerify build each stage from the same DomainRef. ActorFragment lets an Akka actor run the
 * command and reply to its sender.
 */
package com.quamevex.gsdomain.aggregate.usertask
import akka.actor._
import com.iteration3._
import smile._
import stream._
import smile.domain.command._
import common._
import play.api.libs.json._
import scala.util.{Success, Failure}

object MapUserTaskCommand extends Command[MapUserTaskCommandTypes] {

  type DomainRef = com.quamevex.gsdomain.aggregate.usertask.DomainRef

  override val fqName = "GSDomain::UserTask.mapUserTask"
  override lazy val streamHandler = None

  /**
   * Builds a fresh UserTaskAggregateCode over the given DomainRef on every call. It pairs the
   * output of mapUserTask with an EventRaised that carries no events.
   */
  override def prod(input: Input, pre: Pre, domainRef: DomainRef): (EventRaised, Output) =
    (EventRaised(), new UserTaskAggregateCode(domainRef).mapUserTask(input, pre))

  /**
   * Returns f unchanged, giving handlers that use both Input and Pre a named entry point that
   * parallels apply.
   */
  def withPre(f: (Input, Pre) => Output): (Input, Pre) => Output = f

  // Adapts a handler that does not need the Pre
  def apply(f: Input => Output): (Input, Pre) => Output = (input, pre) => f(input)

  /**
   * Obtains the DomainRef through Smile.grab on each call rather than caching it.
   */
  def createDomainRef: DomainRef = Smile.grab[DomainRef]
  def createRequire(input: Input, domainRef: DomainRef): Require = Require(input, domainRef)
  def createPre(require: Require): Pre = new Pre(require)

  class Verify(
    input: Input,
    domainRef: DomainRef,
    pre: Pre,
    output: Output,
    eventRaised: EventRaised
  ) extends CommandVerify
  {
    def go() = {
      import domainRef._

      // Looks up output.id, so this check is only meaningful after prod has produced an Output.
      val userTaskIdExistAfterAdding = userTaskContext.userTaskIdExist(output.id)

      val userTaskIdExistAfterAddingConstraintMessage = s"failed:userTaskIdExistAfterAdding"

      // constraints and messages share the same key, so the constraint name lines up with its
      // failure message.
      def constraints = Map[String, Boolean](
        "userTaskIdExistAfterAdding" -> userTaskIdExistAfterAdding
      )

      def messages = Map[String, String](
        "userTaskIdExistAfterAdding" -> userTaskIdExistAfterAddingConstraintMessage
      )

      ConstraintsCheker.checkConstraints(constraints, messages)
    }
  }

  def createVerify(input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised): Verify =
    new Verify(input, domainRef, pre, output, eventRaised)

  trait ActorFragment {
    this: Actor =>

    /**
     * mapUserTask yields a Try. On success the output is sent to the sender, and on failure a
     * Status.Failure is sent, which Akka's ask pattern turns into a failed future.
     */
    def act(input: Input) = {
      import Smile._

      grab[UserTaskAggregate].mapUserTask(input) match {
        case Success(output) => sender ! output
        case Failure(e) => sender ! Status.Failure(e)
      }
    }
  }

  /**
   * The two supervisor flags default to None, so callers may omit them.
   */
  case class Input(
    teamCode: String,
    userName: String,
    task: String,
    isTaskSupervisor: Option[Boolean] = None,
    isFlowSupervisor: Option[Boolean] = None
  )
    extends CommandInput {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * Null string fields print as "=null" instead of throwing. For example, Input("T1", null,
     * "review") prints userName=null, and the Option flags print as None or Some(...).
     */
    override def toString(): String =
      "MapUserTaskCommand.Input(" +
        (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
        (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
        (if (task == null) "task=null" else "task=" + task.toString) + "," +
        "isTaskSupervisor=" + isTaskSupervisor.toString + "," +
        "isFlowSupervisor=" + isFlowSupervisor.toString + ")"

  }

  object Input {

    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "teamCode" -> Json.toJson(me.teamCode),
        "userName" -> Json.toJson(me.userName),
        "task" -> Json.toJson(me.task),
        "isTaskSupervisor" -> Json.toJson(me.isTaskSupervisor),
        "isFlowSupervisor" -> Json.toJson(me.isFlowSupervisor)
      )
    }

  }

  case class Output(id: ObjectId)
    extends CommandOutput {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String =
      "Output(" + (if (id == null) "id=null" else "id=" + id.toString) + ")"

  }

  object Output {

    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output): JsObject = Json.obj(
        "id" -> Json.toJson(me.id)
      )
    }

  }

  case class EventRaised() extends CommandEventRaised {
    /**
     * No events are listed, which matches prod raising an empty EventRaised.
     */
    val tagging = new Tagging
    val eventList = Nil

  }

  case class Require(input: Input, domainRef: DomainRef)
    extends CommandRequire {
    /**
     * Has an empty body, so the inputs this command checks need no forced computation.
     */
    def forceCompute() = {
    } // forceCompute

    /**
     * Checks only that the team code and user name exist. The task string itself is not validated
     * here.
     */
    def go() = {
        import input._
        import domainRef._

        val teamExistsBeforeAddingUserTask = teamContext.teamCodeExist(teamCode)

        val teamExistsBeforeAddingUserTaskConstraintMessage = s"failed:teamExistsBeforeAddingUserTask"
        val userIdExistsBeforeAddingUserTask = userContext.userNameExist(userName)

        val userIdExistsBeforeAddingUserTaskConstraintMessage = s"failed:userIdExistsBeforeAddingUserTask"

        def constraints = Map[String, Boolean](
          "teamExistsBeforeAddingUserTask" -> teamExistsBeforeAddingUserTask,
          "userIdExistsBeforeAddingUserTask" -> userIdExistsBeforeAddingUserTask
        )

        def messages = Map[String, String](
          "teamExistsBeforeAddingUserTask" -> teamExistsBeforeAddingUserTaskConstraintMessage,
          "userIdExistsBeforeAddingUserTask" -> userIdExistsBeforeAddingUserTaskConstraintMessage
        )

        ConstraintsCheker.checkConstraints(constraints, messages)
    } // go

  }

  /**
   * Holds the Require and adds no members of its own.
   */
  class Pre(require: Require) extends CommandPre
}

/**
 * Binds the abstract types of CommandTypes to this command's nested classes, so that
 * Command[MapUserTaskCommandTypes] can resolve Input, Output, Pre and the other types.
 */
trait MapUserTaskCommandTypes extends CommandTypes {
  type Input = com.quamevex.gsdomain.aggregate.usertask.MapUserTaskCommand.Input
  type Output = com.quamevex.gsdomain.aggregate.usertask.MapUserTaskCommand.Output
  type EventRaised = com.quamevex.gsdomain.aggregate.usertask.MapUserTaskCommand.EventRaised
  type DomainRef = com.quamevex.gsdomain.aggregate.usertask.DomainRef
  type Require = com.quamevex.gsdomain.aggregate.usertask.MapUserTaskCommand.Require
  type Pre = com.quamevex.gsdomain.aggregate.usertask.MapUserTaskCommand.Pre
  type Verify = com.quamevex.gsdomain.aggregate.usertask.MapUserTaskCommand.Verify
}
