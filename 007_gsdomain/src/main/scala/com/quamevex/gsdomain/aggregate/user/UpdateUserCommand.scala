/*
 * Defines the update-user command: an input of optional user fields plus an id and a required
 * email, JSON writers for input and output, and the steps around the update. Require checks that
 * the id exists, Pre and Verify hold no checks of their own, and prod hands the input to
 * UserAggregateCode.updateUser. The factory signatures fix an order: Require needs only input and
 * domain reference, Pre is built from a Require, and Verify needs the Output and EventRaised, so
 * it can only be made after prod. ActorFragment serves the same update to actor messages through
 * the aggregate returned by Smile.grab.
 */
package com.quamevex.gsdomain.aggregate.user

import akka.actor.Status
import scala.util.Failure
import scala.util.Success
import com.iteration3.Smile
import com.iteration3.smile.ObjectId
import com.iteration3.smile.ObjectIdWrites
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream.Tagging
import play.api.libs.json.JsObject
import play.api.libs.json.Json
import play.api.libs.json.Writes

trait UpdateUserCommandTypes extends CommandTypes {
  type Input = com.quamevex.gsdomain.aggregate.user.UpdateUserCommand.Input
  type Output = com.quamevex.gsdomain.aggregate.user.UpdateUserCommand.Output
  type EventRaised = com.quamevex.gsdomain.aggregate.user.UpdateUserCommand.EventRaised
  type DomainRef = com.quamevex.gsdomain.aggregate.user.DomainRef
  type Require = com.quamevex.gsdomain.aggregate.user.UpdateUserCommand.Require
  type Pre = com.quamevex.gsdomain.aggregate.user.UpdateUserCommand.Pre
  type Verify = com.quamevex.gsdomain.aggregate.user.UpdateUserCommand.Verify
}

object UpdateUserCommand extends Command[UpdateUserCommandTypes]{

  trait ActorFragment{
    _: akka.actor.Actor ⇒
    /**
     * Replies to the sender either way: a successful Output goes back as is, and an exception is
     * wrapped in Status.Failure, so an ask-pattern future fails instead of waiting for a timeout.
     */
    def act(input: Input) = {
      Smile.grab[UserAggregate].updateUser(input) match {
        case Success(output) ⇒ sender ! output
        case Failure(e) ⇒ sender ! Status.Failure(e)
      }
    }
  }

  /**
   * Email is the only field without a default, so every caller must supply it; id is the value
   * Require looks up before the update runs.
   */
  case class Input(id: ObjectId, userName: Option[String] = None, fullName: Option[String] = None, password: Option[String] = None, robot: Option[Boolean] = None, capabilityList: List[String] = Nil, maxTaskSize: Option[Int] = None, isAdmin: Option[Boolean] = None, canCreateFlow: Option[Boolean] = None, contact: Option[String] = None, email: String) extends CommandInput {
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * Reference fields are null-checked, while robot, maxTaskSize, isAdmin and canCreateFlow are
     * printed directly. The password is masked inside its Option: Some("abc") prints as
     * password=Some(***), and None prints as password=None.
     */
    override def toString(): String = "UpdateUserCommand.Input(" +
      (if (id == null) "id=null" else "id=" + id.toString) + "," +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
      (if (fullName == null) "fullName=null" else "fullName=" + fullName.toString) + "," +
      (if (password == null) "password=null" else "password=" + password.map(_ ⇒ "***").toString) + "," +
      "robot=" + robot.toString + "," +
      (if (capabilityList == null) "capabilityList=null" else "capabilityList=" + capabilityList.toString) + "," +
      "maxTaskSize=" + maxTaskSize.toString + "," +
      "isAdmin=" + isAdmin.toString + "," +
      "canCreateFlow=" + canCreateFlow.toString + "," +
      (if (contact == null) "contact=null" else "contact=" + contact.toString) + "," +
      (if (email == null) "email=null" else "email=" + email.toString) + ")"
  }

