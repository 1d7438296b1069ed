/* The maker's primitive package names the same DateTime as com.iteration3.smile. */
package com.iteration3.smile

package object primitive {
  type DateTime = com.iteration3.smile.DateTime
  val DateTime = com.iteration3.smile.DateTime
}
