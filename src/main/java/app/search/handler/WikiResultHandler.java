/*
 * Handles wiki record results in search. The row shows the record's title and, when present, its
 * image. A tap opens the record detail screen with the whole record passed along.
 */
package app.search.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.ui.wall.wiki.record.RecordDetailActivity;

import app.search.GroupedSearchAdapter;
import app.util3.ImageUrlUtils;
import com.androidquery.AQuery;

public class WikiResultHandler implements SearchResultHandler {

    private final Activity activity;

    public WikiResultHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object item) {
        Record record = (Record) item;
        Intent i = new Intent(activity, RecordDetailActivity.class);
        Bundle b = new Bundle();
        // The full Record is serialized into the Bundle under "Record", so Record must be
        // Serializable and the detail screen must read that key.
        b.putSerializable("Record", record);
        i.putExtras(b);

        activity.startActivity(i);
    }

    @Override
    public void bindItem(Object item, GroupedSearchAdapter.ChildViewHolder holder, AQuery imageLoader) {
        Record record = (Record) item;
        holder.title.setText(record.getTitle());

        // An empty image URL skips loading and leaves the image view as it was; the avatar is
        // hidden either way.
        if (!TextUtils.isEmpty(record.getImage())) {
            imageLoader.id(holder.image)
                    .image(ImageUrlUtils.replaceStorageUrl(record.getImage(), "88x88"));
        }

        holder.avatar.setVisibility(View.GONE);
    }
}
