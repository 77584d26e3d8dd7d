package app.postdetail;

import app.binding.StoryItemBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.story.actions.ActionsView;

/**
 * Holds one story card's views for the wall list, with public fields that the adapter fills in
 * directly.
 */
public class WallStoryViewHolder extends RecyclerView.ViewHolder {

    public ImageView avatarImage;
    public ImageView coverImage;

    public TextViewCF nameText;
    public TextViewCF dateText;
    public TextViewCF subtitleText;
    public TextViewCF statusText;
    public TextViewCF badgeText;

    public RelativeLayout headerLayout;

    public LinearLayout bodyLayout;

    public RelativeLayout footerLayout;

    public GroupStory groupStory;

    public LinearLayout leftLayout;
    public LinearLayout rightLayout;

    public LinearLayout actionsLayout;
    public TextViewCF titleText;
    public TextView labelText;
    public ImageView iconImage;
    public ActionsView actionsView;


    /**
     * Copies each view from the binding once here, so later binds only set their content and never
     * search the layout again.
     */
    public WallStoryViewHolder(StoryItemBinding binding) {
        super(binding.getRoot());
        this.avatarImage = binding.avatarImage;
        this.coverImage = binding.coverImage;
        this.nameText = binding.nameText;
        this.dateText = binding.dateText;
        this.subtitleText = binding.subtitleText;
        this.statusText = binding.statusText;
        this.badgeText = binding.badgeText;
        this.headerLayout = binding.headerLayout;
        this.bodyLayout = binding.bodyLayout;
        this.footerLayout = binding.footerLayout;
        this.groupStory = binding.groupStory;
        this.leftLayout = binding.leftLayout;
        this.rightLayout = binding.rightLayout;
        this.actionsLayout = binding.actionsLayout;
        this.titleText = binding.titleText;
        this.labelText = binding.labelText;
        this.iconImage = binding.iconImage;
        this.actionsView = binding.actionsView;
    }

    /**
     * Binding here does not tag the row by itself, so tagItemView() must be called wherever the
     * adapter needs the holder back from the view.
     */
    public void tagItemView() {
        this.itemView.setTag(this);
    }
}
