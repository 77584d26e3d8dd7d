/*
 * Fills one comment row of a post's list from a Comment and wires the row's taps to
 * PostDetailActions. bindComment picks one of three layouts. A comment deleted by the poster shows
 * a placeholder, though its own author still sees the full content with a note. A blocked comment
 * shows a notice that opens an info dialog. Otherwise the full row shows author, date, edit note,
 * reaction, media, link card, mentions and reply/options controls. bindReviewComment draws a
 * simpler tinted review row instead. The binder is also the link-text and share-confirm listener,
 * forwarding those events to the same actions object.
 */
package app.postdetail;

import com.bumptech.glide.request.RequestOptions;

import app.player.VideoPlayerView;

import app.base.BaseActivity;

import app.links.LinkTextFormatter;

import app.share.ShareConfirmListener;
import app.share.ShareOption;

import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;
import app.util3.GlideUtils;
import app.util3.ImageUrlUtils;
import app.util3.TextLinkSpan;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.valtevel.woworker.customviews.ColorUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.utils.AppUtils;

import com.androidquery.AQuery;

import java.util.ArrayList;

import ui.dialogs.DialogHelper;

/**
 * Implements TextLinkSpan.LinkTextChangeListener for taps inside formatted comment text
 * (onTextClick, onIndexClick) and ShareConfirmListener for the link card's share confirmation
 * (onConfirm).
 */
class CommentBinder implements TextLinkSpan.LinkTextChangeListener, ShareConfirmListener {

    /**
     * The row being filled; every bind method writes into this one holder's views.
     */
    private CommentViewHolder holder;
    private Activity activity;
    /**
     * Signed-in user: its id is compared with each comment's author id to choose own-comment
     * behaviour, and its company id is part of video thumbnail URLs.
     */
    private final ResponseLogin loginResponse;
    /**
     * AQuery loads the avatar and the availability icon; reactions and video thumbnails load
     * through Glide instead.
     */
    private AQuery imageLoaderFactory;
    /**
     * Callbacks into the post screen: permission checks, link previews, menus, navigation and
     * caching.
     */
    private PostDetailActions actions;
    private MediaPost mediaPost;
    /**
     * Set true by bindMedia when a comment carries images or videos; bindLinkPreview builds no
     * link card while it is true. Nothing in this class sets it back to false, so once true it
     * stays true for this instance.
     */
    private boolean mediaShown = false;
    /**
     * Post that owns the comments; it supplies the availability switch and the download-disabled
     * settings for media.
     */
    private Story story;
    /**
     * URL shown as a link card by the last bindLinkPreview call, or empty when none was built;
     * compared with the comment text to decide whether the text view is hidden.
     */
    private String previewUrl = "";

    public CommentBinder(Activity activity,
                         CommentViewHolder holder,
                         AQuery loaderFactory,
                         PostDetailActions actions,
                         ResponseLogin loginResponse,
                         Story story) {
        this.activity = activity;
        this.holder = holder;
        this.imageLoaderFactory = loaderFactory;
        this.actions = actions;
        this.loginResponse = loginResponse;

        this.story = story;
    }

