// Stand-in for the IDE platform: string helpers.
package com.intellij.openapi.util.text;

import java.util.Objects;

public final class StringUtil {
  public static boolean equals(String s1, String s2) {
    return Objects.equals(s1, s2);
  }

  public static boolean isEmpty(String s) {
    return s == null || s.isEmpty();
  }
}
