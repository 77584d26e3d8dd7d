/*
 * Icon-and-label row that inflates a BadgeBinding2 layout into itself and shows a drawable
 * resource, tinted with the primary color, next to a text.
 */
package app.ui.views;

import app.binding.BadgeBinding2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valtevel.woworker.utils.AppUtils;

import app.util3.GlideUtils;

public class ImageTextView extends LinearLayout {

    private ImageTextHolder views;

    public ImageTextView(Context context) {
        super(context);
        this.initView();
    }

    private void initView() {
        BadgeBinding2 view = BadgeBinding2.inflate((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
        this.views = new ImageTextHolder(view);
    }

    public void setContent(int imageResId, String text) {
        views.textView.setText(text);

        Drawable drawable = this.getContext().getResources().getDrawable(imageResId);
        if (getContext() != null) {
            // The color filter is set on the ImageView before the Glide load and stays there, so
            // the loaded drawable appears in AppUtils.primaryColor.
            views.imageView.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            GlideUtils.getRequestManager(this.getContext().getApplicationContext()).load(drawable).into(views.imageView);
        }
    }
}
