/*
 * Stand-in for the maker's framework entry point com.iteration3.Smile, written from the project's callers:
 * the whole configuration, the Guice injector built from smile.binders, and the server-mode switch.
 */
package com.iteration3

import com.google.inject.{AbstractModule, Guice, Injector, Key}
import com.google.inject.name.Names
import com.iteration3.smile.Conf
import com.typesafe.config.ConfigFactory

import scala.collection.JavaConversions._
import scala.reflect.ClassTag

object Smile {

  lazy val conf: Conf = new Conf(ConfigFactory.load())

  lazy val injector: Injector = {
    val binders = conf.getStringList("smile.binders").map(_.toList).getOrElse(Nil)
    Guice.createInjector(binders.map(Class.forName(_).newInstance().asInstanceOf[AbstractModule]): _*)
  }

  def grab[T]()(implicit ct: ClassTag[T]): T = injector.getInstance(ct.runtimeClass.asInstanceOf[Class[T]])

  def grab[T](className: String): T = injector.getInstance(Class.forName(className)).asInstanceOf[T]

  def instanceOfWithNamedAnnotated[T](name: String)(implicit ct: ClassTag[T]): T =
    injector.getInstance(Key.get(ct.runtimeClass, Names.named(name))).asInstanceOf[T]

  def isServerMode(): Boolean = conf.getBoolean("smile.serverMode").getOrElse(false)
}
