/*
 * Shows a category's stat items as equal-width boxes in one row, with a detail panel below them.
 * The constructor inflates the binding, fixes the usable width and calls rebuildRows. rebuildRows
 * clears the row, hides the panel and adds one StatBox per item, and only the item with id 1 gets
 * a click handler. Selecting that item, by click or through selectItem, tints its box, shows the
 * panel with a primary-color stroke and fills the panel through updateEmptyState from the
 * category.
 */
package app.ui.category;

import app.profile.StatBox;
import app.profile.StatItem;

import app.binding.GridItemBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.utils.AppUtils;


import com.valtevel.woworker.customviews.ColorUtils;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.HtmlTagHandler;

import screen.ScreenUtils;

import java.util.ArrayList;

public class CategoryView extends RelativeLayout {

    private final Context context;
    private GridItemBinding binding;

    /**
     * Usable row width in pixels, set once in initView and shared out among the boxes in addRow.
     */
    private int width;

    private Category category;
    private ArrayList items;

    public CategoryView(Context context, Category category, ArrayList items) {
        super(context);
        this.context = context;
        this.category = category;
        this.items = items;

        initView();
    }

    private void addItem(StatItem statItem, View.OnClickListener onClickListener) {

        StatBox statBox = new StatBox(context, statItem, onClickListener);

        addRow(statBox);
    }

