/*
 * Shows a list of CompanyArea rows, each with a round icon loaded through AQuery at size "66x66"
 * and the area's name, and reports a tap on a row to an OnAreaClickListener along with the tapped
 * view and its area. onCreateViewHolder inflates a RowAvatarBinding for each row. onBindViewHolder
 * then fills that row from the list position and wires its click.
 */
package app.areas.list;

import app.binding.RowAvatarBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import app.util3.ImageUrlUtils;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

class AreaAdapter extends RecyclerView.Adapter {

    public interface OnAreaClickListener {
        void onAreaClick(View view, CompanyArea area);
    }

    public static class AreaViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;

        CircleImageView icon;
        TextViewCF nameText;

        public AreaViewHolder(RowAvatarBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            icon = binding.avatar;
            nameText = binding.nameView;
        }

        public View getRootView() {
            return rootView;
        }

        /**
         * Stores the holder as the row view's tag, so code that holds only the row view can get
         * back to its holder.
         */
        public void bindTag()
        {
            itemView.setTag(this);
        }

    }

    private final Context context;
    /**
     * Raw list that is read by position and cast to CompanyArea in onBindViewHolder; an element of
     * any other type fails there with a ClassCastException.
     */
    private final ArrayList areas;
    private final AQuery imageLoader;
    private final OnAreaClickListener listener;

    public AreaAdapter(Context context, ArrayList areas, OnAreaClickListener listener) {
        this.context = context;
        this.areas = areas;
        // A single AQuery built from the adapter's context serves the image loads of every row.
        imageLoader = new AQuery(context);
        this.listener = listener;
    }

    private void onAreaClicked(CompanyArea group, View view) {
        listener.onAreaClick(view, group);
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof AreaViewHolder) {

            AreaViewHolder vh = (AreaViewHolder) holder;
            vh.bindTag();
            CompanyArea area = (CompanyArea) areas.get(position);
            // The listener is set again on each bind, so a recycled row reports the area it now
            // shows, not the one it first held.
            vh.getRootView().setOnClickListener(v -> onAreaClicked(area, v));
            imageLoader.id(vh.icon)
                    .image(ImageUrlUtils.replaceStorageUrl(area.getIcon(), "66x66"));
            vh.icon.setBorderWidth(0);
            vh.nameText.setText(area.getName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RowAvatarBinding row = RowAvatarBinding.inflate(inflater, parent, false);

        return new AreaViewHolder(row);
    }

}
