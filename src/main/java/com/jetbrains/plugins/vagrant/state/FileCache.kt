/*
 * Caches the value a resolver builds from one file and reuses it while the file's last-modified
 * time is unchanged. When no value is cached or the time differs, the resolver runs again under
 * the lock and its result replaces the cache.
 */
package com.jetbrains.plugins.vagrant.state

import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.attribute.FileTime

/**
 * Instances of this class are thread-safe.
 */
open class FileCache<T>(val path: Path) {
  data class FileContent<T>(val path: Path,
                            val lastModifiedTime: FileTime,
                            val content: T)

  private val contentLock = Object()
  private var fileContent: FileContent<out T>? = null

  @Throws(IOException::class)
  fun getContent(resolver: Resolver<out T>): T {
    // Read before taking the lock, so a missing file throws IOException and the cached value is
    // never returned.
    val modifiedTime = Files.getLastModifiedTime(path)
    return synchronized(contentLock) {
      val currentContent = fileContent?.content
      // A cached null content counts as absent, so a resolver that yields null runs on every call.
      if (currentContent != null && modifiedTime == fileContent?.lastModifiedTime) {
        return currentContent
      }

      val resolved = resolver.resolve(path)
      fileContent = FileContent(path, modifiedTime, resolved)
      resolved
    }
  }
}
