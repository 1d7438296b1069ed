/*
 * Defines the create-user command: Input holds the new user's fields, Output holds the created id,
 * and a set of stage classes wraps the actual creation. Require's check passes only while the user
 * name is free, and Verify's only once it is taken, so they belong before and after prod
 * respectively. prod hands creation to UserAggregateCode and pairs the result with an empty
 * EventRaised. ActorFragment lets an actor answer a request through UserAggregate.createUser.
 * CreateUserCommandTypes binds the framework's abstract types to these classes.
 */
package com.quamevex.gsdomain.aggregate.user

import akka.actor.{Actor, Status}
import com.iteration3.Smile.grab
import com.iteration3.smile.{ObjectId, ObjectIdWrites}
import com.iteration3.smile.common.ConstraintsCheker.checkConstraints
import com.iteration3.smile.domain.command.{Command, CommandEventRaised, CommandInput, CommandOutput, CommandPre, CommandRequire, CommandTypes, CommandVerify}
import com.iteration3.smile.stream.Tagging
import play.api.libs.json.{JsObject, Json, Writes}

import scala.util.{Failure, Success}

/**
 * Command: GSDomain::User.createUser
 */
object CreateUserCommand extends Command[CreateUserCommandTypes] {
  val fqName: String = "GSDomain::User.createUser"

  lazy val streamHandler = None

  case class Input(userName: String, fullName: String, password: String, robot: Option[Boolean] = None, capabilityList: List[String] = Nil, maxTaskSize: Option[Int] = None, isAdmin: Option[Boolean] = None, canCreateFlow: Option[Boolean] = None, contact: Option[String] = None, email: String) extends CommandInput {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * Masks the password as "****" so logging an Input never prints it; null fields print as
     * "name=null". Note that toJson still carries the password in clear.
     */
    override def toString(): String = "CreateUserCommand.Input(" +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
      (if (fullName == null) "fullName=null" else "fullName=" + fullName.toString) + "," +
      (if (password == null) "password=null" else "password=****") + "," +
      ("robot=" + robot.toString) + "," +
      (if (capabilityList == null) "capabilityList=null" else "capabilityList=" + capabilityList.toString) + "," +
      ("maxTaskSize=" + maxTaskSize.toString) + "," +
      ("isAdmin=" + isAdmin.toString) + "," +
      ("canCreateFlow=" + canCreateFlow.toString) + "," +
      (if (contact == null) "contact=null" else "contact=" + contact.toString) + "," +
      (if (email == null) "email=null" else "email=" + email.toString) + ")"
  }

