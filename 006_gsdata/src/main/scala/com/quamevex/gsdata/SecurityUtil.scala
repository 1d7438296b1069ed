package com.quamevex.gsdata

import java.math.BigInteger
import java.security.MessageDigest

object SecurityUtil {

  // MD5 digest of the password as lowercase hex, without leading zeros
  def hashPassword(plainTextPassword: String): String = {
    val defaultBytes = plainTextPassword.getBytes()
    val algorithm = MessageDigest.getInstance("MD5")
    algorithm.reset()
    algorithm.update(defaultBytes)
    val messageDigest = algorithm.digest()

    val number = new BigInteger(1, messageDigest)
    val hashPassword = number.toString(16)

    hashPassword
  }
}
