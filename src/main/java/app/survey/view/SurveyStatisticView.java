/*
 * Draws one survey statistic as a row: an optional group icon, the title with its participation
 * percentage in two text views, and a horizontal bar. The bar's filled part is that percentage out
 * of 100. Everything is inflated and bound once in the constructor. The bar cannot be scrolled by
 * touch, and after the first layout the title is sized to the summary's width.
 */
package app.survey.view;

import app.binding.ScrollableProfileBinding;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.SurveyStatistic;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.ContextUtils;
import app.util3.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class SurveyStatisticView extends LinearLayout {

    /**
     * Maps the ScrollableProfileBinding views onto their roles here: the third tab layout is the
     * bar background, the second is the track, and the first is the filled part.
     */
    public static class StatisticViews {
        CircleImageView groupIcon;
        TextView titleText;
        TextView summaryText;
        LinearLayout barContainer;
        LinearLayout trackContainer;
        LinearLayout participationBar;
        HorizontalScrollView scrollView;

        public StatisticViews(ScrollableProfileBinding binding) {
            groupIcon = binding.avatar;
            titleText = binding.subtitleText;
            summaryText = binding.nameText;
            barContainer = binding.thirdTabLayout;
            trackContainer = binding.secondTabLayout;
            participationBar = binding.firstTabLayout;
            scrollView = binding.scrollView;
        }
    }

    private SurveyStatistic statistic;
    private StatisticViews views;

    public SurveyStatisticView(Context context, SurveyStatistic statistic) {
        super(context);
        this.statistic = statistic;

        bindStatistic();
    }

    private void bindStatistic() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ScrollableProfileBinding binding = ScrollableProfileBinding.inflate(inflater, this, true);
        views = new StatisticViews(binding);
        // Consume all touches so the user cannot scroll the bar manually
        views.scrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Without an icon URL the icon is made INVISIBLE rather than GONE, so it still keeps its
        // space.
        if (!TextUtils.isEmpty(statistic.getGroupIcon()) && getContext() != null) {
            GlideUtils.getRequestManager(getContext().getApplicationContext()).load(statistic.getGroupIcon()).into(views.groupIcon);
        }else{
            views.groupIcon.setVisibility(INVISIBLE);
        }

        // Both texts show the same string; for example, title Sales with 45 gives "Sales: 45%".
        // Only colour differs below.
        views.titleText.setText(statistic.getTitle() + ": " + statistic.getTotalParticipation() + "%");
        views.summaryText.setText(statistic.getTitle() + ": " + statistic.getTotalParticipation() + "%");
        // With a weight sum of 100, the participation weight works as a percentage: 45 fills 45 of
        // 100 parts of the track. The SRC filter draws each background in the given colour alone.
        views.barContainer.setWeightSum(100);
        views.barContainer.getBackground().setColorFilter(getResources().getColor(R.color.default_background), android.graphics.PorterDuff.Mode.SRC);
        views.trackContainer.setWeightSum(100);
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, statistic.getTotalParticipation());
        views.participationBar.setLayoutParams(params);
        views.participationBar.getBackground().setColorFilter(AppUtils.primaryColor, android.graphics.PorterDuff.Mode.SRC);

        views.titleText.setTextColor(getResources().getColor(R.color.text_color_dark));
        views.titleText.setTypeface(views.titleText.getTypeface(), Typeface.BOLD);
        views.summaryText.setTextColor(AppUtils.primaryColor);
        views.summaryText.setTypeface(views.summaryText.getTypeface(), Typeface.BOLD);

        // A zero weight with zero width would draw nothing, so a fixed 4dp sliver with no weight
        // marks the empty bar instead.
        if (statistic.getTotalParticipation() == 0) {
            params = new LayoutParams(ContextUtils.dpToPx(4), LayoutParams.MATCH_PARENT);
            views.participationBar.setLayoutParams(params);
        }
        // The listener removes itself on its first call, so the width copy runs once, after the
        // summary has a measured width.
        views.summaryText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                views.summaryText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                views.titleText.setWidth(views.summaryText.getWidth());
            }
        });
    }
}
