/*
 * Binds one chat message into views supplied by subclasses. bindMessageContent clears the media
 * container and text. It then shows the first content kind the message has: sized images, images,
 * audio, video, location, contact, file, or text with a link preview. Next it styles the text for
 * blocked, deleted or unsupported messages, and last it adds a reply preview. Other protected
 * helpers set the forwarded label, favourite icon, mentions, margins and the new-messages header.
 * Clicks on previews, videos and replies are passed to the presenter, and mention clicks go to the
 * listener.
 */
package app.ui.chat;

import com.bumptech.glide.request.RequestOptions;

import app.base.BaseActivity;

import app.binding.DividerBinding;

import app.chat.ChatViewHolder;
import app.chat.MessageActionsView;
import app.chat.TextActionListener;

import app.chat.ui.ChatMessageView;

import app.links.LinkTextFormatter;

import app.map.MapPreviewView;

import app.share.ShareConfirmListener;
import app.share.ShareOption;

import app.util3.AppConstants;
import app.util3.AppSession;
import app.util3.ColorPaletteProvider;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;
import app.util3.GlideUtils;
import app.util3.TextLinkSpan;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import chat2.ContactMessageView;

import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.customviews.AudioChatView;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;

import app.player.VideoPlayerView;

import app.ui.item.DocumentItemView;

import ui.dialogs.DialogHelper;

public abstract class BaseChatItemView {
    protected final Activity activity;
    private final ResponseLogin login;
    protected final MsgChat msg;
    /**
     * Used only to build the location preview.
     */
    private final ArrayList users;
    protected final ColorPaletteProvider mentionHelper;
    private final ShareConfirmListener settings;
    /**
     * Read only by updateNewMessagesHeader.
     */
    private final boolean showNewMessagesHeader;
    protected final MessageActionsView presenter;
    protected final TextActionListener listener;
    // The subclasses read the activity and the message under these names.
    protected final Activity ctx;
    protected final MsgChat msgChat;

    /**
     * Stores every argument as given and creates a fresh ColorPaletteProvider for each item.
     */
    public BaseChatItemView(
            Activity activity,
            ResponseLogin login,
            MsgChat msg,
            ArrayList users,
            MessageActionsView presenter,
            TextActionListener listener,
            ShareConfirmListener settings,
            boolean showNewMessagesHeader
    ) {
        this.activity = activity;
        this.login = login;
        this.msg = msg;
        this.users = users;
        this.mentionHelper = new ColorPaletteProvider();
        this.presenter = presenter;
        this.listener = listener;
        this.settings = settings;
        this.showNewMessagesHeader = showNewMessagesHeader;
        this.ctx = activity;
        this.msgChat = msg;
    }

    // Adds a preview of the first URL in the text; returns that URL, or "" when there is none.
    private String addMediaPreview(LinearLayout linearLayout, String str) {
        // Only the first extracted URL is previewed, even when the text holds several.
        ArrayList<String> urls = AppUtils.extractUrls(str);
        String firstUrl;
        if (urls.size() > 0) {
            firstUrl = urls.get(0);
            MediaPost mediaPost = new MediaPost(this.activity);
            // The trimmed text is compared with the URL. For a message that is just one URL plus
            // trailing spaces the two are equal, so the preview shows the link text, and
            // bindMessageContent hides the text view.
            String string = AppUtils.trimTrailingWhitespace(str.subSequence(0, str.length())).toString();
            if (!TextUtils.isEmpty(firstUrl) && firstUrl.equals(string)) {
                mediaPost.enableLinkText();
            }
            // Inserted at index 0 so it sits above later children; a reply preview added
            // afterwards also goes to index 0 and ends up above this one.
            linearLayout.addView(mediaPost, 0);
            // Ties the preview to the presenter's fragment lifecycle.
            mediaPost.setLifecycle(this.presenter.getFragment().getLifecycle());
            // A click on the preview opens the first URL through the presenter; preview data comes
            // from presenter.getPreview for that URL.
            mediaPost.loadMedia(false, new ShareOption(firstUrl, this.presenter.getPreview(firstUrl), this.settings, false, view -> openMedia(urls, view)));
        } else {
            firstUrl = "";
        }
        return firstUrl;
    }

