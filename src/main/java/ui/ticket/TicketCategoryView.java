/*
 * A clickable card for one ticket category, inflated into itself when constructed. Its id is the
 * category id, and its click listener is the one passed in. bindTicket fills the title, a subtitle
 * of pending counts, a tinted icon and a two-colour gradient background.
 */
package ui.ticket;

import app.binding.ItemHeaderBinding2;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.TypeTicket;

import app.util3.AppSession;
import app.util3.GlideUtils;
import com.valtevel.woworker.customviews.ColorUtils;

public class TicketCategoryView extends LinearLayout {

    private Activity activity;
    private OnClickListener clickListener;
    private TypeTicket ticketType;

    private ItemHeaderBinding2 binding;

    public TicketCategoryView(Activity activity, TypeTicket ticketType, OnClickListener clickListener) {
        super(activity);
        this.activity = activity;
        this.ticketType = ticketType;
        this.clickListener = clickListener;
        init();
    }

    // ==================================================
    // PRIVATE METHODS
    // ==================================================

    private void bindTicket(TypeTicket tick, int[] gradientColors) {
        binding.titleView.setText(tick.getName());
        binding.titleView.setTextColor(ColorUtils.getColor(this.getContext(), 2131099698));

        // Each count line is added only when above zero; a category with all counts at zero hides
        // and clears the subtitle.
        StringBuffer subTitle = new StringBuffer();
        if (tick.getCategoryCreatedPending() > 0) {
            subTitle.append(tick.getCategoryCreatedPending()).append(" ").append(AppSession.getSessionString("REQUESTS").toLowerCase()).append("\n");
        }
        if (tick.getCategoryManagedPending() > 0) {
            subTitle.append(tick.getCategoryManagedPending()).append(" ").append(AppSession.getSessionString("MANAGEMENTS").toLowerCase()).append("\n");
        }
        if (tick.getCategoryManagedPlanned() > 0) {
            subTitle.append(tick.getCategoryManagedPlanned()).append(" ").append(AppSession.getSessionString("TICKETS_PLANNED").toLowerCase());
        }

        // Example: 2 created, 0 managed and 1 planned gives two lines, the count 2 with the
        // lowercased REQUESTS session string, then 1 with TICKETS_PLANNED; only the planned line
        // has no trailing newline.
        if (!TextUtils.isEmpty(subTitle)) {
            binding.subtitleView.setVisibility(VISIBLE);
            binding.subtitleView.setText(subTitle.toString());
            binding.subtitleView.setTextColor(getResources().getColor(2131100588));
        } else {
            binding.subtitleView.setText("");
            binding.subtitleView.setVisibility(GONE);
        }
        // The image load is skipped for a finishing activity, and it uses the application context
        // so the request is not tied to the activity's lifecycle.
        if (!activity.isFinishing()) {
            GlideUtils.with(activity.getApplicationContext()).load(tick.getIcon()).into(binding.image);
        }
        // The tint is applied even when the load was skipped.
        binding.image.setColorFilter(getResources().getColor(2131100588), PorterDuff.Mode.SRC_ATOP);

        // mutate() gives this view its own drawable state, so changing colours and corners does
        // not alter other views sharing the same background; the cast requires the layout
        // background to be a GradientDrawable, and the radius is in pixels.
        GradientDrawable gradientDrawable = (GradientDrawable) binding.content.getBackground().mutate();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
        gradientDrawable.setColors(gradientColors);
        gradientDrawable.setCornerRadius(8);
    }

    private void init(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = ItemHeaderBinding2.inflate(inflater, this, true);

        // Must follow inflation, because setTypeOption leads to bindTicket, which writes into
        // binding.
        this.setId(ticketType.getIdTicketCategory());
        this.setOnClickListener(clickListener);

        setTypeOption(ticketType);
    }

    // ==================================================
    // PUBLIC METHODS
    // ==================================================

    public TypeTicket getTypeTicket() {
        return ticketType;
    }

    /**
     * Only the displayed content changes; the view id and getTypeTicket keep the type given at
     * construction, and both gradient stops use the same colour, giving a flat fill.
     */
    public void setTypeOption(TypeTicket typeTicket) {
        bindTicket(typeTicket, new int[] {
                this.getResources().getColor(2131100627),
                this.getResources().getColor(2131100627)
        });
    }
}
