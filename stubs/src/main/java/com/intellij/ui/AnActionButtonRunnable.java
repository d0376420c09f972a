// Stand-in for the IDE platform: what a ToolbarDecorator's own button does.
package com.intellij.ui;

public interface AnActionButtonRunnable {
  void run(AnActionButton button);
}
