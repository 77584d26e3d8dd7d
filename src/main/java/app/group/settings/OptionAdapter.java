/*
 * Spinner adapter that shows each ChatOption's label, reading its own reference to the list passed
 * to the superclass for items and count.
 */
package app.group.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class OptionAdapter extends ArrayAdapter {

    private Context context;
    private ArrayList options;

    public OptionAdapter( Context context, int resource, ArrayList options) {
        super(context, resource, options);
        this.context = context;
        this.options = options;
    }



    @Override
    public ChatOption getItem(int position) {
        return (ChatOption) this.options.get(position);
    }

    @Override
    public int getCount() {
        return this.options.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(((ChatOption)options.get(position)).getLabel());
        return view;
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids; option ids are read from getItem.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed spinner view drops its left padding and uses the app's primary colour, unlike
        // the dropdown rows.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setPadding(0, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        view.setText(((ChatOption)options.get(position)).getLabel());
        view.setTextColor(AppUtils.primaryColor);

        return view;
    }
}
