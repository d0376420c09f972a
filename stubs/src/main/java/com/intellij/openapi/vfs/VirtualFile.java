// Stand-in for the IDE platform: a file of the IDE's file system, known here by its path.
package com.intellij.openapi.vfs;

public class VirtualFile {
  private final String myPath;

  public VirtualFile(String path) {
    myPath = path;
  }

  public String getPath() {
    return myPath;
  }
}
