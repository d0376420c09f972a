// Stand-in for the IDE platform: puts a table under a toolbar of actions, whose enabled state is
// updated every 300 ms, as the IDE's action system does.
package com.intellij.ui;

import com.intellij.openapi.actionSystem.AnActionEvent;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;

public final class ToolbarDecorator {
  private final JTable myTable;
  private final List<AnActionButton> myActions = new ArrayList<>();

  private ToolbarDecorator(JTable table) {
    myTable = table;
  }

  public static ToolbarDecorator createDecorator(JTable table) {
    return new ToolbarDecorator(table);
  }

  public ToolbarDecorator setRemoveAction(AnActionButtonRunnable action) {
    AnActionButton remove = new AnActionButton("Remove", null) {
      @Override
      public void actionPerformed(AnActionEvent e) {
        action.run(this);
      }
    };
    remove.addCustomUpdater(e -> myTable.getSelectedRow() >= 0);
    return addExtraAction(remove);
  }

  public ToolbarDecorator addExtraAction(AnActionButton action) {
    myActions.add(action);
    return this;
  }

  public JPanel createPanel() {
    JPanel toolbar = new JPanel(new FlowLayout(FlowLayout.LEFT));
    AnActionEvent event = new AnActionEvent();
    for (AnActionButton action : myActions) {
      JButton button = new JButton(action.getText(), action.getIcon());
      button.addActionListener(e -> action.actionPerformed(event));
      new Timer(300, e -> button.setEnabled(action.isEnabled(event))).start();
      toolbar.add(button);
    }
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(toolbar, BorderLayout.NORTH);
    panel.add(new JScrollPane(myTable), BorderLayout.CENTER);
    return panel;
  }
}
