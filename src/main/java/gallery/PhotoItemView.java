/*
 * One photo cell: bindPhoto loads the image with Glide, shows a tinted count badge only when its
 * text is non-empty, and shows a tinted selection icon only when the flag is set.
 */
package gallery;

import databinding.PhotoItemBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import com.valtevel.woworker.utils.AppUtils;

public class PhotoItemView extends ConstraintLayout {
    private PhotoItemBinding binding;

    public PhotoItemView(Context context) {
        super(context);
        initBinding();
    }

    private void initBinding() {
        this.binding = PhotoItemBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
    }

    public void bindPhoto(String imageUrl, String number, boolean isSelectable) {
        if (getContext() != null) {
            Glide.with(getContext().getApplicationContext()).load(imageUrl).into(this.binding.image);
        }
        // The badge background is tinted with the secondary color on every bind, even when the
        // badge ends up hidden.
        this.binding.badge.getBackground().setColorFilter(AppUtils.secondaryColor, PorterDuff.Mode.SRC_ATOP);
        if (TextUtils.isEmpty(number)) {
            // 8 is View.GONE, so an empty badge takes no space; the 0 below is View.VISIBLE.
            this.binding.badge.setVisibility(8);
        } else {
            this.binding.badge.setVisibility(0);
            this.binding.badge.setText(number);
        }
        if (isSelectable) {
            this.binding.selectionIcon.setVisibility(0);
            this.binding.selectionIcon.setColorFilter(AppUtils.secondaryColor, PorterDuff.Mode.SRC_ATOP);
            // Returns early so the icon is not hidden again by the line below.
            return;
        }
        this.binding.selectionIcon.setVisibility(8);
    }
}
