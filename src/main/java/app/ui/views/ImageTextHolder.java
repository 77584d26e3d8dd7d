/*
 * Keeps the icon and label views of an inflated BadgeBinding2 layout for ImageTextView.
 */
package app.ui.views;

import app.binding.BadgeBinding2;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageTextHolder {
    ImageView imageView;
    TextView textView;

    public ImageTextHolder(BadgeBinding2 view) {
        this.imageView = view.iconImage;
        this.textView = view.labelText;
    }
}
