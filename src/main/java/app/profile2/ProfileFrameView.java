/*
 * Shows one profile frame as a LinearLayout. It inflates its binding into itself, sets the frame's
 * name, and loads the frame image with Glide unless the frame is empty. setFrameSelected switches
 * the frame layout's background between a rounded primary-color shape and a plain resource color.
 */
package app.profile2;

import app.util3.GlideUtils;

import com.bumptech.glide.request.RequestOptions;

import app.binding.ProfileFrameBinding;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.ProfileFrame;

import com.valtevel.woworker.utils.AppUtils;

public class ProfileFrameView extends LinearLayout {

    private ProfileFrame frame;

    private ProfileFrameBinding binding;

    public ProfileFrameView(final Context context, final ProfileFrame frame) {
        super(context);
        this.frame = frame;
        this.init();
    }

    private void init() {
        (this.binding = ProfileFrameBinding.inflate((LayoutInflater) this.getContext().getSystemService("layout_inflater"), this, true)).nameText.setText(frame.getName());
        if (!frame.isEmptyFrame() && this.getContext() != null) {
            GlideUtils.with(this.getContext().getApplicationContext()).load(frame.getUrl()).apply(new RequestOptions().placeholder(2131231412)).into(binding.frameImage);
        }
    }

    public void setFrameSelected(boolean isSelected) {
        if (isSelected) {
            final GradientDrawable background = new GradientDrawable();
            background.setColor(AppUtils.primaryColor);
            // Eight values give an x and a y radius for each of the four corners, all 8 pixels.
            background.setCornerRadii(new float[]{8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f});
            this.binding.frameLayout.setBackground(background);
        }
        else {
            this.binding.frameLayout.setBackgroundColor(this.getContext().getResources().getColor(2131099698));
        }
    }
}
