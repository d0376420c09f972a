/*
 * Looks up the plug-in's messages by key through one shared instance and formats the given
 * parameters into the text.
 */
package com.jetbrains.plugins.vagrant;

import com.intellij.DynamicBundle;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * Messages of the Vagrant plug-in, from messages/VagrantBundle.properties.
 */
public final class VagrantBundle extends DynamicBundle {
  @NonNls private static final String BUNDLE = "messages.VagrantBundle";
  private static final VagrantBundle INSTANCE = new VagrantBundle();

  private VagrantBundle() {
    super(BUNDLE);
  }

  @Nls
  @NotNull
  public static String message(@NotNull String key, Object... params) {
    // Every caller goes through the single INSTANCE, so all callers read the same bundle path.
    return INSTANCE.getMessage(key, params);
  }
}
