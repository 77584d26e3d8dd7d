/*
 * Builds a horizontal row in code: a fixed-size icon, a text column with a single-line title and a
 * subtitle that starts hidden, and a half-size availability icon that also starts hidden. The
 * setters change each part after construction. The click listener looks up the signed-in user's
 * company areas when the header is tapped, not when the listener is set.
 */
package app.ui.areaitem;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.util3.GlideUtils;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;

/**
 * The company-area header shown as the action bar's custom view: the area's icon, its title, an
 * optional subtitle, and the user's availability icon. With an items callback set, a tap hands the
 * company's areas to it so the host can offer another area.
 */
public class AreaItemView extends LinearLayout {

    /** Called with the tapped header and the areas that can be chosen from it. */
    public interface ItemsCallback {
        void onItems(View anchor, ArrayList items);
    }

    private final ImageView icon;
    private final TextView title;
    private final TextView subtitle;
    private final ImageView userAvailability;

    public AreaItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The icon side is 36dp in pixels, rounded; at density 2.0 that is 72 px, which gives 18
        // px of text padding and a 36 px availability icon.
        int size = Math.round(36 * context.getResources().getDisplayMetrics().density);

        icon = new ImageView(context);
        addView(icon, new LayoutParams(size, size));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        int padding = size / 4;
        texts.setPadding(padding, 0, padding, 0);
        title = new TextView(context);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        subtitle = new TextView(context);
        subtitle.setSingleLine(true);
        subtitle.setVisibility(GONE);
        texts.addView(title);
        texts.addView(subtitle);
        // Width 0 with weight 1 gives the text column all the space between the two icons, so a
        // long title is cut with an ellipsis and does not push the availability icon out.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        userAvailability = new ImageView(context);
        userAvailability.setVisibility(GONE);
        addView(userAvailability, new LayoutParams(size / 2, size / 2));
    }

    /**
     * Returns the header itself, for callers that ask for a view.
     */
    public View getView() {
        return this;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setSubtitle(String text) {
        subtitle.setText(text);
    }

    public void setSubtitleVisibility(boolean visible) {
        subtitle.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setIcon(String url) {
        // Glide loads the image in the background, so the icon changes only when the load
        // finishes.
        GlideUtils.with(getContext()).load(url).into(icon);
    }

    /** Tints the icon; 0 leaves it untinted. */
    public void setIconColor(int color) {
        if (color == 0) {
            icon.clearColorFilter();
        } else {
            // SRC_ATOP paints the colour only over the icon's opaque pixels, so the icon keeps its
            // shape.
            icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public ImageView getUserAvailabilityView() {
        return userAvailability;
    }

    public void setIconUserAvailabilityVisibility(boolean visible) {
        userAvailability.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setItemClickListener(ItemsCallback callback) {
        // Replaces any earlier click listener on the header; a tap calls the callback directly, so
        // it must not be null.
        setOnClickListener(v -> {
            ResponseLogin user = ResponseLogin.getInstance(getContext());
            // With no signed-in user or no company, the callback still runs, with a new empty
            // list.
            ArrayList<CompanyArea> areas = user != null && user.getCompany() != null
                    ? user.getCompany().getAreas() : new ArrayList<>();
            callback.onItems(v, areas);
        });
    }
}
