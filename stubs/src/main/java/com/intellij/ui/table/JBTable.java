// Stand-in for the IDE platform: a table that shows a text while it has no rows.
package com.intellij.ui.table;

import com.intellij.util.ui.StatusText;

import java.awt.Graphics;

import javax.swing.JTable;

public class JBTable extends JTable {
  private final StatusText myEmptyText = new StatusText();

  public JBTable() {
    setFillsViewportHeight(true);
  }

  public StatusText getEmptyText() {
    return myEmptyText;
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (getRowCount() == 0) myEmptyText.paint(g);
  }
}
