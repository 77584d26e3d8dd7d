/*
 * Fills a day-counter row from a DaysCounter bean into a DaysCounterAdapter.DaysCounterViewHolder.
 * bind works out once whether the item has an image and passes that flag to the title, date, icon
 * and arrow helpers. All four therefore switch together between an image layout and a plain one.
 * It then starts a counting animation on the subtext. Of the constructor arguments only the image
 * loader is stored.
 */
package app.story2;

import app.stories.StoryListener;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.daycounter.DaysCounterAdapter;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.DaysCounter;
import com.valtevel.woworker.dto.response.ResponseLogin;

import app.util3.ContextUtils;
import ui.datetext.DateUtils;

import com.valtevel.woworker.customviews.ColorUtils;

import com.androidquery.AQuery;

import animation.CountdownAnimator;

public class DaysCounterBinder implements ItemBinder
{
    /**
     * Loader passed in by the registry; bindImage chains id(view).image(...) on it for each bound
     * row.
     */
    private final AQuery imageLoader;

    public DaysCounterBinder(
            Activity activity,
            StoryListener actions,
            AQuery imageLoader,
            ResponseLogin session
    )
    {
        this.imageLoader = imageLoader;
    }

    private void bindDate(
            TextView view,
            DaysCounter item,
            boolean hasEvent
    )
    {
        // Reorders the stored yyyy-MM-dd string into dd/MM/yyyy for display.
        view.setText(DateUtils.convertDateString(item.getDate(), "yyyy-MM-dd", "dd/MM/yyyy"));
        // Fresh LayoutParams are built on every bind, so a recycled view never keeps the BELOW
        // rule or margin left by the other branch.
        RelativeLayout.LayoutParams layoutParams;
        if (hasEvent) {
            layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.topMargin = ContextUtils.dpToPx(0);
            // With an image, the date sits directly below the ll_custom_days_counter view with no
            // top margin.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_custom_days_counter);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            // Without an image there is no BELOW rule, so the date is placed by a 25 dp top margin
            // passed through dpToPx.
            layoutParams.topMargin = ContextUtils.dpToPx(25);
        }
        view.setLayoutParams(layoutParams);
    }

    private void bindCountdown(
            TextView view,
            DaysCounter item
    )
    {
        // days must hold a decimal integer string. Integer.parseInt throws NumberFormatException
        // for null or non-numeric text, and because this runs last in bind, the other views would
        // already be set.
        String days = item.getDays();
        CountdownAnimator.getInstance()
                .into(view)
                .digits(3)
                .duration(1000L)
                .size(9)
                .delay(0)
                .value(Integer.parseInt(days))
                .build()
                .start();
    }

    private void bindImage(
            ImageView view,
            DaysCounter item,
            boolean hasEvent
    )
    {
        // Only rows with an image show and load the icon. The others use GONE, so the icon takes
        // no layout space.
        if (hasEvent) {
            view.setVisibility(View.VISIBLE);
            imageLoader.id(view).image(item.getImage(), true, true);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void setDimmed(
            View view,
            boolean enabled
    )
    {
        // With an image the view is drawn at 0.3 alpha. Without one it is fully transparent at
        // alpha 0, yet still VISIBLE and still taking space.
        view.setAlpha(enabled
                      ? 0.3F
                      : 0F);
    }

    private void bindEvent(
            TextView view,
            DaysCounter item,
            boolean hasEvent
    )
    {
        view.setText(item.getEvent());

        int textColor;
        int styleType;
        // Image rows get white bold text and plain rows black normal text. Both colour and style
        // are set on every bind, so a recycled row never keeps the other branch's look.
        if (hasEvent) {
            textColor = ColorUtils.getColor(
                    view.getContext(),
                    R.color.white
            );
            styleType = Typeface.BOLD;
        } else {
            textColor = ColorUtils.getColor(
                    view.getContext(),
                    R.color.black
            );
            styleType = Typeface.NORMAL;
        }

        view.setTextColor(textColor);
        // TextView.setTypeface with a null Typeface applies the default family in the requested
        // style.
        view.setTypeface(
                null,
                styleType
        );
    }

    @Override
    public void bind(
            Object data,
            RecyclerView.ViewHolder holder
    )
    {
        DaysCounter item = (DaysCounter) data;
        DaysCounterAdapter.DaysCounterViewHolder viewHolder = (DaysCounterAdapter.DaysCounterViewHolder) holder;

        // hasEvent depends only on the image: TextUtils.isEmpty treats null and zero length alike.
        // Example: an item with a null image gets a black normal title, a date with a 25 dp
        // margin, an icon set to GONE and an arrow at alpha 0.
        boolean hasEvent = !TextUtils.isEmpty(item.getImage());

        bindEvent(
                viewHolder.titleView,
                item,
                hasEvent
        );

        bindDate(
                viewHolder.footerView,
                item,
                hasEvent
        );

        bindImage(
                viewHolder.iconView,
                item,
                hasEvent
        );

        setDimmed(
                viewHolder.arrow,
                hasEvent
        );

        bindCountdown(
                viewHolder.subtextView,
                item
        );
    }

    /**
     * Leaves the holder untouched; all binding for this row type happens in bind.
     */
    @Override
    public void bindWithFlag(
            Object data,
            RecyclerView.ViewHolder holder,
            boolean flag
    )
    {
    }
}
