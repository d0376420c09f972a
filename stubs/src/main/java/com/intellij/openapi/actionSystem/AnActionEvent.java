// Stand-in for the IDE platform: the event an action is performed or updated with.
package com.intellij.openapi.actionSystem;

public class AnActionEvent {
}
