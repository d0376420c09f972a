package com.jetbrains.plugins.vagrant;

import com.google.common.collect.Lists;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Runs the vagrant executable for one kind of item: lists the items, changes them, and tells its
 * panel each new listing.
 */
public abstract class VagrantItemsModel<T> {
  /** A listed item, such as "demo/alpha (libvirt, 0)" or "vagrant-demo (0.1.0, global)". */
  private static final Pattern ITEM = Pattern.compile("^(\\S+)\\s+\\(([^,)]+)");

  protected final Project myProject;
  private final String[] myListCommand;
  /**
   * volatile because run may read it on a pooled thread.
   */
  private volatile String myVagrantPath = "";
  /**
   * Published only once fully built, so a reader on any thread sees a complete list.
   */
  private volatile List<T> myItems = Collections.emptyList();
  private volatile Runnable myListener;

  protected VagrantItemsModel(@NotNull Project project, String... listCommand) {
    myProject = project;
    myListCommand = listCommand;
  }

  public void setVagrantPath(@NotNull String vagrantPath) {
    myVagrantPath = vagrantPath;
  }

  /** The items of the latest listing; none when it failed. */
  @NotNull
  public List<T> getItems() {
    return myItems;
  }

  /** Runs on the UI thread after each listing. */
  public void setListener(@NotNull Runnable listener) {
    myListener = listener;
  }

  /**
   * Lists the items, or returns null when vagrant can't be run or exits with an error.
   */
  @Nullable
  public List<T> listItems() {
    List<T> items = new ArrayList<>();
    try {
      for (String line : run(myListCommand).split("\n")) {
        // "demo/alpha (libvirt, 0)" gives name demo/alpha and detail libvirt, and "vagrant-demo
        // (0.1.0, global)" gives vagrant-demo and 0.1.0. Lines that don't match, such as blank
        // ones, are skipped.
        Matcher matcher = ITEM.matcher(line);
        if (matcher.find()) items.add(createItem(matcher.group(1), matcher.group(2)));
      }
    }
    catch (IOException e) {
      // A failed listing clears the items, so the panel shows none rather than the last ones.
      items = null;
    }
    myItems = items == null ? Collections.emptyList() : items;
    // Read once, so the check and the call use the same listener.
    Runnable listener = myListener;
    // invokeLater moves the panel update to the UI thread, since listings may run on a pooled
    // thread.
    if (listener != null) ApplicationManager.getApplication().invokeLater(listener);
    return items;
  }

  @NotNull
  protected abstract T createItem(@NotNull String name, @NotNull String detail);

  /** The item's two columns in its panel. */
  @NotNull
  public abstract String[] columns(@NotNull T item);

  @NotNull
  public abstract Future<?> removeItem(@NotNull T item);

  /**
   * Runs vagrant with the arguments off the UI thread, shows its message when it fails, and lists
   * the items again.
   */
  @NotNull
  protected Future<?> runInBackground(String... args) {
    return ApplicationManager.getApplication().executeOnPooledThread(() -> {
      try {
        run(args);
      }
      catch (IOException e) {
        // Shown later on the UI thread, as the dialog can't be opened from the pooled thread.
        ApplicationManager.getApplication().invokeLater(
          () -> Messages.showErrorDialog(myProject, e.getMessage(), VagrantBundle.message("vagrant.error.title")));
      }
      // Lists again even after a failure. The returned Future completes only after this, so a
      // caller waiting on it then sees the new items.
      listItems();
    });
  }

  /**
   * Runs vagrant with the project's environment variables added and no input.
   *
   * @return what it printed
   * @throws IOException when it can't be run, or with what it printed when it exits with an error
   */
  private String run(String... args) throws IOException {
    // The executable comes first, then args. Merging stderr into the output lets vagrant's error
    // text reach the IOException.
    ProcessBuilder builder = new ProcessBuilder(Lists.asList(myVagrantPath, args)).redirectErrorStream(true);
    // Added over the inherited environment, so a project value wins when a name clashes.
    builder.environment().putAll(VagrantProjectSettings.getInstance(myProject).getEnvs());
    Process process = builder.start();
    // With input closed, a vagrant prompt reads end of input instead of waiting forever.
    process.getOutputStream().close();
    // All output is read before waiting for exit, so a full pipe can't stall the process.
    String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    if (process.onExit().join().exitValue() != 0) throw new IOException(output.trim());
    return output;
  }
}
