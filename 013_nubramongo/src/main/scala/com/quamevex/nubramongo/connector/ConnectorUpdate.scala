/*
 * Builds updates for the same collection: the update map, options and ps go to the library's
 * Update base, and the lazy fields mirror those in ConnectorQuery.
 */
package com.quamevex.nubramongo.connector

import com.iteration3.smile.mongo.query._
	
class ConnectorUpdate (update: java.util.Map[String, Object] = new java.util.LinkedHashMap[String, Object](), options: UpdateOptionsBuilder = new UpdateOptionsBuilder(), ps: String = "")
    extends Update[ConnectorCollectionTypes](update, options, ps) {
  lazy val _id = fieldObjectId("_id")
  
  lazy val connectorName = fieldString("connectorName")
  
  lazy val taskNameList = listField[String]("taskNameList")
  
  lazy val flowEntry_oid = fieldObjectId("flowEntry_oid")
}

object ConnectorUpdate {
  	def apply() = new ConnectorUpdate()
}
