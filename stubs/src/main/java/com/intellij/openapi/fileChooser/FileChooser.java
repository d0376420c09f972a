// Stand-in for the IDE platform: a file chooser dialog, on Swing's.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;

import javax.swing.JFileChooser;

public final class FileChooser {
  /**
   * The project argument is ignored in this stub, which opens Swing's chooser with no parent
   * window; the IDE's chooser uses the project.
   */
  public static VirtualFile chooseFile(FileChooserDescriptor descriptor, Project project,
                                                 VirtualFile toSelect) {
    JFileChooser chooser = new JFileChooser();
    chooser.setDialogTitle(descriptor.getTitle());
    chooser.setFileSelectionMode(!descriptor.isChooseFolders() ? JFileChooser.FILES_ONLY
                                 : descriptor.isChooseFiles() ? JFileChooser.FILES_AND_DIRECTORIES : JFileChooser.DIRECTORIES_ONLY);
    if (toSelect != null) chooser.setSelectedFile(new File(toSelect.getPath()));
    return chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION ? new VirtualFile(chooser.getSelectedFile().getPath()) : null;
  }
}
