package com.jetbrains.plugins.vagrant;

import com.intellij.openapi.project.Project;
import com.jetbrains.plugins.vagrant.state.global.GlobalStatus;
import com.jetbrains.plugins.vagrant.state.global.MachineIndex;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Finds the project's Vagrant instance.
 */
public class VagrantManager {
  private final Project myProject;

  public VagrantManager(@NotNull Project project) {
    myProject = project;
  }

  public static VagrantManager getInstance(@NotNull Project project) {
    return project.getService(VagrantManager.class);
  }

  /**
   * The folder of a machine in Vagrant's machine index whose Vagrantfile lies in the project, else
   * the project folder when it holds a Vagrantfile, else null.
   */
  @Nullable
  public String detectInstanceInCurrentProject() {
    String basePath = myProject.getBasePath();
    // A project without a base path has no instance.
    if (basePath == null) return null;
    Path projectFolder = Paths.get(basePath);
    // Index machines are tried first, so one found under the project wins over a Vagrantfile in
    // the project folder.
    for (MachineIndex.Machine machine : GlobalStatus.getMachines()) {
      // Path.startsWith compares whole name parts, so /work/app2 does not count as inside
      // /work/app.
      if (Paths.get(machine.getVagrantfilePath()).startsWith(projectFolder)) return machine.getVagrantfilePath();
    }
    return Files.isRegularFile(projectFolder.resolve("Vagrantfile")) ? basePath : null;
  }
}
