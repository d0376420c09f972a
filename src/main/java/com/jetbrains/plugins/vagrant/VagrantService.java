package com.jetbrains.plugins.vagrant;

import com.google.common.base.Strings;
import com.intellij.openapi.application.ApplicationManager;

import java.io.File;

import org.jetbrains.annotations.Nullable;

/**
 * Finds the vagrant executable.
 */
public class VagrantService {
  public static VagrantService getInstance() {
    return ApplicationManager.getApplication().getService(VagrantService.class);
  }

  /**
   * The first executable file named vagrant in a folder of the PATH, or null when there is none.
   */
  @Nullable
  public String detectVagrantExecutable() {
    // An unset PATH counts as empty. Folders are tried in PATH order, so the first match wins.
    for (String folder : Strings.nullToEmpty(System.getenv("PATH")).split(File.pathSeparator)) {
      File file = new File(folder, "vagrant");
      if (file.isFile() && file.canExecute()) return file.getPath();
    }
    return null;
  }
}
