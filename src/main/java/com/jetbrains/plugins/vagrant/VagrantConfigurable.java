/*
 * Builds and drives the Vagrant settings page: a form for the Vagrant executable path, the
 * instance folder, the provider and environment variables, plus tabs that list boxes and plugins.
 * The constructor lays out the Swing form through $$$setupUI$$$ and then creates the box and
 * plugin managers; createComponent wires browse buttons, the two list panels, a path listener and
 * the provider combo. reset loads the global executable and the project's folder, provider and
 * variables into the form, isModified compares the form with them, and apply writes them back.
 * Each edit of the path text hands the path to both managers and re-lists boxes and plugins on a
 * pooled thread, then updates the error label and enables or disables the tabs on the UI thread.
 * myProviderField is assigned only in createComponent, so setProvider, getProvider, isModified and
 * reset need createComponent to have run first.
 */
package com.jetbrains.plugins.vagrant;

import com.google.common.base.Function;
import com.google.common.base.Predicates;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.intellij.DynamicBundle;
import com.intellij.execution.configuration.EnvironmentVariablesComponent;
import com.intellij.icons.AllIcons;
import com.intellij.ide.IdeBundle;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.SearchableConfigurable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComboBox;
import com.intellij.openapi.ui.ComponentWithBrowseButton;
import com.intellij.openapi.ui.TextComponentAccessor;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.AnActionButton;
import com.intellij.ui.MutableCollectionComboBoxModel;
import com.intellij.ui.ToolbarDecorator;
import com.intellij.ui.components.JBLabel;
import com.intellij.ui.components.JBTextField;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.ui.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboBoxEditor;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Configurable.NoScroll tells the settings dialog not to wrap this page in its own scroll pane.
 */
public class VagrantConfigurable implements SearchableConfigurable, Configurable.NoScroll {

  /**
   * Also returned by getId, so the page's id and help topic are the same string.
   */
  @NonNls public static final String HELP_TOPIC = "reference.settingsdialog.project.vagrant";

  private final Project myProject;
  private JPanel myMainPanel;
  private TextFieldWithBrowseButton myVagrantPathField;
  private TextFieldWithBrowseButton myInstanceFolderField;
  private JPanel myBoxesPanel;
  private JPanel myPluginsPanel;
  private JPanel myErrorPanel;
  private JBLabel myErrorLabel;
  private JPanel myProviderPanel;
  /**
   * Holds the variables shown in the form; isModified compares its map with the project's stored
   * map.
   */
  private EnvironmentVariablesComponent myEnvsEditor;

  /**
   * Both managers receive the path from the path field on every edit and are queried for their
   * items on a pooled thread.
   */
  private final VagrantBoxManager myBoxManager;
  private final VagrantPluginManager myPluginManager;
  /**
   * Stays null until createComponent runs, unlike the other form fields, which $$$setupUI$$$ fills
   * in the constructor.
   */
  private ComboBox myProviderField;

  public VagrantConfigurable(@NotNull Project project) {
    myProject = project;
    // Must run before anything touches the form fields, since it is what creates them.
    $$$setupUI$$$();
    myBoxManager = new VagrantBoxManager(project);
    myPluginManager = new VagrantPluginManager(project);
  }

  @NotNull
  @Override
  public String getId() {
    return getHelpTopic();
  }

  @Nls
  @Override
  public String getDisplayName() {
    return IdeBundle.message("configurable.VagrantConfigurable.display.name");
  }

