/*
 * Binds a mood card and drives its MoodWidget. bind shows the card's images and text, then builds
 * the widget over the holder's root view with this binder as its MoodView. When the widget reports
 * a choice, a mood request carrying session id, option id and type, version code and language is
 * sent. Success makes the widget play its thanks animation, and failure has it offer the choices
 * again. The widget field is set only in bind, so every callback needs bind to have run first.
 */
package app.stories.adapter;

import api.request.BaseDtoActionRequest;
import app.util3.ContextUtils;
import app.util3.GlideUtils;
import app.util3.ImageUrlUtils;
import app.util3.RequestBuilder;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.valtevel.woworker.beans.Mood;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

public class MoodViewBinder implements MoodView, BaseDtoActionRequest.BaseDtoActionCallback {

    private final StoriesAdapter.MoodViewHolder binding;
    private final com.androidquery.AQuery imageLoader;
    private final Mood mood;
    private MoodWidget widget;
    private final StoryActionListener listener;
    private final Activity activity;
    private final ResponseLogin login;

    public MoodViewBinder(Activity activity, Mood mood, ResponseLogin login, StoriesAdapter.MoodViewHolder binding, com.androidquery.AQuery imageLoader, StoryActionListener listener) {
        this.activity = activity;
        this.login = login;
        this.binding = binding;
        this.imageLoader = imageLoader;
        this.listener = listener;
        this.mood = mood;
    }

    /**
     * Unlike the banner binder, GIFs here also go through replaceStorageUrl, and they load through
     * a DrawableImageViewTarget.
     */
    private void loadImage(String url, ImageView imageView, String imageSize) {
        imageView.setVisibility(View.VISIBLE);

        if (AppUtils.isGifFile(url)) {
            DrawableImageViewTarget target = new DrawableImageViewTarget(imageView);
            if (activity != null)
                GlideUtils.getRequestManager(activity.getApplicationContext()).load(ImageUrlUtils.replaceStorageUrl(url, imageSize)).into(target);

        } else
            imageLoader
                    .id(imageView)
                    .image(ImageUrlUtils.replaceStorageUrl(url, imageSize), true, true);
    }

    private void sendMood(MoodWidget.MoodOption option) {
        // This class receives the request's result through failureCall or onActionSuccess.
        BaseDtoActionRequest.fetchBaseDtoAction(RequestBuilder.buildMoodRequest(login.getSessionId(), option.getId(), option.getType(), ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity)), this);
    }

    @Override
    public void animateIn() {
        // The 100ms fade keeps its end state through fillAfter, so the views stay opaque. Image
        // views are skipped when their URL is empty, which matches bind having hidden them; the
        // name is always faded.
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(100);
        fadeIn.setFillAfter(true);

        if (!TextUtils.isEmpty(mood.getCard().getImageBig()))
            binding.avatar.startAnimation(fadeIn);

        if (!TextUtils.isEmpty(mood.getCard().getImageSmall()))
            binding.image.startAnimation(fadeIn);

        binding.nameText.startAnimation(fadeIn);
    }

    @Override
    public void onThanksFinished() {
        listener.onMoodDone();
    }

    @Override
    public void onMoodSelected(MoodWidget.MoodOption option) {
        sendMood(option);
    }

    @Override
    public void animateOut() {
        // fillAfter keeps these views transparent until animateIn runs again. The 200ms length
        // matches the widget's own fade-out.
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(200);
        fadeOut.setFillAfter(true);

        if (!TextUtils.isEmpty(mood.getCard().getImageBig())) {
            binding.avatar.startAnimation(fadeOut);
        }

        if (!TextUtils.isEmpty(mood.getCard().getImageSmall())) {
            binding.image.startAnimation(fadeOut);
        }

        binding.nameText.startAnimation(fadeOut);
    }

    public void bind() {
        if (!TextUtils.isEmpty(mood.getCard().getImageBig())) {
            binding.avatar.setVisibility(View.VISIBLE);
            loadImage(mood.getCard().getImageBig(), binding.avatar, "800x450");
        } else binding.avatar.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(mood.getCard().getImageSmall())) {
            binding.image.setVisibility(View.VISIBLE);
            loadImage(mood.getCard().getImageSmall(), binding.image, "800x450");
        } else binding.image.setVisibility(View.GONE);

        // Unlike the banner text, this is parsed without a custom tag handler and without first
        // trimming breaks or cleaning.
        binding.nameText.setText(AppUtils.trimTrailingWhitespace(Html.fromHtml(mood.getCard().getText())));


        // The big image plays no part here: the layout is hidden only when both the small image
        // and the text are empty.
        if (TextUtils.isEmpty(mood.getCard().getImageSmall()) && TextUtils.isEmpty(mood.getCard().getText())) {
            binding.layout.setVisibility(View.GONE);
        } else {
            binding.layout.setVisibility(View.VISIBLE);
        }

        // A new widget is built on each bind, and its constructor at once finds views and adds
        // thanks views under the given root.
        widget = new MoodWidget(activity, binding.getRootView(), mood.getSettings(), mood.getCard().getIdMood(), this);
    }

    @Override
    public void failureCall(HappyException exception) {
        // On failure, the choices fade back in and their clicks are re-armed so the user can
        // choose again.
        widget.show();
    }

    @Override
    public void onActionSuccess(BaseDto baseDto) {
        // showThanks ends by calling onThanksFinished, which passes control to the listener's
        // onMoodDone.
        widget.showThanks();
    }
}
