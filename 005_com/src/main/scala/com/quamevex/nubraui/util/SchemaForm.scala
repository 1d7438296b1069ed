/*
 * Builds JSON-schema-style JS objects from dynamic literals cast to the SchemaForm facade, so they
 * can go straight to JS code. The apply overloads make an object node or a leaf with a description
 * or an enum. The Ext methods then attach child nodes under properties and record required keys.
 */
package com.quamevex.nubraui.util 

import scala.scalajs.js 
import js.annotation._
import js.Dynamic.{literal => obj}
import js.DynamicImplicits._

@js.native
trait SchemaForm extends js.Object {
  var title: String = js.native 
  var `type`: String = js.native 
  var enum: js.Array[js.Dynamic] = js.native
  var description: String        = js.native
  var properties: js.Dynamic     = js.native 
  var required: js.Array[String] = js.native 
  var readonly: Boolean = js.native
}

object SchemaForm {
  /**
   * Only this overload creates properties and required, so addProperty needs a form built here or
   * given properties through setProperties.
   */
  def apply(`type`: String, title: String): SchemaForm = 
    obj(title = title, `type` = `type`, properties = obj(), 
      required = new js.Array[String]()).asInstanceOf[SchemaForm]

  def apply(`type`: String, title: String, description: String): SchemaForm = 
    obj(title = title, `type` = `type`, 
      description = description).asInstanceOf[SchemaForm]

  def apply(`type`: String, title: String, enum: js.Array[js.Dynamic]): SchemaForm = 
    obj(title = title, `type` = `type`, 
      enum = enum).asInstanceOf[SchemaForm]

  implicit class Ext(val schemaForm: SchemaForm) extends AnyVal {
    def addProperty(key: String, property: SchemaForm) = 
      schemaForm.properties.updateDynamic(key)(property)

    /**
     * Pushes without checking for duplicates, so adding the same required key twice lists it
     * twice.
     */
    def addProperty(key: String, property: SchemaForm, required: Boolean): Unit  = {
      addProperty(key, property)
      if (required) schemaForm.required.push(key)
    }

    def setProperties(properties: js.Dynamic) = 
      schemaForm.asInstanceOf[js.Dynamic].updateDynamic("properties")(properties)

    def updatePropertyEnum(key: String, enum: js.Array[js.Dynamic]) = 
      schemaForm.properties.selectDynamic(key).updateDynamic("enum")(enum)
  }
}
