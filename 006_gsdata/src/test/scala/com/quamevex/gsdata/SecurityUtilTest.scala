package com.quamevex.gsdata

import org.junit.Assert._
import org.junit.Test

class SecurityUtilTest {
  @Test def hashIsLowercaseHexMd5WithoutLeadingZeros(): Unit = {
    assertEquals("900150983cd24fb0d6963f7d28e17f72", SecurityUtil.hashPassword("abc"))
    // md5("a") is 0cc175b9…: the leading zero is dropped
    assertEquals("cc175b9c0f1b6a831c399e269772661", SecurityUtil.hashPassword("a"))
  }
}
