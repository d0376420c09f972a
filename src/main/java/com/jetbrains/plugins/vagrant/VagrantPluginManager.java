/*
 * Lists plugins with vagrant plugin list and turns each line into a VagrantPlugin. Uninstall,
 * update and license commands go through the inherited background runner. After each of them the
 * runner lists the plugins again, so the panel and getItems follow every change.
 */
package com.jetbrains.plugins.vagrant;

import com.intellij.openapi.fileChooser.FileChooser;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.concurrent.Future;

import org.jetbrains.annotations.NotNull;

/**
 * The installed plugins, from {@code vagrant plugin list}.
 */
public class VagrantPluginManager extends VagrantItemsModel<VagrantPlugin> {
  public VagrantPluginManager(@NotNull Project project) {
    super(project, "plugin", "list");
  }

  /**
   * From a line such as "vagrant-demo (0.1.0, global)", the model's pattern passes "vagrant-demo"
   * as the name and "0.1.0" as the version.
   */
  @NotNull
  @Override
  protected VagrantPlugin createItem(@NotNull String name, @NotNull String version) {
    return new VagrantPlugin(name, version);
  }

  @NotNull
  @Override
  public String[] columns(@NotNull VagrantPlugin plugin) {
    return new String[]{plugin.getName(), plugin.getVersion()};
  }

  @NotNull
  @Override
  public Future<?> removeItem(@NotNull VagrantPlugin plugin) {
    return runInBackground("plugin", "uninstall", plugin.getName());
  }

  @NotNull
  public Future<?> update(@NotNull VagrantPlugin plugin) {
    return runInBackground("plugin", "update", plugin.getName());
  }

  /** Asks for the license file, then attaches it. */
  public void attachLicense(@NotNull VagrantPlugin plugin) {
    // Allows choosing exactly one plain file: folders, jars and multiple selection are all
    // switched off.
    FileChooserDescriptor descriptor = new FileChooserDescriptor(true, false, false, false, false, false);
    VirtualFile file = FileChooser.chooseFile(descriptor.withTitle(VagrantBundle.message("vagrant.attach.license")), myProject, null);
    // Cancelling the chooser gives null and attaches nothing. The Future is dropped, so the caller
    // doesn't wait for vagrant.
    if (file != null) attachLicense(plugin, file.getPath());
  }

  @NotNull
  public Future<?> attachLicense(@NotNull VagrantPlugin plugin, @NotNull String licenseFile) {
    return runInBackground("plugin", "license", plugin.getName(), licenseFile);
  }
}
