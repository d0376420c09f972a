/*
 * Tests both file caches against one temp file under target. Each write sets the file's
 * modification time explicitly, so the given times, not the clock, decide what counts as a change.
 */
package com.jetbrains.plugins.vagrant.state

import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.attribute.FileTime
import java.util.concurrent.TimeUnit
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class FileCachesTest {
  private val file = Files.createTempFile(Files.createDirectories(Paths.get("target")), "cached", ".txt")
  private val resolver = Resolver { path -> if (Files.exists(path)) Files.readString(path) else "gone" }

  private fun write(text: String, millis: Long) {
    Files.writeString(file, text)
    Files.setLastModifiedTime(file, FileTime.fromMillis(millis))
  }

  @Test
  fun `file cache re-resolves only when the file's time changes`() {
    val cache = FileCache<String>(file)
    write("one", 1000)
    assertEquals("one", cache.getContent(resolver))
    write("two", 1000)
    // The time is still 1000, so the cache keeps "one" even though the text changed.
    assertEquals("one", cache.getContent(resolver))
    write("two", 2000)
    assertEquals("two", cache.getContent(resolver))
  }

  @Test
  fun `fallback keeps its value while the file is gone within the validity period`() {
    val cache = FileCacheWithValidityPeriodFallback<String>(file, 500, TimeUnit.MILLISECONDS)
    write("one", 1000)
    assertEquals("one", cache.getContent(resolver))
    write("two", 2000)
    assertEquals("two", cache.getContent(resolver))
    Files.delete(file)
    // Deleted within the 500 ms period, the file still yields the last value. After 700 ms the
    // cache resolves again, and this resolver reports the missing file as "gone".
    assertEquals("two", cache.getContent(resolver))
    Thread.sleep(700)
    assertEquals("gone", cache.getContent(resolver))
  }

  @Test
  fun `fallback re-resolves a file changed while it was being resolved`() {
    val cache = FileCacheWithValidityPeriodFallback<String>(file, 1, TimeUnit.MINUTES)
    write("one", 1000)
    // The resolver rewrites the file with a later time while it is being resolved, so the next
    // call sees a change and returns "two".
    assertEquals("one", cache.getContent { path -> Files.readString(path).also { write("two", 2000) } })
    assertEquals("two", cache.getContent(resolver))
  }
}
