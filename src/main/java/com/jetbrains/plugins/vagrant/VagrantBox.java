/*
 * Holds one installed box as its name and provider. VagrantBoxManager builds it from a listed line
 * and shows these two values as the table's columns.
 */
package com.jetbrains.plugins.vagrant;

import org.jetbrains.annotations.NotNull;

/**
 * An installed Vagrant box.
 */
public class VagrantBox {
  private final String myName;
  private final String myProvider;

  public VagrantBox(@NotNull String name, @NotNull String provider) {
    myName = name;
    myProvider = provider;
  }

  @NotNull
  public String getName() {
    return myName;
  }

  @NotNull
  public String getProvider() {
    return myProvider;
  }
}
