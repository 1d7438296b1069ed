/* Stand-in for the maker's UI library com.iteration3.solbenor: readers of the plain values that
 * the server answers. */
package com.iteration3

import scala.scalajs.js

package object solbenor {
  implicit val fromJsBoolean: FromJs[Boolean] = new FromJs[Boolean] {
    def fromJs(json: js.Dynamic): Boolean = json.asInstanceOf[Boolean]
  }

  implicit val fromJsString: FromJs[String] = new FromJs[String] {
    def fromJs(json: js.Dynamic): String = json.asInstanceOf[String]
  }
}
