/*
 * RecyclerView adapter that shows one wall post and its comments from a flat list of
 * ListItemWrapper rows. Each row's type code is also its view type: 1 is the post itself, 4 the
 * vote buttons, 3 a comment, and any other code the reactions row. Row 0 is always bound as the
 * post. A comment row at position p shows the item's comment at index p - 2 under the current
 * expanded flag, so the first comment is at row 2. The post is drawn by a binder from
 * BinderRegistry chosen by its category, and each comment by a new CommentBinder.
 */
package app.postdetail;

import media.ListItemWrapper;

import app.binding.ButtonRowBinding;
import app.binding.IncludeContainerBinding;
import app.binding.ReactionsBinding;
import app.binding.StoryItemBinding;
import app.links.LinkTextFormatter;
import app.story2.BinderRegistry;
import app.story2.ItemBinder;
import app.util3.AppLogger;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWallItem;

import com.androidquery.AQuery;

import java.util.ArrayList;

public class PostDetailAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of ListItemWrapper rows; each is cast when read.
     */
    private ArrayList items;
    private final Activity activity;
    private final AQuery helper;
    private final PostDetailActions listener;
    private final ResponseLogin loginResponse;
    private final BinderRegistry rendererRegistry;
    /**
     * Changes which comment getComment returns for an index; updateItems resets it.
     */
    private boolean expanded;
    private final boolean isReadOnly;

    public PostDetailAdapter(Activity activity, final ArrayList items, ResponseLogin loginResponse, final
    PostDetailActions listener, boolean expanded, boolean readOnly) {
        this.activity = activity;
        this.helper = new AQuery(activity);
        this.items = items;
        this.loginResponse = loginResponse;
        this.listener = listener;
        this.expanded = expanded;
        this.isReadOnly = readOnly;
        // A static store fed with the user's id before any row is bound, so loginResponse must not
        // be null.
        LinkTextFormatter.storeCredentials(loginResponse.getId());
        this.rendererRegistry = new BinderRegistry(activity, listener, helper, loginResponse);
    }

    /**
     * Linear scan that returns the first comment row whose id matches. It returns 0 when none
     * does, which is also the post's row: a comment at index 0 is found at row 2.
     */
    public int findCommentPosition(final String commentId) {
        int commentPosition = 0;
        for(int i = 0; i < items.size(); i++)  {
            ListItemWrapper item = (ListItemWrapper) items.get(i);
            if(item.getType() == 3) {
                ResponseWallItem wallItem = (ResponseWallItem) item.getValue();
                Comment comment = wallItem.getComment(expanded, i - 2);
                if(comment.getCommentId().equals(commentId)) {
                    commentPosition = i;
                    break;
                }
            }
        }
        return commentPosition;
    }

    public void updateItems(ArrayList items, boolean expand, boolean isStoryRemoved) {
        int before = this.getItemCount();
        this.items = items;
        this.expanded = expand;
        // When isStoryRemoved is true, row 0 is left out of the redraw: with 6 rows before and
        // after, this calls notifyItemRangeChanged(1, 5).
        int startPosition = isStoryRemoved ? 1 : 0;
        // A comment added or removed shifts the rows after it: the list is told all has changed.
        if (before != this.getItemCount()) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeChanged(startPosition, this.getItemCount() - startPosition);
        }
        AppLogger.logVerbose("DetailPostFragment", "notify item change");
    }

    /**
     * Flips the favourite mark on a comment (type 3) or the post (type 1) and redraws only that
     * row. Other types, and values that are not a ResponseWallItem, are ignored. Row 4 toggles
     * comment index 2.
     */
    public void toggleFavourite(int position) {
        ListItemWrapper itemWrapper = (ListItemWrapper) items.get(position);
        Object nodeObj = ((ListItemWrapper) items.get(position)).getValue();

        if(nodeObj instanceof ResponseWallItem) {
            ResponseWallItem responseWallItem = (ResponseWallItem) nodeObj;
            if(itemWrapper.getType() == 3) {
                Comment comment = ((ResponseWallItem) itemWrapper.getValue()).getComment(expanded, position - 2);
                comment.setIsFavourite(!comment.isFavourite());
                notifyItemChanged(position);
            } else if(itemWrapper.getType() == 1) {
                responseWallItem.getPost().setIsFavourite(!responseWallItem.getPost().isFavourite());
                notifyItemChanged(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ListItemWrapper item = (ListItemWrapper) items.get(position);
        return item.getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is bound as the post without checking the holder's class.
        if(position == 0) {
            WallStoryViewHolder storyHolder = (WallStoryViewHolder) holder;
            Story story = ((ResponseWallItem)((ListItemWrapper)
                    items.get(position)).getValue()).getPost();

            int viewType = this.rendererRegistry.resolveViewType(story.getCategoryType());
            ItemBinder binder = this.rendererRegistry.getBinder(viewType);
            // When the category has no binder, the row is only tagged.
            if (binder != null) {
                binder.bindWithFlag(story, storyHolder, isReadOnly);
            }
            storyHolder.tagItemView();

            return;
        }

        if (holder instanceof VoteButtonViewHolder) {
            ((VoteButtonViewHolder)holder).bind((ResponseWallItem)((ListItemWrapper)
                    items.get(position)).getValue(), listener);
        } else if (holder instanceof ReactionsViewHolder) {
            ((ReactionsViewHolder)holder).bind((ResponseWallItem)((ListItemWrapper)
                    items.get(position)).getValue(), listener, isReadOnly, expanded);
        } else {
            CommentViewHolder commentHolder = (CommentViewHolder) holder;
            commentHolder.setViewTag();

            ListItemWrapper itemWrapper = (ListItemWrapper) items.get(position);
            Story parentStory = ((ResponseWallItem) itemWrapper.getValue()).getPost();
            Comment comment = ((ResponseWallItem) itemWrapper.getValue()).getComment(expanded, position - 2);

            // A new binder is made on each bind, holding the parent post for the comment's
            // context.
            CommentBinder binder = new CommentBinder(activity, commentHolder,
                    helper, listener, loginResponse, parentStory);
            // The id "-1" marks a review comment, which is drawn by the post's category.
            if ("-1".equals(comment.getCommentId())) {
                binder.bindReviewComment(comment, parentStory.getCategoryType());
            } else {
                binder.bindComment(comment);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            StoryItemBinding binding = StoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new WallStoryViewHolder(binding);
        } else if(viewType == 4) {
            ButtonRowBinding binding = ButtonRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new VoteButtonViewHolder(binding);
        } else if(viewType == 3) {
            IncludeContainerBinding binding = IncludeContainerBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
                    false);
            return new CommentViewHolder(binding);
        }

        // Every type code other than 1, 4 and 3 falls through to the reactions row.
        ReactionsBinding binding = ReactionsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ReactionsViewHolder(binding);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        // Media is paused when a row leaves the screen; only the first child of each container is
        // checked for a MediaPost.
        if(holder instanceof CommentViewHolder) {
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            View mediaView = commentViewHolder.mediaContainer.getChildAt(0);
            if(mediaView instanceof MediaPost) {
                ((MediaPost)mediaView).pauseMedia();
            }
        }
        if(holder instanceof WallStoryViewHolder) {
            WallStoryViewHolder storyViewHolder = (WallStoryViewHolder) holder;
            View mediaView = storyViewHolder.headerLayout.getChildAt(0);
            if(mediaView instanceof MediaPost) {
                ((MediaPost)mediaView).pauseMedia();
            }
        }

    }
}
