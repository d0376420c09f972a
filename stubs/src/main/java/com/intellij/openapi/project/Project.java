// Stand-in for the IDE platform: an open project, its folder and its services.
package com.intellij.openapi.project;

import com.intellij.openapi.components.ComponentManager;

public class Project extends ComponentManager {
  private final String myBasePath;

  public Project(String basePath) {
    myBasePath = basePath;
  }

  public String getBasePath() {
    return myBasePath;
  }
}
