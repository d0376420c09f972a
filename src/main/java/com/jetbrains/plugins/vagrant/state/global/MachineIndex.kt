package com.jetbrains.plugins.vagrant.state.global

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * Vagrant's machine index, keeping the Vagrantfile folder of each machine.
 */
class MachineIndex(val machines: Map<String, Machine> = emptyMap()) {
  /**
   * Gson ignores the index's other keys, such as provider and state.
   */
  class Machine(@SerializedName("vagrantfile_path") val vagrantfilePath: String = "")

  companion object {
    @JvmStatic
    fun parse(file: File): MachineIndex = file.reader().use { Gson().fromJson(it, MachineIndex::class.java) }
  }
}
