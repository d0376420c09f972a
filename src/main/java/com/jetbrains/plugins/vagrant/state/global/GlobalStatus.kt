package com.jetbrains.plugins.vagrant.state.global

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.plugins.vagrant.state.FileCacheWithValidityPeriodFallback
import com.jetbrains.plugins.vagrant.state.Resolver
import java.io.IOException
import java.nio.file.Paths
import java.util.concurrent.TimeUnit

/**
 * Vagrant's global state: the machines of its machine index, re-read when the index changes.
 */
object GlobalStatus {
  @JvmField
  val LOG = Logger.getInstance(GlobalStatus::class.java)

  /**
   * Lazy, so the index path is worked out on first use, not when the object loads.
   */
  private val machineIndex by lazy {
    // The fallback keeps the last content for one minute after the file goes away.
    FileCacheWithValidityPeriodFallback<MachineIndex>(Paths.get(VagrantHomeResolver(), "data", "machine-index", "index"), 1, TimeUnit.MINUTES)
  }

  /**
   * The machines in the index; none when it can't be read, as before any machine was created.
   */
  @JvmStatic
  fun getMachines(): Collection<MachineIndex.Machine> = try {
    machineIndex.getContent(Resolver(MachineIndexLoader)).machines.values
  }
  catch (e: IOException) {
    LOG.info("No Vagrant machine-index read: $e")
    emptyList()
  }
}
