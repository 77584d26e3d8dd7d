/*
 * Binds a search row. When a filter title exists it shows that title with a clear icon. When there
 * is none it shows the session's search prompt with no icon. Taps on the title and the icon go to
 * a SearchListener.
 */
package app.adapters;

import app.binding.ImageTextItemBinding3;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util3.AppSession;

import com.valtevel.woworker.R;

import app.filter2.BaseDataHolder;

public class SearchHolder extends RecyclerView.ViewHolder
{
    private final ImageTextItemBinding3 binding;

    public SearchHolder(ImageTextItemBinding3 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    private static void notifyClear(SearchListener listener, View v) {
        listener.onClear();
    }

    public void bindSearch(SearchListener listener, BaseDataHolder data) {
        // Null data is treated like an empty title, which shows the prompt and hides the icon.
        String title = data != null ? data.getTitle() : "";
        if (TextUtils.isEmpty(title)) {
            binding.title.setText(AppSession.getSessionString("SEARCH"));
            binding.icon.setVisibility(View.GONE);
        } else {
            binding.title.setText(title);
            binding.icon.setVisibility(View.VISIBLE);
        }
        binding.title.getBackground().setColorFilter(binding.getRoot().getContext().getResources().getColor(R.color.dark_gray), PorterDuff.Mode.SRC_ATOP);
        binding.title.setOnClickListener(listener::onSearchClick);
        // A tap on the icon calls onClear, which receives no view, while a tap on the title passes
        // its view to onSearchClick.
        binding.icon.setOnClickListener(v -> notifyClear(listener, v));
    }

    /**
     * Receiver of the row's two actions, opening the search and clearing the current filter.
     */
    public interface SearchListener {
        void onSearchClick(View v);
        void onClear();
    }

}
