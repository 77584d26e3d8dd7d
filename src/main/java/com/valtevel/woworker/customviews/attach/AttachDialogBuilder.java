/*
 * Builds and immediately shows a dialog anchored to the bottom of the screen and as wide as the
 * screen. Its grid holds one AttachOptionsView for each entry of the integer item list, followed
 * by any extra OptionItem entries. Either constructor stores its settings, reads the screen width
 * and then calls buildDialog, so constructing the builder is what makes the dialog appear. The
 * screen width is shared by the window and by every cell, and each cell gets an equal slice of it.
 * Dismissing the dialog is forwarded to the PickerListener.
 */
package com.valtevel.woworker.customviews.attach;

import app.binding.GridLayoutBinding;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.navigation.PickerListener;

import screen.ScreenUtils;

import java.util.ArrayList;

public class AttachDialogBuilder extends AlertDialog.Builder {

    private final PickerListener listener;
    /**
     * Raw list that buildDialog reads as Integer values; each element is unboxed to an int text
     * id, so a null element would throw.
     */
    private final ArrayList items;
    private final int columns;
    private final int rows;
    private final int itemWidthMode;
    private final int itemHeightMode;
    private final boolean showFlagOne;
    private final boolean showFlagTwo;
    private final int dialogWidth;
    /**
     * Not final because only the second constructor sets it; with the first constructor it stays
     * null and buildDialog adds no extra cells.
     */
    private ArrayList extraItems;

    public AttachDialogBuilder(Context context, ArrayList items, int columns, int rows, int itemWidthMode, int itemHeightMode, boolean showFlagOne, boolean showFlagTwo, PickerListener listener) {
        super(context);
        this.items = items;
        this.columns = columns;
        this.rows = rows;
        this.itemWidthMode = itemWidthMode;
        this.itemHeightMode = itemHeightMode;
        this.showFlagOne = showFlagOne;
        this.showFlagTwo = showFlagTwo;
        this.listener = listener;
        // The width must be captured before buildDialog runs, because buildDialog reads it for the
        // window width and the cell widths.
        dialogWidth = ScreenUtils.getScreenWidth(context);
        buildDialog(context);
    }

    private void buildDialog(Context context) {
        // Inflates the XML view
        GridLayoutBinding binding = GridLayoutBinding.inflate(LayoutInflater.from(context), null, false);
        setView(binding.getRoot());
        // Creates and shows the dialog.
        AlertDialog dialog = create();
        dialog.show();
        // Customizes the dialog
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = dialogWidth;
            layoutParams.dimAmount = 0.4f;
            layoutParams.windowAnimations = 2132017452;
            dialog.getWindow().setAttributes(layoutParams);
        }
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(androidx.core.content.ContextCompat.getColor(getContext(), 2131100622)));
        binding.grid.setColumnCount(columns);
        binding.grid.setRowCount(rows);
        for (int textId : (ArrayList<Integer>) items) {
            AttachOptionsView itemView = new AttachOptionsView(context, dialog, textId, itemWidthMode, itemHeightMode, showFlagOne, showFlagTwo, listener);
            // Each cell gets an equal share of the screen width by integer division, e.g. 1080 / 3
            // = 360 pixels with any remainder dropped; columns must be non-zero whenever an item
            // is added.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(dialogWidth / columns, ViewGroup.LayoutParams.WRAP_CONTENT));
            binding.grid.addView(itemView);
        }
        if (extraItems != null && !extraItems.isEmpty())
            for (AttachOptionsView.OptionItem item : (ArrayList<AttachOptionsView.OptionItem>) extraItems) {
                AttachOptionsView itemView = new AttachOptionsView(context, dialog, item, listener);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(dialogWidth / columns, ViewGroup.LayoutParams.WRAP_CONTENT));
                binding.grid.addView(itemView);
            }
        // Registered last, once the grid has been filled.
        dialog.setOnDismissListener(this::onDismiss);
    }

    private void onDismiss(DialogInterface dialogInterface) {
        listener.onStop3();
    }

    public AttachDialogBuilder(Context context, ArrayList items, int columns, int rows, int itemWidthMode, int itemHeightMode, boolean showFlagOne, boolean showFlagTwo, PickerListener listener, ArrayList extraItems) {
        super(context);
        this.items = items;
        this.columns = columns;
        this.rows = rows;
        this.itemWidthMode = itemWidthMode;
        this.itemHeightMode = itemHeightMode;
        this.showFlagOne = showFlagOne;
        this.showFlagTwo = showFlagTwo;
        this.listener = listener;
        // Assigned before buildDialog runs so that the extra items are appended after the regular
        // ones.
        this.extraItems = extraItems;
        dialogWidth = ScreenUtils.getScreenWidth(context);
        buildDialog(context);
    }
}
