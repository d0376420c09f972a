/*
 * Checks that the credentials return the host, user name and port that were set, with the port
 * read through getLiteralPort. It also checks that host-key verification is always reported as
 * skipped.
 */
package com.jetbrains.plugins.vagrant

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class VagrantMutableRemoteCredentialsTest {
  @Test
  fun `credentials are kept by the holder and always skip host-key verification`() {
    val credentials = VagrantMutableRemoteCredentials()
    credentials.setHost("default")
    credentials.setPort(2222)
    credentials.setUserName("vagrant")
    assertEquals("default vagrant 2222", "${credentials.getHost()} ${credentials.getUserName()} ${credentials.getLiteralPort()}")
    assertTrue(credentials.isSkippingHostKeyVerification())
  }
}