    private void addRow(LinearLayout row) {
        // Each box gets the width divided by the item count, for example 336 px over 3 items gives
        // 112 px, with any remainder dropped. The count is never zero here, because this runs only
        // inside the loop over items.
        row.setLayoutParams(new ViewGroup.LayoutParams(width / items.size(), ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.firstRow.addView(row);
    }

    private LinearLayout findRow(int itemId) {

        return (LinearLayout) binding.firstRow.findViewById(itemId);
    }

    /**
     * Trims trailing breaks and cleans the HTML before parsing it with HtmlTagHandler, then
     * relinks URLs in the parsed text before setting it.
     */
    private void setHtmlText(TextView textView, String text) {

        text = AppUtils.trimTrailingBreaks(text);

        text = AppUtils.cleanHtml(text);

        Spanned spanned = Html.fromHtml(text, null, new HtmlTagHandler());

        textView.setText(AppUtils.relinkUrls(spanned));
    }

    private void updateEmptyState() {

        int color = AppUtils.primaryColor;

        binding.iconThree.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        binding.valueThree.setTextColor(color);

        // Values 0, 1 and 2 each set their own session string, and 1 and 2 share an icon. Any
        // other value leaves the icon and title as they were.
        switch (category.getAnonymityType()) {

            case 0:
                binding.iconThree.setImageDrawable(context.getResources().getDrawable(R.drawable.all_votes_check_user));
                binding.titleThree.setText(AppSession.getSessionString("EMPTY_NOMINAL_IDEAS"));
                break;

            case 1:
                binding.iconThree.setImageDrawable(context.getResources().getDrawable(R.drawable.all_vote_priv));
                binding.titleThree.setText(AppSession.getSessionString("EMPTY_ANONYM_IDEAS"));
                break;

            case 2:
                binding.iconThree.setImageDrawable(context.getResources().getDrawable(R.drawable.all_vote_priv));
                binding.titleThree.setText(AppSession.getSessionString("EMPTY_CHOICE_IDEAS"));
                break;
        }

        // Each mailbox text controls its own row. Non-empty text shows the row and its title,
        // tinted and rendered as HTML; null or empty text hides both.
        if (!TextUtils.isEmpty(category.getMailboxTarget())) {
            binding.fourthRow.setVisibility(VISIBLE);
            binding.titleTwo.setVisibility(VISIBLE);

            binding.iconTwo.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            binding.valueTwo.setTextColor(AppUtils.primaryColor);

            setHtmlText(binding.titleTwo, category.getMailboxTarget());
        } else {
            binding.fourthRow.setVisibility(GONE);
            binding.titleTwo.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(category.getMailboxProcedure())) {
            binding.thirdRow.setVisibility(VISIBLE);
            binding.titleOne.setVisibility(VISIBLE);

            binding.iconOne.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            binding.valueOne.setTextColor(AppUtils.primaryColor);

            setHtmlText(binding.titleOne, category.getMailboxProcedure());
        } else {
            binding.thirdRow.setVisibility(GONE);
            binding.titleOne.setVisibility(GONE);
        }
    }

    private void initView() {

        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        binding = GridItemBinding.inflate(inflater, this, true);

        // The width comes from the whole screen, not this view's measured size, so it is known
        // before layout; 24 dp is held back from it.
        width = ScreenUtils.getScreenWidth(context) - ContextUtils.dpToPx(24);

        rebuildRows();
    }

    private void hideLastDivider() {

        // Hides the divider of the last box so no line trails the row. The count check matters
        // because an empty row has no last child.
        if (items.size() > 0) {
            LinearLayout last = (LinearLayout) binding.firstRow.getChildAt(binding.firstRow.getChildCount() - 1);
            ((FrameLayout) last.findViewById(R.id.divider)).setVisibility(GONE);
        }

    }

    public void rebuildRows() {

        // Clearing first keeps a rebuild from adding a second set of boxes, and the panel stays
        // hidden until an item is selected again.
        binding.firstRow.removeAllViews();
        binding.secondRow.setVisibility(GONE);

        for (final StatItem statItem : (ArrayList<StatItem>) items) {

            // Only the item with id 1 is clickable; every other box gets a null listener.
            if (statItem.getId() == 1)

                addItem(statItem, new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        StatBox selected = (StatBox) findRow(statItem.getId());

                        // Clicks toggle the item. A selected item is cleared, its box is reset to
                        // the ColorUtils color and the panel is hidden; otherwise the item is
                        // selected and the panel shown and filled.
                        if (statItem.isSelected()) {

                            statItem.setSelected(false);
                            selected.setBoxBackground(0, 4, 4, 0, ColorUtils.getColor(getContext(), 2131100627));
                            binding.secondRow.setVisibility(GONE);

                        } else {

                            statItem.setSelected(true);
                            // Alpha 25 of 255 gives the primary color at about 10 % opacity.
                            selected.setBoxBackground(0, 4, 4, 0, androidx.core.graphics.ColorUtils.setAlphaComponent(AppUtils.primaryColor, 25));
                            // The panel background is mutated before its 4 px stroke is set, so
                            // the change stays on this drawable and not on others loaded from the
                            // same resource.
                            binding.secondRow.setVisibility(VISIBLE);

                            ((GradientDrawable) binding.secondRow.getBackground().mutate()).setStroke(4, AppUtils.primaryColor);

                            updateEmptyState();
                        }
                    }

                });
            else
                addItem(statItem, null);
        }

        hideLastDivider();
    }

    /**
     * Selects without toggling, so an item that is already selected stays selected. The item's box
     * has to be in the row, because findRow's result is used directly.
     */
    public void selectItem(StatItem statItem) {

        StatBox selectedItem = (StatBox) findRow(statItem.getId());

        statItem.setSelected(true);
        selectedItem.setBoxBackground(0, 4, 4, 0, androidx.core.graphics.ColorUtils.setAlphaComponent(AppUtils.primaryColor, 25));
        binding.secondRow.setVisibility(VISIBLE);

        ((GradientDrawable) binding.secondRow.getBackground().mutate()).setStroke(4, AppUtils.primaryColor);

        updateEmptyState();
    }

    /**
     * Swaps in the new data and rebuilds the row, which also hides any panel left open by a
     * previous selection.
     */
    public void setCategory(Category category, ArrayList items) {
        this.category = category;
        this.items = items;
        rebuildRows();
    }
}
