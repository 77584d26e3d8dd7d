/*
 * A placeholder view for empty or error screens that inflates an image-and-text layout into itself
 * and serves as the LoginView for a LoginPresenter, which is attached and started during
 * construction. It can show a message with a tinted image, a tappable search text, a custom child
 * at the top, or a group invitation with a round group image and a join button whose click asks
 * the presenter to log in to that group. Among the LoginView callbacks, showLoading inserts a
 * progress bar, finishLoading removes one, and hideLoading forwards to the InitCallback. Tags on
 * the added children let later calls find and replace them.
 */
package com.valtevel.woworker.customviews.empty_view;

import com.bumptech.glide.request.RequestOptions;

import app.binding.ImageTextBinding3;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.login3.LoginPresenter;
import app.login3.LoginView;
import app.login3.LoginPresenterImpl;
import app.login3.InitCallback;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.PostError;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.GlideUtils;

public class EmptyView extends LinearLayout
    implements LoginView {

    /**
     * Null until setListener is called, so a hideLoading that arrives during construction is not
     * forwarded.
     */
    private InitCallback listener;
    private final LoginPresenter presenter = new LoginPresenterImpl();
    private ImageTextBinding3 binding;

    public EmptyView(Context context) {
        super(context);
        initViews();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        this.binding = ImageTextBinding3.inflate(
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                this,
                true
        );

        // The view is attached before start, so any callback made while starting reaches this
        // instance.
        presenter.attachView(this);
        presenter.start();
    }

    public void showMessage(String message, int messageDrawable) {
        // A null or empty message becomes "", which clears the subtitle.
        final String textMessage = TextUtils.isEmpty(message) ? "" : message;

        final SpannableString spannableString = new SpannableString(textMessage);
        applyMessage(spannableString, messageDrawable);
    }

    public void applyMessage(SpannableString spannableString, final int drawable) {
        binding.subtitleText.setText(spannableString);

        // A drawable of 0 sets only the text and leaves whatever image the icon already showed;
        // otherwise the image loads at 180 dp square and is tinted light grey.
        if (drawable != 0 && getContext() != null) {
            GlideUtils.getRequestManager(getContext().getApplicationContext())
                    .load(drawable)
                    .override(ContextUtils.dpToPx(180), ContextUtils.dpToPx(180))
                    .into(binding.iconImage);
            binding.iconImage.setColorFilter(
                    getContext().getResources().getColor(R.color.light_grey),
                    PorterDuff.Mode.SRC_ATOP
            );
        }
    }

    public void setTextListener(final OnClickListener listener) {
        binding.subtitleText.setOnClickListener(listener);
    }

    public void addEmptyView(View view) {
        removeEmptyView();

        // The tag lets removeEmptyView find this child. Removing first keeps a single custom child
        // when it is added only through this method, and index 0 places it at the top.
        view.setTag("custom_view_empty_view");
        binding.getRootLayout().addView(view, 0);
    }

    public void removeEmptyView() {
        // Removes only the first child carrying the tag, then stops.
        for (int index = 0; index < binding.getRootLayout().getChildCount(); index++) {
            View lChild = binding.getRootLayout().getChildAt(index);
            if ("custom_view_empty_view".equals(lChild.getTag())) {
                binding.getRootLayout().removeView(lChild);
                break;
            }
        }
    }

    @Override
    public void finishLoading() {
        // Removes the first ProgressBar found; each showLoading adds one, so two showLoading calls
        // need two finishLoading calls.
        for (int index = 0; index < binding.getRootLayout().getChildCount(); index++) {
            View child = binding.getRootLayout().getChildAt(index);
            if (child instanceof ProgressBar) {
                binding.getRootLayout().removeView(child);

                break;
            }
        }
    }

    @Override
    public void hideLoading() {
        if (listener != null) {
            listener.onReady();
        }
    }

    public void hideSearchButton() {
        binding.titleText.setVisibility(GONE);
    }

    private void onJoinClicked(PostError postError, View view) {
        // Uses the group id of the PostError this button was built for.
        presenter.login(postError.getGroupId());
    }

    @Override
    public void showLoading() {
        final ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setLayoutParams(
                new LayoutParams(ContextUtils.dpToPx(50), ContextUtils.dpToPx(50))
        );
        ((LayoutParams) progressBar.getLayoutParams()).setMargins(
                0,
                ContextUtils.dpToPx(10),
                0,
                ContextUtils.dpToPx(10)
        );

        // Index 2 places the bar after the root's first two children, and the root must already
        // have at least two, or addView throws IndexOutOfBoundsException.
        binding.getRootLayout().addView(
                progressBar,
                2
        );
    }

    public void setListener(InitCallback listener) {
        this.listener = listener;
    }

    public void showGroupInvite(final PostError postError) {
        // The help text passes through AppUtils.replaceXxxPlaceholder together with the group
        // name.
        final String text = AppUtils.replaceXxxPlaceholder(
                postError.getHelpText(), postError.getGroupName()
        );

        binding.subtitleText.setText(text);

        // CenterCrop runs before RoundedCorners, and a 50 dp radius on the 100 dp override makes
        // the image a circle.
        final RequestOptions requestOptions = new RequestOptions().transform(
                new CenterCrop(),
                new RoundedCorners(ContextUtils.dpToPx(50))
        );

        if (getContext() != null) {
            GlideUtils.getRequestManager(getContext().getApplicationContext())
                    .load(postError.getGroupImage())
                    .apply(requestOptions)
                    .override(ContextUtils.dpToPx(100), ContextUtils.dpToPx(100))
                    .into(binding.iconImage);
            // Clears the light-grey tint that applyMessage may have left, so the group image keeps
            // its own colors.
            binding.iconImage.clearColorFilter();
        }

        // Any join button from an earlier call is removed before the new one is appended to the
        // end of the root layout.
        final View previousJoin = binding.getRootLayout().findViewWithTag("custom_view_join_button");
        if (previousJoin != null) {
            binding.getRootLayout().removeView(previousJoin);
        }
        final ButtonView buttonJoin = new ButtonView(getContext());
        buttonJoin.setTag("custom_view_join_button");
        buttonJoin.setText(AppSession.getSessionString("BTN_JOIN_GROUP"));
        buttonJoin.setColorButton(AppUtils.primaryColor);
        buttonJoin.setLayoutParams(
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        );
        // Clicks are debounced by ButtonView, so a quick double tap calls login only once.
        buttonJoin.setButtonClickListener(
                (view) -> onJoinClicked(postError, view)
        );

        // Added last, with wrap-content size, below every earlier child.
        binding.getRootLayout().addView(buttonJoin);
    }

    public void showSearchButton(final OnClickListener onClickListener) {
        // The title text serves as the search action; hideSearchButton hides it again.
        binding.titleText.setVisibility(VISIBLE);
        binding.titleText.setText(AppSession.getSessionString("SEARCH_OUTSIDE_GROUP"));
        binding.titleText.setTextColor(AppUtils.primaryColor);
        binding.titleText.setOnClickListener(onClickListener);
    }
}
