/*
 * Drives the box and plugin managers against a real vagrant, which needs vagrant, tar and gem on
 * the PATH. The run helper prepares state with VAGRANT_HOME set directly. The managers reach the
 * same home through the project variables set in useTestHome. Each test changes an item through a
 * Future it waits on, then reads getItems, which the background task has refreshed by then. The
 * last test checks that listItems gives null both when the executable is missing and when it exits
 * with an error.
 */
package com.jetbrains.plugins.vagrant;

import com.intellij.openapi.project.Project;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Runs the real vagrant, with a home of its own under target/ given through the project's environment variables. */
class VagrantManagersTest {
  private static final Path TARGET = Paths.get("target").toAbsolutePath();
  private static final Path HOME = TARGET.resolve("vagrant-home-managers");
  private static final Project PROJECT = new Project(TARGET.toString());

  @BeforeAll
  static void useTestHome() {
    // This must happen before any manager runs vagrant, because VagrantItemsModel adds these
    // variables on every run. Without it, the managers would look in a different home from the run
    // helper.
    VagrantProjectSettings.getInstance(PROJECT).setEnvs(Map.of("VAGRANT_HOME", HOME.toString()));
  }

  @Test
  void boxIsListedThenRemoved() throws Exception {
    Path folder = Files.createDirectories(TARGET.resolve("box"));
    // The archive holds only metadata.json, which names the provider that the listing later
    // reports as libvirt.
    Files.writeString(folder.resolve("metadata.json"), "{\"provider\":\"libvirt\"}");
    run(folder, "tar", "czf", "demo.box", "metadata.json");
    run(folder, "vagrant", "box", "add", "--force", "demo/alpha", "demo.box");
    VagrantBoxManager manager = new VagrantBoxManager(PROJECT);
    manager.setVagrantPath("vagrant");
    // A listed line such as "demo/alpha (libvirt, 0)" is parsed into the name demo/alpha and the
    // provider libvirt.
    VagrantBox box = manager.listItems().get(0);
    assertEquals("demo/alpha libvirt", box.getName() + " " + box.getProvider());

    // get() waits for the background task, which removes the box and then lists again, so getItems
    // is already empty.
    manager.removeItem(box).get();
    assertEquals(List.of(), manager.getItems());
    // An empty listing still counts as a success, so listItems gives an empty list, not null.
    assertNotNull(manager.listItems());
  }

  @Test
  void pluginIsListedUpdatedLicensedAndUninstalled() throws Exception {
    Path source = TARGET.resolve("gem-source");
    buildGem(source, "0.1.0");
    // Installs 0.1.0 from the local gem source only, so no outside gem server is consulted.
    run(TARGET, "vagrant", "plugin", "install", "vagrant-demo", "--plugin-version", "0.1.0", "--plugin-clean-sources", "--plugin-source", source.toUri().toString());
    VagrantPluginManager manager = new VagrantPluginManager(PROJECT);
    manager.setVagrantPath("vagrant");
    VagrantPlugin plugin = manager.listItems().get(0);
    assertEquals("vagrant-demo 0.1.0", plugin.getName() + " " + plugin.getVersion());
    assertNull(VagrantProviders.providerForPlugin(plugin.getName()));
    assertEquals("libvirt", VagrantProviders.providerForPlugin("vagrant-libvirt"));

    // Rebuilding as 0.2.0 into the same source gives update a newer version to find.
    buildGem(source, "0.2.0");
    manager.update(plugin).get();
    assertEquals("0.2.0", manager.getItems().get(0).getVersion());

    Path license = Files.writeString(TARGET.resolve("demo.lic"), "licensed");
    // The test expects vagrant to store the attached license in the home as
    // license-vagrant-demo.lic.
    manager.attachLicense(plugin, license.toString()).get();
    assertEquals("licensed", Files.readString(HOME.resolve("license-vagrant-demo.lic")));

    manager.removeItem(plugin).get();
    assertEquals(List.of(), manager.getItems());
  }

  @Test
  void listingFailsWhenVagrantCannotRunOrExitsWithAnError() {
    VagrantBoxManager manager = new VagrantBoxManager(PROJECT);
    // A path that doesn't exist makes ProcessBuilder.start throw IOException. The false command
    // runs but exits with 1. Both cases must give null.
    manager.setVagrantPath(TARGET.resolve("no-vagrant").toString());
    assertNull(manager.listItems());
    manager.setVagrantPath("false");
    assertNull(manager.listItems());
  }

  private static void buildGem(Path source, String version) throws Exception {
    // createDirectories returns target/gem/lib, so getParent is the gem folder.
    Path folder = Files.createDirectories(TARGET.resolve("gem/lib")).getParent();
    Files.writeString(folder.resolve("lib/vagrant-demo.rb"), "module VagrantDemo; class Plugin < Vagrant.plugin(\"2\"); name \"demo\"; end; end\n");
    Files.writeString(folder.resolve("demo.gemspec"), "Gem::Specification.new { |s| s.name = 'vagrant-demo'; s.version = '" + version +
                                                      "'; s.summary = 'demo'; s.authors = ['demo']; s.files = ['lib/vagrant-demo.rb'] }\n");
    Files.createDirectories(source.resolve("gems"));
    run(folder, "gem", "build", "demo.gemspec", "--output", source.resolve("gems/vagrant-demo-" + version + ".gem").toString());
    // generate_index writes the index files that let the source folder serve as a gem source for
    // install and update.
    run(folder, "gem", "generate_index", "-d", source.toString());
  }

  private static void run(Path folder, String... command) throws Exception {
    ProcessBuilder builder = new ProcessBuilder(command).directory(folder.toFile()).redirectErrorStream(true);
    builder.environment().put("VAGRANT_HOME", HOME.toString());
    Process process = builder.start();
    // All output is read before waitFor, so the child can't block on a full pipe. That output also
    // becomes the failure message.
    String output = new String(process.getInputStream().readAllBytes());
    assertEquals(0, process.waitFor(), output);
  }
}
