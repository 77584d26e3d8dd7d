package com.valtevel.woworker.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.valtevel.woworker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Diálogo inferior con una lista de opciones seleccionables
 */
public class OptionsDialog {
    /**
     * Bottom sheet style dialog listing DialogItem rows; the selected item is delivered to the
     * listener.
     */
    private OptionsDialogView dialog;

    public OptionsDialog(Context context) {
        dialog = new OptionsDialogView(context);
    }

    public void setItems(List items) {
        dialog.addItems(items);
    }

    public void setCancelableFlag(boolean flag) {
        dialog.setCancelable(flag);
    }

    public void setCanceledOnTouchOutside2(boolean flag) {
        dialog.setCanceledOnTouchOutside(flag);
    }

    public void setListener(OnOptionSelectedListener listener) {
        dialog.setListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public void addTitle(String title) {
        dialog.addHeader(title);
    }

    public interface OnOptionSelectedListener {
        /**
         * Return true to close the dialog after the selection, false to keep it open.
         */
        boolean onItemSelected(DialogItem item);
    }

    private class OptionsDialogView extends Dialog implements View.OnClickListener {

        private final String className = OptionsDialogView.class.getName();
        private LinearLayout container;
        private OnOptionSelectedListener listener;
        private List items = new ArrayList();
        private int iconSize;
        private int padding;

        public OptionsDialogView(Context context) {
            super(context);
            iconSize = getContext().getResources()
                    .getDimensionPixelSize(R.dimen.custom_dialog_icon_size);
            padding = getContext().getResources()
                    .getDimensionPixelSize(R.dimen.custom_dialog_padding);

            // Width fills the screen and height follows the content; the scroll view lets long
            // lists stay reachable.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            container = new LinearLayout(getContext());
            container.setLayoutParams(params);
            container.setBackgroundColor(ContextCompat.getColor(container.getContext(), R.color.white));
            container.setOrientation(LinearLayout.VERTICAL);
            container.setPadding(0, padding, 0, padding);

            ScrollView scroll = new ScrollView(getContext());
            scroll.addView(container);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(scroll, params);

            setCancelable(true);
            setCanceledOnTouchOutside(true);
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow()
                    .setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.dimmed)));
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().getAttributes().windowAnimations = R.style.DialogAnimationFromBottom;
        }

        /**
         * Scales a bitmap icon to iconSize square and tints it by state. The icon must be a
         * BitmapDrawable or the cast fails; null gives null.
         */
        private Drawable scaleIcon(Drawable icon) {
            if (icon != null) {
                Bitmap iconBitmap = ((BitmapDrawable) icon).getBitmap();
                Drawable newIcon = new BitmapDrawable(getContext().getResources(), Bitmap
                        .createScaledBitmap(iconBitmap, iconSize, iconSize, true));

                Drawable.ConstantState constantState = newIcon.getConstantState();
                // A new drawable from the constant state is mutated so the tint does not spread to
                // other users of the same drawable.
                Drawable wrappedDrawable = DrawableCompat.wrap((constantState != null) ? constantState.newDrawable() :
                        newIcon)
                        .mutate();
                DrawableCompat.setTintList(wrappedDrawable,
                        com.valtevel.woworker.customviews.ColorUtils.createTintStateList(getContext()));
                return wrappedDrawable;
            }
            return null;
        }

        public void addItem(DialogItem item) {
            // Row height is the icon plus padding on both sides, e.g. a 24 px icon with 16 px
            // padding gives 56 px.
            int totalPadding = iconSize + padding + padding;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, totalPadding);
            params.leftMargin = 10;
            params.rightMargin = 10;
            params.topMargin = 10;
            params.bottomMargin = 10;

            TextView view = new TextView(getContext());
            view.setId(item.getId());
            view.setLayoutParams(params);
            view.setMaxLines(1);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setText(item.getText());
            view.setTypeface(Typeface.DEFAULT_BOLD);
            view.setOnClickListener(this);
            view.setTextColor(getContext().getResources().getColor(R.color.black_font));

            TypedValue typedValue = new TypedValue();
            getContext().getTheme()
                    .resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);

            view.setBackgroundResource(typedValue.resourceId);

            if (item.getIcon() != null) {
                view.setCompoundDrawablesWithIntrinsicBounds(scaleIcon(item.getIcon()), null, null,
                        null);
                view.setCompoundDrawablePadding(padding);
                view.setPadding(padding, padding, padding, padding);
            } else {
                // Rows without an icon get a left inset as wide as an icon row, so all texts line
                // up.
                view.setPadding(totalPadding, padding, padding, padding);
            }

            // The item is stored as the tag so onClick can hand it back to the listener.
            view.setTag(item);
            view.setTextSize(14);
            container.addView(view);
        }

        /**
         * Replaces the stored list, but views already added stay in the container, so calling this
         * twice shows both sets of rows.
         */
        public void addItems(List items) {
            this.items.clear();
            this.items.addAll(items);

            for (Object i : this.items)
                addItem((DialogItem)i);
        }

        public void setListener(OptionsDialog.OnOptionSelectedListener listener) {
            this.listener = listener;
        }

        public void addHeader(String title) {
            int padding = this.padding + getContext().getResources()
                    .getDimensionPixelSize(2131165365);
            TextView view = new TextView(getContext());
            view.setText(title);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0F);
            view.setPadding(padding, this.padding, this.padding, this.padding);
            container.addView(view);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                if (listener.onItemSelected((DialogItem)v.getTag()))
                    dismiss();
            }
        }
    }
}
