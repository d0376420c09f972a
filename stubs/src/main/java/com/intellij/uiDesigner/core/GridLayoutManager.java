// Stand-in for the IDE platform: the form designer's grid layout. It places each component by its
// GridConstraints through GridBagLayout, with the gaps and margin between cells, and the minimum
// and preferred sizes where both their width and height are given.
package com.intellij.uiDesigner.core;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public class GridLayoutManager extends GridBagLayout {
  private final Insets myMargin;
  private final int myHGap;
  private final int myVGap;

  /** The rows and columns follow from the constraints; a gap of -1 takes the default, 5. */
  public GridLayoutManager(int rowCount, int columnCount, Insets margin, int hGap, int vGap) {
    // Row and column counts go unchecked, unlike the IDE, which rejects cells outside them.
    myMargin = margin;
    myHGap = hGap < 0 ? 5 : hGap;
    myVGap = vGap < 0 ? 5 : vGap;
  }

  @Override
  public void addLayoutComponent(Component comp, Object constraints) {
    GridConstraints c = (GridConstraints)constraints;
    if (given(c.myMinimumSize)) comp.setMinimumSize(c.myMinimumSize);
    if (given(c.myPreferredSize)) comp.setPreferredSize(c.myPreferredSize);
    GridBagConstraints cell = (GridBagConstraints)c.myGridBagConstraints.clone();
    cell.insets = new Insets(cell.gridy == 0 ? myMargin.top : myVGap, cell.gridx == 0 ? myMargin.left : myHGap, 0, 0);
    super.addLayoutComponent(comp, cell);
  }

  private static boolean given(Dimension size) {
    return size != null && size.width >= 0 && size.height >= 0;
  }
}
