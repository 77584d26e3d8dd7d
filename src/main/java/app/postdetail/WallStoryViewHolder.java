/*
 * Holds references to the views of a story row, copied once from the binding so adapter code can
 * fill them through public fields without further lookups. It binds no data itself; tagItemView
 * stores the holder as the root view's tag.
 */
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
     * Field names differ from the binding names, e.g. dateText comes from firstLabel, footerLayout
     * from actionPanel and actionsLayout from footer, so check this mapping before editing a
     * field.
     */
    public WallStoryViewHolder(StoryItemBinding binding) {
        super(binding.getRoot());
        this.avatarImage = binding.avatar;
        this.coverImage = binding.thumbnail;
        this.nameText = binding.username;
        this.dateText = binding.firstLabel;
        this.subtitleText = binding.name;
        this.statusText = binding.caption;
        this.badgeText = binding.counter;
        this.headerLayout = binding.headerPanel;
        this.bodyLayout = binding.bodyPanel;
        this.footerLayout = binding.actionPanel;
        this.groupStory = binding.storyGroup;
        this.leftLayout = binding.leftPanel;
        this.rightLayout = binding.rightPanel;
        this.actionsLayout = binding.footer;
        this.titleText = binding.secondLabel;
        this.labelText = binding.subtitle;
        this.iconImage = binding.badge;
        this.actionsView = binding.actions;
    }

    /**
     * Unlike the other holders this does not tag inside a bind; callers must call it if they later
     * read the holder back from itemView.getTag().
     */
    public void tagItemView() {
        this.itemView.setTag(this);
    }
}
