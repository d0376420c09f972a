// Stand-in for the IDE platform: a labelled field that edits environment variables as
// NAME=value pairs separated by ';'.
package com.intellij.execution.configuration;

import com.google.common.base.Joiner;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EnvironmentVariablesComponent extends JPanel {
  private final JLabel myLabel = new JLabel();
  private final JTextField myField = new JTextField();

  public EnvironmentVariablesComponent() {
    super(new BorderLayout(5, 0));
    add(myField, BorderLayout.CENTER);
  }

  public void setLabelLocation(String borderLayoutConstraints) {
    add(myLabel, borderLayoutConstraints);
  }

  public void setText(String text) {
    myLabel.setText(text);
  }

  public void setPassParentEnvs(boolean passParentEnvs) {
    // This stand-in has no parent-environment toggle: it edits only the variables listed.
  }

  public void setAnchor(JComponent anchor) {
    Dimension size = myLabel.getPreferredSize();
    myLabel.setPreferredSize(new Dimension(Math.max(size.width, anchor.getPreferredSize().width), size.height));
  }

  public Map<String, String> getEnvs() {
    Map<String, String> envs = new LinkedHashMap<>();
    for (String pair : myField.getText().split(";")) {
      int separator = pair.indexOf('=');
      if (separator > 0) envs.put(pair.substring(0, separator).trim(), pair.substring(separator + 1));
    }
    return envs;
  }

  public void setEnvs(Map<String, String> envs) {
    myField.setText(Joiner.on(';').withKeyValueSeparator("=").join(envs));
  }
}
