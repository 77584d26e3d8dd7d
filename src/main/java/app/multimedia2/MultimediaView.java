/*
 * Callbacks the presenter uses to reach the screen: its context and activity for building the
 * repository and adapter, and setters for the pager, message and comment visibility.
 */
package app.multimedia2;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public interface MultimediaView {

  Context getContext();

  FragmentActivity getFragmentActivity();

  void setPagerAdapter(MultimediaPagerAdapter adapter, int position, int pageCount);

  void setMessage(String message);

  void setCommentVisible(boolean visible);
}
