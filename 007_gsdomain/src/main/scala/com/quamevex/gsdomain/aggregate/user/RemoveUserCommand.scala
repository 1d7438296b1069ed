/*
 * Defines the remove-user command: an Input naming the user, an Output with a removed flag, a
 * Require that checks the user name exists before the command runs, and a Verify that checks it no
 * longer exists afterwards. The factory methods take one another's results: createRequire builds a
 * Require, createPre wraps that Require, prod pairs an empty EventRaised with the Output of
 * UserAggregateCode.removeUser, and createVerify receives the Input, Pre, Output and EventRaised.
 * ActorFragment lets an actor run the command through UserAggregate and reply to its sender.
 * RemoveUserCommandTypes binds the framework's abstract type members to these classes.
 */
package com.quamevex.gsdomain.aggregate.user

import com.iteration3.smile.domain.command.CommandVerify
import com.iteration3.smile.domain.command.CommandRequire
import com.iteration3.smile.domain.command.CommandPre
import com.iteration3.smile.stream.Tagging
import com.iteration3.Smile
import com.iteration3.smile.domain.command.CommandTypes
import com.iteration3.smile.domain.command.Command
import com.iteration3.smile.domain.command.CommandInput
import com.iteration3.smile.domain.command.CommandOutput
import com.iteration3.smile.domain.command.CommandEventRaised
import play.api.libs.json.Json
import play.api.libs.json.Writes
import play.api.libs.json.JsObject
import akka.actor.Actor
import com.iteration3.smile.common.ConstraintsCheker
import scala.util.Success
import scala.util.Failure
import akka.actor.Status
object RemoveUserCommand extends Command[RemoveUserCommandTypes] {
  /** Client supplied input data. */
  case class Input(
    userName: String
  ) extends CommandInput {
     /**
      * The implicit jsonWrites in the companion always builds a JsObject through Json.obj, so the
      * cast cannot fail.
      */
     def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

     /**
      * The null check keeps toString from calling toString on a null userName; such an Input
      * prints as "RemoveUserCommand.Input(userName=null)".
      */
     override def toString(): String =
       "RemoveUserCommand.Input(" + (if (userName == null) "userName=null" else "userName=" + userName.toString) + ")"
  }

  object Input {
    implicit val jsonWrites: Writes[RemoveUserCommand.Input] =
    new Writes[RemoveUserCommand.Input] { def writes(me: Input) = Json.obj(
      "userName" -> Json.toJson(me.userName)
    )}
  }

  case class Output(
    removed: Boolean
  ) extends CommandOutput {
     def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

     override def toString(): String = "Output(" + ("removed=" + removed.toString) + ")"
  }

  object Output {
    implicit val jsonWrites: Writes[RemoveUserCommand.Output] =
    new Writes[RemoveUserCommand.Output] { def writes(me: Output) = Json.obj(
      "removed" -> Json.toJson(me.removed)
    )}
  }

  /**
    * Checks the constraints that must hold before the user's
    * command implementation is called and returns the
    * details of the failed ones.
    */
  case class Require(
    val input: Input,
    val domainRef: DomainRef
  ) extends CommandRequire {
    def forceCompute() = {}

    def go() = {
      // Evaluated once when go runs; true means the user name is known, so the constraint passes.
      val userNameExists = domainRef.userContext.userNameExist(input.userName)
      val userNameExistsConstraintMessage = "failed:userNameExists"

      def messages = Map(
        "userNameExists" -> userNameExistsConstraintMessage
      )

      def constraints = Map(
        "userNameExists" -> userNameExists
      )

      // Both maps use the same key, "userNameExists"; when the flag is false, the check reports
      // the "failed:userNameExists" message for it.
      ConstraintsCheker.checkConstraints(constraints, messages)
    }
  }

  /**
    * Built from the Require and passed to the user's
    * command implementation together with the Input.
    */
  class Pre(require: Require) extends CommandPre {
  }

