/*
 * Describes one share choice: a title, a link preview, a listener that takes a subject and a
 * message, an enabled flag and a click listener. The constructor sets every value and the getters
 * only read them back; this class does nothing with them itself.
 */
package app.share;

import android.view.View;

import com.valtevel.woworker.dto.response.ResponsePreview;

public class ShareOption {
    private ShareConfirmListener linkListener;
    private View.OnClickListener clickListener;
    private String title;
    private ResponsePreview preview;
    private boolean enabled;

    public ShareOption(String title, ResponsePreview preview, ShareConfirmListener shareLinkListener, boolean z, View.OnClickListener onClickListener) {
        this.title = title;
        this.preview = preview;
        this.linkListener = shareLinkListener;
        this.enabled = z;
        this.clickListener = onClickListener;
    }

    public ShareConfirmListener getLinkListener() {
        return this.linkListener;
    }

    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public ResponsePreview getPreview() {
        return this.preview;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