  object Input {
    /**
     * Every key is written, because Json.obj receives each pair unconditionally, so a None field
     * still produces its key with whatever the Option writer yields.
     */
    implicit val jsonWrites: Writes[Input] = new Writes[Input]{
      def writes(me: Input) = Json.obj(
        "id" → implicitly[Writes[ObjectId]].writes(me.id)
      ,"userName" → implicitly[Writes[Option[String]]].writes(me.userName)
      ,"fullName" → implicitly[Writes[Option[String]]].writes(me.fullName)
      ,"password" → implicitly[Writes[Option[String]]].writes(me.password)
      ,"robot" → implicitly[Writes[Option[Boolean]]].writes(me.robot)
      ,"capabilityList" → implicitly[Writes[List[String]]].writes(me.capabilityList)
      ,"maxTaskSize" → implicitly[Writes[Option[Int]]].writes(me.maxTaskSize)
      ,"isAdmin" → implicitly[Writes[Option[Boolean]]].writes(me.isAdmin)
      ,"canCreateFlow" → implicitly[Writes[Option[Boolean]]].writes(me.canCreateFlow)
      ,"contact" → implicitly[Writes[Option[String]]].writes(me.contact)
      ,"email" → implicitly[Writes[String]].writes(me.email)
      )
    }
  }

  val fqName = "GSDomain::User.updateUser"
  lazy val streamHandler = None

  /**
   * The event is a fresh empty EventRaised; the Output comes from a new UserAggregateCode bound to
   * this domainRef, which also receives the Pre.
   */
  def prod(input: Input, pre: Pre, domainRef: DomainRef): (EventRaised, Output) =
    (new EventRaised, new UserAggregateCode(domainRef).updateUser(input, pre))

  case class EventRaised() extends CommandEventRaised {
    /**
     * The eventList is empty and the Tagging is new, so this command records no domain events.
     */
    val tagging = new Tagging()
    val eventList = Nil
  }

  case class Output(id: ObjectId) extends CommandOutput {
    def toJson: JsObject = Json.toJson(this)(Output.jsonWrites).asInstanceOf[JsObject]

    override def toString(): String = "Output(" +
      (if (id == null) "id=null" else "id=" + id.toString) + ")"
  }

  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output]{
      def writes(me: Output) = Json.obj(
        "id" → implicitly[Writes[ObjectId]].writes(me.id)
      )
    }
  }

  def withPre(f: (Input, Pre) ⇒ Output): (Input, Pre) ⇒ Output = f
  /**
   * Adapts a function that ignores Pre. For example, apply(in ⇒ Output(in.id)) yields a
   * two-argument function that drops pre and returns Output(input.id).
   */
  def apply(f: Input ⇒ Output): (Input, Pre) ⇒ Output = { case (input, pre) ⇒ f(input) }

  type DomainRef = com.quamevex.gsdomain.aggregate.user.DomainRef

  /**
   * Keeps no state: require is not a val, so it is not retained after construction.
   */
  class Pre(require: Require) extends CommandPre {

  }

  case class Require(input: Input, domainRef: DomainRef) extends CommandRequire {
    def forceCompute(){
    }

    /**
     * There is a single constraint, keyed "idExists" in both maps so the checker can pair the
     * boolean with its message "failed:idExists".
     */
    def go() = {

      val idExists = domainRef.userContext.idExist(input.id)
      val idExistsConstraintMessage = s"failed:idExists"

      def messages: Map[String, String] = Map("idExists" -> idExistsConstraintMessage)

      def constraints = Map("idExists" -> idExists)

      ConstraintsCheker.checkConstraints(constraints, messages)
    }
  }

  class Verify(input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandVerify {
    /**
     * Both maps are empty, so no postconditions are checked on the output or event.
     */
    def go() = {

      def messages: Map[String, String] = Map()

      def constraints = Map()

      ConstraintsCheker.checkConstraints(constraints, messages)
    }
  }

  def createPre(require: Require) = new Pre(require)
  def createVerify(input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised) =
    new Verify(input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised)
  def createRequire(input: Input, domainRef: DomainRef) = new Require(input, domainRef)
  /**
   * Each call fetches the domain reference through Smile.grab; none is cached here.
   */
  def createDomainRef: DomainRef = {
    Smile.grab[DomainRef]
  }
}