  /**
   * Events raised by the command; this command raises none.
   */
  case class EventRaised(
  ) extends CommandEventRaised {
    val tagging = new Tagging()
    /**
     * An empty list, so running this command emits no events.
     */
    val eventList = Nil
  }

  /**
   * Post-condition check run once the command has produced its output.
   */
  class Verify(
    input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised
  ) extends CommandVerify {
    def go() = {
      import input._
      import domainRef._

      // Negated, so it passes only when the name is no longer found. For example, if removeUser
      // deletes "alice", userNameExist("alice") returns false and this flag is true.
      val userIdDoesNotExists = !userContext.userNameExist(userName)
      val userIdDoesNotExistsConstraintMessage = "failed:userIdDoesNotExists"

      def messages = Map(
        "userIdDoesNotExists" -> userIdDoesNotExistsConstraintMessage
      )

      def constraints = Map(
        "userIdDoesNotExists" -> userIdDoesNotExists
      )

      ConstraintsCheker.checkConstraints(constraints, messages)
    }
  }

  val fqName: String = "GSDomain::User.removeUser"

  type DomainRef = com.quamevex.gsdomain.aggregate.user.DomainRef

  def prod(input: RemoveUserCommand.Input, pre: RemoveUserCommand.Pre,
    domainRef: DomainRef):
    (RemoveUserCommand.EventRaised, RemoveUserCommand.Output) = {
    // A new UserAggregateCode is built for each call, and the Output it returns is paired with an
    // empty EventRaised.
    RemoveUserCommand.EventRaised() -> (new UserAggregateCode(domainRef)).removeUser(input, pre)
  }

  /**
   * The command declares no stream handler.
   */
  override lazy val streamHandler = None

  /**
   * Returns f unchanged; it gives implementations that need the Pre a typed way to be written.
   */
  def withPre(f: (RemoveUserCommand.Input, RemoveUserCommand.Pre) =>
    RemoveUserCommand.Output) = f

  /**
   * Adapts an implementation that needs only the Input into the two-argument form by ignoring the
   * Pre.
   */
  def apply(f: RemoveUserCommand.Input => RemoveUserCommand.Output) = {
    (input: RemoveUserCommand.Input, pre: RemoveUserCommand.Pre) => f(input)
  }

  /**
   * Fetches a DomainRef through Smile.grab each time it is called.
   */
  def createDomainRef = Smile.grab[DomainRef]
    
  def createRequire(input: RemoveUserCommand.Input, domainRef: DomainRef) =
    RemoveUserCommand.Require(input, domainRef)

  def createPre(require: RemoveUserCommand.Require) = new RemoveUserCommand.Pre(require)

  def createVerify(input: RemoveUserCommand.Input, domainRef: DomainRef, pre: RemoveUserCommand.Pre,
    output: RemoveUserCommand.Output, eventRaised: RemoveUserCommand.EventRaised) = new RemoveUserCommand.Verify(input, domainRef, pre, output, eventRaised)

  trait ActorFragment { this: Actor =>
    /**
     * Replies to the sender with the Output on success; on failure it replies with
     * Status.Failure(e) rather than the bare exception.
     */
    def act(input: RemoveUserCommand.Input) = {
      Smile.grab[UserAggregate].removeUser(input) match {
        case Success(output: RemoveUserCommand.Output) =>
          sender ! output
        case Failure(e) =>
          sender ! Status.Failure(e) 
      }

    }
  }
}

trait RemoveUserCommandTypes extends CommandTypes {
  type Input = RemoveUserCommand.Input
  type Output = RemoveUserCommand.Output
  type EventRaised = RemoveUserCommand.EventRaised
  type DomainRef = com.quamevex.gsdomain.aggregate.user.DomainRef
  type Require = RemoveUserCommand.Require
  type Pre = RemoveUserCommand.Pre
  type Verify = RemoveUserCommand.Verify
}
