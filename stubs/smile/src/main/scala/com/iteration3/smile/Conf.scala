/* Stand-in for the maker's com.iteration3.smile.Conf: a read-only view of a block of the configuration. */
package com.iteration3.smile

import com.iteration3.Smile
import com.typesafe.config.{Config, ConfigFactory, ConfigValue}

import scala.collection.JavaConversions._
import scala.util.Try

class Conf(val underlying: Config) {
  private def read[T](key: String)(f: String => T): Option[T] = if (underlying.hasPath(key)) Try(f(key)).toOption else None

  def getString(key: String): Option[String] = read(key)(underlying.getString)
  def getInt(key: String): Option[Int] = read(key)(underlying.getInt)
  def getLong(key: String): Option[Long] = read(key)(underlying.getLong)
  def getBoolean(key: String): Option[Boolean] = read(key)(underlying.getBoolean)
  def getStringList(key: String): Option[java.util.List[String]] = read(key)(underlying.getStringList)
  def getConfig(key: String): Option[Conf] = read(key)(k => new Conf(underlying.getConfig(k)))
  def getConfigList(key: String): Option[List[Conf]] = read(key)(k => underlying.getConfigList(k).toList.map(new Conf(_)))
  def entrySet(): Set[(String, ConfigValue)] = underlying.entrySet().map(e => (e.getKey, e.getValue)).toSet

  def getStringMust(key: String): String = underlying.getString(key)
  def getIntMust(key: String): Int = underlying.getInt(key)
}

object Conf {
  /** The block named after the module at the top level of the configuration; empty when there is none. */
  def apply(moduleName: String): Conf = Smile.conf.getConfig(moduleName).getOrElse(new Conf(ConfigFactory.empty()))
}
