/*
 * Backs a RecyclerView that shows one survey followed by its answers. Each list element is a
 * ListItemWrapper: position 0 wraps a ResponseSurvey drawn as a story-style card, and every later
 * position wraps a SurveyResponse drawn as an answer row. The card bind fills its texts, a
 * SurveyCardView, the action icons, the attachment buttons and one media block. Answer rows read
 * the survey at position 0 to choose between a name-and-date display and a pass or fail score
 * display. User actions go to the SurveyView listener, and share confirmations from media previews
 * come back through onConfirm.
 */
package survey2;

import com.bumptech.glide.request.RequestOptions;

import app.base.BaseActivity;
import app.binding.ProfileInfoBinding;
import app.binding.StoryEventItemBinding;
import app.share.ShareConfirmListener;
import app.share.ShareOption;
import app.survey.view.SurveyCardView;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.SurveyResponse;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.TextViewEllipsable;
import com.valtevel.woworker.customviews.event_view.DateEventSmallView;
import com.valtevel.woworker.customviews.story.actions.ActionsView;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.utils.AppUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import app.util3.AppLogger;
import app.util3.AppSession;
import ui.datetext.DateUtils;
import app.util3.GlideUtils;
import com.valtevel.woworker.customviews.ColorUtils;
import media.ListItemWrapper;
import app.player.VideoPlayerView;
import ui.dialogs.DialogHelper;

class SurveyAdapter extends RecyclerView.Adapter implements ShareConfirmListener {

    /**
     * Receives every user action that the adapter does not handle itself, and supplies link
     * previews.
     */
    private final SurveyView listener;
    /**
     * Supplies the company id used to build video thumbnail URLs.
     */
    private final ResponseLogin login;
    /**
     * Cast unchecked to BaseActivity for the info dialogs and to AppCompatActivity for media
     * lifecycles, so it must be both.
     */
    private final Activity activity;
    /**
     * Passed to each SurveyCardView to decide whether the survey can be answered.
     */
    private final boolean canAnswer;

    /**
     * Raw list of ListItemWrapper. Index 0 must wrap the ResponseSurvey, because every answer row
     * reads the survey from there.
     */
    private ArrayList items;

    public SurveyAdapter(SurveyView listener, Activity activity, ArrayList items, boolean canAnswer, ResponseLogin login) {
        this.listener = listener;
        this.activity = activity;
        this.items = items;
        this.login = login;
        this.canAnswer = canAnswer;
    }

    /**
     * Adds a detail icon only for a favourite survey, then always adds the pin icon. A favourite
     * therefore shows two icons with detail first, and any other survey shows only the pin.
     */
    private void bindActions(ActionsView actionsView, ResponseSurvey response) {
        ArrayList<ActionsView.ActionItem> actions = new ArrayList<>();

        if(response.isFavourite()) {
            actions.add(new ActionsView.ActionItem(
                    1856438,
                    0,
                    R.drawable.ic_details_new,
                    "",
                    AppUtils.primaryColor,
                    (view) -> onDetailClick(response, view)
            ));
        }

        actions.add(createFavouriteAction(response));

        actionsView.setActions(actions);
    }

