/*
 * Stand-in for the maker's command framework com.iteration3.smile.domain.command, written from the
 * project's commands: a command checks its Require, snapshots its Pre, runs prod and checks its Verify.
 */
package com.iteration3.smile.domain.command

import com.iteration3.smile.Jsonable
import com.iteration3.smile.stream.{Event, Tagging}

trait CommandInput extends Jsonable

trait CommandOutput extends Jsonable

trait CommandEventRaised {
  def tagging: Tagging
  def eventList: List[Event]
}

trait CommandRequire {
  def forceCompute(): Unit
  /** The failed constraints, each key with its message; empty when all hold. */
  def go(): Map[String, String]
}

trait CommandPre

trait CommandVerify {
  def go(): Map[String, String]
}

trait CommandTypes {
  type Input <: CommandInput
  type Output <: CommandOutput
  type EventRaised <: CommandEventRaised
  type DomainRef
  type Require <: CommandRequire
  type Pre <: CommandPre
  type Verify <: CommandVerify
}

/** A command refused because its Require failed; carries the failed constraints' messages. */
class CommandRequireFailed(val fqName: String, val messages: Map[String, String])
  extends RuntimeException(fqName + " " + messages.values.mkString(", "))

/** A command whose Verify failed after it ran. */
class CommandVerifyFailed(val fqName: String, val messages: Map[String, String])
  extends RuntimeException(fqName + " " + messages.values.mkString(", "))

trait Command[T <: CommandTypes] {
  def fqName: String
  def streamHandler: Option[DomainStreamHandler]
  def prod(input: T#Input, pre: T#Pre, domainRef: T#DomainRef): (T#EventRaised, T#Output)
  def createDomainRef: T#DomainRef
  def createRequire(input: T#Input, domainRef: T#DomainRef): T#Require
  def createPre(require: T#Require): T#Pre
  def createVerify(input: T#Input, domainRef: T#DomainRef, pre: T#Pre, output: T#Output, eventRaised: T#EventRaised): T#Verify

  /** Require, Pre, prod, Verify; a failed Require or Verify throws with its messages. */
  def executeAllTheWay(input: T#Input): T#Output = {
    val domainRef = createDomainRef
    val require = createRequire(input, domainRef)
    val failed = require.go()
    if (failed.nonEmpty) throw new CommandRequireFailed(fqName, failed)
    require.forceCompute()
    val pre = createPre(require)
    val (eventRaised, output) = prod(input, pre, domainRef)
    val verifyFailed = createVerify(input, domainRef, pre, output, eventRaised).go()
    if (verifyFailed.nonEmpty) throw new CommandVerifyFailed(fqName, verifyFailed)
    output
  }

  /** Runs the command only when its Require holds; otherwise does nothing. */
  def executeIfRequirePass(input: T#Input): Unit = {
    val domainRef = createDomainRef
    val require = createRequire(input, domainRef)
    if (require.go().isEmpty) {
      require.forceCompute()
      prod(input, createPre(require), domainRef)
    }
  }
}
