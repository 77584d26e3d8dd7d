/*
 * Feeds a RecyclerView chat screen from a shared list of ListItemWrapper entries whose data is
 * MsgChat, mapping each entry to a date header, an announcement row, or an outgoing or incoming
 * message row. getItemViewType picks a numeric type, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder dispatches on the holder class, handing message rows to
 * OutgoingMessageHolder or IncomingMessageHolder along with sender-grouping and selection flags.
 * The same list drives the sticky-header callbacks, and the lookup and mutation helpers that
 * change it and then fire the matching notify call. Every read casts list entries straight to
 * ListItemWrapper and MsgChat, so any other element type throws ClassCastException.
 */
package app.chat;

import app.ui.chat.IncomingMessageHolder;
import app.ui.chat.OutgoingMessageHolder;

import app.binding.AvatarRowBinding4;
import app.binding.DetailCardBinding;
import app.binding.MessageBinding;
import app.binding.UserRowBinding2;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.links.LinkTextFormatter;
import media.ListItemWrapper;
import app.share.ShareConfirmListener;
import app.storage2.DbHelper;
import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;
import app.util3.GlideUtils;
import app.util3.TextLinkSpan;
import app.chat.StickyHeaderDecoration.StickyHeaderAdapter;

import com.valtevel.woworker.beans.Announcement;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class ChatAdapter extends RecyclerView.Adapter implements ShareConfirmListener, StickyHeaderAdapter, TextLinkSpan.ClickListener {
    /**
     * Compared against each message's user id to decide the outgoing or incoming side, both in
     * getItemViewType and in onBindViewHolder; the two checks must agree or the holder cast in
     * onBindViewHolder fails.
     */
    private final String currentUserId;
    private final boolean isGroupChat;
    private final TextActionListener itemListener;
    private final LayoutInflater inflater;
    private final DbHelper chatPresenter;
    private final ResponseLogin login;
    private final MessageActionsView chatOptions;
    private final OnAnnouncementClickListener announcementListener;
    /**
     * Guid used by onBindViewHolder to mark a row as selected; it only has an effect while
     * selectionEnabled is true.
     */
    private String selectedGuid;
    private boolean selectionEnabled = false;
    private Activity activity;
    /**
     * Held by reference, not copied, so the caller's list and this adapter's list are one object;
     * clear and addAll in the replace methods change the caller's list too.
     */
    private ArrayList messages;

    public ChatAdapter(Activity activity, ResponseLogin login, ArrayList messages, String currentUserId, TextActionListener itemListener, boolean isGroupChat, String selectedGuid, MessageActionsView chatOptions, OnAnnouncementClickListener announcementListener) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.login = login;
        this.messages = messages;
        this.currentUserId = currentUserId;
        chatPresenter = DbHelper.getInstance(this.activity);
        this.itemListener = itemListener;
        this.isGroupChat = isGroupChat;
        this.selectedGuid = selectedGuid;
        this.chatOptions = chatOptions;
        this.announcementListener = announcementListener;
        // Runs once per adapter, before any row is bound, so link formatting used by the message
        // holders already has the login id.
        LinkTextFormatter.storeCredentials(login.getId());
    }

    /**
     * True only when both this entry and the next are non-header messages of type 0 with equal
     * user ids. For example, with the current user's messages at 4 and 5, index 4 gives true,
     * while a header or a different sender at 5 gives false. The last index always gives false.
     */
    private boolean isSameSenderAsNext(MsgChat msgChat, int index) {
        boolean result = false;
        if (index + 1 < messages.size()) {
            MsgChat nextMsg = (MsgChat) ((ListItemWrapper) messages.get(index + 1)).getData();
            if (!msgChat.isHeader() && (!nextMsg.isHeader())) {
                result = msgChat.getType() == 0 && nextMsg.getType() == 0 && msgChat.getUser().getId().equals(nextMsg.getUser().getId());
            }
        }
        return result;
    }

    /**
     * Compares with the previous entry only when index - 1 > 0, so indexes 0 and 1 always give
     * false. Both entries must be non-header type-0 messages before the user ids are compared.
     */
    private boolean isSameSenderAsPrevious(MsgChat msgChat, int index) {
        boolean result = false;
        if (index - 1 > 0) {
            MsgChat previousMsg = (MsgChat) ((ListItemWrapper) messages.get(index - 1)).getData();
            if (!msgChat.isHeader() && (!previousMsg.isHeader()) && msgChat.getType() == 0 && previousMsg.getType() == 0) {
                result = msgChat.getUser().getId().equals(previousMsg.getUser().getId());
            }
        }
        return result;
    }

    /**
     * Linear scan that skips entries whose data is not a MsgChat, returning the first matching
     * index. When nothing matches it returns 0, which looks the same as a match at the first
     * position.
     */
    public int findPositionByGuid(String guid) {
        int result = 0;

        for (int i = 0; i < messages.size(); ++i) {
            ListItemWrapper item = (ListItemWrapper) messages.get(i);
            Object dataItem = item.getData();
            if (dataItem instanceof MsgChat) {
                if (((MsgChat) dataItem).getGuid().equals(guid)) {
                    result = i;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Walks back from the last position and stops at the first message without an error. The loop
     * stops at position 1, so index 0 is never examined, and null is returned when no examined
     * message qualifies or the list has fewer than two entries.
     */
    public MsgChat getLastValidMessage() {
        int position = this.getItemCount() - 1;
        MsgChat result = null;

        for (; position > 0 && result == null; --position) {
            MsgChat message = (MsgChat) ((ListItemWrapper) messages.get(position)).getData();
            if (!message.hasError()) {
                result = message;
            }
        }

        return result;
    }

    /**
     * Same search as findPositionByGuid, but it returns -1 when no guid matches and casts every
     * entry's data to MsgChat without a type check.
     */
    public int indexOfMessageGuid(String guid) {
        int index = -1;
        for (int i = 0; i < this.messages.size(); i++) {
            ListItemWrapper listItemWrapper = (ListItemWrapper) this.messages.get(i);
            MsgChat msgItemWrapper = (MsgChat) listItemWrapper.getData();
            if (msgItemWrapper.getGuid().equals(guid)) {
                index = i;
                break;
            }
        }
        return index;
    }

    public void removeMessage(MsgChat chat) {
        // The index is read before the removal, because after remove it no longer points at the
        // removed entry; -1 is returned by indexOf when the object is not in the list.
        int index = this.messages.indexOf(chat);
        this.messages.remove(chat);
        this.notifyItemRemoved(index);

        AppLogger.logVerbose("Adapter Chat", "notify remove index");
    }

    /**
     * Clears the sent and error flags of the first message with this guid, so the row redraws in
     * its pending state. The found flag ends the loop after that first match.
     */
    public void resendMessage(String guid) {
        boolean found = false;
        int index = 0;
        while (index < messages.size() && !found) {
            ListItemWrapper listItemWrapper = (ListItemWrapper) messages.get(index);
            MsgChat msgItemData = (MsgChat) listItemWrapper.getData();
            if (msgItemData.getGuid().equals(guid)) {
                msgItemData.setSended(false);
                msgItemData.setHasError(false);
                notifyItemChanged(index);
                AppLogger.logVerbose("Adapter Chat", "notify resend index");
                found = true;
            }
            index++;
        }
    }

    /**
     * Replaces the entire list contents but notifies only one position, so the caller must ensure
     * the new data differs from the old at that position alone; other rows keep showing stale
     * content until rebound.
     */
    public void replaceMessageAt(ArrayList data, int position) {
        this.messages.clear();
        this.messages.addAll(data);
        this.notifyItemChanged(position);

        AppLogger.logVerbose("Adapter Chat", "notify index");
    }

    /**
     * A start of 0 triggers a full refresh, and any other start refreshes only the given range.
     * The contents are swapped before notifying so that rebinds read the new data.
     */
    public void replaceMessages(ArrayList data, int positionStart, int itemCount) {
        this.messages.clear();
        this.messages.addAll(data);
        if (positionStart == 0) {
            this.notifyDataSetChanged();
        } else {
            this.notifyItemRangeChanged(positionStart, itemCount);
        }

        AppLogger.logVerbose("Adapter Chat", "notify");
    }

    /**
     * Does not notify, so rows already on screen keep their selection state until they are
     * rebound.
     */
    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    /**
     * Flips the favourite flag in place and redraws that row; entries whose data is not a MsgChat
     * are left untouched.
     */
    public void toggleFavourite(int position) {
        Object item = ((ListItemWrapper) messages.get(position)).getData();
        if (item instanceof MsgChat) {
            MsgChat chatItem = (MsgChat) item;
            chatItem.setIsFavourite(!chatItem.isFavourite());
            notifyItemChanged(position);
        }
    }

    @Override
    public void onTextClick(String typedTextStr) {
        // Text clicks from TextLinkSpan go out through the listener's onError channel with the raw
        // text.
        itemListener.onError(typedTextStr);
    }

    @Override
    public void onIndexClick(int index) {
        // Index clicks are passed on as the index converted to a string through onSuccess.
        itemListener.onSuccess(String.valueOf(index));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here, but the other methods index into the list without a
        // null check.
        return messages != null ? messages.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Order matters: the header check runs first, then type 3, and only ordinary messages
        // reach the sender comparison. Announcement rows get 500, which onCreateViewHolder handles
        // in its final else branch.
        MsgChat msg = (MsgChat) ((ListItemWrapper) messages.get(position)).getData();

        if (msg.isHeader()) {
            return 400;
        } else if (msg.getType() == 3) {
            return 500;
        } else {
            return msg.getUser().getId().equals(currentUserId) ? 100 : 200;
        }
    }

    @Override
    public boolean isHeaderPosition(int position) {
        // Used both by StickyHeaderDecoration and by getHeaderType's backward walk.
        return (((MsgChat) ((ListItemWrapper) messages.get(position)).getData()).isHeader());
    }

    @Override
    public int getHeaderLayoutId(int position) {
        // Returns the same fixed value for every position.
        return 2131558741;
    }

    @Override
    public void onConfirm(String value, String key) {
        // The listener hands over value first and key second; they are stored under the key in the
        // shared DbHelper instance.
        chatPresenter.putValue(key, value);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int holderPosition) {
        // A row is marked selected when the entry just before it, not the row itself, carries
        // selectedGuid; position 0 is never selected.
        boolean selected = false;
        MsgChat chat = (MsgChat) ((ListItemWrapper) messages.get(holderPosition)).getData();
        if (holderPosition > 0
                && selectedGuid != null
                && selectionEnabled
                && selectedGuid.equals(((MsgChat) ((ListItemWrapper) messages.get(holderPosition - 1)).getData()).getGuid())) {
            selected = true;
        }

        // Both grouping flags are computed for every row, headers included, but they are used only
        // by the message branches.
        boolean sameSenderAsPrevious = isSameSenderAsPrevious(chat, holderPosition);
        boolean sameSenderAsNext = isSameSenderAsNext(chat, holderPosition);

        if (holder instanceof DateHeaderViewHolder) {
            DateHeaderViewHolder dateHeaderHolder = (DateHeaderViewHolder) holder;
            dateHeaderHolder.bindDate(chat.getDate());
        } else if (holder instanceof AnnouncementViewHolder) {
            AnnouncementViewHolder announcementHolder = (AnnouncementViewHolder) holder;
            Announcement announcement = chat.getAnnouncement();
            announcementHolder.markAsBound();
            if (announcement != null) {
                announcementHolder.bindAnnouncement(announcement, announcementListener);
            }
        } else if (chat.getUser().getId().equals(currentUserId)) {
            OutgoingMessageHolder.OutgoingViewHolder outgoingHolder = (OutgoingMessageHolder.OutgoingViewHolder) holder;
            outgoingHolder.setViewTag();
            // Constructed only for what its constructor does with the holder; the instance is not
            // kept. It receives this adapter as a callback for share confirmation and link clicks.
            new OutgoingMessageHolder(this.activity,
                    this.login,
                    chat,
                    this.messages,
                    outgoingHolder,
                    this.isGroupChat,
                    sameSenderAsPrevious,
                    sameSenderAsNext,
                    selected,
                    this.chatOptions,
                    this.itemListener,
                    this);
        } else {
            IncomingMessageHolder.IncomingViewHolder incomingHolder = (IncomingMessageHolder.IncomingViewHolder) holder;
            incomingHolder.setViewTag();
            // Mirrors the outgoing branch with the incoming holder and the same flags and
            // callbacks.
            new IncomingMessageHolder(this.activity,
                    this.login,
                    chat,
                    this.messages,
                    incomingHolder,
                    this.isGroupChat,
                    sameSenderAsPrevious,
                    sameSenderAsNext,
                    selected,
                    this.chatOptions,
                    this.itemListener,
                    this);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int ownerType) {
        // Applied to both message roots so they fill the width and wrap their height. The two
        // other holder classes set their own params in their constructors.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        if (ownerType == 100) {
            DetailCardBinding binding = DetailCardBinding.inflate(this.inflater, parent, false);
            binding.getRoot().setLayoutParams(params);
            return new OutgoingMessageHolder.OutgoingViewHolder(binding);
        } else if (ownerType == 200) {
            UserRowBinding2 binding = UserRowBinding2.inflate(this.inflater, parent, false);
            binding.getRoot().setLayoutParams(params);
            return new IncomingMessageHolder.IncomingViewHolder(binding);
        } else if (ownerType == 400) {
            MessageBinding binding = MessageBinding.inflate(this.inflater, parent, false);
            return new ChatAdapter.DateHeaderViewHolder(binding);
        } else {
            // Catches every type that is not 100, 200 or 400, which in practice is 500 from
            // getItemViewType.
            AvatarRowBinding4 binding = AvatarRowBinding4.inflate(this.inflater, parent, false);
            return new ChatAdapter.AnnouncementViewHolder(binding);
        }

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // When a row scrolls off screen, playback is paused only if a MediaPost is the first child
        // of the holder's footer or content layout. Any other child is left alone.
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof OutgoingMessageHolder.OutgoingViewHolder) {
            View possibleMedia = ((OutgoingMessageHolder.OutgoingViewHolder) holder).footerLayout.getChildAt(0);
            if (possibleMedia instanceof MediaPost) {
                ((MediaPost) possibleMedia).pauseMedia();
            }
        }

        if (holder instanceof IncomingMessageHolder.IncomingViewHolder) {
            View possibleMedia = ((IncomingMessageHolder.IncomingViewHolder) holder).contentLayout.getChildAt(0);
            if (possibleMedia instanceof MediaPost) {
                ((MediaPost) possibleMedia).pauseMedia();
            }
        }
    }

    @Override
    public void bindHeader(View headerView, int position) {
        // Shows the entry's date in dd/MM/yyyy format, the same format DateHeaderViewHolder uses
        // for inline header rows.
        MsgChat chat = (MsgChat) ((ListItemWrapper) messages.get(position)).getData();
        ((TextView) headerView.findViewById(2131362230)).setText(DateUtils.formatStringDate(chat.getDate(), "dd/MM/yyyy"));
    }

    // Walks back to the nearest header position, falling back to 0
    @Override
    public int getHeaderType(int position) {
        // For example, with headers at 0 and 5, position 7 walks back through 6 to 5 and returns
        // 5. If no header exists at or before the position, the decrement reaches -1 and the
        // result is reset to 0.
        while (!this.isHeaderPosition(position)) {
            if (--position < 0) {
                position = 0;
                break;
            }
        }
        return position;
    }

    public interface OnAnnouncementClickListener {
        void onAnnouncementClick();
    }

    /**
     * Renders a system notice with optional avatar and icon images. The notice text comes from
     * per-type session strings, with user names set in bold.
     */
    public static class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        View contentView;
        ImageView avatarView;
        ImageView iconView;
        TextViewCF textView;

        public AnnouncementViewHolder(AvatarRowBinding4 binding) {
            super(binding.getRoot());
            contentView = this.itemView;
            contentView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            this.textView = binding.nameField;
            this.avatarView = binding.avatarImage;
            this.iconView = binding.iconImage;
        }

        /**
         * Each image view is hidden when its source is absent: an empty or null URL hides the
         * avatar, and an id of 0 hides the icon. Otherwise the image is loaded through the Glide
         * request manager for the view's context.
         */
        private void bindContent(Spannable contentText, String imageUrl, int imageId) {
            textView.setText(contentText);

            if (TextUtils.isEmpty(imageUrl)) {
                avatarView.setVisibility(View.GONE);
            } else {
                avatarView.setVisibility(View.VISIBLE);
                GlideUtils.getRequestManager(contentView.getContext())
                        .load(imageUrl)
                        .into(avatarView);
            }

            if (imageId == 0) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                GlideUtils.getRequestManager(contentView.getContext())
                        .load(imageId)
                        .into(iconView);
            }
        }

        private static void notifyClick(OnAnnouncementClickListener listener, View view) {
            listener.onAnnouncementClick();
        }

        public void bindAnnouncement(Announcement announcement, OnAnnouncementClickListener listener) {
            // Resets visibility and the click listener first, so a recycled holder does not carry
            // state from the previous announcement; bindContent may hide the avatar again.
            avatarView.setVisibility(View.VISIBLE);
            contentView.setOnClickListener(null);
            // The checks are separate ifs rather than else-ifs, but at most one can match because
            // the type does not change. A type outside 0 to 11 binds nothing and leaves the
            // previous text visible.
            if (announcement.getType() == 0) {
                Spannable text = AppUtils.boldSubstring(
                        AppSession.getSessionString("CHAT_NOTICE_0"),
                        announcement.getUser().getName());
                this.bindContent(text, announcement.getUser().getImage(), 0);
            }

            if (announcement.getType() == 1) {
                Spannable text = AppUtils.boldSubstring(
                        AppSession.getSessionString("CHAT_NOTICE_1"),
                        announcement.getUser().getName());
                bindContent(text, announcement.getUser().getImage(), 0);
            }

            if (announcement.getType() == 2) {
                // Types 2 and 4 bold two names, so getSecondUser must be non-null for them. The
                // avatar still comes from the first user.
                Spannable text = AppUtils.boldTwoSubstrings(
                        AppSession.getSessionString("CHAT_NOTICE_2"),
                        announcement.getUser().getName(),
                        announcement.getSecondUser().getName());
                bindContent(text, announcement.getUser().getImage(), 0);
            }

            if (announcement.getType() == 3) {
                Spannable text = AppUtils.boldSubstring(
                        AppSession.getSessionString("CHAT_NOTICE_3"),
                        announcement.getUser().getName());
                bindContent(text, announcement.getUser().getImage(), 0);
            }

            if (announcement.getType() == 4) {
                Spannable text = AppUtils.boldTwoSubstrings(
                        AppSession.getSessionString("CHAT_NOTICE_4"),
                        announcement.getUser().getName(),
                        announcement.getSecondUser().getName());
                bindContent(text, announcement.getUser().getImage(), 0);
            }

            if (announcement.getType() == 5) {
                Spannable text = AppUtils.boldSubstring(
                        AppSession.getSessionString("CHAT_NOTICE_5"),
                        announcement.getUser().getName());
                bindContent(text, announcement.getUser().getImage(), 0);
            }

            if (announcement.getType() == 6) {
                Spannable text = AppUtils.boldSubstring(
                        AppSession.getSessionString("CHAT_NOTICE_6"),
                        announcement.getUser().getName());
                bindContent(text, announcement.getUser().getImage(), 0);
            }

            if (announcement.getType() == 7) {
                Spannable text = AppUtils.boldSubstring(
                        AppSession.getSessionString("CHAT_NOTICE_7"),
                        announcement.getUser().getName());
                bindContent(text, announcement.getUser().getImage(), 0);
            }

            if (announcement.getType() == 8) {
                Spannable text = AppUtils.boldSubstring(
                        AppSession.getSessionString("CHAT_NOTICE_8"),
                        announcement.getUser().getName());
                bindContent(text, announcement.getUser().getImage(), 0);
            }

            if (announcement.getType() == 9) {
                // Type 9 reads no user, and its empty URL hides the avatar that was made visible
                // at the top of the method.
                Spannable text = new SpannableString(
                        AppSession.getSessionString("CHAT_NOTICE_9"));
                bindContent(text, "", 0);
            }

            if (announcement.getType() == 10) {
                Spannable text = AppUtils.boldSubstring(
                        AppSession.getSessionString("CHAT_NOTICE_10"),
                        announcement.getUser().getName());
                // Types 10 and 11 are the only ones that pass a nonzero icon id, so the icon view
                // is shown only for them.
                bindContent(text, announcement.getUser().getImage(), 2131230993);
                // Only type 10 sets a click listener. It is cleared at the start of each bind,
                // so a recycled view does not keep it for later announcement types.
                contentView.setOnClickListener(view -> notifyClick(listener, view));
            }

            if (announcement.getType() == 11) {
                Spannable text = AppUtils.boldSubstring(
                        AppSession.getSessionString("CHAT_NOTICE_11"),
                        announcement.getUser().getName());
                bindContent(text, announcement.getUser().getImage(), 2131230992);
            }
        }

        public void markAsBound() {
            // Tags the row view with its holder, the same way bindDate does for header rows.
            this.itemView.setTag(this);
        }
    }

    public static class DateHeaderViewHolder extends RecyclerView.ViewHolder {
        TextViewCF dateText;

        /**
         * The header root gets a fixed height of 40dp, converted to pixels, instead of wrapping
         * its content.
         */
        public DateHeaderViewHolder(MessageBinding binding) {
            super(binding.getRootLayout());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    ContextUtils.dpToPx(40));
            binding.getRootLayout().setLayoutParams(params);
            this.dateText = binding.messageText;

        }

        public void bindDate(String date) {
            // The tag is set on every bind, so a recycled view always points at its current
            // holder.
            itemView.setTag(this);
            this.dateText.setText(DateUtils.formatStringDate(date, "dd/MM/yyyy"));
        }
    }


}
