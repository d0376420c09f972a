// Stand-in for the IDE platform: where a component sits in a GridLayoutManager and how it sizes,
// kept as GridBagLayout's constraints: cell and span, anchor, fill, and weights from the size
// policies (cells that want to grow take the spare room, those that only can grow a little).
package com.intellij.uiDesigner.core;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

public class GridConstraints {
  public static final int ANCHOR_CENTER = 0;
  public static final int ANCHOR_WEST = 8;
  public static final int FILL_NONE = 0;
  public static final int FILL_HORIZONTAL = 1;
  public static final int FILL_VERTICAL = 2;
  public static final int FILL_BOTH = 3;
  public static final int SIZEPOLICY_FIXED = 0;
  public static final int SIZEPOLICY_CAN_SHRINK = 1;
  public static final int SIZEPOLICY_CAN_GROW = 2;
  public static final int SIZEPOLICY_WANT_GROW = 4;
  private static final int[] FILLS =
    {GridBagConstraints.NONE, GridBagConstraints.HORIZONTAL, GridBagConstraints.VERTICAL, GridBagConstraints.BOTH};

  final GridBagConstraints myGridBagConstraints;
  final Dimension myMinimumSize;
  final Dimension myPreferredSize;

  public GridConstraints(int row, int column, int rowSpan, int colSpan, int anchor, int fill, int HSizePolicy, int VSizePolicy,
                         Dimension minimumSize, Dimension preferredSize, Dimension maximumSize) {
    // Anchors other than west become centre and maximumSize is ignored, unlike the IDE, which
    // honours both.
    myGridBagConstraints = new GridBagConstraints(column, row, colSpan, rowSpan, weight(HSizePolicy), weight(VSizePolicy),
                                                  anchor == ANCHOR_WEST ? GridBagConstraints.WEST : GridBagConstraints.CENTER,
                                                  FILLS[fill], new Insets(0, 0, 0, 0), 0, 0);
    myMinimumSize = minimumSize;
    myPreferredSize = preferredSize;
  }

  private static double weight(int sizePolicy) {
    return (sizePolicy & SIZEPOLICY_WANT_GROW) != 0 ? 1 : (sizePolicy & SIZEPOLICY_CAN_GROW) != 0 ? 0.01 : 0;
  }
}