    /**
     * Index 0 exists here because this handler is only attached when the URL list is non-empty.
     */
    private void openMedia(ArrayList arrayList, View view) {
        this.presenter.showUrl((String) arrayList.get(0));
    }

    private void onBlockedInfoClick(View view) {
        // Shows the blocked-message explanation in an error dialog with an empty title.
        DialogHelper.showErrorDialog((BaseActivity) this.activity, "", AppSession.getSessionString("CHAT_MSG_BLOCKED_INFO"));
    }

    private void onVideoPlay(MsgChat msgChat) {
        this.presenter.openLink(msgChat.getVideoUrl());
    }

    private void onReplyClick(View view) {
        this.presenter.copyMessage(this.msg.getReplyMsg());
    }

    private void addAudioView(LinearLayout linearLayout, MsgChat msgChat) {
        AudioChatView audioChatView = new AudioChatView(this.activity, msgChat);
        audioChatView.setId(AppConstants.REQUEST_CODE_2);
        linearLayout.addView(audioChatView);
    }

    private void addContactView(LinearLayout linearLayout, MsgChat msgChat) {
        // Clears the container so the contact view is its only child.
        linearLayout.removeAllViews();
        linearLayout.addView(new ContactMessageView(this.activity, msgChat));
    }

    private void addFileView(LinearLayout linearLayout, MsgChat msgChat) {
        // Clears the container so the document view is its only child.
        linearLayout.removeAllViews();
        DocumentItemView documentItemView = new DocumentItemView(this.activity);
        documentItemView.bind(msgChat.getFileUrl(), msgChat.getFileIconUrl());
        linearLayout.addView(documentItemView);
    }

    private void addImages(LinearLayout linearLayout, ArrayList arrayList) {
        MediaPost mediaPost = new MediaPost(this.activity);
        linearLayout.addView(mediaPost, 0);
        mediaPost.setImages(arrayList, false);
    }

    /**
     * Chosen by bindMessageContent when the message has image sizes; that branch takes priority
     * over plain images.
     */
    private void addSizedImages(LinearLayout linearLayout, ArrayList arrayList) {
        MediaPost mediaPost = new MediaPost(this.activity);
        linearLayout.addView(mediaPost, 0);
        mediaPost.setImages(arrayList, false);
    }

    private void addLocationView(LinearLayout linearLayout, MsgChat msgChat) {
        linearLayout.addView(new MapPreviewView(this.activity, msgChat, this.users));
    }

    private void addVideoView(LinearLayout linearLayout, MsgChat msgChat) {
        VideoPlayerView videoPlayerView = new VideoPlayerView(this.activity);
        // The thumbnail is loaded with Glide only when there is an activity; the placeholder and
        // the error image use the same resource.
        if (this.activity != null) {
            RequestOptions options = new RequestOptions().placeholder(2131231999).error(2131231999);
            // The thumbnail URL is built from the video URL and the logged-in user's company id.
            GlideUtils.getRequestManager(this.activity.getApplicationContext()).load(AppUtils.getVideoThumbnailUrl(msgChat.getVideoUrl(), this.login.getCompany().getId())).apply(options).into(videoPlayerView.getThumbnail());
        }
        // Needs getVideo() to be non-null whenever a video URL is present.
        videoPlayerView.setAspectRatio(msgChat.getVideo().getWidth(), msgChat.getVideo().getHeight());
        videoPlayerView.showThumbnailAndPlay();
        videoPlayerView.setActiveDownload(true);
        // Playing hands the video URL to the presenter instead of playing inline.
        videoPlayerView.setPlayerListener(() -> onVideoPlay(msgChat));
        linearLayout.addView(videoPlayerView);
    }

