package com.valtevel.woworker.customviews;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Coworker;

import databinding.AvatarItemBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util3.AppSession;
import app.util3.ImageUrlUtils;

/**
 * Avatar tile: a coworker's photo and name, or, when coworker is null, a "view all" tile in
 * addMode and an "add" tile otherwise.
 */
public class CoworkerView extends LinearLayout {
    private Coworker coworker;
    private CoworkerViewHolder views;
    private AQuery imageLoader;
    private boolean addMode;

    public CoworkerView(final Context context, Coworker coworker) {
        super(context);
        this.coworker = coworker;
        this.imageLoader = new AQuery(context);
        addMode=false;
        bindViews();
    }

    public CoworkerView(final Context context, Coworker coworker,boolean addMode) {
        super(context);
        this.coworker = coworker;
        this.imageLoader = new AQuery(context);
        this.addMode=addMode;
        bindViews();
    }

    private void bindViews() {
        AvatarItemBinding binding = AvatarItemBinding.inflate(
                (LayoutInflater) getContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                this, true);

        views = new CoworkerViewHolder(binding);

        if (this.coworker != null) {
            imageLoader.id(views.avatar)
                    .image(ImageUrlUtils.replaceStorageUrl(coworker.getImage(), "200x200"), true, true);
            views.nameText.setText(coworker.getName());
        } else {
            if(addMode){
                imageLoader.id(views.avatar)
                        .image(getResources().getDrawable(R.drawable.ic_comunity_list));

                views.avatar.setColorFilter(
                        getResources().getColor(R.color.rounded_avatar_background),
                        PorterDuff.Mode.SRC_ATOP
                );
                views.nameText.setText(AppSession.getSessionString("VIEW_ALL"));
                views.statusIcon.setVisibility(GONE);
            }else{
                imageLoader.id(views.avatar)
                        .image(getResources().getDrawable(R.drawable.ic_add_img));
                views.avatar.setColorFilter(
                        getResources().getColor(R.color.rounded_avatar_background),
                        PorterDuff.Mode.SRC_OUT
                );
                views.avatar.setBorderColor(
                        getResources().getColor(R.color.rounded_avatar_background)
                );
                views.avatar.setBorderWidth(30);
                views.nameText.setText(AppSession.getSessionString("ADD"));
                views.statusIcon.setVisibility(GONE);
            }

        }
    }

    public void setIconStatus(Drawable icon) {
        views.statusIcon.setImageDrawable(icon);
    }

    public class CoworkerViewHolder {

        public TextViewCF nameText;
        public CircleImageView avatar;
        public ImageView statusIcon;

        public CoworkerViewHolder(AvatarItemBinding binding) {
            this.nameText = binding.nameText;
            this.avatar = binding.avatarImage;
            this.statusIcon = binding.badgeImage;
        }
    }
}
