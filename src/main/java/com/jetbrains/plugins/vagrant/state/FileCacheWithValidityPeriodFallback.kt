/*
 * Caches a value resolved from a file and re-resolves it whenever the file's modification time
 * changes. While the time cannot be read, the cached value keeps being served until a validity
 * period runs out, and then the resolver is tried again. All checks and replacements happen under
 * one lock.
 */
package com.jetbrains.plugins.vagrant.state

import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.attribute.FileTime
import java.util.concurrent.TimeUnit

/**
 * A file cache with a fallback validity period, keeping the cached value alive
 * even if the input path becomes unavailable.
 *
 * Instances of this class are thread-safe.
 */
class FileCacheWithValidityPeriodFallback<T>(val path: Path, val validityPeriodInNanos: Long) {
  /**
   * Converts the period to nanoseconds, e.g. 5 with SECONDS becomes 5000000000.
   */
  constructor(path: Path,
              validityPeriod: Long,
              timeUnit: TimeUnit) : this(path, timeUnit.toNanos(validityPeriod))

  private val contentLock = Object()
  private var content: CachedContent? = null

  @Throws(IOException::class)
  fun getContent(resolver: Resolver<out T>): T {
    return getContentImpl(resolver)
  }

  @Throws(IOException::class)
  private fun getContentImpl(resolver: Resolver<out T>): T {
    synchronized(contentLock) {
      // Null here means the file could not be read, not an error.
      val modifiedTime = lastModifiedTime
      if (content == null || content!!.isInvalidationRequired(modifiedTime)) {
        val updatedValue = resolver.resolve(path)
        content = CachedContent(updatedValue, modifiedTime)
        return updatedValue
      } else {
        // While the cached entry has a timestamp, each hit rebuilds it with a fresh expiry,
        // pushing the deadline forward.
        if (content!!.hasLastModifiedTime()) {
          content = content!!.updateExpiryTime()
        }
        return content!!.value
      }
    }
  }

  /**
   * Turns any IOException into null so an unreadable file triggers the fallback instead of
   * failing.
   */
  private val lastModifiedTime: FileTime?
    get() {
      try {
        return Files.getLastModifiedTime(path)
      } catch (ignored: IOException) {
        return null
      }

    }

  private inner class CachedContent(val value: T,
                                    val lastModifiedTime: FileTime?,
                                    val expiryTimeInNanos: Long = System.nanoTime() + validityPeriodInNanos) {

    fun updateExpiryTime(): CachedContent {
      return CachedContent(value, lastModifiedTime)
    }

    fun hasLastModifiedTime(): Boolean {
      return lastModifiedTime != null
    }

    /**
     * For example, a cached time t1 and a current time t2 give true. A current null gives true
     * only after the expiry has passed.
     */
    fun isInvalidationRequired(currentLastModifiedTime: FileTime?): Boolean {
      return currentLastModifiedTime != null && currentLastModifiedTime != lastModifiedTime ||
             currentLastModifiedTime == null && System.nanoTime() > expiryTimeInNanos
    }
  }
}
