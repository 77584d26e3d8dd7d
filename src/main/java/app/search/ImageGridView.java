/*
 * A three-column grid of search-result images backed by ImageGridAdapter; the context must be a
 * GeneralSearchActivity.
 */
package app.search;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.ui.search.GeneralSearchActivity;

import java.util.ArrayList;

public class ImageGridView extends RecyclerView {

    private GeneralSearchActivity activity;

    private ImageGridAdapter adapter;

    public ImageGridView(Context context, ArrayList items) {
        super(context);

        this.activity = (GeneralSearchActivity) context;

        setupGrid(items);
    }

    private void setupGrid(ArrayList items) {
        // The three columns here match the adapter's cell size of one third of the screen width.
        setLayoutManager(new GridLayoutManager(activity,3));
        setAdapter(adapter = new ImageGridAdapter(activity, items));
    }
}
