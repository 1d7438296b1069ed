/* Stand-in for the maker's UI library com.iteration3.solbenor: an angular-formly field configuration. */
package com.iteration3.solbenor.formly

import scala.scalajs.js
import scala.scalajs.js.JSConverters._

/** A plain angular-formly field object: {key, type, className, templateOptions}. */
@js.native
trait Field extends js.Object {
  val key: String = js.native
  val templateOptions: TemplateOptions = js.native
}

object Field {
  def apply(key: String, `type`: String, className: String, templateOptions: Map[String, Any]): Field =
    js.Dynamic.literal(key = key, `type` = `type`, className = className,
      templateOptions = templateOptions.toJSDictionary).asInstanceOf[Field]
}

/** The field's templateOptions: label, placeholder, required, type, options. */
@js.native
trait TemplateOptions extends js.Object

object TemplateOptions {
  implicit class TemplateOptionsExtn(val options: TemplateOptions) extends AnyVal {
    def setAttribute(name: String, value: js.Any): Unit = options.asInstanceOf[js.Dynamic].updateDynamic(name)(value)
  }
}
