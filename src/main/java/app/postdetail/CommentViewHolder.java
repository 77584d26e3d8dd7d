/*
 * Holds the views of one comment row so CommentBinder can fill them without looking them up on
 * every bind. The constructor takes them once from the row binding and its nested included
 * binding.
 */
package app.postdetail;

import app.binding.IncludeContainerBinding;
import app.binding.ProfileEditBinding2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.TextViewCF;

public class CommentViewHolder extends RecyclerView.ViewHolder {

    LinearLayout commentLayout;
    LinearLayout contentLayout;
    TextViewCF nameText;
    TextViewCF dateText;
    ImageView avatarImage;
    ImageView availabilityIcon;
    ImageView reactionImage;
    RelativeLayout mediaContainer;
    TextViewCF commentText;
    TextViewCF editedText;
    TextViewCF replyButton;

    LinearLayout userInfoLayout;
    ImageView optionsButton;
    ImageView favouriteIcon;

    /**
     * Only commentLayout comes from the outer binding; every other view comes from
     * includedBinding.
     */
    public CommentViewHolder(IncludeContainerBinding commentContainerLayout) {
        super(commentContainerLayout.getRoot());

        commentLayout = commentContainerLayout.contentLayout;
        ProfileEditBinding2 cmtLayout = commentContainerLayout.includedBinding;
        contentLayout = cmtLayout.secondSectionLayout;
        nameText = cmtLayout.nameInput;
        dateText = cmtLayout.emailInput;
        avatarImage = cmtLayout.avatarImage;
        availabilityIcon = cmtLayout.thirdIcon;
        reactionImage = cmtLayout.secondIcon;
        mediaContainer = cmtLayout.avatarLayout;
        commentText = cmtLayout.lastNameInput;
        editedText = cmtLayout.phoneInput;
        replyButton = cmtLayout.firstNameInput;

        userInfoLayout = cmtLayout.firstSectionLayout;
        optionsButton = cmtLayout.firstIcon;
        favouriteIcon = cmtLayout.photoView;
    }

    /**
     * Stores this holder as itemView's tag, so code holding only the view can get the holder back
     * with getTag.
     */
    public void setViewTag() {
        itemView.setTag(this);
    }
}
