// Stand-in for the IDE platform: a component with a browse button beside it.
package com.intellij.openapi.ui;

import com.intellij.openapi.fileChooser.FileChooser;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class ComponentWithBrowseButton<Comp extends JComponent> extends JPanel {
  private final Comp myComponent;
  private final JButton myBrowseButton = new JButton("...");

  public ComponentWithBrowseButton(Comp component) {
    super(new BorderLayout());
    myComponent = component;
    add(component, BorderLayout.CENTER);
    add(myBrowseButton, BorderLayout.EAST);
  }

  public final Comp getChildComponent() {
    return myComponent;
  }

  public void addActionListener(ActionListener listener) {
    myBrowseButton.addActionListener(listener);
  }

  /** Chooses a file and puts its path into the component. */
  public static class BrowseFolderActionListener<T extends JComponent> implements ActionListener {
    private final String myTitle;
    private final ComponentWithBrowseButton<T> myTextComponent;
    private final Project myProject;
    private final FileChooserDescriptor myFileChooserDescriptor;
    private final TextComponentAccessor<? super T> myAccessor;

    /**
     * The description is ignored in this stub, unlike the IDE, whose chooser shows it.
     */
    public BrowseFolderActionListener(String title, String description, ComponentWithBrowseButton<T> textField,
                                      Project project, FileChooserDescriptor fileChooserDescriptor,
                                      TextComponentAccessor<? super T> accessor) {
      myTitle = title;
      myTextComponent = textField;
      myProject = project;
      myFileChooserDescriptor = fileChooserDescriptor;
      myAccessor = accessor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      T component = myTextComponent.getChildComponent();
      // An empty text still gives a file to select in this stub, while the IDE passes none.
      VirtualFile file = FileChooser.chooseFile(myFileChooserDescriptor.withTitle(myTitle), myProject,
                                                new VirtualFile(myAccessor.getText(component)));
      if (file != null) myAccessor.setText(component, file.getPath());
    }
  }
}
