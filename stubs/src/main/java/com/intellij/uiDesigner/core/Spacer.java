// Stand-in for the IDE platform: an empty cell of a GridLayoutManager that takes spare room.
package com.intellij.uiDesigner.core;

import javax.swing.JComponent;

public class Spacer extends JComponent {
}
