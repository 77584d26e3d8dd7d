/*
 * RecyclerView adapter for a paged list of wiki records, with one extra footer row after the last
 * record. Record rows show a title and, when the record has an image, a MediaPost. The footer
 * shows end-of-list text, a load-more prompt or an animated loading text. The presenter owns
 * paging and passes the record list and current page through setRecords, and the loading state
 * through setLoading. With a page size of 20, the adapter uses page to decide whether more records
 * can exist.
 */
package app.wiki;

import app.binding.LinearTextBinding;
import app.binding.RelativeHeaderBinding;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewCF;

import java.util.ArrayList;

import app.util3.AppSession;

public class RecordsAdapter extends RecyclerView.Adapter {
    private final OnRecordClickListener listener;
    private final Activity activity;
    private int page = 0;
    private ArrayList records;
    private boolean loading;

    public RecordsAdapter(Activity activity, ArrayList records, OnRecordClickListener listener) {
        this.records = records;
        this.listener = listener;
        this.activity = activity;
    }

    private void onItemClick(Record record, View view) {
        listener.onItemClick(view, record);
    }

    /**
     * Only the footer row depends on loading and page, and it is always the last position, so only
     * that row is rebound.
     */
    public void setLoading(boolean loading, int page) {
        this.loading = loading;
        this.page = page;
        notifyItemRangeChanged(getItemCount() - 1, 1);
    }

    public void setRecords(ArrayList records, int page) {
        this.records = records;
        this.page = page;

        // Page 0 replaces the list and later pages append an unknown number of records, so the
        // whole list is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One more than the number of records, for the footer row; an empty list still has the
        // footer.
        return records.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position records.size() is the footer (type 2) and every earlier position is a record
        // (type 1). With 3 records, positions 0 to 2 are type 1 and position 3 is type 2.
        if (position == records.size()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecordViewHolder) {
            RecordViewHolder recordHolder = (RecordViewHolder) holder;
            recordHolder.tagHolder();
            Record record = (Record) records.get(position);
            recordHolder.getView().setOnClickListener(v -> onItemClick(record, v));
            // Holders are recycled, so a MediaPost left over from a previously bound record is
            // removed before this record's image is added.
            recordHolder.container.removeAllViews();

            if (!TextUtils.isEmpty(record.getImage())) {
                MediaPost mediaPost = new MediaPost(activity);
                ArrayList images = new ArrayList();
                images.add(record.getImage());
                mediaPost.setImages(images, true);
                recordHolder.container.addView(mediaPost);
            }
            recordHolder.title.setText(record.getTitle());

        } else if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            loadMoreViewHolder.tagHolder();

            if (records.size() > 0) {
                // A list that fills every page so far may have more. On page 1 the limit is 40: 35
                // records show end of list, while 40 records keep the load-more prompt.
                int totalRecords = (page + 1) * 20;

                if (totalRecords > records.size()) {
                    loadMoreViewHolder.text.setText(AppSession.getSessionString("END_OF_LIST"));
                    // Removing the click listener stops a tap on the end-of-list footer from
                    // asking for another page.
                    loadMoreViewHolder.getLoadMoreView(loadMoreViewHolder).setOnClickListener(null);

                } else {
                    loadMoreViewHolder.getLoadMoreView(loadMoreViewHolder).setOnClickListener(listener::onLoadMore);

                    if (loading) {
                        // Animates trailing dots while the next page is loading
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            int dots = 0;

                            @Override
                            public void run() {
                                dots++;

                                // The adapter's loading field is read on every tick, so the loop
                                // stops posting once setLoading(false) runs. After a 300 ms start,
                                // the text cycles through one, two and three dots every 600 ms.
                                if (loading) {
                                    String newText = AppSession.getSessionString("LOADING");

                                    if (dots == 1) {
                                        newText += ".";

                                    } else if (dots == 2) {
                                        newText += "..";

                                    } else if (dots == 3) {
                                        newText += "...";
                                        dots = 0;
                                    }
                                    loadMoreViewHolder.text.setText(newText);
                                    handler.postDelayed(this, 600);
                                }
                            }
                        }, 300);
                    } else {
                        loadMoreViewHolder.text.setText(AppSession.getSessionString("LOAD_MORE"));
                    }
                }
            } else {
                // With no records the footer stays blank rather than offering more.
                loadMoreViewHolder.text.setText("");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 from getItemViewType gets the footer layout; any other type gets a record row.
        if (viewType == 2) {
            LinearTextBinding linearTextBinding = LinearTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new LoadMoreViewHolder(linearTextBinding);

        } else {
            RelativeHeaderBinding relativeHeaderBinding = RelativeHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RecordViewHolder(relativeHeaderBinding);
        }
    }

    /**
     * Implemented by the presenter: a record click opens that record and onLoadMore asks for the
     * next page.
     */
    public interface OnRecordClickListener {
        void onItemClick(View view, Record record);

        void onLoadMore(View view);
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        RelativeLayout container;
        TextView title;

        public RecordViewHolder(RelativeHeaderBinding binding) {
            super(binding.getRoot());
            view = binding.getRoot();
            container = binding.rowLayout;
            title = binding.titleText;
        }

        public View getView() {
            return view;
        }

        public void tagHolder() {
            itemView.setTag(this);
        }
    }

    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        TextViewCF text;
        private final View view;

        public LoadMoreViewHolder(LinearTextBinding binding) {
            super(binding.getRoot());
            view = binding.getRoot();
            text = binding.labelText;
        }

        public void tagHolder() {
            itemView.setTag(this);
        }

        /**
         * Returns the given holder's root view, which serves as the footer's tap target.
         */
        private View getLoadMoreView(LoadMoreViewHolder viewHolder) {
            return viewHolder.view;
        }
    }
}
