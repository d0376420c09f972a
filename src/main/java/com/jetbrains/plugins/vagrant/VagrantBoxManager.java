package com.jetbrains.plugins.vagrant;

import com.intellij.openapi.project.Project;

import java.util.concurrent.Future;

import org.jetbrains.annotations.NotNull;

/**
 * The installed boxes, from {@code vagrant box list}.
 */
public class VagrantBoxManager extends VagrantItemsModel<VagrantBox> {
  public VagrantBoxManager(@NotNull Project project) {
    super(project, "box", "list");
  }

  @NotNull
  @Override
  protected VagrantBox createItem(@NotNull String name, @NotNull String provider) {
    return new VagrantBox(name, provider);
  }

  @NotNull
  @Override
  public String[] columns(@NotNull VagrantBox box) {
    return new String[]{box.getName(), box.getProvider()};
  }

  /** Removes the box without asking, as the panel has asked already. */
  @NotNull
  @Override
  public Future<?> removeItem(@NotNull VagrantBox box) {
    // --provider picks which of the box's providers goes. --force skips vagrant's own prompt,
    // which would get no input anyway.
    return runInBackground("box", "remove", box.getName(), "--provider", box.getProvider(), "--force");
  }
}
