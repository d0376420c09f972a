// Stand-in for the IDE platform: a service whose state the IDE stores; this stand-in keeps it
// for the run.
package com.intellij.openapi.components;

public interface PersistentStateComponent<T> {
  T getState();

  void loadState(T state);
}
