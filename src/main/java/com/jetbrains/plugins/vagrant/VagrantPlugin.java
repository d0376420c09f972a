/*
 * Holds one installed plugin as its name and version. VagrantPluginManager parses it from a
 * plugin-list line and shows these two values as its table columns.
 */
package com.jetbrains.plugins.vagrant;

import org.jetbrains.annotations.NotNull;

/**
 * An installed Vagrant plugin.
 */
public class VagrantPlugin {
  private final String myName;
  private final String myVersion;

  public VagrantPlugin(@NotNull String name, @NotNull String version) {
    myName = name;
    myVersion = version;
  }

  @NotNull
  public String getName() {
    return myName;
  }

  @NotNull
  public String getVersion() {
    return myVersion;
  }
}
