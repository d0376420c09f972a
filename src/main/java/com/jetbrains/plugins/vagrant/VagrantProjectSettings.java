/*
 * Keeps the per-project Vagrant settings as a persisted project service: the instance folder, the
 * provider, and the environment variables added to each vagrant run. The platform saves what
 * getState returns, which is this object itself. loadState copies the loaded object's fields in.
 */
package com.jetbrains.plugins.vagrant;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.project.Project;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * The project's Vagrant settings: the instance folder, the provider and the environment variables
 * that every vagrant run gets.
 */
@State(name = "VagrantProjectSettings", storages = @Storage("vagrant.xml"))
public class VagrantProjectSettings implements PersistentStateComponent<VagrantProjectSettings> {
  private String myInstanceFolder = "";
  private String myProvider = "";
  /**
   * VagrantItemsModel.run puts these into each process environment, where they override inherited
   * variables with the same name.
   */
  private Map<String, String> myEnvs = new HashMap<>();

  public static VagrantProjectSettings getInstance(@NotNull Project project) {
    return project.getService(VagrantProjectSettings.class);
  }

  @NotNull
  public String getInstanceFolder() {
    return myInstanceFolder;
  }

  public void setInstanceFolder(@NotNull String instanceFolder) {
    myInstanceFolder = instanceFolder;
  }

  public String getProvider() {
    return myProvider;
  }

  public void setProvider(String provider) {
    myProvider = provider;
  }

  @NotNull
  public Map<String, String> getEnvs() {
    return myEnvs;
  }

  public void setEnvs(@NotNull Map<String, String> envs) {
    myEnvs = envs;
  }

  @Override
  public VagrantProjectSettings getState() {
    return this;
  }

  @Override
  public void loadState(@NotNull VagrantProjectSettings state) {
    myInstanceFolder = state.myInstanceFolder;
    myProvider = state.myProvider;
    // The loaded map is kept as is, not copied.
    myEnvs = state.myEnvs;
  }
}