    // Enlarges the text when the message consists of only a few emoji.
    private void adjustEmojiTextSize(TextViewCF textViewCF, String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        int index = 0;
        int emojiCount = 0;
        boolean hasOtherText = false;
        // The loop reads a surrogate pair as one chunk so surrogate-pair emoji match as one unit;
        // any other char is read alone. Scanning stops at the first chunk that does not match or
        // after 10 matches.
        while (true) {
            if (index >= str.length() || hasOtherText || emojiCount >= 10) {
                break;
            }
            // A pair needs a following char, so a high surrogate that is the last char is read
            // alone.
            boolean hasPair = index + 1 < str.length() && Character.isHighSurrogate(str.charAt(index));
            String chunk = hasPair ? str.substring(index, index + 2) : str.substring(index, index + 1);
            // A chunk counts as an emoji only if the whole chunk matches one character of this
            // pattern; anything else ends the scan.
            if (chunk.matches("([\\u20a0-\\u32ff\\ud83c\\udc00-\\ud83d\\udeff\\udbb9\\udce5-\\udbb9\\udcee])")) {
                emojiCount++;
            } else {
                hasOtherText = true;
            }
            index += hasPair ? 2 : 1;
        }
        // One or two emoji give 48, three or four give 32, and none, five or more, or any other
        // text give 16. For example, three matching chunks give count 3, which is not below 3 and
        // not 5 or more, so the size is 32. The count never passes 10 because the scan stops
        // there.
        if (emojiCount > 0 && emojiCount < 3 && !hasOtherText) {
            textViewCF.setTextSize(48.0f);
        } else if (emojiCount <= 0 || emojiCount >= 5 || hasOtherText) {
            textViewCF.setTextSize(16.0f);
        } else {
            textViewCF.setTextSize(32.0f);
        }
    }

