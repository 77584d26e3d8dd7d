/*
 * Screen contract the presenter drives: the list or an empty message, a title by type, the
 * RecyclerView that hosts the grid, error reporting and opening intents.
 */
package app.multimedia;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface MultimediaScreen extends BaseView {

    void openIntent(Intent intent);

    void showEmptyMessage(String sessionString);

    void setTitle(int type, String concat);

    RecyclerView getRecyclerView();

    void errorService(HappyException e);

    void showList();
}
