// Stand-in for the IDE platform's annotations: marks the state of an API.
package org.jetbrains.annotations;

public final class ApiStatus {
  public @interface Experimental {
  }
}
