/*
 * Builds reverse-route GET Calls. Each URL joins Routes.prefix, Routes.defaultPrefix and a fixed
 * path segment. The methods that take an id append it after passing it through
 * Router.dynamicString and the String PathBindable's unbind, instead of concatenating it raw.
 */
package veltaria.reader.monitor

import nmonitorplay.Routes
import play.api.mvc.{Call, PathBindable}
import play.core.Router

class ReverseMonitorWebReaderCode() {

  def taskListView(taskId: String): Call = {

    // For example, if the two prefixes join to "/monitor/", taskListView("42") yields GET
    // /monitor/tasks/42.
    Call("GET", Routes.prefix + Routes.defaultPrefix + "tasks/" + implicitly[PathBindable[String]].unbind("taskId", Router.dynamicString(taskId)))

  }

  def flowListView(flowId: String): Call = {

    Call("GET", Routes.prefix + Routes.defaultPrefix + "flows/" + implicitly[PathBindable[String]].unbind("flowId", Router.dynamicString(flowId)))

  }

  def exceptionCountView(): Call = {

    Call("GET", Routes.prefix + Routes.defaultPrefix + "exceptions/count")

  }

  def eventDetailsView(eventId: String): Call = {

    Call("GET", Routes.prefix + Routes.defaultPrefix + "events/" + implicitly[PathBindable[String]].unbind("eventId", Router.dynamicString(eventId)))

  }

  def exceptionDetailsView(eventId: String): Call = {

    // This shares the "exceptions/" segment with exceptionCountView, so an eventId of "count"
    // produces the same URL as that method.
    Call("GET", Routes.prefix + Routes.defaultPrefix + "exceptions/" + implicitly[PathBindable[String]].unbind("eventId", Router.dynamicString(eventId)))

  }

  def exceptionView(): Call = {

    Call("GET", Routes.prefix + Routes.defaultPrefix + "exceptions")

  }

  def allView(): Call = {

    Call("GET", Routes.prefix + Routes.defaultPrefix + "all")

  }

}