    private void addReplyPreview(LinearLayout linearLayout) {
        // Removes at most one existing reply preview, the first one found, before deciding whether
        // to add a new one.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View childAt = linearLayout.getChildAt(i);
            if (childAt instanceof ChatMessageView) {
                linearLayout.removeView(childAt);
                break;
            }
        }
        MsgChat replyMsg = this.msg.getReplyMsg();
        // Deleted messages and messages without a reply get no preview.
        if (replyMsg == null || this.msg.isDeleted()) {
            return;
        }
        ChatMessageView chatMessageView = new ChatMessageView(this.activity);
        String name = replyMsg.getUser().getName();
        // When the reply's author is the logged-in user, the session string for "YOU" is shown
        // instead of the name.
        if (this.login.getId().equals(replyMsg.getUser().getId())) {
            name = AppSession.getSessionString("YOU");
        }
        chatMessageView.bindMessage(replyMsg, name);
        // Index 0 places the reply preview above the message content.
        linearLayout.addView(chatMessageView, 0);
        chatMessageView.setOnClickListener(view -> onReplyClick(view));
    }

    protected void addNewMessagesHeader(LinearLayout linearLayout) {
        Activity context = this.activity;
        if (context != null) {
            // Inflated without a parent, then attached at the top of the given container.
            DividerBinding dividerBinding = DividerBinding.inflate(LayoutInflater.from(context), null, false);
            ChatViewHolder chatViewHolder = new ChatViewHolder(dividerBinding);
            chatViewHolder.avatarView.setBackgroundColor(AppUtils.primaryColor);
            chatViewHolder.timeView.setBackgroundColor(AppUtils.primaryColor);
            chatViewHolder.titleView.setText(AppSession.getSessionString("NEW_MESSAGES"));
            chatViewHolder.titleView.setTextColor(AppUtils.primaryColor);
            linearLayout.addView(dividerBinding.getRoot(), 0);
        }
    }

    protected void bindMentions(TextView targetView) {
        // A mention index click reaches the listener's onSuccess with the position as text; a text
        // click reaches onError with the clicked text. The mention data comes from the current
        // message.
        ContextUtils.setSuggestionList(this.activity, targetView, new TextLinkSpan.ClickListener() {
            @Override
            public void onIndexClick(int position) {
                BaseChatItemView.this.listener.onSuccess(String.valueOf(position));
            }

            @Override
            public void onTextClick(String query) {
                BaseChatItemView.this.listener.onError(query);
            }
        }, this.msg.getMentions());
    }

    protected void bindForwardedLabel(TextView forwardedText) {
        // Visibility 0 is View.VISIBLE and 8 is View.GONE; typeface style 2 is italic.
        if (this.msg.isForwarded()) {
            forwardedText.setText(AppSession.getSessionString("FORWARDED"));
            forwardedText.setVisibility(0);
            Drawable drawable = ResourcesCompat.getDrawable(this.activity.getResources(), 2131230986, null);
            forwardedText.setTypeface(Typeface.create(forwardedText.getTypeface(), 2));
            forwardedText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            return;
        }
        forwardedText.setVisibility(8);
    }

    protected void bindMessageContent(MsgChat chatMessage, LinearLayout mediaContainer, TextViewCF messageText) {
        if (chatMessage.isBlocked()) {
            // The view's tag must hold a TextWatcher or null, or this cast fails; both branches
            // remove it before rebinding.
            messageText.removeTextChangedListener((TextWatcher) messageText.getTag());
            // Any media from an earlier binding is dropped, so a blocked message shows only the
            // notice.
            mediaContainer.removeAllViews();
            messageText.setTextSize(16.0f);
            messageText.setVisibility(0);
            messageText.setTypeface(Typeface.create(messageText.getTypeface(), 2));
            messageText.setTextColor(this.activity.getResources().getColor(2131100557));
            SpannableString spannableString = new SpannableString(AppSession.getSessionString("CHAT_MSG_BLOCKED_TEXT") + "\n" + AppSession.getSessionString("MORE_INFO"));
            // The underline runs from the end of the blocked text to the end of the string, so it
            // covers the newline and the more-info label. If the blocked text is 10 chars long,
            // the span starts at index 10.
            spannableString.setSpan(new UnderlineSpan(), AppSession.getSessionString("CHAT_MSG_BLOCKED_TEXT").length(), spannableString.length(), 0);
            messageText.setText(spannableString);
            messageText.setOnClickListener(view -> onBlockedInfoClick(view));
        } else {
            messageText.removeTextChangedListener((TextWatcher) messageText.getTag());
            // Clears the click handler the blocked branch may have set when this view last showed
            // a blocked message.
            messageText.setOnClickListener(null);
            mediaContainer.removeAllViews();
            ArrayList<ImageSize> imagesSizes = chatMessage.getImagesSizes();
            // False when the message has no content type this version can show.
            boolean isSupported = true;
            String previewUrl = "";
            // Only the first matching branch runs. A message with images and text shows the
            // images, and its text is still handled below. Only a text-only message gets a link
            // preview.
            if (imagesSizes != null && chatMessage.getImagesSizes().size() > 0) {
                addSizedImages(mediaContainer, chatMessage.getImagesSizes());
            } else if (chatMessage.getImages() != null && chatMessage.getImages().size() > 0) {
                addImages(mediaContainer, chatMessage.getImages());
            } else if (!TextUtils.isEmpty(chatMessage.getAudioUrl())) {
                addAudioView(mediaContainer, chatMessage);
            } else if (chatMessage.getVideoUrl() != null && !chatMessage.getVideoUrl().isEmpty()) {
                addVideoView(mediaContainer, chatMessage);
            } else if (chatMessage.getLocationEvent() != null) {
                addLocationView(mediaContainer, chatMessage);
            } else if (chatMessage.getContact() != null) {
                addContactView(mediaContainer, chatMessage);
            } else if (!TextUtils.isEmpty(chatMessage.getFileName()) && !TextUtils.isEmpty(chatMessage.getFileUrl())) {
                addFileView(mediaContainer, chatMessage);
            } else if (!TextUtils.isEmpty(chatMessage.getMessage())) {
                previewUrl = addMediaPreview(mediaContainer, chatMessage.getMessage());
                // -2 is wrap_content for both width and height.
                mediaContainer.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            } else {
                isSupported = false;
            }
            if (TextUtils.isEmpty(chatMessage.getMessage())) {
                messageText.setVisibility(8);
            } else {
                String str = AppUtils.trimTrailingWhitespace(chatMessage.getMessage().subSequence(0, chatMessage.getMessage().length())).toString();
                // When the whole trimmed text is the previewed URL, the text view is hidden so the
                // URL does not appear twice.
                if (!TextUtils.isEmpty(previewUrl) && previewUrl.equals(str)) {
                    messageText.setVisibility(8);
                } else {
                    messageText.setVisibility(0);
                    // The text is brace-encoded and relinked, then formatted for the logged-in
                    // user before display.
                    String encodedMessage = AppUtils.encodeUrlBraces(chatMessage.getMessage());
                    messageText.setText(new LinkTextFormatter(this.activity, this.login, AppUtils.relinkUrls(new SpannableString(encodedMessage))).getText());
                    // Mask 15 is Linkify.ALL: web URLs, emails, phone numbers and map addresses;
                    // the movement method makes the link spans clickable.
                    Linkify.addLinks(messageText, 15);
                    messageText.setMovementMethod(LinkMovementMethod.getInstance());
                    messageText.setLinkTextColor(AppUtils.primaryColor);
                    // Sizing uses the raw message, not the encoded text.
                    adjustEmojiTextSize(messageText, chatMessage.getMessage());
                }
            }
            if (isSupported) {
                // A deleted message replaces the text with the deleted notice, which holds the
                // deleting user and the deletion time as HH:mm dd/MM/yyyy, and clears all media.
                if (chatMessage.isDeleted()) {
                    messageText.setTypeface(Typeface.create(messageText.getTypeface(), 2));
                    messageText.setTextColor(this.activity.getResources().getColor(2131100557));
                    messageText.setText(AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("CHAT_MSG_DELETED"), chatMessage.getDeletedUser()) + " " + DateUtils.formatStringDate(chatMessage.getDeletedDate(), "HH:mm dd/MM/yyyy"));
                    mediaContainer.removeAllViews();
                } else {
                    // Resets typeface and color so italic grey styling from an earlier binding of
                    // this view does not remain.
                    messageText.setTypeface(Typeface.create(messageText.getTypeface(), 0));
                    messageText.setTextColor(this.activity.getResources().getColor(2131100556));
                }
            } else {
                // Reached only when there is no media and no text; the text view is made visible
                // again to show the update prompt.
                messageText.setVisibility(0);
                messageText.setTypeface(Typeface.create(messageText.getTypeface(), 2));
                messageText.setTextColor(this.activity.getResources().getColor(2131100557));
                messageText.setText(AppSession.getSessionString("PLEASE_UPDATE"));
            }
        }
        // Runs for blocked and unblocked messages alike.
        addReplyPreview(mediaContainer);
    }

    /**
     * Width fills the parent (-1) and height wraps (-2). The edge that is first or last gets 1 px
     * and an inner edge gets 12 px; for example, isFirst true and isLast false give top 1 and
     * bottom 12.
     */
    protected void applyMargins(LinearLayout containerLayout, boolean isFirst, boolean isLast) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        if (isFirst && isLast) {
            layoutParams.setMargins(0, 1, 0, 1);
        } else if (isFirst) {
            layoutParams.setMargins(0, 1, 0, 12);
        } else if (isLast) {
            layoutParams.setMargins(0, 12, 0, 1);
        } else {
            layoutParams.setMargins(0, 12, 0, 12);
        }
        containerLayout.setLayoutParams(layoutParams);
    }

    protected void bindFavouriteIcon(ImageView favouriteIcon, MsgChat chatMessage) {
        // A favourite is shown tinted with the app's primary color; otherwise the icon is removed
        // from layout.
        if (chatMessage.isFavourite()) {
            favouriteIcon.setVisibility(0);
            favouriteIcon.setColorFilter(AppUtils.primaryColor);
        } else {
            favouriteIcon.setVisibility(8);
        }
    }

    protected void updateNewMessagesHeader(LinearLayout container) {
        // Always cleared first, so calling this again never adds a second header; without the flag
        // the container is hidden.
        container.removeAllViews();
        if (this.showNewMessagesHeader) {
            addNewMessagesHeader(container);
            container.setVisibility(0);
        } else {
            container.setVisibility(8);
        }
    }
}