    public void bindComment(Comment comment) {
        // RecyclerView reuses holders, so media views left by an earlier comment are removed
        // before any branch adds new ones.
        holder.mediaContainer.removeAllViews();
        // Undoes a red or green review background that bindReviewComment may have put on this
        // reused row.
        holder.contentLayout.setBackgroundResource(R.drawable.background_comment);

        // Si el comentario ha sido eliminado por OP
        if (comment.isDeletedByOp()) {
            // Only the comment's author sees the removed comment's content; everyone else gets the
            // placeholder in the else branch.
            if (comment.getUserId().equals(loginResponse.getId())) {
                holder.nameText.setText(comment.completeName());
                holder.nameText.setVisibility(View.VISIBLE);
                holder.dateText.setVisibility(View.VISIBLE);
                holder.avatarImage.setVisibility(View.VISIBLE);
                holder.userInfoLayout.setVisibility(View.VISIBLE);

                imageLoaderFactory.id(holder.avatarImage)
                        .image(ImageUrlUtils.replaceStorageUrl(comment.getUserImage(), "68x68"), true, true);

                holder.commentLayout.setOnClickListener(null);

                holder.editedText.setVisibility(View.VISIBLE);
                // Here the edit-note field carries the deleted-by-poster notice instead of an edit
                // date.
                holder.editedText.setText(AppSession.getSessionString("OWN_COMMENT_DELETED_BY_OP"));

                if (comment.getReactionImage() != null) {
                    if (activity != null) {
                        holder.reactionImage.setVisibility(View.VISIBLE);
                        GlideUtils.getRequestManager(activity.getApplicationContext())
                                .load(comment.getReactionImage())
                                .into(holder.reactionImage);
                    }
                } else {
                    holder.reactionImage.setVisibility(View.GONE);
                }

                // bindMedia runs before bindLinkPreview so that, when the comment has images or
                // video, mediaShown is already true and no link card clears them out of
                // mediaContainer.
                bindMedia(comment);

                previewUrl = bindLinkPreview(comment);

                holder.dateText.setText(DateUtils.toRelativeText(comment.getDateUtc()));

                holder.commentText.clearTextWatchers();
                if (!TextUtils.isEmpty(comment.getComment())) {
                    // Trailing whitespace is removed so a comment that is just the previewed URL
                    // followed by spaces or a newline still matches previewUrl.
                    String fullComment = AppUtils.trimTrailingWhitespace(comment.getComment().subSequence(0, comment.getComment().length())).toString();

                    // When the whole comment is exactly the URL shown in the link card, the card
                    // already shows it, so the text view is hidden.
                    if (!TextUtils.isEmpty(previewUrl) && previewUrl.equals(fullComment)) {
                        holder.commentText.setVisibility(View.GONE);

                    } else {
                        holder.commentText.setVisibility(View.VISIBLE);

                        // The raw comment, not the trimmed copy, is formatted, so trailing
                        // whitespace stays in the shown text.
                        String enCode = AppUtils.encodeUrlBraces(comment.getComment());

                        LinkTextFormatter txtFormatter = new LinkTextFormatter(activity, loginResponse, AppUtils.relinkUrls(new SpannableString(enCode)));

                        holder.commentText.setText(new SpannableString(txtFormatter.getText()));
                        holder.commentText.setLinkTextColor(AppUtils.primaryColor);
                        holder.commentText.setPadding(0, 0, 0, ContextUtils.dpToPx(10));
                    }

                } else {
                    holder.commentText.setVisibility(View.GONE);
                }

                // Linkify runs after setText so it scans the final text, and it runs even when the
                // text view is hidden; LinkMovementMethod makes the spans tappable while the text
                // stays selectable.
                Linkify.addLinks(holder.commentText, Linkify.ALL);
                holder.commentText.setTextIsSelectable(true);
                holder.commentText.setMovementMethod(LinkMovementMethod.getInstance());
                // This binder is passed in with the mentions, which is how its onTextClick and
                // onIndexClick can be reached from the text.
                ContextUtils.setSuggestionList(activity, holder.commentText, this, comment.getMentions());

                // Reply, options and favourite are hidden for both child and top-level comments
                // here; the branches differ only in the text's bottom margin, 5dp for a child and
                // 0dp otherwise.
                if (comment.isCommentChild()) {
                    holder.replyButton.setVisibility(View.GONE);
                    holder.optionsButton.setVisibility(View.GONE);
                    holder.favouriteIcon.setVisibility(View.GONE);

                    LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams)holder.commentText.getLayoutParams();
                    textParams.bottomMargin = ContextUtils.dpToPx(5);
                    holder.commentText.setLayoutParams(textParams);

                } else {
                    holder.replyButton.setVisibility(View.GONE);
                    holder.optionsButton.setVisibility(View.GONE);
                    holder.favouriteIcon.setVisibility(View.GONE);

                    LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams)holder.commentText.getLayoutParams();
                    textParams.bottomMargin = ContextUtils.dpToPx(0);
                    holder.commentText.setLayoutParams(textParams);
                }

            } else {
                // Other users see neither author nor content, only an italic green placeholder.
                holder.nameText.setVisibility(View.GONE);
                holder.dateText.setVisibility(View.GONE);
                holder.commentText.setVisibility(View.VISIBLE);
                holder.userInfoLayout.setVisibility(View.GONE);

                SpannableString text = new SpannableString(AppSession.getSessionString("COMMENT_DELETED_BY_OP"));
                text.setSpan(new StyleSpan(Typeface.ITALIC), 0, text.length(), 0);
                text.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_green_light)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.commentText.setText(text);
                holder.commentText.setLinkTextColor(AppUtils.primaryColor);

