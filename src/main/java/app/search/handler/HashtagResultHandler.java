/*
 * Handles hashtag results in search. The row shows the tag, its usage count and any event name. A
 * tap hands the tag text to the activity, which must implement TextSelectionListener.
 */
package app.search.handler;

import app.search.GroupedSearchAdapter;
import app.search.TextSelectionListener;
import app.util3.AppSession;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.utils.AppUtils;

import com.androidquery.AQuery;

public class HashtagResultHandler implements SearchResultHandler {

    private Activity activity;

    public HashtagResultHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Calls onTextSelected and then onTextRemoved with the same hashtag text, in that order.
     */
    @Override
    public void onItemClick(Object item) {
        ((TextSelectionListener) activity).onTextSelected(((Hashtag) item).getHashtag());
        ((TextSelectionListener) activity).onTextRemoved(((Hashtag) item).getHashtag());
    }

    @Override
    public void bindItem(Object item, GroupedSearchAdapter.ChildViewHolder holder, AQuery imageLoader) {
        Hashtag hashtag = (Hashtag) item;
        holder.title.setText(hashtag.getHashtag());

        // The total replaces the placeholder in the session text; for example, 12 is inserted as
        // "12". A non-empty event name is appended on a new line.
        String footerText = AppUtils.replaceXxxPlaceholder(AppSession.getSessionString(
                "HASHTAG_USED_COUNT"), String.valueOf(hashtag.getTotal()));

        if (!TextUtils.isEmpty(hashtag.getEvent())) {
            footerText += "\n" + hashtag.getEvent();
        }

        holder.footer.setText(footerText);
        holder.image.setVisibility(View.GONE);
        holder.avatar.setVisibility(View.GONE);
        holder.subtitle.setVisibility(View.GONE);
    }
}
