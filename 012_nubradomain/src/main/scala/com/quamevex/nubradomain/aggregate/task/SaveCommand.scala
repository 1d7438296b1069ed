/*
 * Defines the save command for a task aggregate: an input of a task id and a JSON data string, an
 * empty output and event, and the checks run before and after the save. A Require built from the
 * input and a domain reference checks in go that the task id exists, and only then asks the task
 * domain whether state and output may be saved. Pre reuses Require's memoized existence flag. prod
 * passes the input and Pre to TaskAggregateCode.save and returns an empty event and output. An
 * actor mixing in ActorFragment runs save on the aggregate and replies with the result.
 */
package com.quamevex.nubradomain.aggregate.task
import com.iteration3.smile.Version._

import com.iteration3._
import com.iteration3.smile.{ObjectId, ObjectIdWrites}
import com.iteration3.smile.common.ConstraintsCheker
import akka.actor.Actor
import akka.actor.Status

import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.json.Json.toJsFieldJsValueWrapper

import scala.util.Failure
import scala.util.Success

object SaveCommand extends com.iteration3.smile.domain.command.Command[SaveCommandTypes] 
{
	case class Input(taskId: ObjectId,dataJson: String) extends com.iteration3.smile.domain.command.CommandInput {
		/**
		 * Null fields print as "taskId=null" or "dataJson=null" instead of calling toString on
		 * them, so a partly built input can still be logged.
		 */
		override def toString = s"""SaveCommand.Input(${if(taskId==null) "taskId=null" else s"""taskId=${taskId.toString}"""},${if(dataJson==null) "dataJson=null" else s"""dataJson=${dataJson.toString}"""})"""
		/**
		 * The cast holds because jsonWrites builds its value with Json.obj, which yields a
		 * JsObject.
		 */
		def toJson = Json.toJson(this).asInstanceOf[JsObject]
	}
	
	object Input {
		implicit val jsonWrites: Writes[Input] = new Writes[Input] {
			def writes(me: Input): JsObject = {
				Json.obj(
					"taskId" -> me.taskId,
					"dataJson" -> me.dataJson
				)
			}
		}
	}
	
	case class Output(
	) extends com.iteration3.smile.domain.command.CommandOutput {
		override def toString = "Output()"
		def toJson = Json.toJson(this).asInstanceOf[JsObject]
	}
	
	object Output {
		implicit val jsonWrites: Writes[Output] = new Writes[Output] {
			def writes(me: Output): JsObject = {
				Json.obj(
				)
			}
		}
	}
	
	case class EventRaised(
	) extends com.iteration3.smile.domain.command.CommandEventRaised{
		val tagging:com.iteration3.smile.stream.Tagging = new com.iteration3.smile.stream.Tagging
		/**
		 * Nil event list: a save raises no domain events.
		 */
		val eventList = Nil
	}
	
	type DomainRef = com.quamevex.nubradomain.aggregate.task.DomainRef
	
	
	val fqName = "NubraDomain::Task.save"
	
	lazy val streamHandler = None
	
