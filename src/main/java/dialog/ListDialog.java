/*
 * Shows a list of strings in a bottom-anchored dialog, reports the tapped string to a
 * PickerListener, and then closes. The constructor inflates the layout, tints and wires the close
 * icon, and sets a vertical layout manager. setItems pads the list and installs a ListAdapter
 * whose row clicks route to onItemClick. show() stores the created AlertDialog and restyles its
 * window, so it must run before a row or the close icon is tapped.
 */
package dialog;

import app.binding.RecyclerListBinding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import screen.ScreenUtils;

import java.util.ArrayList;

public class ListDialog extends AlertDialog.Builder {

    private Activity activity;
    private PickerListener listener;
    private String title;
    private AlertDialog dialog;
    private int dialogWidth;

    private ArrayList items = new ArrayList();
    private ListAdapter adapter;

    private RecyclerListBinding binding;
    private TextView titleView;
    private RecyclerView recyclerView;

    public ListDialog(Activity activity, String title, PickerListener listener) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.listener = listener;
        dialogWidth = ScreenUtils.getScreenWidth(activity) * 95 / 100;

        initialize();
    }

    private void initialize() {

        binding = RecyclerListBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                null, false);
        setView(binding.getRoot());

        bindViews();
        setupViews();

        setOnDismissListener( dialog -> onDismiss(dialog) );
        setOnCancelListener( dialog -> onCancel(dialog) );
    }

    private void bindViews() {
        // The view bound as emptyText serves as the title, and emptyIcon serves as the close
        // button.
        titleView = binding.emptyText;
        recyclerView = binding.recyclerView;

        ImageView closeButton = binding.emptyIcon;
        // The close-icon tint is read from a colour resource id.
        int color = activity.getResources().getColor(2131100588);
        closeButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP );
        closeButton.setOnClickListener(v -> onCloseClick(v) );
    }

    private void setupViews() {
        titleView.setText(title);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }


    /**
     * Adds two empty strings before and two after the real items, mutating the list in place. For
     * example, [A, B] becomes ["", "", A, B, "", ""]. The empty rows render blank and ignore taps,
     * and each call adds four more.
     */
    private void padItems(ArrayList items) {
        items.add(0, "");
        items.add(1, "");
        items.add("");
        items.add("");
    }

    // ********************************************************************************************
    // * 								Event handlers					                          *
    // ********************************************************************************************
    private void onCloseClick(View view) {
        dialog.dismiss();
    }

    private static void onDismiss(DialogInterface dialog) {
    }

    private static void onCancel(DialogInterface dialog) {
    }

    private void onRowClick(View view) {
        onItemClick(view);
    }

    private void onItemClick(View view) {

        String tag = (String) view.getTag();

        // Padding rows carry empty tags, so tapping them does nothing and the dialog stays open.
        if(!TextUtils.isEmpty(tag)) {
            listener.onItemSelected(tag);
            dialog.dismiss();
        }
    }

    // ********************************************************************************************
    // * 								Public interface				                          *
    // ********************************************************************************************
    public void setItems(ArrayList items) {
        // The caller's list is changed in place and then kept by reference.
        padItems(items);
        this.items = items;

        // Each call builds a new adapter that replaces any previous one.
        adapter = new ListAdapter(this.items, v -> onRowClick(v) );
        recyclerView.setAdapter(adapter);
    }

    @Override
    public AlertDialog show()
    {
        dialog = super.show();

        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(20.0f);
        dialog.getWindow().setBackgroundDrawable(gd);

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.gravity = Gravity.BOTTOM;
        wmlp.width = dialogWidth;

        wmlp.windowAnimations = 2132017452;

        dialog.getWindow().setAttributes(wmlp);
        return dialog;
    }
}
