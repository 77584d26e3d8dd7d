/*
 * Card view that inflates its layout into itself and fills it from a CardHolder.CardData. bind
 * calls one helper per field in a fixed order. Each helper hides its view for an empty value or a
 * negative progress, and otherwise shows and styles the view, loading images through GlideUtils
 * with the application context.
 */
package app.ui.views;

import app.binding.ProgressImageBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valtevel.woworker.R;

import common.StringProvider;
import ui.datetext.DateUtils;
import app.util3.GlideUtils;

public class CardView2 extends LinearLayout {

    private CardHolder views;

    public CardView2(Context context) {
        super(context);
        this.initView();
    }

    private void initView() {
        // attachToParent is true, so the layout becomes this LinearLayout's child and the holder
        // keeps references to its views.
        ProgressImageBinding view = ProgressImageBinding.inflate((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
        this.views = new CardHolder(view);
    }

    private void bindLogoAndStatus(String logoUrl, String statusLabel) {
        if (TextUtils.isEmpty(logoUrl)) {
            views.logoImage.setVisibility(GONE);
        } else {
            if (getContext() != null) {
                views.logoImage.setVisibility(VISIBLE);
                // Using the application context ties the Glide request to the application's
                // lifetime rather than to a screen's.
                GlideUtils.getRequestManager(this.getContext().getApplicationContext()).load(logoUrl).into(views.logoImage);
            }
        }

        if (TextUtils.isEmpty(statusLabel)) {
            views.statusText.setVisibility(GONE);
        } else {
            views.statusText.setVisibility(VISIBLE);
            views.statusText.setText(statusLabel);
        }
    }

    private void bindEndDate(String endDate) {
        if (!TextUtils.isEmpty(endDate)) {
            views.endDateText.setVisibility(VISIBLE);
            // The label joins the ENDS_ON text from StringProvider and the end date reformatted as
            // day/month/year.
            String label = StringProvider.get("ENDS_ON") + " " + DateUtils.formatStringDate(endDate, "dd/MM/yyyy");
            views.endDateText.setText(label);

            int color = this.getContext().getResources().getColor(R.color.comments);
            // End dates in the past or on today are shown in red; later dates keep the comments
            // color.
            if (DateUtils.isPast(DateUtils.parseDate(endDate)) || DateUtils.isTodayString(endDate)) {
                color = this.getContext().getResources().getColor(R.color.red);
            }

            views.endDateText.setTextColor(color);
        } else {
            views.endDateText.setVisibility(GONE);
        }
    }

    private void bindAvatar(String avatarUrl) {
        if (TextUtils.isEmpty(avatarUrl)) {
            views.avatarImage.setVisibility(GONE);
        } else {
            if (getContext() != null) {
                views.avatarImage.setVisibility(VISIBLE);
                GlideUtils.getRequestManager(this.getContext().getApplicationContext()).load(avatarUrl).into(views.avatarImage);
            }
        }
    }

    private void bindSubtitle(String subtitle) {
        if (TextUtils.isEmpty(subtitle)) {
            views.subtitleText.setVisibility(GONE);
        } else {
            views.subtitleText.setVisibility(VISIBLE);
            views.subtitleText.setText(subtitle);
            if (views.subtitleText.getBackground() != null) {
                // The subtitle background, when there is one, is tinted with bg_view; SRC_ATOP
                // keeps the drawable's shape and replaces its color.
                views.subtitleText.getBackground().setColorFilter(this.getContext().getResources().getColor(R.color.bg_view), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    private void bindProgress(double progress) {
        if (progress >= 0) {
            views.progressBar.setVisibility(VISIBLE);
            // With a maximum of 100, the fraction is scaled and truncated: 0.756 becomes 75.
            views.progressBar.setMax(100);
            views.progressBar.setProgress((int) (progress * 100));

            ((LayerDrawable) views.progressBar.getProgressDrawable())
                    .getDrawable(1)
                    .setColorFilter(this.getContext().getResources().getColor(R.color.light_green), PorterDuff.Mode.SRC_IN);
        } else {
            views.progressBar.setVisibility(GONE);
        }
    }

    private void bindTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            views.titleText.setVisibility(GONE);
        } else {
            views.titleText.setVisibility(VISIBLE);
            views.titleText.setText(title);
        }
    }

    /**
     * Each call rebinds all six displayed fields, so a reused card gets fresh visibility for each
     * of them.
     */
    public void bind(CardHolder.CardData data) {
        bindAvatar(data.getAvatarUrl());
        bindTitle(data.getTitle());
        bindLogoAndStatus(data.getLogoUrl(), data.getStatusLabel());
        bindSubtitle(data.getSubtitle());
        bindProgress(data.getProgress());
        bindEndDate(data.getEndDate());
    }
}
