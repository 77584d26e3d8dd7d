/*
 * Overlay that shows a text as a QR code on a translucent black background, with a close button in
 * the top end corner. The constructor builds both child views. setCode then encodes the text into
 * a 533 by 533 bitmap and loads it into the centred image through the shared image request
 * manager. Tapping close removes the overlay from its parent, which must be a ConstraintLayout.
 */
package qrcode;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

import com.valtevel.woworker.customviews.ColorUtils;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import app.util3.ContextUtils;
import app.util3.GlideUtils;

public class QrCodeView extends RelativeLayout {

    /**
     * Target of setCode; it is created once by addQrImage during construction, so setCode can run
     * only after that.
     */
    private ImageView qrImage;

    public QrCodeView(Context context) {
        super(context);
        init();
    }

    private void detach() {
        // The cast needs a ConstraintLayout parent: any other parent type throws
        // ClassCastException, and a view that was never added has a null parent.
        ConstraintLayout parent = (ConstraintLayout) getParent();
        parent.removeView(this);
    }

    private Bitmap createQrBitmap(String code) {
        BarcodeEncoder writer = new BarcodeEncoder();
        Bitmap bitmap = null;

        try {
            // An encoding failure is swallowed and leaves the result null, which setCode treats as
            // nothing to show.
            bitmap = writer.encodeBitmap(code, BarcodeFormat.QR_CODE, 533, 533);
        } catch (WriterException ignored) {}

        return bitmap;
    }

    private void init() {
        // Fixed ids 10000, 10001 and 10002 mark the overlay, the close button and the QR image.
        setId(10000);
        setBackgroundColor(ColorUtils.getColor(getContext(), R.color.black_opacity));
        addCloseButton();
        addQrImage();
    }

    private void onCloseClick(View view) {
        detach();
    }

    private void addCloseButton() {
        ImageView closeButton = new ImageView(getContext());
        closeButton.setId(10001);
        GlideUtils.getRequestManager(getContext())
                .load(R.drawable.ic_close)
                .apply(new RequestOptions().override(ContextUtils.dpToPx(45), ContextUtils.dpToPx(45)))
                .into(closeButton);
        // SRC_ATOP tints the close icon's drawn pixels with the app's primary color and keeps its
        // shape.
        closeButton.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        LayoutParams closeButtonParams = new LayoutParams(ContextUtils.dpToPx(45), ContextUtils.dpToPx(45));
        closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        // setMargins takes left, top, right and bottom, so this gives 10dp above the button and
        // 10dp to its right.
        closeButtonParams.setMargins(0, ContextUtils.dpToPx(10), ContextUtils.dpToPx(10), 0);

        closeButton.setLayoutParams(closeButtonParams);
        closeButton.setOnClickListener(this::onCloseClick);

        addView(closeButton);
    }

    private void addQrImage() {
        qrImage = new ImageView(getContext());
        qrImage.setId(10002);

        // The image spans the full width, keeps its own height and is centred both ways inside the
        // overlay.
        LayoutParams closeButtonParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        closeButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        closeButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);

        qrImage.setLayoutParams(closeButtonParams);

        addView(qrImage);
    }

    public void setCode(String code) {
        Bitmap qrCode = createQrBitmap(code);

        // A null bitmap means encoding failed; the image view then keeps whatever it showed
        // before.
        if(qrCode != null) {
            GlideUtils.getRequestManager(getContext())
                    .load(qrCode)
                    .into(qrImage);
        }
    }

}
