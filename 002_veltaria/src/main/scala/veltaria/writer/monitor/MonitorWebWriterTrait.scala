/*
 * Exposes the reset and mark-as-read actions as final endpoints that call handlers each
 * implementing controller must supply.
 */
package veltaria.writer.monitor

import play.api.mvc.{Controller, Request, Result}

trait MonitorWebWriterTrait extends Controller {
  final def resetAction = ResetAction.requestToResult( reset(_) )
  def reset: Request[ResetAction.Input] => Result

  final def markAsReadAction = MarkAsReadAction.requestToResult( markAsRead(_) )
  def markAsRead: Request[MarkAsReadAction.Input] => Result
}

class DomainRef
