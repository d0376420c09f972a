// Stand-in for the IDE platform: message dialogs, on Swing's.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import javax.swing.Icon;
import javax.swing.JOptionPane;

public final class Messages {
  public static final int YES = JOptionPane.YES_OPTION;

  /**
   * The project is ignored in this stub; dialogs open with no parent window.
   */
  public static int showYesNoDialog(Project project, String message, String title, Icon icon) {
    return JOptionPane.showConfirmDialog(null, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, icon);
  }

  public static void showErrorDialog(Project project, String message, String title) {
    JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE);
  }
}