  object Input {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      // Writes every field, password included, under its own name; toJson relies on this implicit
      // being in scope.
      def writes(me: Input) = Json.obj(("userName", me.userName), ("fullName", me.fullName), ("password", me.password), ("robot", me.robot), ("capabilityList", me.capabilityList), ("maxTaskSize", me.maxTaskSize), ("isAdmin", me.isAdmin), ("canCreateFlow", me.canCreateFlow), ("contact", me.contact), ("email", me.email))
    }
  }

  type DomainRef = com.quamevex.gsdomain.aggregate.user.DomainRef
  def createDomainRef: DomainRef = grab[DomainRef]

  case class Output(id: ObjectId) extends CommandOutput {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String = "Output(" +
      (if (id == null) "id=null" else "id=" + id.toString) + ")"
  }

  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output) = Json.obj(("id", me.id))
    }
  }

  /**
   * Carries no events: eventList is Nil and tagging is a fresh Tagging.
   */
  case class EventRaised() extends CommandEventRaised {
    val tagging = new Tagging()
    val eventList = Nil
  }

  case class Require(input: Input, domainRef: DomainRef) extends CommandRequire {

    def forceCompute() {
    }

    def go(): Map[String, String] = {
      import input._
      import domainRef._

      // Example: if "alice" is already registered, this is false, and checkConstraints sees
      // userNameDoesNotExists -> false alongside the message "failed:userNameDoesNotExists".
      val userNameDoesNotExists = !userContext.userNameExist(userName)
      val userNameDoesNotExistsConstraintMessage = "failed:userNameDoesNotExists"

      checkConstraints(constraints(userNameDoesNotExists), messages(userNameDoesNotExistsConstraintMessage))
    }

    /**
     * Keys here must match those in constraints, since checkConstraints pairs each flag with its
     * message by key.
     */
    private def messages(userNameDoesNotExistsConstraintMessage: String): Map[String, String] = {
      Map(
        ("userNameDoesNotExists", userNameDoesNotExistsConstraintMessage)
      )
    }

    private def constraints(userNameDoesNotExists: Boolean): Map[String, Boolean] = {
      Map(
        ("userNameDoesNotExists", userNameDoesNotExists)
      )
    }
  }

  def createRequire(input: Input, domainRef: DomainRef): Require = new Require(input, domainRef)

  /**
   * Holds no state beyond the Require it is built from.
   */
  class Pre(require: Require) extends CommandPre

  def createPre(require: Require): Pre = new Pre(require)

  /**
   * Output comes wholly from UserAggregateCode.createUser; the EventRaised returned is always
   * empty.
   */
  def prod(input: Input, pre: Pre, domainRef: DomainRef): (EventRaised, Output) = {
    (EventRaised(), new UserAggregateCode(domainRef).createUser(input, pre))
  }

  /**
   * Returns f unchanged, for bodies that need Pre.
   */
  def withPre(f: (Input, Pre) => Output) = f

  /**
   * Adapts a body that ignores Pre to the two-argument form prod-style code expects.
   */
  def apply(f: Input => Output) = (t: Input, _: Pre) => f(t)

  class Verify(input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandVerify {
    def go(): Map[String, String] = {
      import domainRef._
      import input._

      // Runs after creation, so the name must now be found; the key says userIdExists although the
      // lookup is by user name.
      val userIdExists = userContext.userNameExist(userName)
      val userIdExistsConstraintMessage = "failed:userIdExists"

      checkConstraints(constraints(userIdExists), messages(userIdExistsConstraintMessage))
    }

    private def messages(userIdExistsConstraintMessage: String): Map[String, String] = {
      Map(
        ("userIdExists", userIdExistsConstraintMessage)
      )
    }

    private def constraints(userIdExists: Boolean): Map[String, Boolean] = {
      Map(
        ("userIdExists", userIdExists)
      )
    }
  }

  def createVerify(input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised): Verify = new Verify(input, domainRef, pre, output, eventRaised)

  trait ActorFragment {
    // The self-type restricts mixing this trait into an Actor, which supplies sender.
    this: Actor =>
    def act(input: Input) {
      // Replies Status.Failure on error so an asker's future fails rather than receiving an
      // Output.
      grab[UserAggregate].createUser(input) match {
        case Success(output) => sender ! output
        case Failure(e) => sender ! Status.Failure(e)
      }
    }
  }

}

/**
 * Maps each framework type member to its concrete class, letting Command[CreateUserCommandTypes]
 * be typed against them.
 */
trait CreateUserCommandTypes extends CommandTypes {
  type Input = com.quamevex.gsdomain.aggregate.user.CreateUserCommand.Input
  type Output = com.quamevex.gsdomain.aggregate.user.CreateUserCommand.Output

  type EventRaised = com.quamevex.gsdomain.aggregate.user.CreateUserCommand.EventRaised

  type DomainRef = com.quamevex.gsdomain.aggregate.user.DomainRef

  type Require = com.quamevex.gsdomain.aggregate.user.CreateUserCommand.Require
  type Pre = com.quamevex.gsdomain.aggregate.user.CreateUserCommand.Pre
  type Verify = com.quamevex.gsdomain.aggregate.user.CreateUserCommand.Verify

}
