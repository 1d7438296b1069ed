/*
 * Defines the task start command: its JSON input, precondition checks, production step, empty
 * result types and an empty post-check. createRequire, createPre and prod chain by their types: a
 * Require built from the input and a DomainRef feeds a Pre, which prod passes to the aggregate's
 * start logic. Pre shares Require's lazily computed existence flag, so the lookup runs once.
 * ActorFragment lets an actor run start on the registered TaskAggregate and reply to the sender.
 */
package com.quamevex.nubradomain.aggregate.task
import akka.actor.Actor
import akka.actor.Status
import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile._
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream.Tagging
import play.api.libs.json._
import scala.util.Failure
import scala.util.Success

object StartCommand extends Command[StartCommandTypes]{

	trait ActorFragment{
		this: Actor =>
			def act(input:Input){
				// The TaskAggregate is looked up from Smile on each call, and the Try result picks
				// the reply, so a failure reaches the sender as Status.Failure instead of throwing
				// inside the actor.
				val t = Smile.grab[TaskAggregate].start(input)
				t match{
					case Success(output) =>
						sender ! output
					case Failure(e) =>
						sender ! Status.Failure(e)
				}
			}
	}

	case class Input(
		taskId:ObjectId
	) extends CommandInput{
		def toJson = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

		/**
		 * A null taskId is printed as "taskId=null", so toString does not call toString on null.
		 */
		override def toString() = "StartCommand.Input(" + (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + ")"
	}

	object Input{
		implicit val jsonWrites: Writes[Input] = new Writes[Input] {
			def writes(me:Input):JsObject = {
				Json.obj(
					"taskId"->Json.toJson(me.taskId)
				)
			}
		}
	}

	type DomainRef = com.quamevex.nubradomain.aggregate.task.DomainRef;

	val fqName:String = "NubraDomain::Task.start"

	lazy val streamHandler = None

	def prod
		(input:Input, pre:StartCommandTypes#Pre, domainRef:DomainRef)
		:(StartCommandTypes#EventRaised, StartCommandTypes#Output) = {
			// The value returned by start is discarded, and the event and output returned are
			// always empty.
			new TaskAggregateCode(domainRef).start.apply(input, pre)

			(EventRaised(), Output())
	}

	def withPre(f:(Input, Pre) => Unit) = f

	/**
	 * Wraps a handler that takes only the input into the (Input, Pre) shape, and pre is ignored.
	 */
	def apply(f:(Input) => Unit) = {
		(input:Input, pre:Pre) => {
			f(input)
		}
	}

	def createDomainRef:DomainRef = Smile.grab[DomainRef]

	def createRequire(input:Input, domainRef:DomainRef) = Require(input, domainRef)

	def createPre(require:Require) = new Pre(require)

	case class Require(
		input:Input, domainRef:DomainRef
	) extends CommandRequire{
		/**
		 * Lazy, so the existence lookup runs at most once, and Pre and go both reuse this value.
		 */
		lazy val 	taskIdExist:Boolean =  {
			domainRef.task.taskIdExists(input.taskId)
		}

		def forceCompute(){
			taskIdExist
		}

		// the allocated-state check only applies when the task exists
		def go():scala.collection.immutable.Map[java.lang.String, String] = {
			val taskIdExists = taskIdExist == true
			val taskIdExistsConstraintMessage =
				s"failed:taskIdExists"
			// Example: for an unknown taskId, taskIdExist is false and isInAllocatedState is set
			// to true, so only the taskIdExists entry is false.
			val isInAllocatedState = if(taskIdExist == true) domainRef.task.isInAllocatedState(input.taskId) else true
			val isInAllocatedStateConstraintMessage =
				s"failed:isInAllocatedState"

			return ConstraintsCheker.checkConstraints(
					Map(
						"taskIdExists"->taskIdExists,
						"isInAllocatedState"->isInAllocatedState
					),
					Map(
						"taskIdExists"->taskIdExistsConstraintMessage,
						"isInAllocatedState"->isInAllocatedStateConstraintMessage
					)
				)
		}

	}

	class Pre(require:Require
	) extends CommandPre{
		lazy val taskIdExist = require.taskIdExist
	}

	case class Output(
	) extends CommandOutput{
		def toJson = Json.toJson(this)(Output.jsonWrites).asInstanceOf[JsObject]

		override def toString() = "Output()"
	}

	object Output{
		implicit val jsonWrites: Writes[Output] = new Writes[Output] {
			def writes(me:Output):JsObject = {
				Json.obj(
				)
			}
		}
	}

	case class EventRaised(
	) extends CommandEventRaised{
		val tagging = new Tagging()
		/**
		 * This command raises no events, so eventList is empty.
		 */
		val eventList = Nil
	}

	class Verify
	(input:Input, domainRef:DomainRef, pre:Pre, output:Output, eventRaised:EventRaised)
	extends CommandVerify{
		def go():scala.collection.immutable.Map[java.lang.String, String] = {

			// No post-conditions are checked, and both maps are empty.
			return ConstraintsCheker.checkConstraints(
					Map(

					),
					Map(

					)
				)
		}
	}

	def createVerify
	(input:Input, domainRef:DomainRef, pre:Pre, output:Output, eventRaised:EventRaised) =
	new Verify(input, domainRef, pre, output, eventRaised)

}
