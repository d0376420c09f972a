/*
 * Keeps the application-wide path of the vagrant executable as a persisted service. getState hands
 * the platform this object, and loadState copies the loaded path in. The path starts empty. The
 * configurable test expects the settings page to detect an executable on reset when the stored
 * path is empty.
 */
package com.jetbrains.plugins.vagrant;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;

import org.jetbrains.annotations.NotNull;

/**
 * The application-wide Vagrant settings: the path of the vagrant executable.
 */
@State(name = "VagrantSettings", storages = @Storage("vagrant.xml"))
public class VagrantSettings implements PersistentStateComponent<VagrantSettings> {
  private String myVagrantExecutable = "";

  public static VagrantSettings getInstance() {
    return ApplicationManager.getApplication().getService(VagrantSettings.class);
  }

  @NotNull
  public String getVagrantExecutable() {
    return myVagrantExecutable;
  }

  public void setVagrantExecutable(@NotNull String vagrantExecutable) {
    myVagrantExecutable = vagrantExecutable;
  }

  @Override
  public VagrantSettings getState() {
    return this;
  }

  @Override
  public void loadState(@NotNull VagrantSettings state) {
    myVagrantExecutable = state.myVagrantExecutable;
  }
}
