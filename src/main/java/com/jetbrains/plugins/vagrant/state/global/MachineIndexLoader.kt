/*
 * Adapts MachineIndex.parse to a plain function of a path, logging each reload at debug level
 * before parsing.
 */
package com.jetbrains.plugins.vagrant.state.global

import java.nio.file.Path

/**
 * Loads the Vagrant machine-index.
 */
internal object MachineIndexLoader : (Path) -> MachineIndex {
  override operator fun invoke(path: Path): MachineIndex {
    GlobalStatus.LOG.debug("Updating Vagrant machine-index cache from \"$path\"")
    return MachineIndex.parse(path.toFile())
  }
}
