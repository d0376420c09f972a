/*
 * Returns the Vagrant home directory, taking VAGRANT_HOME when set and otherwise ~/.vagrant.d.
 */
package com.jetbrains.plugins.vagrant.state.global

import com.intellij.util.SystemProperties

/**
 * Resolves the Vagrant home directory, expanding a leading `~` to the user home.
 */
internal object VagrantHomeResolver : () -> String {
  override operator fun invoke(): String {
    val vagrantHomeFromEnvironment = System.getenv()["VAGRANT_HOME"]

    if (vagrantHomeFromEnvironment != null) {
      GlobalStatus.LOG.debug("Using VAGRANT_HOME=$vagrantHomeFromEnvironment environment variable")
    }

    val vagrantHome = vagrantHomeFromEnvironment ?: "~/.vagrant.d"
    // Only the first character is replaced, so ~/box becomes <home>/box and ~other becomes
    // <home>other.
    return if (vagrantHome.startsWith("~")) SystemProperties.getUserHome() + vagrantHome.substring(1) else vagrantHome
  }
}
