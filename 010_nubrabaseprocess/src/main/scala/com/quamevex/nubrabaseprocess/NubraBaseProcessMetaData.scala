/*
 * Describes the module to the flow framework: it registers no projectors or flows, and one
 * processor under the key "MailSender", the instance fetched from Smile.
 */
package com.quamevex.nubrabaseprocess

import com.iteration3.Smile
import com.iteration3.smile.domain.Processor
import com.iteration3.smile.flow.Flow
import com.iteration3.smile.flow.FlowMetaData
import com.iteration3.smile.query.Projector
import com.quamevex.nubrabaseprocess.processor.mailsender.MailSenderProcessor

object NubraBaseProcessMetaData extends FlowMetaData{
	val viewObjectMap = Map[String, Projector](
		)

	def flows: Map[String, Flow] = Map(
		)

	override def processorMap = Map[String, Processor](
		"MailSender" -> Smile.grab[MailSenderProcessor]
	)

}
