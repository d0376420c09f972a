/*
 * Tests the Vagrant settings page against the stored settings, and also tests instance detection.
 * The first test checks that reset shows the stored values. It also checks that edits count as
 * changes until apply writes them, and that reset discards edits not yet applied. The second test
 * writes a machine index under VAGRANT_HOME with one machine inside the project, and expects an
 * empty store to be filled with a detected executable and that machine's folder. The third test
 * checks that the project folder becomes the instance only once it holds a Vagrantfile.
 */
package com.jetbrains.plugins.vagrant;

import com.intellij.openapi.project.Project;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class VagrantConfigurableTest {
  private static final Path TARGET = Paths.get("target").toAbsolutePath();

  @Test
  void appliedValuesAreStoredAndResetShowsThemAgain() {
    Project project = new Project(TARGET.toString());
    VagrantProjectSettings stored = VagrantProjectSettings.getInstance(project);
    stored.setInstanceFolder("/srv/stored");
    // VAGRANT_HOME must be set in the test environment, because Map.of throws on a null value.
    stored.setEnvs(Map.of("VAGRANT_HOME", System.getenv("VAGRANT_HOME")));
    VagrantSettings.getInstance().setVagrantExecutable("vagrant");
    VagrantConfigurable page = new VagrantConfigurable(project);
    page.createComponent();
    page.reset();
    assertFalse(page.isModified());

    page.setInstanceFolder("/srv/typed");
    page.setProvider("libvirt");
    assertTrue(page.isModified());
    page.apply();
    assertEquals("/srv/typed", stored.getInstanceFolder());
    assertEquals("libvirt", stored.getProvider());
    assertEquals(Map.of("VAGRANT_HOME", System.getenv("VAGRANT_HOME")), stored.getEnvs());
    assertFalse(page.isModified());

    page.setProvider("docker");
    page.reset();
    assertEquals("libvirt", page.getProvider());
    assertFalse(page.isModified());
  }

  @Test
  void resetOnAnEmptyStoreDetectsTheExecutableAndTheIndexedMachine() throws Exception {
    Path projectFolder = Files.createDirectories(TARGET.resolve("indexed-project"));
    Path machineFolder = projectFolder.resolve("machine");
    Path index = Paths.get(System.getenv("VAGRANT_HOME"), "data", "machine-index", "index");
    Files.createDirectories(index.getParent());
    // The machine's vagrantfile_path is a folder inside the project.
    // detectInstanceInCurrentProject therefore matches it by path prefix before it looks for a
    // Vagrantfile in the project folder.
    Files.writeString(index, "{\"version\":1,\"machines\":{\"a1\":{\"name\":\"default\",\"provider\":\"libvirt\",\"state\":\"running\"," +
                             "\"vagrantfile_path\":\"" + machineFolder + "\",\"local_data_path\":\"" + machineFolder + "/.vagrant\"}}}");
    VagrantSettings.getInstance().setVagrantExecutable("");
    Project project = new Project(projectFolder.toString());
    VagrantConfigurable page = new VagrantConfigurable(project);
    page.createComponent();
    page.reset();
    // The detected values differ from the empty store, so the page counts as modified until apply
    // saves them.
    assertTrue(page.isModified());
    page.apply();
    String executable = VagrantSettings.getInstance().getVagrantExecutable();
    assertTrue(executable.endsWith("/vagrant") && Files.isExecutable(Paths.get(executable)), executable);
    assertEquals(machineFolder.toString(), VagrantProjectSettings.getInstance(project).getInstanceFolder());
  }

  @Test
  void instanceOutsideTheIndexIsTheProjectFolderWhenItHoldsAVagrantfile() throws Exception {
    Path projectFolder = Files.createDirectories(TARGET.resolve("vagrantfile-project"));
    Files.deleteIfExists(projectFolder.resolve("Vagrantfile"));
    VagrantManager manager = VagrantManager.getInstance(new Project(projectFolder.toString()));
    // No indexed machine lies under this folder, so without a Vagrantfile the result is null.
    assertNull(manager.detectInstanceInCurrentProject());
    Files.writeString(projectFolder.resolve("Vagrantfile"), "Vagrant.configure(\"2\") { |config| }\n");
    assertEquals(projectFolder.toString(), manager.detectInstanceInCurrentProject());
  }
}
