/*
 * Registers Guice bindings that map each of the three domain interfaces and each of the three
 * aggregate interfaces to one implementing class. Injecting any of these interfaces then yields
 * the bound class. Subclasses that override configure must call super.configure() to keep these
 * six bindings.
 */
package com.quamevex.gsdomain

import com.google.inject.AbstractModule
import com.quamevex.gsdomain.aggregate.team.{TeamAggregate, TeamAggregateImpl}
import com.quamevex.gsdomain.aggregate.usertask.{UserTaskAggregate, UserTaskAggregateImpl}
import com.quamevex.gsdomain.aggregate.user.{UserAggregate, UserAggregateImpl}
import com.quamevex.gsdomain.domain.{TeamDomain, TeamDomainCode, UserDomain, UserDomainCode, UserTaskDomain, UserTaskDomainCode}

class AbstractGSDomainBinder extends AbstractModule {
  def configure(): Unit = {
    bind(classOf[TeamDomain]).to(classOf[TeamDomainCode])
    bind(classOf[UserTaskDomain]).to(classOf[UserTaskDomainCode])
    bind(classOf[UserDomain]).to(classOf[UserDomainCode])

    bind(classOf[TeamAggregate]).to(classOf[TeamAggregateImpl])
    bind(classOf[UserTaskAggregate]).to(classOf[UserTaskAggregateImpl])
    bind(classOf[UserAggregate]).to(classOf[UserAggregateImpl])

  }
}
