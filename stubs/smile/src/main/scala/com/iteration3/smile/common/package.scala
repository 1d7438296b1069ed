/*
 * Stand-in for the maker's constraint vocabulary: the map and predicate types that actions name in their require
 * methods (ConstraintsCheker.checkConstraints takes them as they come), the message codes and the JSON imports.
 */
package com.iteration3.smile

package object common {
  type ConstraintsMap = Map[String, Boolean]
  type ErrorMessagesMap = Map[String, String]
  type Require = Map[String, String]
  type Predicate = () => Boolean
}

package common {
  object MessageCodes {
    type NoParamHandler = () => Boolean
  }

  object JsonImports
}
