/*
 * LinearLayout that inflates a PhotoItemBinding2 layout into itself and fills it from a
 * ToolbarAction in bind. It sets the title text and colour, loads the icon from either a drawable
 * resource or an image source, and paints the background gradient. It also attaches the action's
 * click listener.
 */
package widget2;

import com.bumptech.glide.request.RequestOptions;

import app.binding.PhotoItemBinding2;
import app.menu.ToolbarAction;
import app.util3.ContextUtils;
import app.util3.GlideUtils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class TagItemView extends LinearLayout {

    private PhotoItemBinding2 binding;
    private OnClickListener clickListener;
    private int viewId;

    public TagItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is true, so the inflated content becomes a child of this view.
        binding = PhotoItemBinding2.inflate(inflater, this, true);

        setId(viewId);
        binding.contentLayout.setOnClickListener(clickListener);


    }

    public void bind(ToolbarAction model) {
        binding.titleText.setText(model.getTitle());
        binding.titleText.setTextColor(getContext().getResources().getColor(2131100556));

        Drawable ic = null;
        try {
            // the label holds either a drawable resource id or an image URL
            int draw = Integer.parseInt(model.getLabel());

            // mutate gives this icon its own state, so the colour filter below does not tint other
            // users of the same drawable.
            ic = this.getResources().getDrawable(draw).mutate();
            // A colour of 0 means the icon is left untinted.
            if (model.getColorRes() != 0) {
                ic.setColorFilter(model.getColorRes(), PorterDuff.Mode.SRC_ATOP);
            }
            binding.image.setImageDrawable(ic);
        } catch (NumberFormatException e) {
            // Any label that does not parse as an int is handed to Glide as an image source and
            // resized to 60 dp.
            GlideUtils.getRequestManager(getContext()).load(model.getLabel()).apply(new RequestOptions().override(ContextUtils.dpToPx(60))).into(binding.image);

        }
        // Both gradient stops get the same colour, so the background is a solid fill of the
        // iconRes colour.
        int[] colors = new int[2];
        colors[0] = getResources().getColor(model.getIconRes());
        colors[1] = getResources().getColor(model.getIconRes());

        // mutate keeps these changes from reaching other views that share the background. The cast
        // requires the layout's background to be a GradientDrawable; otherwise it throws
        // ClassCastException.
        GradientDrawable drawable = (GradientDrawable) binding.contentLayout.getBackground().mutate();
        drawable.setOrientation(GradientDrawable.Orientation.BL_TR);
        drawable.setColors(colors);
        // The radius is given in pixels, not dp.
        drawable.setCornerRadius(8);


        // This replaces the listener that initViews set on contentLayout.
        binding.contentLayout.setOnClickListener(model.getClickListener());

    }

}
