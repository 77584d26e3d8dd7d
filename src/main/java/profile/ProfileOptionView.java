/*
 * Screen operations the profile option presenters call: header title and colors, list, loading and
 * empty states, showing a document, an option message count, service errors and the confirmation
 * that a document was mailed.
 */
package profile;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseView;

import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ProfileOptionView extends BaseView {

    void showContent();

    void showHeader(String s, int color);

    void showEmptyState();

    void setHeaderColors(String title, int[] colors);

    void showDocument(DocumentProfile document);

    void showOptionMessage(int badgeQty);

    void setListVisible(boolean isVisibil);

    RecyclerView getRecyclerView();

    void errorService(HappyException exception);

    void setLoadingVisible(boolean isVisibil);

    void showNoData();

    void showSentTo(String s, String text);

}
