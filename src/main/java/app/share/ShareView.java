/*
 * Offers share actions for one piece of content as soon as it is built, as a popup dialog or as an
 * anchored option sheet depending on usePopup. Both paths first build the generated URL, then list
 * copy-link and share-in-app. Share-out is added when text is present, and share-document when a
 * link listener exists. Each action sends the given text when it is not empty and the generated
 * URL otherwise. Share-in-app goes through ShareActivity, whose result can notify a done listener.
 */
package app.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.popup.ActionOption;
import app.useroption.OptionHolder;
import app.useroption.OptionsDialogDelegate;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.OptionsDialog;

// Shows share options for a content link and copies or shares text.
public class ShareView extends LinearLayout {
    private String shareTitle;
    private String subject;
    private String text;
    /**
     * Set only by the second constructor, and before the UI is built. It decides whether the
     * share-document option appears, so sendDocument is reachable only when it is non-null.
     */
    private ShareLinkListener linkListener = null;
    private Context context;
    /**
     * Filled by buildUrl before any option is shown; every action falls back to it when text is
     * empty.
     */
    private String shareUrl;
    private String link;
    /**
     * Read only when ShareActivity returns, so setting it after construction is enough.
     */
    private ShareDoneListener shareListener;
    /**
     * Anchor for the option sheet; the popup path does not use it.
     */
    private View anchorView;

    /**
     * The context must be a BaseActivity: the popup and share-in-app cast it, and the sheet casts
     * it to Activity. This constructor never offers share-document.
     */
    public ShareView(Context context, View view, String title, String subject, String text, String link, boolean usePopup) {
        super(context);
        this.context = context;
        this.anchorView = view;
        this.shareTitle = title;
        this.subject = subject;
        this.text = text;
        this.link = link;
        if (usePopup) {
            showPopupDialog();
        } else {
            buildBottomSheet();
        }
    }

    private void buildUrl() {
        // Combines the fixed link base, the share title and the content link into the URL used
        // when there is no text.
        this.shareUrl = new UniversalLink("https://links.example", this.shareTitle, this.link).getGeneratedUrl();
    }