  @Override
  public JComponent createComponent() {
    // Flags allow choosing single files only, not folders or jars, because the executable is a
    // file.
    FileChooserDescriptor executableFileDescriptor = new FileChooserDescriptor(true, false, false, false, false, false);
    // TEXT_FIELD_WHOLE_TEXT makes the chosen path replace the whole field text instead of being
    // inserted.
    myVagrantPathField.addActionListener(new ComponentWithBrowseButton.BrowseFolderActionListener<>(VagrantBundle.message("vagrant.select.executable"),
                                                                                                    "", myVagrantPathField, null, executableFileDescriptor,
                                                                                                    TextComponentAccessor.TEXT_FIELD_WHOLE_TEXT));

    // Only the second flag is set, so this chooser accepts a single folder and no files.
    FileChooserDescriptor instanceFileDescriptor = new FileChooserDescriptor(false, true, false, false, false, false);
    myInstanceFolderField.addActionListener(new ComponentWithBrowseButton.BrowseFolderActionListener<>(VagrantBundle.message("vagrant.select.env.folder"),
                                                                                                       "", myInstanceFolderField, null, instanceFileDescriptor,
                                                                                                       TextComponentAccessor.TEXT_FIELD_WHOLE_TEXT));

    // The grid layout set in $$$setupUI$$$ is replaced with BorderLayout so the list panel fills
    // the whole tab.
    myBoxesPanel.setLayout(new BorderLayout());
    myBoxesPanel.add(new VagrantBoxPanel(myProject, myBoxManager), BorderLayout.CENTER);
    myPluginsPanel.setLayout(new BorderLayout());
    myPluginsPanel.add(new VagrantPluginsPanel(myProject, myPluginManager), BorderLayout.CENTER);
    // Any insert, remove or attribute change reruns vagrantPathUpdated, so each typed character
    // and each setText from reset starts a fresh background listing.
    myVagrantPathField.getTextField().getDocument().addDocumentListener(new DocumentListener() {
      @Override
      public void insertUpdate(DocumentEvent e) {
        vagrantPathUpdated();
      }

      @Override
      public void removeUpdate(DocumentEvent e) {
        vagrantPathUpdated();
      }

      @Override
      public void changedUpdate(DocumentEvent e) {
        vagrantPathUpdated();
      }
    });
    myProviderPanel.setLayout(new BorderLayout());
    myProviderField = createProviderCombo();
    myProviderField.setToolTipText(VagrantBundle.message("vagrant.provider.tooltip"));
    myProviderPanel.add(myProviderField, BorderLayout.CENTER);
    return myMainPanel;
  }

  /**
   * Returns the choices for the provider combo: an empty first entry for the default provider,
   * then one provider per installed plugin that maps to one. For plugins named a and b where only
   * b maps to provider x, the result is ["", "x"]; if listItems returns null, it is just [""].
   */
  private List<String> providersList() {
    List<VagrantPlugin> plugins = myPluginManager.listItems();
    ArrayList<String> result = Lists.newArrayList("");
    if (plugins != null) {
      Function<VagrantPlugin, String> providerFunction = plugin -> {
        return VagrantProviders.providerForPlugin(plugin.getName());
      };
      // transform and filter are lazy views, so newArrayList evaluates them here, calling
      // providerForPlugin once per plugin and dropping the nulls for plugins that are not
      // providers.
      result.addAll(Lists.newArrayList(Iterables.filter(Iterables.transform(plugins, providerFunction), Predicates.notNull())));
    }
    return result;
  }

