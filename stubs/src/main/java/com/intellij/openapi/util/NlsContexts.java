// Stand-in for the IDE platform: marks strings shown to the user, by where they are shown.
package com.intellij.openapi.util;

public final class NlsContexts {
  public @interface Label {
  }
}
