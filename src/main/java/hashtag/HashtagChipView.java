package hashtag;

import android.app.Activity;
import android.widget.TextView;

import app.postdetail.PostDetailActions;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.utils.AppUtils;

/**
 * A story's hashtag (the server's "#tag") in the app colour; a tap or a long tap goes to the post actions.
 * It is built with the story's company area, which it needs nothing from.
 */
public class HashtagChipView extends TextView {

    private Hashtag hashtag;
    private PostDetailActions actions;

    public HashtagChipView(Activity activity, CompanyArea companyArea) {
        super(activity);
        setTextColor(AppUtils.primaryColor);
        setOnClickListener(v -> {
            if (actions != null && hashtag != null) {
                actions.onHashtagClicked(hashtag);
            }
        });
        setOnLongClickListener(v -> {
            if (actions != null && hashtag != null) {
                actions.onHashtagLongClick(hashtag);
                return true;
            }
            return false;
        });
    }

    public void setHashtag(Hashtag hashtag) {
        this.hashtag = hashtag;
        setText(hashtag.getHashtag());
    }

    public void setIHashtagEvent(PostDetailActions actions) {
        this.actions = actions;
    }
}