  /**
   * Creates an editable combo whose model wraps the providers list itself, so refilling that list
   * changes the choices without building a new model.
   */
  private ComboBox createProviderCombo() {
    List<String> providers = new ArrayList<>();
    ComboBox combo = new ComboBox(new MutableCollectionComboBoxModel(providers));
    combo.addPopupMenuListener(new PopupMenuListener() {
      @Override
      public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // Runs each time the popup opens, so the choices follow the current plugin list; this
        // calls listItems on the thread that opens the popup.
        providers.clear();
        providers.addAll(providersList());
      }

      @Override
      public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

      }

      @Override
      public void popupMenuCanceled(PopupMenuEvent e) {

      }
    });
    // Editable so a provider name not present in the list can still be typed and saved.
    combo.setEditable(true);
    // A JBTextField is used for its empty-text hint, which names the default provider when the
    // field is blank; its border is removed so only the combo's own border shows.
    combo.setEditor(new BasicComboBoxEditor() {
      @Override
      protected JTextField createEditorComponent() {
        JBTextField editor = new JBTextField();
        editor.getEmptyText().setText(VagrantBundle.message("vagrant.provider.combobox.default"));
        editor.setBorder(null);
        return editor;
      }
    });
    return combo;
  }

  /**
   * Listing happens off the UI thread because it runs the executable; a null box list is taken to
   * mean Vagrant could not be run. Only the boxes result decides whether the error text is shown,
   * while each tab is enabled by its own result.
   */
  private void vagrantPathUpdated() {
    myBoxManager.setVagrantPath(myVagrantPathField.getText());
    myPluginManager.setVagrantPath(myVagrantPathField.getText());
    ApplicationManager.getApplication().executeOnPooledThread(() -> {
      List<VagrantBox> boxes = myBoxManager.listItems();
      List<VagrantPlugin> plugins = myPluginManager.listItems();
      // Waits until the label and tabs are updated before the pooled task ends.
      UIUtil.invokeAndWaitIfNeeded(() -> {
        if (boxes == null) {
          showError(VagrantBundle.message("vagrant.error.cannot.run.vagrant.executable"));
        }
        else {
          clearError();
        }
        // The third argument makes the enable state apply to all child components of the tab too.
        UIUtil.setEnabled(myBoxesPanel, boxes != null, true);
        UIUtil.setEnabled(myPluginsPanel, plugins != null, true);
      });
    });
  }

  /**
   * The label is red (set in $$$setupUI$$$) and stays hidden until the first failed listing.
   */
  private void showError(@NlsContexts.Label String message) {
    myErrorLabel.setVisible(true);
    myErrorLabel.setText(message);
  }

  private void clearError() {
    myErrorLabel.setVisible(false);
  }

  /**
   * The executable is compared with application-wide settings, the other values with this
   * project's settings. The provider uses StringUtil.equals because the editor item or stored
   * provider can be null.
   */
  @Override
  public boolean isModified() {
    final VagrantProjectSettings vagrantProjectSettings = VagrantProjectSettings.getInstance(myProject);
    final VagrantSettings vagrantSettings = VagrantSettings.getInstance();
    return !getVagrantPath().equals(vagrantSettings.getVagrantExecutable()) ||
           !getInstanceFolder().equals(vagrantProjectSettings.getInstanceFolder()) ||
           !StringUtil.equals(getProvider(), vagrantProjectSettings.getProvider()) ||
           !myEnvsEditor.getEnvs().equals(vagrantProjectSettings.getEnvs());
  }

  private String getVagrantPath() {
    return myVagrantPathField.getText();
  }

  /**
   * The executable is saved globally for all projects, while folder, provider and variables are
   * saved per project.
   */
  @Override
  public void apply() {
    final VagrantProjectSettings vagrantProjectSettings = VagrantProjectSettings.getInstance(myProject);
    final VagrantSettings vagrantSettings = VagrantSettings.getInstance();
    vagrantSettings.setVagrantExecutable(getVagrantPath());
    vagrantProjectSettings.setInstanceFolder(getInstanceFolder());
    vagrantProjectSettings.setProvider(getProvider());
    // Copies the editor's map so the stored settings do not share the map the form uses.
    vagrantProjectSettings.setEnvs(Maps.newHashMap(myEnvsEditor.getEnvs()));
  }

  private String getInstanceFolder() {
    return myInstanceFolderField.getText();
  }

  /**
   * Stored values go into the form first; then an empty stored executable or folder is replaced by
   * a detected one. The detected value is only shown, not saved, so for a stored path "" and a
   * detected path "/usr/bin/vagrant" isModified returns true until apply runs.
   */
  @Override
  public void reset() {
    final VagrantProjectSettings vagrantProjectSettings = VagrantProjectSettings.getInstance(myProject);
    final VagrantSettings vagrantSettings = VagrantSettings.getInstance();
    String vagrantPath = vagrantSettings.getVagrantExecutable();
    setVagrantPath(vagrantPath);
    String instanceFolder = vagrantProjectSettings.getInstanceFolder();
    setInstanceFolder(instanceFolder);
    String provider = vagrantProjectSettings.getProvider();
    setProvider(provider);
    myEnvsEditor.setEnvs(Maps.newHashMap(vagrantProjectSettings.getEnvs()));
    // Checks the stored value rather than the field, so detection runs only when nothing was
    // saved.
    if (StringUtil.isEmpty(vagrantPath)) {
      vagrantPath = VagrantService.getInstance().detectVagrantExecutable();
      // A failed detection (null) leaves the stored empty value in the field.
      if (vagrantPath != null) setVagrantPath(vagrantPath);
    }
    if (StringUtil.isEmpty(instanceFolder)) {
      instanceFolder = VagrantManager.getInstance(myProject).detectInstanceInCurrentProject();
      if (instanceFolder != null) setInstanceFolder(instanceFolder);
    }
  }

  private void setVagrantPath(String vagrantPath) {
    myVagrantPathField.setText(vagrantPath);
  }

  @NotNull
  @Override
  public String getHelpTopic() {
    return HELP_TOPIC;
  }

  public void setInstanceFolder(String instanceFolder) {
    myInstanceFolderField.setText(instanceFolder);
  }

  /**
   * Writes the text straight into the editor because the model's list may be empty until the popup
   * first opens.
   */
  public void setProvider(@NlsSafe String provider) {
    myProviderField.getEditor().setItem(provider);
  }

  @Nullable
  public String getProvider() {
    // Returns whatever the editor holds, typed or set, which need not be one of the listed
    // providers.
    return (String)myProviderField.getEditor().getItem();
  }

  /**
   * Builds the settings form layout.
   *
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    // Main grid: row 0 holds the settings fields across both columns, row 1 the error panel, row 2
    // the boxes and plugins tabs, and row 3 a spacer that takes the spare vertical space.
    myMainPanel = new JPanel();
    myMainPanel.setLayout(new GridLayoutManager(4, 2, new Insets(0, 0, 0, 0), -1, -1));
    final Spacer spacer1 = new Spacer();
    myMainPanel.add(spacer1,
                    new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK,
                                        GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                                        null, null, null));
    final JPanel panel1 = new JPanel();
    // Inner grid rows: executable, instance folder, provider, then environment variables spanning
    // both columns.
    panel1.setLayout(new GridLayoutManager(4, 2, new Insets(0, 0, 0, 0), -1, -1));
    // The minimum size Dimension(400, -1) gives this panel a minimum width of 400 and leaves its
    // height unset.
    myMainPanel.add(panel1, new GridConstraints(0, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                                GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                                                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                new Dimension(400, -1), null, null));
    final JBLabel vagrantPathLabel = new JBLabel();
    // Goes through $$$loadLabelText$$$ so a single '&' in the bundle text becomes the label's
    // mnemonic instead of showing.
    this.$$$loadLabelText$$$(vagrantPathLabel, DynamicBundle.getBundle("messages/VagrantBundle", VagrantConfigurable.class).getString("vagrant.settings.executable"));
    panel1.add(vagrantPathLabel,
               new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
                                   GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JBLabel instanceFolderLabel = new JBLabel();
    this.$$$loadLabelText$$$(instanceFolderLabel, DynamicBundle.getBundle("messages/VagrantBundle", VagrantConfigurable.class).getString("vagrant.settings.instance.folder"));
    panel1.add(instanceFolderLabel,
               new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
                                   GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myVagrantPathField = new TextFieldWithBrowseButton();
    myVagrantPathField.setToolTipText(ResourceBundle.getBundle("messages/VagrantBundle").getString("vagrant.settings.executable.tooltip"));
    panel1.add(myVagrantPathField, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                                       GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                                                       GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myInstanceFolderField = new TextFieldWithBrowseButton();
    myInstanceFolderField.setToolTipText(ResourceBundle.getBundle("messages/VagrantBundle").getString("vagrant.settings.instance.folder.tooltip"));
    panel1.add(myInstanceFolderField, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                                          GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                                                          GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JBLabel providerLabel = new JBLabel();
    this.$$$loadLabelText$$$(providerLabel, DynamicBundle.getBundle("messages/VagrantBundle", VagrantConfigurable.class).getString("vagrant.settings.provider"));
    panel1.add(providerLabel,
               new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
                                   GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    // Empty holder; createComponent switches it to BorderLayout and places the provider combo in
    // it.
    myProviderPanel = new JPanel();
    myProviderPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1));
    myProviderPanel.setToolTipText("");
    panel1.add(myProviderPanel, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                                    GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                    GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                    null, null, null));
    myEnvsEditor = new EnvironmentVariablesComponent();
    myEnvsEditor.setLabelLocation(BorderLayout.WEST);
    // The variables editor is set not to pass parent environment variables.
    myEnvsEditor.setPassParentEnvs(false);
    myEnvsEditor.setText(DynamicBundle.getBundle("messages/VagrantBundle", VagrantConfigurable.class).getString("vagrant.settings.env.vars"));
    panel1.add(myEnvsEditor,
               new GridConstraints(3, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                   GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                   GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    myErrorPanel = new JPanel();
    myErrorPanel.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1));
    myMainPanel.add(myErrorPanel, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                                      GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                      GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                      null, null, null));
    myErrorLabel = new JBLabel();
    myErrorLabel.setForeground(Color.RED);
    myErrorPanel.add(myErrorLabel,
                     new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
                                         GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final Spacer spacer2 = new Spacer();
    myErrorPanel.add(spacer2,
                     new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                         GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK,
                                         null, null, null));
    final JTabbedPane tabbedPane1 = new JTabbedPane();
    // The Dimension here is the preferred size, giving the tab area a preferred 200 by 200.
    myMainPanel.add(tabbedPane1, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                                     GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                     GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                     null, new Dimension(200, 200), null));
    // The box and plugin tabs start empty; createComponent fills them with the list panels.
    myBoxesPanel = new JPanel();
    myBoxesPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1));
    tabbedPane1.addTab(DynamicBundle.getBundle("messages/VagrantBundle", VagrantConfigurable.class).getString("vagrant.settings.tab.boxes"), null, myBoxesPanel, null);
    myPluginsPanel = new JPanel();
    myPluginsPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1));
    tabbedPane1.addTab(DynamicBundle.getBundle("messages/VagrantBundle", VagrantConfigurable.class).getString("vagrant.settings.tab.plugins"), null, myPluginsPanel, null);
    // Anchoring to the executable label lines up the variables label with the labels above it.
    myEnvsEditor.setAnchor(vagrantPathLabel);
  }

  /** @noinspection ALL */
  public JComponent $$$getRootComponent$$$() {
    return myMainPanel;
  }

  /** Sets the label text, using the first single '&' to mark the mnemonic character. */
  private void $$$loadLabelText$$$(JLabel component, String text) {
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        // Skips the '&' itself; the character after it is appended below.
        i++;
        if (i == text.length()) break;
        // Only the first '&' followed by another character counts; a doubled "&&" appends one
        // literal '&' and sets no mnemonic.
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          // The index is taken from the output, so '&' characters removed earlier do not shift it.
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    component.setText(result.toString());
    if (haveMnemonic) {
      component.setDisplayedMnemonic(mnemonic);
      component.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

  /**
   * Supplies the box tab's column titles, empty-list text and delete prompts to the shared list
   * panel; initPanel is called only after super returns.
   */
  private static class VagrantBoxPanel extends VagrantItemListPanel<VagrantBox> {
    VagrantBoxPanel(@NotNull Project project, @NotNull VagrantItemsModel<VagrantBox> model) {
      super(project, model);
      initPanel();
    }

    @Override
    protected String deleteConfirmationTitle() {
      return VagrantBundle.message("vagrant.box.delete.title");
    }

    @Override
    protected String deleteConfirmation(VagrantBox item) {
      // The prompt names the selected box so the user sees which one will be deleted.
      return VagrantBundle.message("vagrant.box.delete.text", item.getName());
    }

    @Override
    protected String secondColumn() {
      return VagrantBundle.message("vagrant.box.type");
    }

    @Override
    protected String firstColumn() {
      return VagrantBundle.message("vagrant.box.name");
    }

    @Override
    protected String emptyListText() {
      return VagrantBundle.message("vagrant.box.empty.list");
    }
  }

  /**
   * Plugin tab: like the box panel, but it adds update and attach-license buttons that act on the
   * selected plugin through the manager kept here.
   */
  private static class VagrantPluginsPanel extends VagrantItemListPanel<VagrantPlugin> {

    private final VagrantPluginManager myPluginManager;

    VagrantPluginsPanel(@NotNull Project project, @NotNull VagrantPluginManager model) {
      super(project, model);
      // Assigned before initPanel, so the field is set before the panel and its toolbar are built.
      myPluginManager = model;
      initPanel();
    }

    @Override
    protected String deleteConfirmationTitle() {
      return VagrantBundle.message("vagrant.plugins.delete.title");
    }

    @Override
    protected String deleteConfirmation(VagrantPlugin plugin) {
      return VagrantBundle.message("vagrant.plugins.delete.text", plugin.getName());
    }

    @Override
    protected String firstColumn() {
      return VagrantBundle.message("vagrant.plugins.name");
    }

    @Override
    protected String secondColumn() {
      return VagrantBundle.message("vagrant.plugins.version");
    }

    @Override
    protected String emptyListText() {
      return VagrantBundle.message("vagrant.plugins.empty");
    }

    @Override
    protected ToolbarDecorator createToolbarDecorator() {
      // Extends the base toolbar with the two plugin-only actions defined below.
      return super.createToolbarDecorator()
        .addExtraAction(new UpdateAction())
        .addExtraAction(new AddLicenseAction());
    }

    private final class AddLicenseAction extends AnActionButton {

      private AddLicenseAction() {
        super(VagrantBundle.message("vagrant.attach.license"), AllIcons.Actions.Annotate);
        // The button is enabled only while a plugin row is selected.
        addCustomUpdater(e -> getSelectedItem() != null);
      }

      @Override
      public void actionPerformed(@NotNull AnActionEvent e) {
        VagrantPlugin plugin = getSelectedItem();
        // The selection is read again on click, and nothing happens if it is empty by then.
        if (plugin != null) {
          myPluginManager.attachLicense(plugin);
        }
      }
    }

    private final class UpdateAction extends AnActionButton {


      /**
       * Same enable rule as the license action: active only with a selected plugin.
       */
      private UpdateAction() {
        super(VagrantBundle.message("vagrant.action.update"), AllIcons.Javaee.UpdateRunningApplication);
        addCustomUpdater(e -> getSelectedItem() != null);
      }

      @Override
      public void actionPerformed(@NotNull AnActionEvent e) {
        VagrantPlugin plugin = getSelectedItem();
        if (plugin != null) {
          // Passes the selected plugin to the manager's update.
          myPluginManager.update(plugin);
        }
      }
    }
  }
}
