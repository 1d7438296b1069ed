/*
 * Guice module that maps the flow and task domain and aggregate interfaces to concrete classes and
 * registers one handler object for a named stream event. Subclasses reuse these bindings by
 * calling configure through super.
 */
package com.quamevex.nubradomain

import com.google.inject.name.Names
import com.google.inject.AbstractModule
import com.iteration3.smile.domain.command.DomainStreamHandler
import com.iteration3.smile.stream.StreamHandler
import com.quamevex.nubradomain.aggregate.flow.{FlowAggregate, FlowAggregateImpl}
import com.quamevex.nubradomain.aggregate.task.{TaskAggregate, TaskAggregateImpl}
import com.quamevex.nubradomain.domain.{FlowDomain, FlowDomainCode, TaskDomain, TaskDomainCode}
import com.quamevex.nubradomain.handler.nubrastream.NubraStreamHandlers

class AbstractNubraDomainBinder extends AbstractModule {

	def configure(): Unit = {
		bind(classOf[FlowDomain]).to(classOf[FlowDomainCode])
		bind(classOf[TaskDomain]).to(classOf[TaskDomainCode])

		bind(classOf[FlowAggregate]).to(classOf[FlowAggregateImpl])
		bind(classOf[TaskAggregate]).to(classOf[TaskAggregateImpl])

		// The same NubraStreamHandlers instance serves both handler types under one name, so a
		// lookup for either type with this name yields that single object.
		bind(classOf[StreamHandler]).annotatedWith(Names.named("com.quamevex.nubrastream.stream.NubraStreamEvent"))
			.toInstance(NubraStreamHandlers)
		bind(classOf[DomainStreamHandler]).annotatedWith(Names.named("com.quamevex.nubrastream.stream.NubraStreamEvent"))
			.toInstance(NubraStreamHandlers)
	}
}
