/*
 * Binds the six required children of a list-row layout with a RelativeLayout root: title,
 * subtitle, caption and footer TextViewCF labels, a RoundedImageView thumbnail and a divider View.
 * The class offers only bind, so the caller must supply an already inflated row; bind resolves
 * each child by id in a fixed order, stops at the first one missing and throws with that view's
 * resource name.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.valtevel.woworker.customviews.RoundedImageView;
import com.valtevel.woworker.customviews.TextViewCF;

import util.ViewFinder;

public final class ListRowBinding2 {
    /**
     * Set from the view given to bind after a cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextViewCF titleText;

    @NonNull
    public final TextViewCF subtitleText;

    @NonNull
    public final RoundedImageView thumbnail;

    /**
     * Typed as plain View, so any view class placed under the divider id satisfies the field.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextViewCF captionText;

    @NonNull
    public final TextViewCF footerText;

    /**
     * Private; bind is the only caller and passes views it has checked to be non-null.
     */
    private ListRowBinding2(@NonNull RelativeLayout rootView, @NonNull TextViewCF titleText, @NonNull TextViewCF subtitleText, @NonNull RoundedImageView thumbnail, @NonNull View divider, @NonNull TextViewCF captionText, @NonNull TextViewCF footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.thumbnail = thumbnail;
        this.divider = divider;
        this.captionText = captionText;
        this.footerText = footerText;
    }

    @NonNull
    public static ListRowBinding2 bind(@NonNull View rootView) {
        // The order of these lookups decides which id the error names: with title and subtitle
        // present but no thumbnail, id is R.id.thumbnail when the nested ifs are left.
        int id = com.valtevel.woworker.R.id.row_title;
        TextViewCF titleText = ViewFinder.find(rootView, id);
        if (titleText != null) {
            id = com.valtevel.woworker.R.id.row_subtitle;
            TextViewCF subtitleText = ViewFinder.find(rootView, id);
            if (subtitleText != null) {
                id = com.valtevel.woworker.R.id.thumbnail;
                RoundedImageView thumbnail = ViewFinder.find(rootView, id);
                if (thumbnail != null) {
                    id = com.valtevel.woworker.R.id.divider;
                    View divider = ViewFinder.find(rootView, id);
                    if (divider != null) {
                        id = com.valtevel.woworker.R.id.caption_text;
                        TextViewCF captionText = ViewFinder.find(rootView, id);
                        if (captionText != null) {
                            id = com.valtevel.woworker.R.id.subtitle_text;
                            // footerText is resolved from the subtitle_text id, which differs from
                            // the row_subtitle id used for subtitleText.
                            TextViewCF footerText = ViewFinder.find(rootView, id);
                            if (footerText != null) {
                                // The root is cast only after all six children were found.
                                return new ListRowBinding2((RelativeLayout) rootView, titleText, subtitleText, thumbnail, divider, captionText, footerText);
                            }
                        }
                    }
                }
            }
        }
        // Maps the last id tried, the first missing view, to its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
