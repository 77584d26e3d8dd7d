/*
 * Renders one tappable option tile inside an attach dialog, routes its tap to a PickerListener and
 * then hides the dialog. One constructor binds a built-in option chosen by a type code through the
 * options map. The other binds a caller-supplied OptionItem whose tap reports its id through
 * onResult. Built-in taps call a matching listener method: the image and video options pass their
 * max counts, and the camera option first asks for runtime permissions. The caller owns the dialog
 * and shows it; each handler here only hides it.
 */
package com.valtevel.woworker.customviews.attach;

import com.gun0912.tedpermission.PermissionListener;

import app.binding.UserCardBinding;
import app.navigation.PickerListener;
import app.util3.AppSession;
import app.util3.GlideUtils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class AttachOptionsView extends LinearLayout {
    private AlertDialog dialog;
    private int type;
    /**
     * Limits forwarded to onPageChanged when the image or video option is tapped; only the
     * type-based constructor sets them, so they stay 0 for custom tiles.
     */
    private int maxImages, maxVideos;
    private boolean showImages, showVideos;
    private PickerListener listener;

    /**
     * Custom tile: when item is null, only the layout is inflated and no click listener is set.
     */
    public AttachOptionsView(Context context, AlertDialog dialog, OptionItem item, PickerListener listener) {
        super(context);
        this.dialog = dialog;
        this.listener = listener;
        bindCustomOption(item);
    }

    /**
     * Field initializers, including the options map, run after super and before this body, so the
     * map is filled by the time bindOptions looks up type.
     */
    public AttachOptionsView(Context context, AlertDialog dialog, int type, int maxImages, int maxVideos, boolean showImages, boolean showVideos, PickerListener listener) {
        super(context);
        this.dialog = dialog;
        this.type = type;
        this.maxImages = maxImages;
        this.maxVideos = maxVideos;
        this.showImages = showImages;
        this.showVideos = showVideos;
        this.listener = listener;
        bindOptions();
    }

    /**
     * The dialog hides as soon as the permission request starts; the outcome arrives later through
     * the permission listener.
     */
    private void onCameraClicked() {
        requestCameraPermission();
        this.dialog.hide();
    }

    private void onContactClicked() {
        this.listener.onDismiss();
        this.dialog.hide();
    }

    private void onCloseClicked() {
        this.listener.onStop3();
        this.dialog.hide();
    }

    private void onFileClicked() {
        this.listener.onStart2();
        this.dialog.hide();
    }

    /**
     * Asks for up to maxImages and no videos, with only images shown; the video option mirrors
     * this for videos.
     */
    private void onImageClicked() {
        this.listener.onPageChanged(maxImages, 0, true, false);
        this.dialog.hide();
    }

    private void onLocationClicked() {
        this.listener.onRefresh();
        this.dialog.hide();
    }

    private void onVideoClicked() {
        this.listener.onPageChanged(0, maxVideos, false, true);
        this.dialog.hide();
    }

    /**
     * The tag holds the custom option's id, stored as an Integer in bindCustomOption, and the
     * listener receives it as an Object.
     */
    private void onItemClicked(View view) {
        this.listener.onResult(view.getTag());
        this.dialog.hide();
    }

    /**
     * Describes one tile: a resource icon, or an icon URL that takes precedence when set. Only the
     * URL constructor sets id; with the other constructor id stays 0.
     */
    public static class OptionItem implements Serializable {
        public int id;
        public int iconResId;
        public String iconUrl;
        public String label;
        public boolean highlighted;
        /**
         * Used as the click handler for built-in tiles only; bindCustomOption ignores it and
         * reports the id instead.
         */
        public View.OnClickListener onClickListener;

        public OptionItem(int iconResId, String label, boolean highlighted, OnClickListener onClickListener) {
            this.iconResId = iconResId;
            this.label = label;
            this.highlighted = highlighted;
            this.onClickListener = onClickListener;
        }

        public OptionItem(int id, String iconUrl, String label, boolean highlighted, View.OnClickListener onClickListener) {
            this.id = id;
            this.iconUrl = iconUrl;
            this.label = label;
            this.highlighted = highlighted;
            this.onClickListener = onClickListener;
        }
    }

    /**
     * Built-in options keyed by type codes 101 to 107, held in an anonymous HashMap subclass whose
     * initializer block fills it and whose methods forward to the outer handlers. Labels are read
     * from AppSession each time a view is constructed, and only the close entry is highlighted.
     */
    HashMap options = new HashMap() {
        {
            put(101, new OptionItem(2131230857, AppSession.getSessionString("CAMERA"), false, this::onCameraItem));
            put(103, new OptionItem(2131230860, AppSession.getSessionString("IMAGE"), false, this::onImageItem));
            put(102, new OptionItem(2131230864, AppSession.getSessionString("VIDEO"), false, this::onVideoItem));
            put(104, new OptionItem(2131230861, AppSession.getSessionString("EVENT_LOCALIZATION_TITLE"), false, this::onLocationItem));
            put(105, new OptionItem(2131230858, AppSession.getSessionString("CONTACT"), false, this::onContactItem));
            put(106, new OptionItem(2131230859, AppSession.getSessionString("FILE"), false, this::onFileItem));
            put(107, new OptionItem(2131231825, AppSession.getSessionString("CLOSE"), true, this::onCloseItem));
        }

        // These adapt View.OnClickListener's signature to the no-argument outer handlers; the view
        // argument is unused.
        private void onCameraItem(View view) {
            onCameraClicked();
        }

        private void onImageItem(View view) {
            onImageClicked();
        }

        private void onVideoItem(View view) {
            onVideoClicked();
        }

        private void onLocationItem(View view) {
            onLocationClicked();
        }

        private void onContactItem(View view) {
            onContactClicked();
        }

        private void onFileItem(View view) {
            onFileClicked();
        }

        private void onCloseItem(View view) {
            onCloseClicked();
        }
    };

    private void bindOptions() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        UserCardBinding binding = UserCardBinding.inflate(inflater, this, true);
        // The card background must be a GradientDrawable or this cast throws. It is tinted before
        // the lookup, so even an unknown type gets the base tint.
        GradientDrawable layoutBG = (GradientDrawable) binding.itemInfo.getBackground();

        layoutBG.setColorFilter(ContextCompat.getColor(this.getContext(), 2131100627), PorterDuff.Mode.SRC_ATOP);

        // type autoboxes to Integer to match the keys; a code with no entry leaves the tile
        // without an icon, a label or a click handler.
        OptionItem option = (OptionItem) options.get(type);
        if (option != null) {
            binding.getRoot().setVisibility(VISIBLE);
            binding.itemImage.setImageResource(option.iconResId);
            binding.itemTitle.setText(option.label);
            // Highlighting tints the icon with the base colour and replaces the background tint
            // with a second colour.
            if (option.highlighted) {
                binding.itemImage.setColorFilter(ContextCompat.getColor(this.getContext(), 2131100627), PorterDuff.Mode.SRC_ATOP);
                layoutBG.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), 2131100557), PorterDuff.Mode.SRC_ATOP);
            }
            this.setOnClickListener(option.onClickListener);
        }
    }

    private void bindCustomOption(OptionItem option) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        UserCardBinding binding = UserCardBinding.inflate(inflater, this, true);
        GradientDrawable layoutBG = (GradientDrawable) binding.itemInfo.getBackground();

        layoutBG.setColorFilter(ContextCompat.getColor(this.getContext(), 2131100627), PorterDuff.Mode.SRC_ATOP);

        if (option != null) {
            binding.getRoot().setVisibility(VISIBLE);
            // A non-null iconUrl is loaded through Glide in place of iconResId.
            if (option.iconUrl != null) {
                GlideUtils.getRequestManager(this.getContext()).load(option.iconUrl).into(binding.itemImage);
            } else {
                binding.itemImage.setImageResource(option.iconResId);
            }
            binding.itemTitle.setText(option.label);
            if (option.highlighted) {
                binding.itemImage.setColorFilter(ContextCompat.getColor(this.getContext(), 2131100627), PorterDuff.Mode.SRC_ATOP);
                layoutBG.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), 2131100557), PorterDuff.Mode.SRC_ATOP);
            }
            // Stored as an Integer so onItemClicked can pass it on and the receiver can unbox it.
            this.setTag(option.id);
            this.setOnClickListener(this::onItemClicked);
        }
    }

    /**
     * Builds a TedPermission request and starts it with check; on a grant, onReset runs, and the
     * picker uses it to open the camera.
     */
    private void requestCameraPermission() {
        com.gun0912.tedpermission.normal.TedPermission.Builder permissionRequest = com.gun0912.tedpermission.normal.TedPermission.create();
        permissionRequest.setPermissionListener(
                new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        listener.onReset();
                    }

                    // On denial the listener is told to close, as the close option does.
                    @Override
                    public void onPermissionDenied(List deniedPermissions) {
                        listener.onStop3();
                    }
                });
        permissionRequest.setDeniedMessage(AppSession.getSessionString("NOT_PERMISSION_CAMERA"));
        permissionRequest.setDeniedCloseButtonText(AppSession.getSessionString("CLOSE"));
        permissionRequest.setGotoSettingButtonText(AppSession.getSessionString("SETTINGS"));
        // From Android 13 on, only camera and audio are requested; older versions also request
        // external storage read and write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionRequest.setPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        } else {
            permissionRequest.setPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        permissionRequest.check();
    }
}
