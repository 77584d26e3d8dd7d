/*
 * Builds a compound view by inflating a layout that holds an image view and a text view, then
 * keeps references to both so callers can load the image and set the text shown over it.
 */
package com.valtevel.woworker.customviews.media_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

public class ImageTextOverlayView extends RelativeLayout {

    private OverlayImageView imageView;
    private TextViewCF textView;

    public ImageTextOverlayView(Context context) {
        super(context);
        initViews();
    }

    private void initViews()
    {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout's views as children, which the
        // findViewById lookups below rely on.
        layoutInflater.inflate(R.layout.image_text_overlay, this);

        imageView = (OverlayImageView) findViewById(R.id.im_image_overlay);
        textView = (TextViewCF) findViewById(R.id.txt_overlay);
    }

    public OverlayImageView getImageView() {
        return imageView;
    }

    public void setText(String text)
    {
        textView.setText(text);
    }
}
