/*
 * Feeds a RecyclerView with a profile card, story cards, a load-more footer and an empty-state
 * row, all drawn from one list of ListItemWrapper objects whose view type picks the holder.
 * onCreateViewHolder maps types 15, 13 and 16 to the profile, footer and empty holders and any
 * other type to a story card, and onBindViewHolder then fills the holder from the wrapper's data.
 * Story cards are filled by an ItemBinder looked up in a BinderRegistry from the story's category,
 * and taps go to the item click listener with a StoryHolder. The last bound profile holder is kept
 * so avatar and cover uploads can be forwarded to it.
 */
package app.feed;

import app.binding.IconFrameBinding;
import app.binding.LinearTextBinding;
import app.binding.ProfileCardBinding3;
import gallery.PhotoGrid;
import com.androidquery.AQuery;
import media.ListItemWrapper;
import app.profile3.ProfileViewHolder;
import app.stories.adapter.StoriesAdapter;
import app.stories.adapter.StoryActionListener;
import app.story2.BinderRegistry;
import app.story2.ItemBinder;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.wall.StoryHolder;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.TextViewEllipsable;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class FeedAdapter extends RecyclerView.Adapter {

    /**
     * Same list object the caller passed in, not a copy; updateItems clears and refills it in
     * place, so the caller's list changes too.
     */
    private ArrayList items;
    private ProfileViewHolder.ProfileNavigator listener;
    private Context context;
    private Activity activity;
    private ResponseLogin login;
    private boolean canLoadMore = false;
    private boolean loadMorePending = false;
    /**
     * AQuery bound to the activity, created once and handed to the BinderRegistry so every story
     * binder shares it.
     */
    private final AQuery cache;
    private StoriesAdapter.ItemClickListener clickListener;
    private boolean isSelf;
    private View.OnClickListener loadMoreListener;
    private StoryActionListener actionHandler;
    private final BinderRegistry rendererFactory;
    private boolean showEmptyView;
    /**
     * Holder from the most recent profile bind; it stays null until a profile row is bound, and
     * until then the avatar update methods do nothing.
     */
    private ProfileViewHolder profileHolder;

    public FeedAdapter(Context c, ProfileViewHolder.ProfileNavigator listener, Activity activity, ArrayList items, boolean isSelfProfile, ResponseLogin l, StoriesAdapter.ItemClickListener clickListener, View.OnClickListener loadMoreListener, StoryActionListener actionHandler, boolean canLoadMore) {
        this.listener = listener;
        this.context = c;
        this.activity = activity;
        this.items = items;
        this.login = l;
        this.isSelf = isSelfProfile;
        this.clickListener = clickListener;
        this.loadMoreListener = loadMoreListener;
        this.cache = new AQuery(this.activity);
        this.actionHandler = actionHandler;
        this.canLoadMore = canLoadMore;
        if (!canLoadMore) {
            this.loadMorePending = true;
        }
        // The registry receives the cache, action handler and login here and is not rebuilt later.
        this.rendererFactory = new BinderRegistry(activity, actionHandler, this.cache, login);
    }

    /**
     * Forwards a story tap with the wrapper's view type and the StoryHolder built during bind, so
     * the listener sees the story the card shows.
     */
    private void onItemClicked(ListItemWrapper item, StoryHolder mStoryHolder, View v) {
        this.clickListener.onItemClick(v, item.getViewType(), mStoryHolder);
    }

    // Sizes the profile header from the screen width and places the avatar over its bottom edge
    private void adjustHeaderLayout(View layout) {
        // Height comes from the screen width, so the header keeps its proportion on any screen;
        // this one value drives the main header, cover image, top strip and avatar offset.
        int adjustedHeight = (int) AppUtils.scaleDimension(ContextUtils.getScreenWidth(this.context));
        LinearLayout mainHeader = (LinearLayout)layout.findViewById(2131362730);
        ViewGroup.LayoutParams mainHeaderParams = mainHeader.getLayoutParams();
        mainHeaderParams.height = adjustedHeight;
        mainHeader.setLayoutParams(mainHeaderParams);

        ImageView mHeaderImage = (ImageView)layout.findViewById(2131363137);
        ViewGroup.LayoutParams mHeaderImageParams = mHeaderImage.getLayoutParams();
        mHeaderImageParams.height = adjustedHeight;

        LinearLayout mTopHeader = (LinearLayout)layout.findViewById(2131363290);
        ViewGroup.LayoutParams mTopHeaderParams = mTopHeader.getLayoutParams();
        // The top strip takes 30% of the height, truncated: 600 px gives 180 px, and 601 px also
        // gives 180.
        mTopHeaderParams.height = (int)((double)adjustedHeight * 0.3);
        mTopHeader.setLayoutParams(mTopHeaderParams);

        ImageView imgAvatar = (ImageView)layout.findViewById(2131362596);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(imgAvatar.getLayoutParams());
        // The avatar sits 12 dp from the left and 50 dp above the header's bottom so it overlaps
        // that edge; with a 600 px header and dpToPx(50) returning 150, the top margin is 450 px.
        params.setMargins(ContextUtils.dpToPx(12),adjustedHeight - ContextUtils.dpToPx(50), 0, 0);
        // Copying into RelativeLayout.LayoutParams keeps the width, height and new margins in the
        // type a RelativeLayout parent reads.
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(params);

        imgAvatar.setLayoutParams(imageLayoutParams);
    }

    public void updateAvatar(Uri imagePath) {
        if (this.profileHolder != null) this.profileHolder.uploadAvatar(imagePath);
    }

    /**
     * Both images go to the holder in one call; like updateAvatar, the call is dropped if no
     * profile row has been bound.
     */
    public void updateAvatarAndCover(Uri imagePath, Uri coverPath) {
        if (this.profileHolder != null) this.profileHolder.uploadImages(imagePath, coverPath);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        // Only a change from true to false sets loadMorePending; turning paging back on leaves
        // that flag as it was.
        if (this.canLoadMore && !canLoadMore) {
            this.loadMorePending = true;
        }
        this.canLoadMore = canLoadMore;
    }

    public void setShowEmptyView(boolean showEmptyView) {
        // Nothing is notified here; the flag takes effect when the empty row is next bound.
        this.showEmptyView = showEmptyView;
    }

    public void setLoadMoreListener(View.OnClickListener listener) {
        // Bound footers keep the old listener until they are rebound, because onBindViewHolder
        // sets it again on every bind.
        this.loadMoreListener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each element must be a ListItemWrapper, or this cast throws.
        ListItemWrapper wrapper = (ListItemWrapper)this.items.get(position);
        return wrapper.getViewType();
    }

    public void updateItems(ArrayList list) {
        // Contents are compared as sets, so order and repeated entries are ignored: [a, b] and [b,
        // a, a] count as equal and the current list is kept.
        Set<ListItemWrapper> temp1 = new HashSet<ListItemWrapper>(this.items);
        Set<ListItemWrapper> temp2 = new HashSet<ListItemWrapper>(list);

        if (!temp1.equals(temp2)) {
            this.items.clear();
            this.items.addAll(list);
        }

        // Notifies even when the list was kept, so every visible row rebinds either way.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, final int position_) {
        if (v instanceof ProfileViewHolder) {
            // Kept so updateAvatar and updateAvatarAndCover reach the card on screen; with several
            // profile rows, only the last bound one is kept.
            this.profileHolder = (ProfileViewHolder)v;
            this.profileHolder.tagItemView();
            // Profile data is applied only when the wrapper holds a ResponseProfile; otherwise the
            // holder keeps what it showed before.
            if (((ListItemWrapper)this.items.get(position_)).getData() instanceof ResponseProfile) {
                ResponseProfile p = (ResponseProfile)((ListItemWrapper)this.items.get(position_)).getData();
                this.profileHolder.setProfile(p);
                // Passes isSelf as the own-profile flag.
                this.profileHolder.setOwnProfile(isSelf);
                this.profileHolder.refreshProfile();
            }
        }
        // This chain is separate from the profile check above, so a profile holder still runs
        // through these type tests.
        if (v instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder)v;
            loadMoreViewHolder.tagItemView();
            // Set on every bind so the footer uses the listener current at that moment, even when
            // it is null.
            loadMoreViewHolder.itemView.setOnClickListener(this.loadMoreListener);
            loadMoreViewHolder.label.setTextColor(AppUtils.primaryColor);
            // An empty list hides the label, a missing listener shows the end-of-list text, and
            // otherwise the load-more text is shown.
            if (this.items.size() == 0) {
                loadMoreViewHolder.label.setVisibility(View.GONE);
            } else if (this.loadMoreListener == null) {
                loadMoreViewHolder.label.setVisibility(View.VISIBLE);
                loadMoreViewHolder.label.setText(AppSession.getSessionString("END_OF_LIST"));
            } else {
                loadMoreViewHolder.label.setVisibility(View.VISIBLE);
                loadMoreViewHolder.label.setText(AppSession.getSessionString("LOAD_MORE"));
            }
        } else if (v instanceof StoriesAdapter.StoryViewHolder) {
            StoriesAdapter.StoryViewHolder currentStoryViewHolder = (StoriesAdapter.StoryViewHolder)v;
            currentStoryViewHolder.tagHolder();
            // Each text field's tag holds its TextWatcher; removing it before rebinding keeps a
            // recycled card's watchers from firing on the new story.
            currentStoryViewHolder.summaryText.removeTextChangedListener((TextWatcher)currentStoryViewHolder.summaryText.getTag());
            currentStoryViewHolder.bodyText.removeTextChangedListener((TextWatcher)currentStoryViewHolder.bodyText.getTag());

            if (((ListItemWrapper)this.items.get(position_)).getData() instanceof Story) {
                ListItemWrapper wrapper = (ListItemWrapper)this.items.get(position_);
                Story data = (Story)wrapper.getData();
                // The story's category picks a renderer type, and that type picks the binder; with
                // no binder registered, the card keeps the views the recycled holder already had.
                int rendererType = this.rendererFactory.resolveViewType(data.getCategoryType());
                ItemBinder renderer = this.rendererFactory.getBinder(rendererType);
                if (renderer != null) {
                    renderer.bind(data, currentStoryViewHolder);
                }

                // A fresh StoryHolder on each bind ties this story to the view holder, and the
                // click lambda captures it and the wrapper so a tap reports the story bound now.
                StoryHolder mStoryHolder = new StoryHolder();
                mStoryHolder.setCallback(currentStoryViewHolder);
                mStoryHolder.setStory(data);
                currentStoryViewHolder.getRootView().setOnClickListener(v1 -> onItemClicked(wrapper, mStoryHolder, v1));
            }
        } else if (v instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) v;
            // When the flag is off the row is set GONE; when it is on, the message differs only by
            // whether the profile is the user's own.
            if (showEmptyView) {
                if (isSelf) {
                    emptyViewHolder.showEmptyMessage(AppSession.getSessionString("NO_PERSONAL_POST_SELF"), R.drawable.d20_emptyview_foto);
                } else {
                    emptyViewHolder.showEmptyMessage(AppSession.getSessionString("NO_CONTENT"), R.drawable.d20_emptyview_foto);
                }
            } else {
                emptyViewHolder.itemView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent_, int viewType) {
        // These numbers must match the view types the wrappers report; any type not listed here
        // becomes a story card.
        if (viewType == 15) {
            ProfileCardBinding3 profileBinding = ProfileCardBinding3.inflate(LayoutInflater.from(parent_.getContext()), parent_, false);
            // Header sizing runs once at creation, since it depends only on the screen width.
            adjustHeaderLayout(profileBinding.getRoot());
            ProfileViewHolder holder = new ProfileViewHolder(profileBinding);
            holder.init(this.context, this.listener, this.isSelf, this.activity, this.actionHandler);
            return holder;
        } else if (viewType == 13) {
            LinearTextBinding ballLayout = LinearTextBinding.inflate(LayoutInflater.from(parent_.getContext()), parent_, false);
            // The footer gets the listener held at creation; each bind sets the current one
            // again.
            ballLayout.getRoot().setOnClickListener(this.loadMoreListener);
            return new LoadMoreViewHolder(ballLayout);
        } else if (viewType == 16) {

            // The empty view is built in code, full width, with 50 dp of bottom padding.
            EmptyView emptyView = new EmptyView(parent_.getContext());
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            emptyView.setPadding(0,0,0,ContextUtils.dpToPx(50));
            return new EmptyViewHolder(emptyView);
        } else {
            IconFrameBinding binder = IconFrameBinding.inflate(LayoutInflater.from(parent_.getContext()), parent_, false);
            return new StoriesAdapter.StoryViewHolder(binder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if (holder instanceof StoriesAdapter.StoryViewHolder) {
            StoriesAdapter.StoryViewHolder currentHolder = ((StoriesAdapter.StoryViewHolder) holder);
            // Any media is the first child of the header; pausing it stops playback once the card
            // leaves the screen.
            View view = currentHolder.headerLayout.getChildAt(0);
            if (view instanceof MediaPost) {
                ((MediaPost) view).pauseMedia();
            }
        }
    }

    /**
     * Holder around an EmptyView; each method casts itemView back to EmptyView.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(EmptyView iv) {
            super(iv);
        }

        public void showEmptyMessage(String textMessage, int iconId) {
            // Tags the view with this holder so code that holds only the view can get back to it.
            this.itemView.setTag(this);
            ((EmptyView)this.itemView).showMessage(textMessage, iconId);
        }

        /**
         * Adds the grid to the empty view and attaches the listener to its text.
         */
        public void bindEmptyState(PhotoGrid grid, View.OnClickListener listener) {
            ((EmptyView)this.itemView).addEmptyView(grid);
            ((EmptyView)this.itemView).setTextListener(listener);
        }
    }

    /**
     * Footer holder; label is package-visible so the adapter can set its text, color and
     * visibility directly.
     */
    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        TextViewCF label;
        private final View rootView;

        public LoadMoreViewHolder(LinearTextBinding iv) {
            super(iv.getRoot());
            this.rootView = iv.getRoot();
            this.label = iv.labelText;
        }

        public void tagItemView() {
            this.itemView.setTag(this);
        }
    }
}
