/*
 * A chat row that shows the event title in a color picked from the sender's name, plus a summary
 * of what the message carries. Construction inflates the row and stores its subviews in a
 * ChatMessageHolder, and bindMessage then fills that holder from one MsgChat. The kind of content
 * is chosen in a fixed priority order, and that choice sets the label, the icon and its tint, and
 * an optional thumbnail. Glide loads both images, and the container gets a new rounded background
 * tinted with the sender color.
 */
package app.chat.ui;

import com.bumptech.glide.request.RequestOptions;

import app.binding.AvatarRowBinding2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;
import app.util3.ColorPaletteProvider;
import app.util3.ContextUtils;
import app.util3.GlideUtils;

public class ChatMessageView extends LinearLayout {
    /**
     * Created once in inflateViews and reused by every bindMessage call, so bindMessage only works
     * after the constructor has run.
     */
    private ChatMessageHolder holder;

    public ChatMessageView(Context context) {
        super(context);
        inflateViews();
    }

    private void inflateViews() {
        // Passing true attaches the inflated row directly as a child of this LinearLayout.
        AvatarRowBinding2 binding = AvatarRowBinding2.inflate((LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
        holder = new ChatMessageHolder(binding);
    }

    public void bindMessage(MsgChat msg, String eventTitle) {
        // msg.getUser() must be non-null, and Color.parseColor throws IllegalArgumentException if
        // the returned string is not a parseable color.
        String nomoUserColor = new ColorPaletteProvider()
                .pickColor(getContext(), msg.getUser().getName());
        int userColor = Color.parseColor(nomoUserColor);

        holder.messageText.setText(eventTitle);
        holder.messageText.setTextColor(userColor);

        // These defaults stay when no branch below matches: the icon view is then hidden and the
        // thumbnail view is gone.
        String contentText = "";
        Drawable icon = null;
        String thumbnailUrl = "";

        // Only the first matching branch applies, in this order: images, audio, video, location,
        // contact, file. For example, a message with both images and an audio URL is shown as
        // images, with the first image as its thumbnail.
        if (msg.getImages() != null && msg.getImages().size() > 0) {
            contentText = AppSession.getSessionString("IMAGES");
            icon = getContext().getResources().getDrawable(R.drawable.ic_image);
            thumbnailUrl = msg.getImages().get(0);
            // SRC_ATOP with black tints the icon shape itself, while the SRC_OUT filters used with
            // the user color draw that color only where the icon is transparent.
            holder.iconView.setColorFilter(getContext().getResources()
                    .getColor(R.color.nomo_black), PorterDuff.Mode.SRC_ATOP);
        } else if (!TextUtils.isEmpty(msg.getAudioUrl())) {
            contentText = AppSession.getSessionString("VOICEMAIL");
            icon = getContext().getResources().getDrawable(R.drawable.ic_mic);
            holder.iconView.setColorFilter(userColor, PorterDuff.Mode.SRC_OUT);
        } else if (msg.getVideoUrl() != null && !msg.getVideoUrl().isEmpty()) {
            contentText = AppSession.getSessionString("VIDEO");
            icon = getContext().getResources().getDrawable(R.drawable.ic_image);
            String videoUrl = msg.getVideoUrl();
            // For example, a URL ending in "/clip.mp4" gives videoName "clip.mp4" and fills the
            // template with "clip". A name without a dot fills the template with the whole name.
            String videoName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
            int dotIndex = videoName.lastIndexOf(".");
            // The video branch derives a thumbnail URL by filling the template's placeholder with
            // the file name minus its extension.
            thumbnailUrl = AppUtils.replaceXxxPlaceholder("https://admin.example/storage_client/YYY/videos/XXX_thumb.jpg",
                    dotIndex >= 0 ? videoName.substring(0, dotIndex) : videoName);
            holder.iconView.setColorFilter(getContext().getResources()
                    .getColor(R.color.nomo_black), PorterDuff.Mode.SRC_ATOP);
        } else if (msg.getLocationEvent() != null) {
            contentText = AppSession.getSessionString("LOCATION");
            icon = getContext().getResources().getDrawable(R.drawable.ic_map_new);
            holder.iconView.setColorFilter(userColor, PorterDuff.Mode.SRC_OUT);
        } else if (msg.getContact() != null) {
            // Contact rows use no session string; name and phone go on two lines.
            contentText = msg.getContact().getName() + "\n" + msg.getContact().getPhone();
            icon = getContext().getResources().getDrawable(R.drawable.ic_action_person);
            holder.iconView.setColorFilter(userColor, PorterDuff.Mode.SRC_ATOP);
        } else if (!TextUtils.isEmpty(msg.getFileName()) && !TextUtils.isEmpty(msg.getFileUrl())) {
            contentText = AppSession.getSessionString("DOCUMENT");
            icon = getContext().getResources().getDrawable(R.drawable.ic_documents);
            holder.iconView.setColorFilter(userColor, PorterDuff.Mode.SRC_OUT);
        }

        // Override contentText with actual message if exists
        if (!TextUtils.isEmpty(msg.getMessage())) {
            // A media message with a caption shows the caption instead of its label, but keeps the
            // icon and thumbnail chosen above.
            contentText = msg.getMessage();
        }

        // Bind icon
        if (icon != null) {
            holder.iconView.setVisibility(View.VISIBLE);
            if (getContext() != null) {
                // The icon Drawable goes through GlideUtils sized to 35dp square.
                GlideUtils.with(getContext().getApplicationContext())
                        .load(icon)
                        .apply(new RequestOptions().override(ContextUtils.dpToPx(35),
                                ContextUtils.dpToPx(35)))
                        .into(holder.iconView);
            }
        } else {
            holder.iconView.setVisibility(View.GONE);
        }

        // Bind thumbnail (badge)
        if (thumbnailUrl.isEmpty()) {
            holder.thumbnailView.setVisibility(View.GONE);
        } else {
            holder.thumbnailView.setVisibility(View.VISIBLE);
            // CenterCrop runs first, so the 4dp corners are rounded on the already cropped image.
            RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop(),
                    new RoundedCorners(ContextUtils.dpToPx(4)));
            if (getContext() != null) {
                GlideUtils.with(getContext().getApplicationContext())
                        .load(thumbnailUrl)
                        .apply(requestOptions)
                        .into(holder.thumbnailView);
            }
        }

        // Bind background
        GradientDrawable background = new GradientDrawable();
        // A new drawable is built on every bind, with the user color under alpha factors 0.05 for
        // the fill and 0.3 for the 1dp stroke.
        background.setColor(AppUtils.withAlpha(userColor, 0.05f));
        background.setCornerRadius(ContextUtils.dpToPx(8));
        background.setStroke(ContextUtils.dpToPx(1), AppUtils.withAlpha(userColor, 0.3f));
        holder.container.setBackground(background);

        // Bind content text
        holder.titleText.setText(contentText);
    }

    /**
     * Maps binding fields to roles: the binding's name view shows the event title, time shows the
     * content text, avatar is the content icon and badge is the thumbnail.
     */
    public static class ChatMessageHolder {
        RelativeLayout container;
        TextView messageText;
        TextView titleText;
        ImageView iconView;
        ImageView thumbnailView;

        public ChatMessageHolder(AvatarRowBinding2 binding) {
            container = binding.content;
            messageText = binding.name;
            titleText = binding.time;
            iconView = binding.avatar;
            thumbnailView = binding.badge;
        }
    }
}
