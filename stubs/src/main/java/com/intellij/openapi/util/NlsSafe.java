// Stand-in for the IDE platform: marks strings that need no translation.
package com.intellij.openapi.util;

public @interface NlsSafe {
}