                holder.replyButton.setVisibility(View.GONE);
                holder.optionsButton.setVisibility(View.GONE);
                holder.favouriteIcon.setVisibility(View.GONE);
                holder.avatarImage.setVisibility(View.GONE);
                holder.reactionImage.setVisibility(View.GONE);
                holder.editedText.setVisibility(View.GONE);
                // Clearing the listener keeps a reused row from holding a tap handler bound to an
                // earlier comment.
                holder.commentLayout.setOnClickListener(null);
            }

        } else if (comment.isBlocked()) {
            holder.nameText.setVisibility(View.GONE);
            holder.dateText.setVisibility(View.GONE);
            holder.commentText.setVisibility(View.VISIBLE);
            holder.userInfoLayout.setVisibility(View.GONE);

            // The notice and the more-info line are joined by a newline. For a 20-character notice
            // and a 9-character more-info line, text has 30 characters.
            SpannableString text = new SpannableString(String.format("%s\n%s",
                    AppSession.getSessionString("COMMENT_BLOCKED_TEXT"),
                    AppSession.getSessionString("MORE_INFO")));
            text.setSpan(new StyleSpan(Typeface.ITALIC), 0, text.length(), 0);
            text.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_green_light)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // start is the notice's length, so the underline covers the newline plus the more-info
            // text; in the 20 + 9 example it spans 20 to 30.
            int start = AppSession.getSessionString("COMMENT_BLOCKED_TEXT").length();
            int end = text.length();
            text.setSpan(new UnderlineSpan(), start, end, 0);
            holder.commentText.setText(text);
            holder.commentText.setLinkTextColor(AppUtils.primaryColor);

            holder.replyButton.setVisibility(View.GONE);
            holder.optionsButton.setVisibility(View.GONE);
            holder.favouriteIcon.setVisibility(View.GONE);
            holder.avatarImage.setVisibility(View.GONE);
            holder.reactionImage.setVisibility(View.GONE);
            holder.editedText.setVisibility(View.GONE);
            // The whole row opens the blocked-info dialog, which needs activity to be a
            // BaseActivity (see onBlockedInfoClicked).
            holder.commentLayout.setOnClickListener(this::onBlockedInfoClicked);

        } else {
            holder.nameText.setText(comment.completeName());
            holder.nameText.setVisibility(View.VISIBLE);
            holder.dateText.setVisibility(View.VISIBLE);
            holder.avatarImage.setVisibility(View.VISIBLE);
            holder.userInfoLayout.setVisibility(View.VISIBLE);

            imageLoaderFactory.id(holder.avatarImage)
                    .image(ImageUrlUtils.replaceStorageUrl(comment.getUserImage(), "68x68"), true, true);

            Drawable icon = null;

            // The post's availability value acts as an on/off switch; the icon itself comes from
            // the comment author's availability.
            if (story.getUserAvailability() != 0) {
                icon = ContextUtils.getCoworkerAvailabilityIcon(activity, comment.getUserAvailability());

                // When the flag is on but no icon is found, the icon is hidden.
                if (icon != null) {
                    holder.availabilityIcon.setVisibility(View.VISIBLE);
                    imageLoaderFactory.id(holder.availabilityIcon).image(icon);
                } else {
                    holder.availabilityIcon.setVisibility(View.GONE);
                }

            } else {
                holder.availabilityIcon.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(comment.getEditDate())) {
                holder.editedText.setVisibility(View.VISIBLE);
                // An edit date yields four space-separated parts in order: the EDITED_ON string,
                // the date as dd/MM/yyyy, the AT string and the time as HH:mm.
                holder.editedText.setText(String.format("%s %s %s %s",
                        AppSession.getSessionString("EDITED_ON"),
                        DateUtils.formatStringDate(comment.getEditDate(), "dd/MM/yyyy"),
                        AppSession.getSessionString("AT"),
                        DateUtils.formatStringDate(comment.getEditDate(), "HH:mm")));

            } else {
                holder.editedText.setVisibility(View.GONE);
                // The text is cleared as well as hidden, so no earlier comment's edit note
                // survives in a reused row.
                holder.editedText.setText("");
            }

            // The author's own row opens the edit menu on tap and clears the name and avatar
            // listeners. Other rows reply on tap and pass the author to shareLink from a name or
            // avatar tap.
            if (loginResponse.getId().equals(comment.getUserId())) {
                holder.commentLayout.setOnClickListener(v -> onEditClicked(comment, v));
                holder.nameText.setOnClickListener(null);
                holder.avatarImage.setOnClickListener(null);

            } else {
                holder.commentLayout.setOnClickListener(v -> onReplyClicked(comment, v));
                holder.nameText.setOnClickListener(v -> onUserNameClicked(comment, v));
                holder.avatarImage.setOnClickListener(v -> onUserImageClicked(comment, v));
            }

            if (comment.getReactionImage() != null) {
				holder.reactionImage.setVisibility(View.VISIBLE);
				if (activity != null) {
					GlideUtils.getRequestManager(activity.getApplicationContext())
							.load(comment.getReactionImage())
							.into(holder.reactionImage);
				}
            } else {
                holder.reactionImage.setVisibility(View.GONE);
            }

            bindMedia(comment);

            previewUrl = bindLinkPreview(comment);

            holder.dateText.setText(DateUtils.toRelativeText(comment.getDateUtc()));

            holder.commentText.clearTextWatchers();
            if (!TextUtils.isEmpty(comment.getComment())) {
                String fullComment = AppUtils.trimTrailingWhitespace(comment.getComment().subSequence(0, comment.getComment().length())).toString();
                if (!TextUtils.isEmpty(previewUrl) && previewUrl.equals(fullComment)) {
                    holder.commentText.setVisibility(View.GONE);

                } else {
                    holder.commentText.setVisibility(View.VISIBLE);

                    String enCode = AppUtils.encodeUrlBraces(comment.getComment());

                    LinkTextFormatter txtFormatter = new LinkTextFormatter(activity, loginResponse, AppUtils.relinkUrls(new SpannableString(enCode)));

                    holder.commentText.setText(new SpannableString(txtFormatter.getText()));
                    holder.commentText.setLinkTextColor(AppUtils.primaryColor);
                    holder.commentText.setPadding(0, 0, 0, ContextUtils.dpToPx(10));
                }

            } else {
                holder.commentText.setVisibility(View.GONE);
            }

            Linkify.addLinks(holder.commentText, Linkify.ALL);
            holder.commentText.setTextIsSelectable(true);
            holder.commentText.setMovementMethod(LinkMovementMethod.getInstance());
            ContextUtils.setSuggestionList(activity, holder.commentText, this, comment.getMentions());

            if (comment.isFavourite()) {
                holder.favouriteIcon.setVisibility(View.VISIBLE);
                // A favourite comment's icon is tinted with the app's primary colour.
                holder.favouriteIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

            } else {
                holder.favouriteIcon.setVisibility(View.GONE);
            }

            // bindOptionsButton makes the options button visible; the child and no-permission
            // branches below hide it again, so this call must stay before them.
            bindOptionsButton(comment);

            if (comment.isCommentChild()) {
                holder.replyButton.setVisibility(View.GONE);
                holder.optionsButton.setVisibility(View.GONE);

                LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams)holder.commentText.getLayoutParams();
                textParams.bottomMargin = ContextUtils.dpToPx(5);
                holder.commentText.setLayoutParams(textParams);

            } else {
                // Interaction needs edit rights plus either comment rights or admin delete rights.
                // With canEdit true, canComment false, isAdminUser true and canDelete true, the
                // reply button shows; with canEdit false it never shows.
                boolean canInteract =
                        (actions.canEdit() && actions.canComment()) ||
                                (actions.canEdit() && actions.isAdminUser() && actions.canDelete());

                if (canInteract) {
                    holder.replyButton.setVisibility(View.VISIBLE);

                } else {
                    holder.replyButton.setVisibility(View.GONE);
                    holder.optionsButton.setVisibility(View.GONE);
                }

                LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams)holder.commentText.getLayoutParams();
                textParams.bottomMargin = ContextUtils.dpToPx(0);
                holder.commentText.setLayoutParams(textParams);
            }
        }

        // Runs after every branch, so the row's indentation always matches whether the comment is
        // a child.
        applyMargins(comment);
    }

    /**
     * Fills the row as a review comment: reviewType 7 tints the card red, 6 tints it green, and
     * any other value leaves the background as it is. The title is a fixed session string, the
     * text is set plainly with no link formatting, and all controls, avatar, reaction and row taps
     * are off.
     */
    public void bindReviewComment(Comment comment, int reviewType) {
        holder.mediaContainer.removeAllViews();
        GradientDrawable gradientDrawable = null;

        if (7 == reviewType) {
            gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{
                            activity.getResources().getColor(R.color.report_item_background_red),
                            activity.getResources().getColor(R.color.report_item_background_red)});

        } else if (6 == reviewType) {
            gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{activity.getResources().getColor(R.color.report_item_background_green),
                            activity.getResources().getColor(R.color.report_item_background_green)});
        }

        if (gradientDrawable != null) {
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            // A 1dp border in color_border at 20% alpha with 4dp corners gives the tinted card a
            // soft rounded outline.
            gradientDrawable.setStroke(ContextUtils.dpToPx(1), AppUtils.withAlpha(ColorUtils.getColor(activity, R.color.color_border), 0.2f));
            gradientDrawable.setCornerRadius(ContextUtils.dpToPx(4));
            holder.contentLayout.setBackground(gradientDrawable);
        }

        holder.nameText.setText(AppSession.getSessionString("TITLE_REVIEW_COMMENT"));
        holder.dateText.setText(DateUtils.toRelativeText(comment.getDateUtc()));
        holder.commentText.setVisibility(View.VISIBLE);
        holder.commentText.setText(comment.getComment());
        holder.commentText.setLinkTextColor(AppUtils.primaryColor);

        holder.replyButton.setVisibility(View.GONE);
        holder.optionsButton.setVisibility(View.GONE);
        holder.favouriteIcon.setVisibility(View.GONE);
        holder.avatarImage.setVisibility(View.GONE);
        holder.reactionImage.setVisibility(View.GONE);
        holder.editedText.setVisibility(View.GONE);
        holder.commentLayout.setOnClickListener(null);
    }

    /**
     * Builds a link card for the first URL in the comment when no images or video were shown. It
     * returns that URL so bindComment can hide text that is only the URL, and returns an empty
     * string when mediaShown is true or the comment holds no URL.
     */
    private String bindLinkPreview(Comment comment) {
        if (!mediaShown) {
            ArrayList<String> urls = AppUtils.extractUrls(comment.getComment());

            if (urls.size() > 0) {
                String url = urls.get(0);
                // Only the first URL is previewed; any further URLs stay as links in the text.
                ResponsePreview responsePreview = actions.loadPreview(urls.get(0));

                holder.mediaContainer.removeAllViews();

                mediaPost = new MediaPost(activity);

                String fullComment = AppUtils.trimTrailingWhitespace(comment.getComment().subSequence(0, comment.getComment().length())).toString();
                // A comment that is only the URL gets enableLinkText on the card, matching
                // bindComment hiding the text view in that case.
                if (!TextUtils.isEmpty(url) && url.equals(fullComment)) {
                    mediaPost.enableLinkText();
                }
                // Precondition: activity must be an AppCompatActivity, since the card takes its
                // lifecycle from it; any other Activity type throws ClassCastException here.
                mediaPost.setLifecycle(((AppCompatActivity)activity).getLifecycle());

                // Tapping the card calls onLinkClicked with the same URL list.
                mediaPost.loadMedia(false, new ShareOption(urls.get(0), responsePreview, this, false, v -> onLinkClicked(urls, v)));
                holder.mediaContainer.addView(mediaPost);
                return url;
            }
        }
        return "";
    }

    /**
     * Images win over videos: a comment with both shows only images. With neither, mediaContainer
     * is left as it is and mediaShown is not touched.
     */
    private void bindMedia(Comment comment) {
        if (comment.getImages() != null && comment.getImages().size() > 0) {
            mediaShown = true;

            holder.mediaContainer.removeAllViews();
            MediaPost mediaPost2 = new MediaPost(activity);

            mediaPost2.setIsDownloadDisabled(story.getDownloadDisabled());
            // Sized image entries are used when present, otherwise the plain image list.
            if (comment.getImagesSizes().size() > 0) {
                mediaPost2.setImages(comment.getImagesSizes(), false);

            } else {
                mediaPost2.setImages(comment.getImages(), false);
            }

            holder.mediaContainer.addView(mediaPost2);

        } else if (comment.getVideos() != null && comment.getVideos().size() > 0) {
            mediaShown = true;

            holder.mediaContainer.removeAllViews();
            VideoPlayerView videoPlayerView = new VideoPlayerView(activity);

            if (activity != null) {
                // post_logo shows while the thumbnail loads and also when loading fails.
                RequestOptions options = new RequestOptions().placeholder(R.drawable.post_logo);
                options = options.error(R.drawable.post_logo);
                // The thumbnail URL is built from the video id and the signed-in user's company
                // id.
                GlideUtils.getRequestManager(activity.getApplicationContext())
                        .applyDefaultRequestOptions(options)
                        .load(AppUtils.getVideoThumbnailUrl(comment.getVideo().getId(), loginResponse.getCompany().getId()))
                        .into(videoPlayerView.getThumbnail());
            }

            videoPlayerView.showThumbnailAndPlay();

            holder.mediaContainer.addView(videoPlayerView);

            // Downloads are enabled exactly when the post does not disable them.
            videoPlayerView.setActiveDownload(!story.isDownloadDisabled());
            // The player listener forwards the comment's video id to actions.openLink.
            videoPlayerView.setPlayerListener(() -> onVideoPlayClicked(comment));
        }
    }

    /**
     * Replaces the row's layout params on each call. Child comments get a 44dp left margin and
     * top-level ones 12dp, so replies are indented by 32dp; top, right and bottom stay 6, 12 and
     * 6dp.
     */
    private void applyMargins(Comment comment) {
        if (comment.isCommentChild()) {
            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cardParams.setMargins(ContextUtils.dpToPx(44), ContextUtils.dpToPx(6), ContextUtils.dpToPx(12), ContextUtils.dpToPx(6));
            holder.commentLayout.setLayoutParams(cardParams);

        } else {
            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cardParams.setMargins(ContextUtils.dpToPx(12), ContextUtils.dpToPx(6), ContextUtils.dpToPx(12), ContextUtils.dpToPx(6));
            holder.commentLayout.setLayoutParams(cardParams);
        }
    }

    private void bindOptionsButton(Comment comment) {
        holder.optionsButton.setVisibility(View.VISIBLE);
        holder.optionsButton.setOnClickListener(v -> onOptionsClicked(comment, v));
    }

    /**
     * Own comments open the comment menu and others trigger the comment-click action; both are
     * anchored to the options button rather than the tapped view.
     */
    private void onOptionsClicked(Comment comment, View v) {
        if (loginResponse.getId().equals(comment.getUserId())) {
            actions.onCommentMenuClick(holder.optionsButton, comment);
        } else {
            actions.onCommentClicked(holder.optionsButton, comment);
        }
    }

    /**
     * URLs containing the portal text are handed to actions.onUrlClicked; any other URL opens
     * through an ACTION_VIEW intent. If no app can handle it, the ActivityNotFoundException is
     * logged and nothing else happens.
     */
    private void onLinkClicked(ArrayList<String> urls, View v) {
        String text = urls.get(0);

        if (text.contains("portal.example")) {
            actions.onUrlClicked(text);

        } else {
            try {
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse(urls.get(0)));
                activity.startActivity(webIntent);
            } catch (ActivityNotFoundException ex) {
                AppLogger.logException("CommentController", "intent", ex);
            }
        }
    }

    private void onBlockedInfoClicked(View v) {
        // The cast needs activity to be a BaseActivity; the dialog is shown with an empty title.
        DialogHelper.showErrorDialog((BaseActivity) activity, "", AppSession.getSessionString("COMMENT_BLOCKED_INFO"));
    }

    private void onEditClicked(Comment comment, View view) {
        // The menu is anchored to the avatar image, not to the tapped row.
        actions.onCommentMenuClick(holder.avatarImage, comment);
    }

    private void onReplyClicked(Comment comment, View view) {
        // Repeats the canInteract rule from bindComment, so taps on a row without reply rights do
        // nothing.
        if ((actions.canEdit() && actions.canComment()) || (actions.canEdit() && actions.isAdminUser() && actions.canDelete())) {
            actions.onCommentClicked(view, comment);
        }
    }

    private void onUserNameClicked(Comment comment, View view) {
        actions.shareLink(comment.getUserId(), comment.getUserName(), comment.getUserLastName());
    }

    private void onUserImageClicked(Comment comment, View view) {
        // Same action as a tap on the name.
        actions.shareLink(comment.getUserId(), comment.getUserName(), comment.getUserLastName());
    }

    private void onVideoPlayClicked(Comment comment) {
        actions.openLink(comment.getVideo().getId());
    }

    @Override
    public void onTextClick(String query) {
        // Forwards the tapped text as a filter query.
        actions.onFilterChanged(query);
    }

    @Override
    public void onIndexClick(int index) {
        // The tapped index is passed as the id, converted to a string, with no first or last name.
        actions.shareLink(String.valueOf(index), null, null);
    }

    @Override
    public void onConfirm(String text, String shareText) {
        // Stores the confirmed text and share text through actions.cacheValue.
        actions.cacheValue(text, shareText);
    }
}
