// Stand-in for the IDE platform: the host's start. It opens the project folder given as the
// argument (default: the working folder) and shows each settings page that META-INF/plugin.xml
// registers as a projectConfigurable, with Apply (enabled while the page is modified) and Reset.
package com.intellij.idea;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.Project;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class Main {
  public static void main(String[] args) throws Exception {
    Project project = new Project(new File(args.length > 0 ? args[0] : ".").getCanonicalPath());
    NodeList pages = DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(Main.class.getResourceAsStream("/META-INF/plugin.xml")).getElementsByTagName("projectConfigurable");
    for (int i = 0; i < pages.getLength(); i++) {
      String className = ((Element)pages.item(i)).getAttribute("instance");
      SwingUtilities.invokeLater(() -> show(className, project));
    }
  }

  private static void show(String className, Project project) {
    Configurable page;
    try {
      page = (Configurable)Class.forName(className).getConstructor(Project.class).newInstance(project);
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    JFrame frame = new JFrame(page.getDisplayName());
    frame.add(page.createComponent(), BorderLayout.CENTER);
    page.reset();
    JButton reset = new JButton("Reset");
    reset.addActionListener(e -> page.reset());
    JButton apply = new JButton("Apply");
    apply.addActionListener(e -> page.apply());
    new Timer(300, e -> apply.setEnabled(page.isModified())).start();
    JPanel buttons = new JPanel();
    buttons.add(reset);
    buttons.add(apply);
    frame.add(buttons, BorderLayout.SOUTH);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.pack();
    frame.setMinimumSize(new Dimension(700, 500));
    frame.setVisible(true);
  }
}