    /**
     * Shows the attachments row only when the survey is not finished and has a link URL, a
     * document URL or both. Each URL that is present gets its own gray button with a white icon,
     * and each button opens an info dialog.
     */
    private void bindAttachments(SurveyViewHolder holder, ResponseSurvey response) {
        if(!TextUtils.isEmpty(response.getUrl()) || !TextUtils.isEmpty(response.getDocumentUrl())) {
            if(!response.isFinished()) {
                holder.attachmentsLayout.setVisibility(View.VISIBLE);

                if(!TextUtils.isEmpty(response.getUrl())) {
                    holder.linkLayout.setVisibility(View.VISIBLE);
                    holder.linkLayout.getBackground().setColorFilter(activity.getResources().getColor(R.color.colorFlagGray), PorterDuff.Mode.SRC_ATOP);
                    holder.linkLayout.setOnClickListener(this::showFirstInfoDialog);
                    holder.linkIcon.setColorFilter(ColorUtils.getColor(activity, R.color.white), PorterDuff.Mode.SRC_ATOP);
                } else {
                    holder.linkLayout.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(response.getDocumentUrl())) {
                    holder.fileLayout.setVisibility(View.VISIBLE);
                    holder.fileLayout.getBackground().setColorFilter(activity.getResources().getColor(R.color.colorFlagGray), PorterDuff.Mode.SRC_ATOP);
                    holder.fileLayout.setOnClickListener(this::showSecondInfoDialog);
                    holder.fileIcon.setColorFilter(ColorUtils.getColor(activity, R.color.white), PorterDuff.Mode.SRC_ATOP);
                } else {
                    holder.fileLayout.setVisibility(View.GONE);
                }
            } else {
                holder.attachmentsLayout.setVisibility(View.GONE);
            }
        } else {
            holder.attachmentsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A response passes when its total score parses and is at least the survey's minimum. For
     * example, "7.5" against "7" passes. Any parse failure, including a null string, is caught and
     * gives false.
     */
    private boolean hasPassed(SurveyResponse r, ResponseSurvey s) {
        boolean isPassed = false;
        try {
            double score = Double.parseDouble(r.getTotalScore());
            double minScore = Double.parseDouble(s.getScoreMin());
            isPassed = (score >= minScore);
        } catch (Exception e) { }
        return isPassed;
    }

    private void onDetailClick(ResponseSurvey item, View view) {
        listener.showResult(item);
    }

    /**
     * Shows session-string title and body text with an alert icon, whose resource id is passed as
     * its decimal string, and a thank-you button in the primary color.
     */
    private void showFirstInfoDialog(View view){
        DialogHelper.showMessageWithAction(
                (BaseActivity) activity,
                AppSession.getSessionString("ADDITIONAL_INFO"),
                AppSession.getSessionString("ADDITIONAL_INFORMATION_SURVEY"),
                String.valueOf(R.drawable.icon_alert_oval),
                AppSession.getSessionString("THANK_YOU"),
                AppUtils.primaryColor,
                null);
    }

    private void showSecondInfoDialog(View view){
        DialogHelper.showMessageWithAction(
                (BaseActivity) activity,
                AppSession.getSessionString("ADDITIONAL_INFO"),
                AppSession.getSessionString("ADDITIONAL_INFORMATION_SURVEY"),
                String.valueOf(R.drawable.icon_alert_oval),
                AppSession.getSessionString("THANK_YOU"),
                AppUtils.primaryColor,
                null);
    }


    /**
     * Called from the video player's listener; it passes the video URL to listener.showToast.
     */
    private void playVideo(ResponseSurvey response) {
        listener.showToast(response.getVideo().getUrl());
    }

    /**
     * Opens the first external media entry through the listener's URL preview; the entry is cast
     * to String.
     */
    private void openFirstLink(ResponseSurvey response, View view) {
        listener.showPreviewUrl((String) response.getExternalMedia().get(0));
    }

    /**
     * Only the first URL in the list is used, and the list must not be empty.
     */
    private void openLink(ArrayList<String> urls, View view) {
        String url = urls.get(0);
        // Links to the app's own host are resolved inside the app
        if(url.contains("links.example")) {
            new UniversalLink("", url).redirection(activity);
        } else {
            try {
                // Other URLs go to whichever app handles ACTION_VIEW; if no app does, the
                // exception is logged and nothing is shown.
                Intent intentLink = new Intent(Intent.ACTION_VIEW);
                intentLink.setData(Uri.parse(urls.get(0)));
                activity.startActivity(intentLink);

            } catch (ActivityNotFoundException e) {
                AppLogger.logException("SurveyAdapter", "intent ", e);
            }
        }
    }

    /**
     * Option taps on the survey card end the survey through the listener.
     */
    private void onOptionClick(View view) {
        listener.finishSurvey();
    }

    private void onTagClick(View view) {
        // The card stores the target as the clicked view's tag, which must be a String or the cast
        // throws.
        String tag = (String) view.getTag();
        listener.openExternalApp(tag);
    }

    private void onAnswerClick(SurveyResponse response, View view) {
        listener.showSurveyResponse(response);
    }

    private void onActionClick(ResponseSurvey response, View view) {
        listener.showSurveyDetail(response, view);
    }

    /**
     * Puts exactly one media block in the container, checked in this order: images, videos,
     * external media, then the first URL found in the survey text. For example, a survey with no
     * images but one video and some external media shows only the video. If none applies, the
     * container is left untouched.
     */
    private void bindMedia(SurveyViewHolder holder, ResponseSurvey response) {
        ArrayList<String> urls = AppUtils.extractUrls(response.getText());

        if(response.getImages() != null && response.getImages().size() > 0) {
            holder.mediaContainer.removeAllViews();

            MediaPost mediaView = new MediaPost(activity);

            // The sized image list is used whenever it is not empty; otherwise the plain image
            // list is used.
            if(response.getImagesSizes().size() > 0) {
                mediaView.setImages(response.getImagesSizes(), false);
            } else {
                mediaView.setImages(response.getImages(), false);
            }

            // Passes 1 to the image view's download-disabled setting.
            mediaView.setIsDownloadDisabled(1);

            holder.mediaContainer.addView(mediaView);
        } else if(response.getVideos() != null && response.getVideos().size() > 0) {
            holder.mediaContainer.removeAllViews();
            VideoPlayerView vpView = new VideoPlayerView(this.activity);

            // The thumbnail loads with the application context, using the gallery placeholder both
            // while loading and on error.
            if (activity != null) {
                RequestOptions options = new RequestOptions();
                options = options.placeholder(R.drawable.placeholder_img_gallery);
                options = options.error(R.drawable.placeholder_img_gallery);
                GlideUtils.getRequestManager(this.activity.getApplicationContext())
                        .applyDefaultRequestOptions(options)
                        .load(AppUtils.getVideoThumbnailUrl(response.getVideo().getUrl(), login.getCompany().getId()))
                        .into(vpView.getThumbnail());
            }

            // The player is sized from the video's own width and height before the thumbnail and
            // play control are shown.
            vpView.setAspectRatio(response.getVideo().getWidth(), response.getVideo().getHeight());
            vpView.showThumbnailAndPlay();

            holder.mediaContainer.addView(vpView);

            vpView.setActiveDownload(true);
            // Pressing play reports the video URL through playVideo.
            vpView.setPlayerListener(() -> playVideo(response));
        } else if (response.getExternalMedia().size() > 0) {
            // The preview for the first external media URL comes from the listener. This adapter
            // is passed as the ShareConfirmListener, so confirmations come back to onConfirm.
            ResponsePreview preview = listener.getPreview((String) response.getExternalMedia().get(0));
            holder.mediaContainer.removeAllViews();

            MediaPost postView = new MediaPost(activity);
            // The cast needs an AppCompatActivity, and the media post follows that activity's
            // lifecycle.
            postView.setLifecycle(((AppCompatActivity) activity).getLifecycle());
            postView.loadMedia(
                    false,
                    new ShareOption(
                            (String) response.getExternalMedia().get(0),
                            preview,
                            this,
                            true,
                            (view) ->
                                    openFirstLink(response, view)
                    )
            );

            holder.mediaContainer.addView(postView);
        } else if (urls.size() > 0) {
            ResponsePreview preview = listener.getPreview(urls.get(0));
            holder.mediaContainer.removeAllViews();

            MediaPost postView = new MediaPost(activity);
            postView.setLifecycle(((AppCompatActivity) activity).getLifecycle());
            postView.loadMedia(
                    false,
                    new ShareOption(
                            urls.get(0),
                            preview,
                            this,
                            true,
                            (view) -> openLink(urls, view)
                    )
            );

            holder.mediaContainer.addView(postView);
        }
    }

    /**
     * Pin icon in the favourite color; a tap sends the survey and the tapped view to
     * listener.showSurveyDetail.
     */
    private ActionsView.ActionItem createFavouriteAction(ResponseSurvey response) {
        return new ActionsView.ActionItem(
                1856437,
                0,
                R.drawable.ic_pin,
                "",
                activity.getResources().getColor(R.color.colorFavourite),
                (view) -> onActionClick(response, view)
        );
    }

    /**
     * Rounds to two decimals with HALF_UP through BigDecimal; for example, "7.456" becomes 7.46
     * and "2.5" stays 2.5. Text that is not a number gives 0. A null string makes parseDouble
     * throw NullPointerException, which this catch does not handle.
     */
    private double roundScore(String score) {
        double finalScore = 0;
        try {
            BigDecimal scoreBigD = BigDecimal.valueOf(Double.parseDouble(score));
            scoreBigD = scoreBigD.setScale(2, RoundingMode.HALF_UP);
            finalScore = scoreBigD.doubleValue();
        } catch (NumberFormatException ex) {}
        return finalScore;
    }

    /**
     * Maps binding views to survey-card roles. Several field names differ from the binding fields
     * they hold; for example, titleText holds descriptionText and bodyText holds titleText.
     */
    public static class SurveyViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;

        public ImageView topImage;
        public ImageView bottomImage;
        public TextViewCF nameText;
        public TextViewCF dateText;
        public TextViewEllipsable titleText;
        public TextViewEllipsable bodyText;
        public TextViewCF statusText;
        public RelativeLayout mediaContainer;
        public LinearLayout footerLayout;
        public RelativeLayout videoContainer;
        public GroupStory storyGroup;
        public DateEventSmallView dateView;
        public TextViewCF countText;
        public LinearLayout actionsContainer;
        public LinearLayout attachmentsLayout;
        public LinearLayout linkLayout;
        public ImageView linkIcon;
        public LinearLayout fileLayout;
        public ImageView fileIcon;
        public ActionsView actionsView;

        public SurveyViewHolder(StoryEventItemBinding binding) {
            super(binding.getRoot());
            this.rootView = binding.getRoot();
            this.topImage = binding.avatarImage;
            this.bottomImage = binding.likeImage;
            this.nameText = binding.timeText;
            this.dateText = binding.subtitleText;
            this.titleText = binding.descriptionText;
            this.bodyText = binding.titleText;
            this.statusText = binding.commentText;
            this.mediaContainer = binding.mediaLayout;
            this.footerLayout = binding.footerLayout;
            this.videoContainer = binding.bottomLayout;
            this.storyGroup = binding.groupStory;
            this.dateView = binding.eventDateView;
            this.countText = binding.likesText;
            this.actionsContainer = binding.infoLayout;
            this.attachmentsLayout = binding.headerLayout;
            this.linkLayout = binding.shareLayout;
            this.linkIcon = binding.menuImage;
            this.fileLayout = binding.reactionsLayout;
            this.fileIcon = binding.statusImage;
            this.actionsView = binding.actionsView;
        }

        /**
         * Stores the holder as the item view's tag, so code that has only the view can get the
         * holder back.
         */
        public void tagItem() {
            itemView.setTag(this);
        }
    }

    /**
     * Answer row with answer or verdict text, a date, a tinted icon, an optional status detail and
     * a score badge.
     */
    public static class AnswerViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;

        TextView answerText;
        TextView dateText;
        ImageView iconImage;
        TextView statusDetailText;
        TextView scoreText;

        public AnswerViewHolder(ProfileInfoBinding binding) {
            super(binding.getRoot());
            this.rootView = binding.getRoot();
            this.answerText = binding.subtitleText;
            this.dateText = binding.nameText;
            this.iconImage = binding.icon;
            this.statusDetailText = binding.statusText;
            this.scoreText = binding.detailText;
        }

        public View getRootView() {
            return rootView;
        }

        public void tagItem() {
            itemView.setTag(this);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // The first row shows the survey itself, the following rows its answers
    @Override
    public int getItemViewType(int position) {
        // Type 1 makes onCreateViewHolder build the survey card holder; type 2 builds the answer
        // row.
        if(position == 0)
            return 1;

        return 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if(viewType == 1) {
            StoryEventItemBinding binding = StoryEventItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false);

            // The card root's inflated layout params are replaced with full-width, wrap-height
            // LinearLayout params.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            binding.getRoot().setLayoutParams(params);

            holder = new SurveyViewHolder(binding);
        } else {
            ProfileInfoBinding binding = ProfileInfoBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false);
            holder = new AnswerViewHolder(binding);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof SurveyViewHolder) {
            SurveyViewHolder viewHolder = (SurveyViewHolder) holder;
            viewHolder.tagItem();
            ListItemWrapper itemWrapper = (ListItemWrapper) items.get(position);
            ResponseSurvey response = (ResponseSurvey) itemWrapper.getItem();

            // The avatar image is always hidden on the survey card.
            viewHolder.topImage.setVisibility(View.GONE);
            viewHolder.nameText.setText(response.getName());
            viewHolder.dateText.setText(DateUtils.toRelativeText(response.getDateUtc()));
            viewHolder.titleText.setText(response.getTitle());
            viewHolder.titleText.setTextColor(AppUtils.primaryColor);

            // The survey text is parsed as HTML, its URLs are re-linked, and it is made selectable
            // with tappable links in the primary color.
            viewHolder.bodyText.setText(AppUtils.relinkUrls(Html.fromHtml(response.getText())));
            viewHolder.bodyText.setLinkTextColor(AppUtils.primaryColor);
            viewHolder.bodyText.setHighlightColor(AppUtils.highlightColor);

            viewHolder.bodyText.setTextIsSelectable(true);
            viewHolder.bodyText.setMovementMethod(LinkMovementMethod.getInstance());

            SurveyCardView stateView = new SurveyCardView(
                    activity,
                    response,
                    canAnswer,
                    this::onOptionClick,
                    this::onTagClick
            );

            // The container is emptied first, so each bind replaces the previous SurveyCardView
            // instead of stacking another one.
            viewHolder.actionsContainer.removeAllViews();
            viewHolder.actionsContainer.addView(stateView);

            bindActions(viewHolder.actionsView, response);
            bindAttachments(viewHolder, response);
            bindMedia(viewHolder, response);
        } else if(holder instanceof AnswerViewHolder) {
            AnswerViewHolder viewHolder = (AnswerViewHolder) holder;
            viewHolder.tagItem();
            ListItemWrapper itemWrapper = (ListItemWrapper) items.get(position);
            SurveyResponse response = (SurveyResponse) itemWrapper.getItem();
            // Every answer row reads the survey at position 0 for its type and minimum score.
            ListItemWrapper itemWrapper2 = (ListItemWrapper) items.get(0);
            ResponseSurvey response2 = (ResponseSurvey) itemWrapper2.getItem();

            viewHolder.getRootView().setOnClickListener((v -> onAnswerClick(response, v)));

            // Type 0 shows the answer's name and relative date. An empty name instead shows a
            // session template with its placeholder replaced by the answer date in dd/MM/yyyy
            // HH:mm form, and hides the date line.
            if(response2.getTypeSurvey() == 0) {
                if (TextUtils.isEmpty(response.getName())) {
                    String name = AppSession.getSessionString("SURVEY_ANSWER_EMPTY");
                    String textResponse = AppUtils.replaceXxxPlaceholder(name, DateUtils.formatStringDate(response.getDate(), "dd/MM/yyyy HH:mm"));

                    viewHolder.answerText.setText(textResponse);
                    viewHolder.dateText.setVisibility(View.GONE);
                } else {
                    viewHolder.answerText.setText(response.getName());
                    viewHolder.dateText.setText(DateUtils.toRelativeText(response.getDate()));
                    viewHolder.dateText.setVisibility(View.VISIBLE);
                }
            } else {
                // For any other type the row shows a verdict; for example, a score of "6" against
                // a minimum of "5" shows the OVERCOME text on a positive-colored badge.
                String text;
                int color;

                if(hasPassed(response, response2)) {
                    text = AppSession.getSessionString("OVERCOME");
                    color = activity.getResources().getColor(R.color.colorPositive);
                } else {
                    text = AppSession.getSessionString("NOT_PASSED");
                    color = activity.getResources().getColor(R.color.colorDarkRed);
                }

                viewHolder.answerText.setText(text);
                viewHolder.dateText.setText(DateUtils.toRelativeText(response.getDate()));

                if(!TextUtils.isEmpty(response.getStatusDetail())) {
                    viewHolder.statusDetailText.setText(response.getStatusDetail());
                    viewHolder.statusDetailText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.statusDetailText.setVisibility(View.GONE);
                }

                // The badge background takes the verdict color, and its text is the rounded score,
                // for example 7.46.
                viewHolder.scoreText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                viewHolder.scoreText.setVisibility(View.VISIBLE);
                viewHolder.scoreText.setText(String.valueOf(roundScore(response.getTotalScore())));
            }

            viewHolder.iconImage.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        // When a card leaves the window, its media is paused only if the container's first child
        // is a MediaPost.
        if(holder instanceof SurveyViewHolder) {
            SurveyViewHolder viewHolder = (SurveyViewHolder) holder;
            View child = viewHolder.mediaContainer.getChildAt(0);

            if(child instanceof MediaPost) {
                ((MediaPost) child).pauseMedia();
            }
        }
    }

    /**
     * Replaces the whole list and redraws every row; the new list must still have the survey at
     * index 0.
     */
    public void setData(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Flips the favourite flag only when the row holds the survey, then rebinds that row so
     * bindActions adds or removes the detail icon. Answer rows are ignored.
     */
    public void toggleFavourite(int position) {
        ListItemWrapper wrapper = (ListItemWrapper) items.get(position);
        Object item = wrapper.getItem();

        if(item instanceof ResponseSurvey) {
            ResponseSurvey response = (ResponseSurvey) item;

            response.setIsFavourite(!response.isFavourite());
            notifyItemChanged(position);
        }
    }

    /**
     * A share confirmation from a media preview is forwarded to the listener to show a dialog with
     * its title and URL.
     */
    @Override
    public void onConfirm(String title, String url) {
        listener.showDialog(title, url);
    }
}
