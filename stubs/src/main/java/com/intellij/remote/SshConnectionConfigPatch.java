// Stand-in for the IDE platform: changes to the SSH connection's configuration.
package com.intellij.remote;

public class SshConnectionConfigPatch {
}
