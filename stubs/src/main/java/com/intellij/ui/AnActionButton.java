// Stand-in for the IDE platform: an action of a ToolbarDecorator's toolbar.
package com.intellij.ui;

import com.intellij.openapi.actionSystem.AnActionEvent;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

public abstract class AnActionButton {
  private final String myText;
  private final Icon myIcon;
  private final List<AnActionButtonUpdater> myUpdaters = new ArrayList<>();

  public AnActionButton(String text, Icon icon) {
    myText = text;
    myIcon = icon;
  }

  public void addCustomUpdater(AnActionButtonUpdater updater) {
    myUpdaters.add(updater);
  }

  public abstract void actionPerformed(AnActionEvent e);

  String getText() {
    return myText;
  }

  Icon getIcon() {
    return myIcon;
  }

  boolean isEnabled(AnActionEvent e) {
    return myUpdaters.stream().allMatch(updater -> updater.isEnabled(e));
  }
}
