/*
 * Collects form field entries in one JS array, in insertion order. Each entry is either a bare key
 * string or a {key, type} object.
 */
package com.quamevex.nubraui.util 

import scala.scalajs.js 
import js.annotation._
import js.Dynamic.{literal => obj}
import js.DynamicImplicits._

@js.native
trait SchemaFormField extends js.Object {
  var fields: js.Array[js.Dynamic]  = js.native 
}

object SchemaFormField {
  def apply(): SchemaFormField = 
    obj(fields = new js.Array[js.Dynamic]()).asInstanceOf[SchemaFormField]

  implicit class Ext(val schemaFormField: SchemaFormField) extends AnyVal {
    def addField(key: String): Unit = schemaFormField.fields.push(key.asInstanceOf[js.Dynamic])

    def addField(key: String, `type`: String): Unit = 
      schemaFormField.fields.push(obj(key=key,`type`=`type`))

    /**
     * Returns the live array itself, so pushing onto the result changes this object.
     */
    def allFields() = schemaFormField.fields

  }
}
