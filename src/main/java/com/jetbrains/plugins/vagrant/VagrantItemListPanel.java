/*
 * Shows the latest listing of a VagrantItemsModel in a two-column table with a remove button.
 * initPanel gives the table a model that reads myItems. It also registers a listener with the
 * items model that swaps in each new listing and refreshes the table. Removing an item asks the
 * user to confirm, then hands the selected item to the model, which runs vagrant in the background
 * and lists the items again.
 */
package com.jetbrains.plugins.vagrant;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.ui.ToolbarDecorator;
import com.intellij.ui.table.JBTable;

import java.awt.BorderLayout;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A table of the items that its model listed last, with a toolbar to remove one.
 */
public abstract class VagrantItemListPanel<T> extends JPanel {
  private final Project myProject;
  private final VagrantItemsModel<T> myModel;
  private final JBTable myTable = new JBTable();
  /**
   * Starts empty, so the table shows the empty-list text until the model's listener first runs.
   */
  private List<T> myItems = Collections.emptyList();

  protected VagrantItemListPanel(@NotNull Project project, @NotNull VagrantItemsModel<T> model) {
    super(new BorderLayout());
    myProject = project;
    myModel = model;
  }

  /** Builds the table and its toolbar; subclasses call it once their own fields are set. */
  protected void initPanel() {
    AbstractTableModel tableModel = new AbstractTableModel() {
      @Override
      public int getRowCount() {
        return myItems.size();
      }

      @Override
      public int getColumnCount() {
        return 2;
      }

      @Override
      public String getColumnName(int column) {
        return column == 0 ? firstColumn() : secondColumn();
      }

      @Override
      public Object getValueAt(int row, int column) {
        // Cell text comes from the model, so each array that columns returns needs at least two
        // entries for the two columns.
        return myModel.columns(myItems.get(row))[column];
      }
    };
    myTable.setModel(tableModel);
    myTable.getEmptyText().setText(emptyListText());
    add(createToolbarDecorator().createPanel(), BorderLayout.CENTER);
    // The model schedules this listener on the UI thread after each listing, so swapping myItems
    // and redrawing the table never race with painting.
    myModel.setListener(() -> {
      myItems = myModel.getItems();
      tableModel.fireTableDataChanged();
    });
  }

  protected ToolbarDecorator createToolbarDecorator() {
    return ToolbarDecorator.createDecorator(myTable).setRemoveAction(button -> {
      T item = getSelectedItem();
      // A null item means no row is selected. The returned Future is not waited on, so the table
      // changes only when the later listing reaches the listener.
      if (item != null && Messages.showYesNoDialog(myProject, deleteConfirmation(item), deleteConfirmationTitle(), null) == Messages.YES) {
        myModel.removeItem(item);
      }
    });
  }

  @Nullable
  protected T getSelectedItem() {
    int row = myTable.getSelectedRow();
    return row < 0 ? null : myItems.get(row);
  }

  protected abstract String deleteConfirmationTitle();

  protected abstract String deleteConfirmation(T item);

  protected abstract String firstColumn();

  protected abstract String secondColumn();

  protected abstract String emptyListText();
}
