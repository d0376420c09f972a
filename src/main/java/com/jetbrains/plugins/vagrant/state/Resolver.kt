package com.jetbrains.plugins.vagrant.state

import java.io.IOException
import java.nio.file.Path

/**
 * Turns a cached file into its content.
 */
fun interface Resolver<T> {
  /**
   * An IOException here lets callers such as GlobalStatus fall back to no content.
   */
  @Throws(IOException::class)
  fun resolve(path: Path): T
}