	case class Require(
		val input:Input,
		val domainRef:DomainRef
	) extends com.iteration3.smile.domain.command.CommandRequire {
	
		/**
		 * Lazy, so the domain lookup runs at most once per Require; forceCompute, go and Pre all
		 * read this one cached value.
		 */
		lazy val taskIdExist: Boolean = {
			domainRef.task.taskIdExists(input.taskId)
		}
		
		def forceCompute(): Unit = {
			taskIdExist
		}
		
		def go() = {
			val taskIdExists = taskIdExist
			val taskIdExistsConstraintMessage = s"failed:taskIdExists"
			
			// When the task is missing, this and canSaveOutput default to true, so only
			// taskIdExists fails. For a missing id, the constraints are taskIdExists -> false,
			// canSaveState -> true and canSaveOutput -> true, and the domain is never queried
			// about that id.
			val canSaveState = if(taskIdExist) domainRef.task.canSaveState(input.taskId) else true
			val canSaveStateConstraintMessage = s"failed:canSaveState"
			
			val canSaveOutput = if(taskIdExist) domainRef.task.canSaveOutput(input.taskId,input.dataJson) else true
			val canSaveOutputConstraintMessage = s"failed:canSaveOutput"
			
			// Keys must match those in messages so each failed check can be paired with its text.
			def constraints = Map[String,Boolean](
				"taskIdExists"->taskIdExists,
				"canSaveState"->canSaveState,
				"canSaveOutput"->canSaveOutput
			)
	
			def messages = Map[String,String]( 
				"taskIdExists"->taskIdExistsConstraintMessage,
				"canSaveState"->canSaveStateConstraintMessage,
				"canSaveOutput"->canSaveOutputConstraintMessage
			)
		
			ConstraintsCheker.checkConstraints(constraints,messages)
		}
	}
	
	class Pre(require:Require) extends com.iteration3.smile.domain.command.CommandPre{
		lazy val taskIdExist = require.taskIdExist
	}
	
	class Verify(
		input:Input,domainRef:DomainRef,pre:Pre,
		output:Output,
		eventRaised:EventRaised
	) extends com.iteration3.smile.domain.command.CommandVerify {
		def go() = {
			// No postconditions: both maps are empty.
			def constraints = Map[String,Boolean](
			)
			
			def messages = Map[String,String](
			)
			
			ConstraintsCheker.checkConstraints(constraints,messages)
		}
	}
	
	def withPre(f:(Input,Pre) => Unit): (Input,Pre) => Unit = f
	
	/**
	 * Adapts a handler that takes only the input by ignoring the Pre argument.
	 */
	def apply(f: (Input) => Unit) : (Input,Pre) => Unit = 
		(
			(input,pre) => f(input)
		)
	
	
	def prod(input:Input,pre:Pre,domainRef:DomainRef): (EventRaised,Output) = {
		
		// The value save returns is not used; the result is built only from empty EventRaised and
		// Output.
		new com.quamevex.nubradomain.aggregate.task.TaskAggregateCode(domainRef).save(input,pre)
		   
		(
			EventRaised(
			),
			Output(
			)
		)
	}
	
 	
	trait ActorFragment { this: Actor =>
		def act(input: Input): Unit = {
			val t = Smile.grab[com.quamevex.nubradomain.aggregate.task.TaskAggregate].save(input)
			t match {
				// Failures go back wrapped in Status.Failure, so an ask-style caller sees a failed
				// future rather than a plain message.
				case Success(output) => sender ! output
				case Failure(e) => sender ! Status.Failure(e)
			}
		}
	}
	
	
	def createDomainRef = Smile.grab[DomainRef]
	
	def createRequire(input:Input,domainRef:DomainRef) = Require(input,domainRef) 
	
	def createPre(require:Require) = new Pre(require) 
	
	def createVerify(input:Input,domainRef:DomainRef,pre:Pre,output:Output,eventRaised:EventRaised) = new Verify(
		input,domainRef,pre,output,eventRaised
	) 
}


/**
 * Binds the command's abstract member types to the concrete classes in SaveCommand.
 */
trait SaveCommandTypes extends com.iteration3.smile.domain.command.CommandTypes
{
	type Input = com.quamevex.nubradomain.aggregate.task.SaveCommand.Input
	type Output = com.quamevex.nubradomain.aggregate.task.SaveCommand.Output
	type EventRaised = com.quamevex.nubradomain.aggregate.task.SaveCommand.EventRaised
	type DomainRef = com.quamevex.nubradomain.aggregate.task.DomainRef
	type Require = com.quamevex.nubradomain.aggregate.task.SaveCommand.Require
	type Pre = com.quamevex.nubradomain.aggregate.task.SaveCommand.Pre
	type Verify = com.quamevex.nubradomain.aggregate.task.SaveCommand.Verify
}
