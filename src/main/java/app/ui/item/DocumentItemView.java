/*
 * A row with a Glide-loaded icon and a text label that opens a link through DocumentOpener when
 * tapped. bind shows the link itself as the label and always makes the row clickable.
 * bindHighlighted shows separate content text and tints the root background. It attaches the click
 * only when its flag is set, and that click opens the header value as the link. The view's context
 * must be an Activity, because openLink casts it.
 */
package app.ui.item;

import app.binding.ImageTextBinding2;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import app.documents.DocumentOpener;

public class DocumentItemView extends LinearLayout {

    private ImageTextBinding2 binding;

    public DocumentItemView(Context context) {
        super(context);

        initBinding();

    }

    private void openLink(String link) {
        Uri uri = Uri.parse(link);
        DocumentOpener opener = new DocumentOpener((Activity) getContext());
        opener.open(link, uri);
    }

    private void initBinding() {

        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        binding = ImageTextBinding2.inflate(inflater, this, true);
    }

    public void bind(String link, String photoUrl) {

        if (getContext() != null) {
            // Glide gets the application context, so the image load is not bound to the lifecycle
            // of this view's activity.
            Glide.with(getContext().getApplicationContext())
                    .load(photoUrl)
                    .into(binding.iconView);
        }

        binding.labelView.setText(link);

        setOnClickListener(v -> onClickItem(link, v));
    }

    public void bindHighlighted(String lblCabecera, String icono, String contenido, boolean escuchaActivada) {

        if (getContext() != null) {
            Glide.with(getContext().getApplicationContext())
                    .load(icono)
                    .into(binding.iconView);
        }

        binding.labelView.setText(contenido);
        binding.getRoot().getBackground().setColorFilter(getResources().getColor(2131100627), PorterDuff.Mode.SRC_ATOP);

        if(escuchaActivada) {
            setOnClickListener(v -> onClickLink(lblCabecera, v));
        }
    }

    private void onClickItem(String link, View view) {
        openLink(link);
    }

    private void onClickLink(String link, View view) {
        openLink(link);
    }
}
