/*
 * Builds update requests typed by FlowRoughCollectionTypes: the class passes its update map,
 * options and ps to Update and exposes three typed fields, while the companion's apply returns one
 * with defaults.
 */
package com.quamevex.nubrasummarymongo.flowrough

import com.iteration3.smile.mongo.types._
import com.iteration3.smile.mongo.query.Update
import com.iteration3.smile.mongo.query.UpdateOptionsBuilder

import java.util

class FlowRoughUpdate(update: util.Map[String, Object] = new util.LinkedHashMap[String, Object](), options: UpdateOptionsBuilder = new UpdateOptionsBuilder(), ps:String = "") extends Update[FlowRoughCollectionTypes](update, options, ps)  {
    /**
     * Lazy, so each field object is built only on first use.
     */
    lazy val _id = fieldObjectId("_id")
    lazy val fqName = fieldString("fqName")
    lazy val createdTime = fieldDateTime("createdTime")
          
  
  
  
}

object FlowRoughUpdate {
	def apply(): FlowRoughUpdate  = { new FlowRoughUpdate() }
	
	       
}
