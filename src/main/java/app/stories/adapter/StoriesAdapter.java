/*
 * Feeds a RecyclerView with a mixed list of ListItemWrapper entries, each carrying a data object
 * and a numeric view type. getItemViewType returns the wrapper's type, onCreateViewHolder turns
 * that number into one of several holder classes, and onBindViewHolder fills a holder by checking
 * both its class and the wrapped data's class. Stories and day counters are drawn through binders
 * from a BinderRegistry, while moods and banners use helper objects made on each bind. The loading
 * flag, load-more listener and category are shared state that the footer row reads whenever it
 * binds, and list edits send narrow change notifications so only affected rows rebind.
 */
package app.stories.adapter;

import media.ListItemWrapper;
import app.ui.category.CategoryView;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AvatarRowBinding;
import app.binding.CategoryItemBinding;
import app.binding.ExpandableItemBinding;
import app.binding.IconFrameBinding;
import app.binding.ImageRowBinding3;
import app.binding.IncludedViewBinding;
import app.binding.LinearTextBinding;
import app.binding.ProfileCardBinding4;
import app.binding.RoundedAvatarBinding;
import app.binding.StoryEventItemBinding;
import com.valtevel.woworker.customviews.ColorUtils;
import app.daycounter.DaysCounterAdapter;
import app.feed.FeedAdapter;
import com.androidquery.AQuery;
import app.profile.StatItem;
import app.story2.BinderRegistry;
import app.story2.ItemBinder;
import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.ImageUrlUtils;
import app.wall.StoryHolder;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.DaysCounter;
import com.valtevel.woworker.beans.Mood;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Summary;
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.RoundedImageView;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.TextViewEllipsable;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.customviews.event_view.DateEventSmallView;
import com.valtevel.woworker.customviews.story.actions.ActionsView;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class StoriesAdapter extends RecyclerView.Adapter {
    /**
     * Holds the views of one story row. Each field points at a view in the inflated binding, most
     * from the nested story event layout and badgeImage from the outer frame, so binders can reach
     * them without repeated lookups.
     */
    public static class StoryViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        public ImageView avatarImage;
        public ImageView thumbnail;
        public TextViewCF titleText;
        public TextViewCF subtitleText;
        public TextViewEllipsable bodyText;
        public TextViewEllipsable summaryText;
        public TextViewCF dateText;
        public RelativeLayout headerLayout;
        public LinearLayout footerLayout;
        public View menuView;
        public ImageView badgeImage;
        public RelativeLayout mediaLayout;
        public GroupStory groupStory;
        public DateEventSmallView dateEvent;
        public TextViewCF counterText;
        public LinearLayout reactionsLayout;
        public LinearLayout commentsLayout;
        public LinearLayout tagsLayout;
        public ImageView lockIcon;
        public LinearLayout actionsLayout;
        public ImageView favouriteIcon;
        public ImageView shareIcon;
        public ActionsView actionsView;

        public StoryViewHolder(IconFrameBinding binding) {
            super(binding.getRoot());
            rootView = itemView;
            StoryEventItemBinding h = binding.iconFrame;
            avatarImage = h.avatarImage;
            thumbnail = h.likeImage;
            titleText = h.timeText;
            subtitleText = h.subtitleText;
            bodyText = h.descriptionText;
            summaryText = h.titleText;
            dateText = h.commentText;
            headerLayout = h.mediaLayout;
            footerLayout = h.footerLayout;
            menuView = h.separatorView;
            badgeImage = binding.iconView;
            mediaLayout = h.bottomLayout;
            groupStory = h.groupStory;
            dateEvent = h.eventDateView;
            counterText = h.likesText;
            reactionsLayout = h.infoLayout;
            commentsLayout = h.headerLayout;
            tagsLayout = h.shareLayout;
            lockIcon = h.menuImage;
            actionsLayout = h.reactionsLayout;
            favouriteIcon = h.statusImage;
            shareIcon = h.moreImage;
            actionsView = h.actionsView;
        }

        static View viewOf(StoryViewHolder h) {
            return h.rootView;
        }

        public View getRootView() {
            return rootView;
        }

        /**
         * Stores the holder as the item view's tag so code holding only the view can get back to
         * its holder; onBindViewHolder calls it at the start of each bind.
         */
        public void tagHolder() {
            itemView.setTag(this);
        }
    }

    /**
     * Holds the views of a mood row, taken from the profile card included in the expandable item
     * and from that card's nested header with three icon and text pairs; MoodViewBinder fills
     * them.
     */
    public static class MoodViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        ImageView avatar;
        ImageView image;
        TextViewCF nameText;
        LinearLayout layout;
        ImageView iconA;
        ImageView iconB;
        ImageView iconC;
        TextView textA;
        TextView textB;
        TextView textC;

        public MoodViewHolder(ExpandableItemBinding binding) {
            super(binding.getRoot());
            rootView = itemView;
            ProfileCardBinding4 h = binding.includedHeader;
            avatar = h.photoImage;
            image = h.badgeImage;
            nameText = h.nameText;
            layout = h.infoLayout;
            IncludedViewBinding ivb = h.profileHeader;
            iconA = ivb.iconA;
            iconB = ivb.iconB;
            iconC = ivb.iconC;
            textA = ivb.textA;
            textB = ivb.textB;
            textC = ivb.textC;
        }

        public View getRootView() {
            return rootView;
        }

        public void tagHolder() {
            itemView.setTag(this);
        }
    }

    /**
     * Holds a category tile; the container's background must be a GradientDrawable because binding
     * casts it in order to tint it.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        LinearLayout container;
        ImageView icon;
        TextViewCF nameText;
        LinearLayout footer;

        public CategoryViewHolder(CategoryItemBinding binding) {
            super(binding.getRoot());
            rootView = itemView;
            container = binding.container;
            icon = binding.icon;
            nameText = binding.nameText;
            footer = binding.footer;
        }

        public void tagHolder() {
            itemView.setTag(this);
        }
    }

    /**
     * Wraps a CategoryView that is created in code rather than inflated, so binding casts the root
     * view itself back to CategoryView.
     */
    public static class SummaryViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;

        public SummaryViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }

        static View viewOf(SummaryViewHolder h) {
            return h.rootView;
        }

        public void tagHolder() {
            itemView.setTag(this);
        }
    }

    /**
     * Footer row whose single text shows the load-more prompt, the loading dots, the end-of-list
     * text or nothing; its root LinearLayout may also hold a mailbox EmptyView.
     */
    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        TextViewCF messageText;

        public LoadMoreViewHolder(LinearTextBinding binding) {
            super(binding.getRoot());
            rootView = itemView;
            messageText = binding.labelText;
        }

        static View viewOf(LoadMoreViewHolder h) {
            return h.rootView;
        }

        public void tagHolder() {
            itemView.setTag(this);
        }
    }

    /**
     * Holds the views of a banner row from the avatar row binding and its included rounded row;
     * BannerViewBinder fills them.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        RoundedImageView bannerImage;
        ImageView icon;
        TextViewCF titleText;
        ImageView overlay;
        RelativeLayout container;
        LinearLayout footer;

        public BannerViewHolder(AvatarRowBinding binding) {
            super(binding.getRoot());
            rootView = itemView;
            RoundedAvatarBinding h = binding.includedRow;
            bannerImage = h.avatar;
            icon = h.badge;
            titleText = h.nameText;
            overlay = binding.imageView;
            container = h.container;
            footer = h.infoPanel;
        }

        static View viewOf(BannerViewHolder h) {
            return h.rootView;
        }

        public void tagHolder() { itemView.setTag(this); }
    }

    /**
     * Callback fired when the user taps an item in the list.
     */
    public interface ItemClickListener {
        /**
         * Receives the clicked view, the row's view type from its wrapper, and an object that
         * depends on the row: a StoryHolder for stories, the Banner for banners and null for
         * categories.
         */
        void onItemClick(View view, int type, Object object);
    }

    private final Activity activity;
    private final ResponseLogin login;
    /**
     * Single AQuery instance, also handed to the binder registry and to the per-row helpers, so
     * all image loads go through the same loader.
     */
    private final AQuery imageLoader;
    private final ItemClickListener itemClickListener;
    private final StoryActionListener actionListener;
    /**
     * Built once in the constructor; bind looks binders up by the resolved story type, and by the
     * key 6 for day counters.
     */
    private final BinderRegistry storyRenderers;
    /**
     * When null, the footer shows the end-of-list text or the empty view instead of a load-more
     * prompt.
     */
    private View.OnClickListener loadMoreListener;
    /**
     * Every element is cast to ListItemWrapper; any other element makes binding and the list edit
     * methods throw ClassCastException.
     */
    private ArrayList items = new ArrayList();
    /**
     * True while a page is being fetched; it blocks the footer's tap and keeps the loading
     * animation running.
     */
    private boolean loading = false;
    /**
     * Read when the summary view is created and bound, and when the footer decides whether to show
     * a mailbox empty view.
     */
    private Category category;
    /**
     * Default message and image for the empty-state row until setEmptyState replaces them.
     */
    private String emptyText = AppSession.getSessionString("NO_CONTENT");
    private int emptyImageRes = R.drawable.ad_modal_2_icon;

    public StoriesAdapter(Activity activity, ResponseLogin login,
                          ArrayList items, ItemClickListener listener,
                          StoryActionListener actionListener) {
        this.activity = activity;
        this.login = login;
        this.imageLoader = new AQuery(activity);
        this.itemClickListener = listener;
        this.actionListener = actionListener;
        // The given list is stored as it is, not copied, so removals done through this adapter
        // also change the caller's list.
        this.items = items;
        this.storyRenderers = new BinderRegistry(activity, actionListener, imageLoader, login);
    }

    /**
     * Replaces the current data set and resets the loading state.
     */
    public void setItems(ArrayList items) {
        // The whole list changes, so a full notifyDataSetChanged is needed; loading is cleared so
        // the footer shows its idle text when it rebinds.
        this.items = items;
        this.loading = false;
        notifyDataSetChanged();
        AppLogger.logVerbose("StoriesAdapterRecycler", "notify");
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    /**
     * Returns the first EmptyView among the layout's direct children, or null; nested views are
     * not searched.
     */
    private EmptyView findEmptyView(LinearLayout parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof EmptyView) {
                return (EmptyView) child;
            }
        }
        return null;
    }

    public void setEmptyState(String text, int imageRes) {
        // Only stores the values; rows already bound keep the old message until they rebind, since
        // nothing is notified here.
        this.emptyText = text;
        this.emptyImageRes = imageRes;
    }

    public void toggleFavourite(int position) {
        // Flips the favourite flag of the story at position and rebinds just that row; other rows
        // are left unchanged, and a position outside the list throws IndexOutOfBoundsException.
        Object item = ((ListItemWrapper) items.get(position)).getData();
        if (item instanceof Story) {
            ((Story) item).setIsFavourite(!((Story) item).isFavourite());
            notifyItemChanged(position);
        }
    }

    public void removeStory(Story story) {
        boolean removed = false;
        // Stops after the first story for which compare returns true, so at most one row is
        // removed and notified; with no match the list is unchanged.
        for (int i = 0; i < items.size() && !removed; i++) {
            Object item = ((ListItemWrapper) items.get(i)).getData();
            if (item instanceof Story) {
                if (((Story) item).compare(story)) {
                    // The element is removed before notifyItemRemoved, so the adapter count
                    // already matches the notification.
                    items.remove(i);
                    notifyItemRemoved(i);
                    removed = true;
                }
            }
        }
    }

    public void removeMood() {
        // If no Mood is found, nothing is removed and no removal is reported.
        int itemRemoved = -1;
        for (int i = 0 ; i < items.size() ; i++){
            if (((ListItemWrapper) items.get(i)).getData() instanceof Mood){
                items.remove(i);
                itemRemoved = i;
                break;
            }
        }
        if (itemRemoved >= 0) {
            this.notifyItemRemoved(itemRemoved);
        }
    }

    /**
     * Returns the index of the first story whose id equals the given one; when none matches the
     * result is 0, the same as a match at the first position.
     */
    public int indexOfStory(String id) {
        int index = 0;
        for (int i = 0 ; i < items.size() ; i++) {
            if (((ListItemWrapper) items.get(i)).getData() instanceof Story) {
                if (((Story) ((ListItemWrapper) items.get(i)).getData()).getId().equals(id)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    public int indexOfEmptyView() {
        int index = 0;
        for (int i = 0 ; i < items.size() ; i++) {
            // Type 16 is the number onCreateViewHolder turns into an empty-state holder; the
            // method returns 0 when no such row exists.
            if (((ListItemWrapper) items.get(i)).getViewType() == 16) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Adds a mailbox {@link EmptyView} at the top of the load-more footer
     * layout when the category is a mailbox type and none is shown yet.
     */
    private void addEmptyView(LinearLayout footer) {
        if (category != null) {
            // Only category types 6 and 7 get this view, and its image depends on whether the
            // anonymity type is 1.
            if (category.getType() == 6 || category.getType() == 7) {
                int emptyRes = category.getAnonymityType() == 1
                    ? R.drawable.ic_emptyview_mailbox_anonymous
                    : R.drawable.ic_emptyview_mailbox_no_anonymous;
                // The check stops repeated binds of a recycled footer from stacking several empty
                // views; inserting at index 0 places the view above the footer text.
                if (findEmptyView(footer) == null) {
                    EmptyView empty = new EmptyView(activity);
                    empty.showMessage(AppSession.getSessionString("EMPTY_MAILBOX"), emptyRes);
                    footer.addView(empty, 0);
                }
            }
        }
    }

    private void removeEmptyView(LinearLayout footer) {
        // Counterpart of addEmptyView, used once the list has content so a recycled footer drops
        // any mailbox message.
        EmptyView emptyView = findEmptyView(footer);
        if (emptyView != null) footer.removeView(emptyView);
    }

    private void onLoadMoreClick(View v) {
        // Taps while loading are ignored, so the listener is not called again until
        // setLoading(false) or setItems clears the flag.
        if (loadMoreListener != null && !loading) {
            loadMoreListener.onClick(v);
        }
    }

    private void onStoryClick(int position, StoryHolder holder, View v) {
        // Gets the position from the click-time lookup in onBindViewHolder and passes on the
        // StoryHolder built at bind time.
        itemClickListener.onItemClick(v, ((ListItemWrapper) items.get(position)).getViewType(), holder);
    }

    private void onCategoryClick(int position, View v) {
        itemClickListener.onItemClick(v, ((ListItemWrapper) items.get(position)).getViewType(), null);
    }

    private void onBannerClick(int position, Banner b, View v) {
        itemClickListener.onItemClick(v, ((ListItemWrapper) items.get(position)).getViewType(), b);
    }

    @Override
    public int getItemViewType(int position) {
        // This number is what onCreateViewHolder switches on; values it does not handle get the
        // days counter layout.
        return ((ListItemWrapper) items.get(position)).getViewType();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // The footer is the last row, so only that row is refreshed to update its text.
        if (getItemCount() > 0) {
            notifyItemRangeChanged(getItemCount() - 1, 1);
        }
        AppLogger.logVerbose("StoriesAdapterRecycler", "notify loading");
    }

    public void setLoadMoreListener(View.OnClickListener listener) {
        this.loadMoreListener = listener;
    }

    public boolean hasLoadMoreListener() {
        return this.loadMoreListener != null;
    }

    @Override
    public int getItemCount() {
        // The footer and any empty-state rows are ordinary list entries, so they count here like
        // any other item.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Dispatch is on the holder class rather than the view type, and most branches also check
        // the wrapped data's class, so a holder whose data does not match only gets its tag set.
        if (viewHolder instanceof StoryViewHolder) {
            StoryViewHolder holder = (StoryViewHolder) viewHolder;
            holder.tagHolder();
            // Any TextWatcher kept in these views' tags is detached first, so a recycled holder
            // stops reacting to the previous story's text changes.
            holder.summaryText.removeTextChangedListener((TextWatcher) holder.summaryText.getTag());
            holder.bodyText.removeTextChangedListener((TextWatcher) holder.bodyText.getTag());

            if (((ListItemWrapper) items.get(position)).getData() instanceof Story) {
                Story story = (Story) ((ListItemWrapper) items.get(position)).getData();

                // The story's category type is mapped to a content type before the binder is
                // picked; with no binder the content is not bound, but the menu visibility and
                // click handler below still apply.
                int contentType = storyRenderers.resolveViewType(story.getCategoryType());
                ItemBinder strategy = storyRenderers.getBinder(contentType);
                if (strategy != null) {
                    strategy.bind(story, viewHolder);
                }

                // Object handed to the click listener, pairing this story with the holder as its
                // callback.
                final StoryHolder sh = new StoryHolder();
                sh.setCallback(holder);
                sh.setStory(story);

                // INVISIBLE rather than GONE hides the menu while keeping its space in the row
                // layout.
                if (story.isPrivate()) {
                    holder.menuView.setVisibility(View.INVISIBLE);
                } else {
                    holder.menuView.setVisibility(View.VISIBLE);
                }

                // The position is read from the holder at click time, so rows inserted or removed
                // without a rebind still report the current index.
                StoryViewHolder.viewOf(holder).setOnClickListener(v -> {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        onStoryClick(pos, sh, v);
                    }
                });
            }

        } else if(viewHolder instanceof MoodViewHolder){
            MoodViewHolder holder = ((MoodViewHolder) viewHolder);

            holder.tagHolder();

            if (((ListItemWrapper) items.get(position)).getData() instanceof Mood) {
                Mood mood = (Mood) ((ListItemWrapper) items.get(position)).getData();
                // A new MoodViewBinder is made on each bind and fills the holder from the mood,
                // the login and the action listener.
                new MoodViewBinder(activity, mood, login, holder, imageLoader, actionListener).bind();
            }
        } else if (viewHolder instanceof SummaryViewHolder) {
            SummaryViewHolder holder = (SummaryViewHolder) viewHolder;
            holder.tagHolder();
            if (((ListItemWrapper) items.get(position)).getData() instanceof Summary) {
                Summary data = (Summary) ((ListItemWrapper) items.get(position)).getData();
                CategoryView summary = (CategoryView) SummaryViewHolder.viewOf(holder);
                // Four entries are built on each bind: the sent, published and reviewed counts as
                // strings with type 0, then a type 1 entry showing "?" for the know-more action; a
                // summary with 5 sent gives the first entry the text "5".
                ArrayList stats = new ArrayList();
                stats.add(new StatItem(0, String.valueOf(data.getSent()), AppSession.getSessionString("SUMMARY_SENT")));
                stats.add(new StatItem(0, String.valueOf(data.getPublished()), AppSession.getSessionString("SUMMARY_PUBLISHED")));
                stats.add(new StatItem(0, String.valueOf(data.getReviewed()), AppSession.getSessionString("SUMMARY_REVIEWED")));
                StatItem statButton = new StatItem(1, "?", AppSession.getSessionString("KNOW_MORE"));
                stats.add(statButton);
                summary.setCategory(category, stats);
                if (items.size() == 0) {
                    summary.selectItem(statButton);
                }
            }
        } else if (viewHolder instanceof CategoryViewHolder) {
            CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
            holder.tagHolder();
            if (((ListItemWrapper) items.get(position)).getData() instanceof Category) {
                Category category = (Category) ((ListItemWrapper) items.get(position)).getData();
                // The image URL passes through replaceStorageUrl with the size "66x66" before
                // AQuery loads it; the icon is then tinted white and the tile background tinted
                // with the primary colour using SRC_ATOP.
                imageLoader.id(holder.icon).image(ImageUrlUtils.replaceStorageUrl(category.getImage(), "66x66"));
                holder.icon.setColorFilter(ColorUtils.getColor(holder.icon.getContext(), R.color.material_white), PorterDuff.Mode.SRC_ATOP);
                ((GradientDrawable)holder.container.getBackground()).setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                holder.nameText.setText(category.getName());

                // The listener keeps the position from bind time and passes null as the object.
                holder.footer.setOnClickListener(v -> onCategoryClick(position, v));
            }
        } else if (viewHolder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder holder = (LoadMoreViewHolder) viewHolder;
            holder.tagHolder();

            // The listener is set on every bind; onLoadMoreClick decides at tap time whether to
            // forward the click.
            LoadMoreViewHolder.viewOf(holder).setOnClickListener(v -> onLoadMoreClick(v));

            holder.messageText.setTextColor(AppUtils.primaryColor);

            // Without a listener there are no more pages. More than one row means content sits
            // above the footer, so end-of-list text is shown; with only the footer (size 1) the
            // text is cleared and, for mailbox categories, the empty view is added.
            if (loadMoreListener == null) {
                if (items.size() > 1) {
                    holder.messageText.setText(AppSession.getSessionString("END_OF_LIST"));
                    removeEmptyView((LinearLayout) LoadMoreViewHolder.viewOf(holder));
                } else {
                    holder.messageText.setText("");
                    addEmptyView((LinearLayout) LoadMoreViewHolder.viewOf(holder));
                }
                // Returning here keeps the loading and load-more text below from overwriting these
                // states.
                return;
            }

            if (loading) {
                // Animates dots while loading: the first run comes after 300 ms and each later one
                // 600 ms after the last, so tick 1 shows ".", tick 2 "..", tick 3 "..." and resets
                // to 0, making the next run show one dot again.
                final Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    int tick = 0;

                    @Override
                    public void run() {
                        tick++;
                        // The flag is read on each run rather than captured at bind time, so once
                        // loading turns false the runnable stops rescheduling itself.
                        if (isLoading(StoriesAdapter.this)) {
                            if (this.tick == 1) {
                                holder.messageText.setText(AppSession.getSessionString("LOADING") + ".");
                            } else if (this.tick == 2) {
                                holder.messageText.setText(AppSession.getSessionString("LOADING") + "..");
                            } else if (this.tick == 3) {
                                holder.messageText.setText(AppSession.getSessionString("LOADING") + "...");
                            }

                            if (this.tick == 3) {
                                tick = 0;
                            }

                            h.postDelayed(this, 600);
                        }
                    }
                }, 300);
            }
            else {
                // Idle text shown when a listener exists and no load is running.
                holder.messageText.setText(AppSession.getSessionString("LOAD_MORE"));
            }
        } else if (viewHolder instanceof BannerViewHolder) {
            BannerViewHolder holder = (BannerViewHolder) viewHolder;
            holder.tagHolder();
            if (((ListItemWrapper) items.get(position)).getData() instanceof Banner) {
                Banner data = (Banner) ((ListItemWrapper) items.get(position)).getData();

                // A new BannerViewBinder fills the holder from the banner data on each bind.
                new BannerViewBinder(activity, data, holder, imageLoader, actionListener).bind();

                // The listener keeps the position from bind time and passes the bound Banner as
                // the object.
                BannerViewHolder.viewOf(holder).setOnClickListener(v -> onBannerClick(position, data, v));
            }
        } else if (viewHolder instanceof DaysCounterAdapter.DaysCounterViewHolder) {
            ((DaysCounterAdapter.DaysCounterViewHolder) viewHolder).setViewTag();
            if (((ListItemWrapper) items.get(position)).getData() instanceof DaysCounter) {
                DaysCounter data = (DaysCounter) ((ListItemWrapper) items.get(position)).getData();
                // Day counters are drawn by whichever binder the registry holds under key 6; if
                // there is none the row stays unbound.
                ItemBinder binder = storyRenderers.getBinder(6);
                if (binder != null) {
                    binder.bind(data, viewHolder);
                }
            }
        } else if (viewHolder instanceof FeedAdapter.EmptyViewHolder) {
            ((FeedAdapter.EmptyViewHolder) viewHolder).showEmptyMessage(emptyText, emptyImageRes);
        }
    }

    /**
     * Creates the view holder matching the given view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types handled here are 8 for categories, 11 for the summary, 13 for the footer, 12 and
        // 18 for stories, 9 for moods, 10 for banners and 16 for the empty state.
        if (viewType == 8) {
            CategoryItemBinding binding = CategoryItemBinding.inflate(inflater, parent,false);
            return new CategoryViewHolder(binding);
        } else if (viewType == 11) {
            // The summary view is built in code with the current category and an empty stat list;
            // the stats are supplied when it binds.
            return new SummaryViewHolder(new CategoryView(activity, category, new ArrayList()));
        } else if (viewType == 13) {
            LinearTextBinding binding = LinearTextBinding.inflate(inflater, parent, false);
            return new LoadMoreViewHolder(binding);
        } else if (viewType == 12 || viewType == 18) {
            IconFrameBinding binding = IconFrameBinding.inflate(inflater, parent,false);
            return new StoryViewHolder(binding);
        } else if (viewType == 9) {
            ExpandableItemBinding binding = ExpandableItemBinding.inflate(inflater, parent,false);
            return new MoodViewHolder(binding);
        } else if (viewType == 10) {
            AvatarRowBinding binding = AvatarRowBinding.inflate(inflater, parent,false);
            return new BannerViewHolder(binding);
        } else if (viewType == 16) {
            // Built in code at full width, with 50 dp of bottom padding converted to pixels.
            EmptyView view = new EmptyView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setPadding(0,0,0, ContextUtils.dpToPx(50));
            return new FeedAdapter.EmptyViewHolder(view);
        } else {
            // Any other type, including the days counter, uses the days
            // counter layout.
            ImageRowBinding3 binding = ImageRowBinding3.inflate(inflater, parent,false);
            return new DaysCounterAdapter.DaysCounterViewHolder(binding);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof StoryViewHolder) {
            StoryViewHolder storyViewHolder = (StoryViewHolder) holder;
            // Only the first child of headerLayout is checked; when it is a MediaPost its playback
            // is paused as the row leaves the window.
            View mediaView = storyViewHolder.headerLayout.getChildAt(0);
            if (mediaView instanceof MediaPost) {
                MediaPost mediaPost = (MediaPost) mediaView;
                mediaPost.pauseMedia();
            }
        }
    }

    /**
     * Tells whether a load-more request is in progress; used by the
     * loading animation to keep running only while loading.
     */
    static boolean isLoading(StoriesAdapter adapter) {
        return adapter.loading;
    }
}