    private void showPopupDialog() {
        buildUrl();
        ArrayList arrayList = new ArrayList();
        // The order here is the order shown: copy link, share in app, then the optional share-out
        // and share-document entries.
        arrayList.add(new DialogPopupOption(R.drawable.bt_action_link, AppSession.getSessionString("SHARE_COPY_LINK"), AppUtils.primaryColor, new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ShareView.this.onCopyLinkClicked(view);
            }
        }));
        arrayList.add(new DialogPopupOption(R.drawable.bt_header_app, AppSession.getSessionString("SHARE_IN_APP") + " " + this.context.getString(R.string.app_name), AppUtils.primaryColor, new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ShareView.this.onShareInAppClicked(view);
            }
        }));
        if (!TextUtils.isEmpty(this.text)) {
            arrayList.add(new DialogPopupOption(R.drawable.bt_action_share, AppSession.getSessionString("SHARE_OUT"), AppUtils.primaryColor, new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    ShareView.this.onShareOutClicked(view);
                }
            }));
        }
        if (this.linkListener != null) {
            arrayList.add(new DialogPopupOption(R.drawable.ic_action_reminder, AppSession.getSessionString("SHARE_DOCUMENT"), AppUtils.primaryColor, new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    ShareView.this.onShareDocumentClicked(view);
                }
            }));
        }
        // OptionsDialog needs the context as a BaseActivity.
        new OptionsDialog((BaseActivity) this.context, AppSession.getSessionString("SHARE_BUTTON_CAPITALIZE"), "", arrayList, true, false, false).show();
    }

    private void buildBottomSheet() {
        buildUrl();
        // Info line for the sheet. With text present the public-info note is appended, giving
        // SHARING_INFO + " " + SHARING_PUBLIC_INFO. The in-app entry gets an empty info line
        // instead.
        String sessionString = AppSession.getSessionString("SHARING_INFO");
        if (!TextUtils.isEmpty(this.text)) {
            sessionString = sessionString + " " + AppSession.getSessionString("SHARING_PUBLIC_INFO");
        }
        ArrayList arrayList = new ArrayList();
        ActionOption actionOption = ActionOption.OPTION_SHARE_LINK;
        // Each OptionHolder pairs a PopupOption with its ActionOption and a callback that takes a
        // Bundle.
        arrayList.add(new OptionHolder(new PopupOption(actionOption, AppSession.getSessionString("SHARE_COPY_LINK"), String.valueOf(R.drawable.bt_action_link), AppUtils.primaryColor, 25, sessionString), actionOption, null, bundle -> onCopyLinkOption(bundle)));
        ActionOption actionOption2 = ActionOption.OPTION_SHARE_IN;
        arrayList.add(new OptionHolder(new PopupOption(actionOption2, AppSession.getSessionString("SHARE_IN_APP") + " " + this.context.getString(R.string.app_name), String.valueOf(R.drawable.bt_header_app), AppUtils.primaryColor, 25, ""), actionOption2, null, bundle -> onShareInAppOption(bundle)));
        if (!TextUtils.isEmpty(this.text)) {
            ActionOption actionOption3 = ActionOption.OPTION_SHARE_OUT;
            arrayList.add(new OptionHolder(new PopupOption(actionOption3, AppSession.getSessionString("SHARE_OUT"), String.valueOf(R.drawable.bt_action_share), AppUtils.primaryColor, 25, sessionString), actionOption3, null, bundle -> onShareOutOption(bundle)));
        }
        if (this.linkListener != null) {
            ActionOption actionOption4 = ActionOption.OPTION_SHARE_DOCUMENT;
            arrayList.add(new OptionHolder(new PopupOption(actionOption4, AppSession.getSessionString("SHARE_DOCUMENT"), String.valueOf(R.drawable.ic_action_reminder), AppUtils.primaryColor, 25, sessionString), actionOption4, null, bundle -> onShareDocumentOption(bundle)));
        }
        showOptionsSheet(arrayList, this.anchorView);
    }

    /**
     * These handlers ignore their View or Bundle and route to the same four actions, so the popup
     * and the sheet behave alike.
     */
    private void onCopyLinkClicked(View view) {
        copyLinkToClipboard();
    }

    private void onShareInAppClicked(View view) {
        shareText();
    }

    private void onShareOutClicked(View view) {
        shareExternal();
    }

    private void onShareDocumentClicked(View view) {
        sendDocument();
    }

    private void onCopyLinkOption(Bundle bundle) {
        copyLinkToClipboard();
    }

    private void onShareInAppOption(Bundle bundle) {
        shareText();
    }

    private void onShareOutOption(Bundle bundle) {
        shareExternal();
    }

    private void onShareDocumentOption(Bundle bundle) {
        sendDocument();
    }

    private void copyLinkToClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) this.context.getSystemService("clipboard");
        // Text wins over the URL. The label is the copy-link string, and duration 0 is
        // Toast.LENGTH_SHORT.
        ClipData newPlainText = !TextUtils.isEmpty(this.text) ? ClipData.newPlainText(AppSession.getSessionString("SHARE_COPY_LINK"), this.text) : ClipData.newPlainText(AppSession.getSessionString("SHARE_COPY_LINK"), this.shareUrl);
        clipboardManager.setPrimaryClip(newPlainText);
        Toast.makeText(this.context, AppSession.getSessionString("COPY_LINK"), 0).show();
    }

    private void sendDocument() {
        // linkListener is non-null here, since only options added when it was set lead to this
        // call. It receives the raw link, not the generated URL.
        this.linkListener.onLinkRequested(this.link);
    }

    private void shareText() {
        // A plain-text ACTION_SEND intent aimed at ShareActivity, which is also asked to open the
        // destination. The result comes back through launchIntent to onActivityResult.
        Intent intent = new Intent(this.context, ShareActivity.class);
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra("share_type", "text/plain");
        intent.putExtra("share_open_destination", true);
        intent.putExtra("android.intent.extra.SUBJECT", this.subject);
        if (!TextUtils.isEmpty(this.text)) {
            intent.putExtra("android.intent.extra.TEXT", this.text);
        } else {
            intent.putExtra("android.intent.extra.TEXT", this.shareUrl);
        }
        ((BaseActivity) this.context).launchIntent(intent, result -> onActivityResult(result));
    }

    private void shareExternal() {
        if (!TextUtils.isEmpty(this.text)) {
            // Hands the text, or the URL when the text is empty, to ContextUtils.shareText
            // together with the subject.
            ContextUtils.shareText(this.context, this.subject, this.text);
        } else {
            ContextUtils.shareText(this.context, this.subject, this.shareUrl);
        }
    }

    private void onActivityResult(androidx.activity.result.ActivityResult activityResult) {
        // Only RESULT_SHARED with a listener set notifies; any other code, such as a cancel, does
        // nothing.
        if (activityResult.getResultCode() == ShareActivity.RESULT_SHARED && this.shareListener != null) {
            this.shareListener.onShared();
        }
    }

    private void showOptionsSheet(ArrayList arrayList, View view) {
        // Shows the holders anchored to the given view; getContext must be an Activity.
        new OptionsDialogDelegate((Activity) getContext(), view).showListDefault(arrayList);
    }

    public void setOnShareListener(ShareDoneListener shareDoneListener) {
        this.shareListener = shareDoneListener;
    }

    /**
     * Receives the raw content link when share-document is chosen.
     */
    public interface ShareLinkListener {
        void onLinkRequested(String str);
    }

    /**
     * Works like the first constructor, but assigns linkListener before building the UI. That is
     * what adds the share-document option; assigning it any later would not change the options
     * already shown.
     */
    public ShareView(Context context, View view, String title, String subject, String text, ShareLinkListener linkListener, String link, boolean usePopup) {
        super(context);
        this.context = context;
        this.anchorView = view;
        this.shareTitle = title;
        this.subject = subject;
        this.text = text;
        this.link = link;
        this.linkListener = linkListener;
        if (usePopup) {
            showPopupDialog();
        } else {
            buildBottomSheet();
        }
    }
}
