// Stand-in for the IDE platform: the grey text a component shows while it is empty.
package com.intellij.util.ui;

import java.awt.Color;
import java.awt.Graphics;

public class StatusText {
  private String myText = "";

  public StatusText setText(String text) {
    myText = text;
    return this;
  }

  public void paint(Graphics g) {
    g.setColor(Color.GRAY);
    g.drawString(myText, 4, g.getFontMetrics().getAscent() + 2);
  }
}
