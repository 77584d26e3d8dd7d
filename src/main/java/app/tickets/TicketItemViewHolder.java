/*
 * Holds the views of one EllipsableRowBinding row in a ticket list, looking each one up once in
 * the constructor so that binding code can set the avatar, texts and layouts through public
 * fields.
 */
package app.tickets;

import app.binding.EllipsableRowBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.TextViewEllipsable;

public class TicketItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Same view as itemView, kept as a final field.
         */
        final public View rootView;
        public ImageView avatar;
        public TextViewEllipsable descriptionText;
        public TextView countText;
        public TextView statusText;
        public TextView titleText;
        public TextView subtitleText;
        public TextView dateText;
        public LinearLayout actionsLayout;
        public RelativeLayout headerLayout;
        public RelativeLayout footerLayout;

        public TicketItemViewHolder(EllipsableRowBinding b) {
            super(b.getRoot());

            rootView = b.getRoot();
            headerLayout = b.contentRoot;
            avatar = b.avatarImage;
            titleText = b.statusText;
            subtitleText =b.countText;
            dateText = b.dateText;
            descriptionText = b.descriptionText;
            statusText = b.subtitleText;
            footerLayout = b.actionLayout;
            actionsLayout = b.headerLayout;
            countText = b.titleText;

        }



        /**
         * Tags the row's root view, which is also its itemView, so a click handler on that view
         * can read the tag back.
         */
        public void setTag(Object tag) {
            rootView.setTag(tag);
        }
    }
