// Stand-in for the IDE platform: the IDE's log, on java.util.logging.
package com.intellij.openapi.diagnostic;

public final class Logger {
  private final java.util.logging.Logger myLogger;

  private Logger(java.util.logging.Logger logger) {
    myLogger = logger;
  }

  public static Logger getInstance(Class<?> category) {
    // The category is the bare class name, unlike the IDE, which prefixes it with '#'.
    return new Logger(java.util.logging.Logger.getLogger(category.getName()));
  }

  public void debug(String message) {
    myLogger.fine(message);
  }

  public void info(String message) {
    myLogger.info(message);
  }
}
