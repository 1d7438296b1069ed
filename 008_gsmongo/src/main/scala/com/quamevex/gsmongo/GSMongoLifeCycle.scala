/*
 * Creates the super user whenever the module starts in server mode.
 */
package com.quamevex.gsmongo

class GSMongoLifeCycle extends GSMongoLifeCycleTrait {

  override def onServerStart() = {
    GSMongoObject.createSuperUser();
  }
}
