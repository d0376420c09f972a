// Stand-in for the IDE platform: the IDE's icons, blank here.
package com.intellij.icons;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class AllIcons {
  private static Icon blank() {
    // Blank 16 by 16 images, unlike the IDE's drawn icons.
    return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  }

  public static final class Actions {
    public static final Icon Annotate = blank();
  }

  public static final class Javaee {
    public static final Icon UpdateRunningApplication = blank();
  }
}
