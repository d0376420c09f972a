// Stand-in for the IDE platform: message bundles read from the caller's class path.
package com.intellij;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class DynamicBundle {
  private final String myPath;

  protected DynamicBundle(String path) {
    myPath = path;
  }

  public static ResourceBundle getBundle(String path, Class<?> requestor) {
    return ResourceBundle.getBundle(path, Locale.getDefault(), requestor.getClassLoader());
  }

  public String getMessage(String key, Object... params) {
    return MessageFormat.format(getBundle(myPath, getClass()).getString(key), params);
  }
}
