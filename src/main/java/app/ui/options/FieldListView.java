/*
 * Declares what an options screen must offer its presenter: the list widget, returning chosen
 * items, opening a nested option list or one field, and showing messages, title, accent color and
 * errors.
 */
package app.ui.options;

import base.BaseView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface FieldListView extends BaseView {
    RecyclerView getRecyclerView();
    void returnSelection(ArrayList selected);
    void openChildOptions(GenericField parent, GenericField child, ArrayList preselected);
    void openField(GenericField field);
    void showMessage(String message);
    void showEmptyMessage(String emptyMessage, boolean showText);
    void setTitle(String title);
    void setAccentColor(int color);
    void errorService(HappyException e);
}
