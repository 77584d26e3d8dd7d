/*
 * Feeds a RecyclerView that shows one ticket as a header row with status, media and document
 * sections, then a level row, then one row per message. The position decides the row kind. Message
 * rows read index position minus 2, from either the current level's messages or the ticket's, as
 * isLevelMode chooses. Shared state (ticketState, level and the button flags) is swapped in by
 * updateTicket, which also resets the counter the level spinner uses to ignore its programmatic
 * selection. Spinner choices and attach or sign taps go out through the TicketOptionsView
 * listener, and media in detached rows is paused.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import app.share.ShareOption;

import app.tickets.TicketDetailView;
import app.tickets.TicketOptionsView;
import app.tickets.TicketItemViewHolder;

import app.binding.EllipsableRowBinding;
import app.binding.FormRowBinding;
import app.binding.IncludeContainerBinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.ImageTicket;
import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.beans.MessageTicket;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.utils.AppUtils;

import com.valtevel.woworker.customviews.ColorUtils;

import documents.DocumentTicketView;

import ticket2.TicketDocuments;

import java.util.ArrayList;

import app.util3.AppSession;
import app.util3.AppLogger;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;

class TicketDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be an AppCompatActivity, because bindMedia casts it to get the lifecycle it hands to
     * each MediaPost.
     */
    private final Activity            context;
    /**
     * Tints section headers, buttons, spinner text and the info text.
     */
    private final int                 accentColor;
    private final TicketOptionsView   actionListener;
    private final TicketDetailView    previewLoader;
    /**
     * Fixed for the adapter's life; it picks whether rows read the level's messages or the
     * ticket's, and whether the header shows level, status and platform data or the last message.
     */
    private final boolean             isLevelMode;
    private       TicketDocuments     ticketState;
    private       LevelTicket         level;
    /**
     * Counts onItemSelected calls on the level spinner since the last updateTicket; only calls
     * after the first may open the level selector.
     */
    private       int                 selectionCount         = 0;
    private       boolean             showAttachButton;
    private       boolean             showSignButton;

    /**
     * Only stores its arguments, so ticketState must already hold a ticket when RecyclerView first
     * calls getItemCount.
     */
    public TicketDetailAdapter(TicketDocuments ticketState, TicketDetailView previewLoader, Activity context, boolean isLevelMode, LevelTicket ticket, TicketOptionsView actionListener, int accentColor, boolean showAttachButton, boolean showSignButton) {
        super();
        this.ticketState = ticketState;
        this.context = context;
        this.previewLoader = previewLoader;
        this.isLevelMode = isLevelMode;
        level = ticket;
        this.actionListener = actionListener;
        this.accentColor = accentColor;
        this.showAttachButton = showAttachButton;
        this.showSignButton = showSignButton;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateTicket(TicketDocuments ticketState, LevelTicket ticket, boolean showAttachButton, boolean showSignButton) {
        this.ticketState = ticketState;
        this.level = ticket;
        // Reset so that the programmatic setSelection of the next level-row bind is again ignored
        // rather than read as a user choice.
        selectionCount = 0;

        this.showAttachButton = showAttachButton;
        this.showSignButton = showSignButton;

        // The row count and every row depend on the new state, so no narrower notify call covers
        // the change.
        notifyDataSetChanged(); // Refresca todo el layout
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types follow getItemViewType: 0 is the header row, 2 the level row, and any other
        // value a message row.
        if (viewType == 0) {
            EllipsableRowBinding binding = EllipsableRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TicketItemViewHolder(binding);
        } else if (viewType == 2) {
            FormRowBinding binding = FormRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new LevelViewHolder(binding);
        } else {
            IncludeContainerBinding binding = IncludeContainerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new MessageViewHolder(binding);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only the first child is checked because bindAttachments and bindMessage clear the layout
        // before adding a single MediaPost; pausing here stops playback in rows that leave the
        // screen.
        if (holder instanceof TicketItemViewHolder) {
            View firstView = ((TicketItemViewHolder) holder).footerLayout.getChildAt(0);
            if (firstView instanceof MediaPost) ((MediaPost) firstView).pauseMedia();
        }
        if (holder instanceof MessageViewHolder) {
            View firstView = ((MessageViewHolder) holder).actionsLayout.getChildAt(0);
            if (firstView instanceof MediaPost) ((MediaPost) firstView).pauseMedia();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TicketItemViewHolder) bindTicketHeader((TicketItemViewHolder) holder);
        if (holder instanceof LevelViewHolder) bindHeader((LevelViewHolder) holder);
        // Messages start at position 2, after the header and level rows; for example, position 4
        // binds message index 2.
        if (holder instanceof MessageViewHolder) bindMessage((MessageViewHolder) holder, isLevelMode ? level.getMessages().get(position - 2) : ticketState.getTicket().getMessages().get(position - 2));
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0; // Header
        } else if (position == 1) {
            return 2; // list
        } else {
            return 1; // Mensaje
        }
    }

    @Override
    public int getItemCount() {
        Ticket ticket = ticketState.getTicket();
        // A null message list counts as zero messages, in level mode and outside it.
        int offset = isLevelMode ? level.getMessages() != null ? level.getMessages().size() : 0 : (ticket.getMessages() != null ? ticket.getMessages().size() : 0);
        // When hideBlockComments is 1, only the header row remains and the level row and all
        // messages are hidden; otherwise 3 messages give 2 + 3 = 5 rows.
        return ticket.getHideBlockComments() != 1 ? 2 + offset : 1;
    }

    private void bindMedia(RelativeLayout layout, String message) {
        // Only the first URL found in the text gets a preview; with no URL the layout is left
        // untouched.
        ArrayList<String> links = AppUtils.extractUrls(message);
        if (links.size() > 0) {
            ResponsePreview response = previewLoader.getPreview(links.get(0));
            layout.removeAllViews();
            MediaPost mediaPost = new MediaPost(context);
            // The cast throws ClassCastException unless context is an AppCompatActivity; the
            // MediaPost receives that activity's lifecycle.
            mediaPost.setLifecycle(((AppCompatActivity) context).getLifecycle());
            // Tapping the preview opens the same first URL through openUrl.
            mediaPost.loadMedia(false, new ShareOption(links.get(0), response, previewLoader.getAttachments(), false, view -> openUrl(links, view)));
            layout.addView(mediaPost);
        }
    }

    private void bindHeader(LevelViewHolder holder) {
        if (isLevelMode) {
            bindLevelHeader(holder);
        } else {
            // Outside level mode the spinner container is hidden, so the row shows only the
            // accent-tinted info text and, when the ticket has no messages, the empty-state text.
            holder.container.setVisibility(View.GONE);
            if (ticketState.getTicket().getMessages().isEmpty()) {
                holder.emptyText.setVisibility(View.VISIBLE);
            } else {
                holder.emptyText.setVisibility(View.GONE);
            }
            holder.infoText.setTextColor(accentColor);
        }
    }

    private void bindLevelHeader(LevelViewHolder holder) {
        holder.infoText.setVisibility(View.GONE);
        // The icon is shown, tinted with the feed_like color, only when both getLast_message_user
        // and getCanCreate return 1.
        if (level.getLast_message_user() == 1 && level.getCanCreate() == 1) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setColorFilter(context.getResources().getColor(R.color.feed_like), android.graphics.PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        if(level.getMessages().size() == 0) {
            holder.emptyText.setVisibility(View.VISIBLE);
        } else {
            holder.emptyText.setVisibility(View.GONE);
        }
        Ticket ticket = ticketState.getTicket();
        // A copy of the ticket's levels backs the spinner, and the adapter and listener created in
        // this bind both read that same copy.
        final ArrayList<LevelTicket> levels = new ArrayList<>(ticket.getLevels());
        ArrayAdapter<LevelTicket> adapter = new ArrayAdapter<LevelTicket>(context, R.layout.spinner_colored_item, R.id.text1, levels) {

            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                // Drop-down rows show the level name in 16sp accent-colored text, like the closed
                // view, but always hide the sub text.
                View view = super.getDropDownView(position, convertView, parent);
                TextView textView = (TextView) view.findViewById(R.id.text1);
                TextViewCF subText = (TextViewCF) view.findViewById(R.id.sub_text1);
                textView.setText(levels.get(position).getName());
                textView.setTextSize(16);
                textView.setTextColor(accentColor);
                subText.setVisibility(View.GONE);
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view.findViewById(R.id.text1);
                TextViewCF subText = (TextViewCF) view.findViewById(R.id.sub_text1);
                textView.setText(levels.get(position).getName());
                textView.setTextSize(16);
                textView.setTextColor(accentColor);
                // In the closed spinner the sub text appears only when there is more than one
                // level to pick.
                if (levels.size() > 1) {
                    subText.setVisibility(View.VISIBLE);
                } else {
                    subText.setVisibility(View.GONE);
                }

                return view;
            }
        };

        // Set before setAdapter and setSelection, so the initial selection they cause reaches the
        // counter and is consumed there.
        holder.levelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first onItemSelected comes from setSelection during binding, not from the
                // user. It is skipped so that opening the screen does not trigger
                // showLevelSelector. The counter is only reset in updateTicket, so rebinding the
                // same row without an update will not skip again; a rebind's selection of the level
                // already shown is no choice either, or each update would select and update again.
                selectionCount++;
                // Example: with levels of ids [5, 7] and current level 5, after the skipped first
                // call, picking 7 calls showLevelSelector, while picking 5 does nothing.
                if (selectionCount > 1 && levels.get(position).getId() != level.getId()) {
                    LevelTicket selection = levels.get(position);
                    actionListener.showLevelSelector(selection);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {}
        });
        holder.levelSpinner.setAdapter(adapter);
        // Starts the spinner on the level this adapter shows, so the skipped first callback
        // matches the current level.
        holder.levelSpinner.setSelection(findLevelIndex());
    }

    /**
     * Returns the index of the last level whose id equals the current level's id, or 0 when none
     * matches; for example, ids [5, 7, 9] with level 7 give 1.
     */
    private int findLevelIndex() {
        Ticket ticket = ticketState.getTicket();
        int selection = 0;
        for (int i = 0; i < ticket.getLevels().size(); i++) {
            if (ticket.getLevels().get(i).getId() == level.getId()) {
                selection = i;
            }
        }
        return selection;
    }

    private void bindTicketHeader(TicketItemViewHolder holder) {
        Ticket ticket = ticketState.getTicket();
        if (isLevelMode) {
            holder.dateText.setText(DateUtils.toRelativeText(ticket.getCreatedAt()));
            // With an empty level name only the status name is shown; otherwise the two are joined
            // as "level - status".
            if (TextUtils.isEmpty(ticket.getLevelname())) {
                holder.descriptionText.setText(ticket.getStatusName());
            } else {
                holder.descriptionText.setText(ticket.getLevelname() + " - " + ticket.getStatusName());
            }
            // Color.parseColor throws IllegalArgumentException when statusColor is not a color
            // string it accepts; the avatar tint below parses the same value.
            holder.descriptionText.setTextColor(Color.parseColor(ticket.getStatusColor()));

            // Platform and version are shown only when both are non-empty.
            if(!TextUtils.isEmpty(ticket.getPlatform()) && !TextUtils.isEmpty(ticket.getVersion())) {
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText(ticket.getPlatform() + " - " + ticket.getVersion());
            } else {
                holder.statusText.setVisibility(View.GONE);
            }
        } else {
            holder.dateText.setText(DateUtils.toRelativeText(ticket.getCreatedAt()));
            // Outside level mode the header shows the last message text, with links detected,
            // colored and made clickable through LinkMovementMethod, and the text is selectable.
            holder.descriptionText.setText(ticket.getLastMessage().getMessage());
            holder.descriptionText.setLinkTextColor(AppUtils.primaryColor);
            Linkify.addLinks(holder.descriptionText, Linkify.ALL);
            holder.descriptionText.setTextIsSelectable(true);
            holder.descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
            holder.statusText.setVisibility(View.GONE);
        }
        if (ticket.isCreatedByAdmin()) {
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText(AppSession.getSessionString("REQUEST_CREATED_BY_ADM").toUpperCase());
            holder.countText.getBackground().setColorFilter(holder.countText.getContext().getResources().getColor(R.color.admin_available_bust), PorterDuff.Mode.SRC_ATOP);
            // Alpha 51 out of 255 keeps the tinted badge background at 20% opacity.
            holder.countText.getBackground().setAlpha(51);
        } else {
            holder.countText.setVisibility(View.GONE);
        }

        bindAttachments(holder);

        holder.titleText.setText(ticket.getCategoryName());
        holder.titleText.setTextColor(ColorUtils.getColor(context, R.color.tertiary_text));
        holder.avatar.setColorFilter(Color.parseColor(ticket.getStatusColor()), PorterDuff.Mode.SRC_ATOP);
        ((RelativeLayout.LayoutParams) holder.avatar.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, 0);
    }

    private void bindAttachments(TicketItemViewHolder holder) {
        Ticket ticket = ticketState.getTicket();
        // Footer media follows a precedence: sized images first, then the URLs of plain images,
        // then, outside level mode only, a link preview of the last message.
        holder.footerLayout.removeAllViews();
        if (ticket.getImagesSizes() != null && ticket.getImagesSizes().size() > 0) {
            MediaPost mediaPost = new MediaPost(context);
            mediaPost.setImages(ticket.getImagesSizes(), false);
            holder.footerLayout.addView(mediaPost);
        } else if (ticket.getImages() != null && ticket.getImages().size() > 0) {
            MediaPost mediaPost = new MediaPost(context);
            ArrayList<String> images = new ArrayList<>();
            for (ImageTicket image: ticket.getImages()) {
                images.add(image.getUrl());
            }
            mediaPost.setImages(images, false);
            holder.footerLayout.addView(mediaPost);
        } else if(!isLevelMode) {
            bindMedia(holder.footerLayout, ticket.getLastMessage().getMessage().toString());
        }
        // The actions layout is rebuilt from scratch on every bind, so sections never pile up when
        // the header row is rebound, for example after setAttachEnabled.
        holder.actionsLayout.removeAllViews();
        // Informacion adicional
        if (!ticketState.getDocumentsInfo().isEmpty()) {
            holder.actionsLayout.addView(createHeaderView(AppSession.getSessionString("ADDITIONAL_INFO"), accentColor));
            for (DocumentTicket documentTicket : ticketState.getDocumentsInfo()) {
                holder.actionsLayout.addView(new DocumentTicketView(context, documentTicket, actionListener));
            }
        }
        // Documentos adjuntos
        if (!ticketState.getDocuments().isEmpty() || showAttachButton) {
            holder.actionsLayout.addView(createHeaderView(AppSession.getSessionString("ATTACHED_DOCUMENTATION"), accentColor));
            for (DocumentTicket documentTicket : ticketState.getDocuments()) {
                holder.actionsLayout.addView(new DocumentTicketView(context, documentTicket, actionListener));
            }
            if (ticketState.getDocuments().isEmpty()) {
                TextView text = createHeaderView(showAttachButton ? AppSession.getSessionString("ATTACHED_DOCUMENTATION_INCIDENCE_EMPTY") : AppSession.getSessionString("EMPTY_ATTACHED_DOCUMENT_GROUP"), context.getResources().getColor(R.color.caption_text));
                text.setGravity(Gravity.CENTER_HORIZONTAL);
                holder.actionsLayout.addView(text);
            }
            if (showAttachButton) {
                holder.actionsLayout.addView(createButton(AppSession.getSessionString("ATTACH_DOCUMENTATION"), this::onAttachClick));
            }
        }
        // Documentos para firmar
        if (!ticketState.getSignedDocumentsInfo().isEmpty() && ticketState.getSignedDocuments().isEmpty()) {
            holder.actionsLayout.addView(createHeaderView(AppSession.getSessionString("SIGNATURE_OF_DOCUMENTS"), accentColor));
            for (DocumentTicket documentTicket : ticketState.getSignedDocumentsInfo()) {
                holder.actionsLayout.addView(new DocumentTicketView(context, documentTicket, actionListener));
            }
            if (showSignButton) {
                holder.actionsLayout.addView(createButton(AppSession.getSessionString("SIGN_NOW"), this::onSignClick));
            }
        }
        // Documentos firmados
        boolean signNow = shouldShowSigningInProgress();
        if (!ticketState.getSignedDocuments().isEmpty() || signNow) {
            holder.actionsLayout.addView(createHeaderView(AppSession.getSessionString("SIGNED_DOCUMENTS"), accentColor));
            if (signNow) {
                TextView text = createHeaderView(AppSession.getSessionString("SIGNED_DOCUMENTS_IN_PROCESS"), context.getResources().getColor(R.color.caption_text));
                text.setGravity(Gravity.CENTER_HORIZONTAL);
                holder.actionsLayout.addView(text);
            } else {
                for (DocumentTicket documentTicket : ticketState.getSignedDocuments()) {
                    holder.actionsLayout.addView(new DocumentTicketView(context, documentTicket, actionListener));
                }
            }
        }
    }

    /**
     * True only when sign info exists, no document is signed yet, the status id is not 4 and no
     * action has id 18; for example, status 2 with actions [3, 5] and one sign-info document gives
     * true.
     */
    private boolean shouldShowSigningInProgress() {
        boolean closed = ticketState.getTicket().getIdStatus() != 4;
        boolean signable = true;
        for (ActionTicket actionTicket: ticketState.getTicket().getActions()) {
            if (actionTicket.getId() == 18) {
                signable = false;
            }
        }
        return !ticketState.getSignedDocumentsInfo().isEmpty() && signable && ticketState.getSignedDocuments().isEmpty() && closed;
    }

    private void bindMessage(MessageViewHolder holder, MessageTicket iMessage) {
        // Every optional view is hidden and the layout cleared first because holders are recycled
        // between messages; each message gets the received-message background.
        holder.actionsLayout.removeAllViews();
        holder.valueText.setVisibility(View.GONE);
        holder.statusIcon.setVisibility(View.GONE);
        holder.iconImage.setVisibility(View.GONE);
        holder.thumbnail.setVisibility(View.GONE);
        holder.detailsLayout.setBackgroundResource(R.drawable.message_received);
        holder.titleText.setText(iMessage.getUserName());
        holder.subtitleText.setText(DateUtils.toRelativeText(iMessage.getCreatedAt()));
        // The message body goes into dateText, while titleText holds the sender name and
        // subtitleText the relative date.
        holder.dateText.setText(iMessage.getMessage());
        holder.dateText.setLinkTextColor(AppUtils.primaryColor);
        holder.dateText.setHighlightColor(AppUtils.highlightColor);
        holder.dateText.setPadding(ContextUtils.dpToPx(10), 0, 0, ContextUtils.dpToPx(10));
        holder.dateText.clearTextWatchers();
        Linkify.addLinks(holder.dateText, Linkify.ALL);
        holder.dateText.setTextIsSelectable(true);
        holder.dateText.setMovementMethod(LinkMovementMethod.getInstance());
        // A URL in the message adds a preview to actionsLayout as its first child, which
        // onViewDetachedFromWindow pauses.
        bindMedia(holder.actionsLayout, iMessage.getMessage().toString());
    }

    private TextView createHeaderView(String title, int color) {
        TextView textView = new TextView(context);
        textView.setPadding(0, ContextUtils.dpToPx(8), 0, 0);
        // setTextAppearance also applies the style's text color, so setTextColor must come after
        // it for the given color to show.
        textView.setTextAppearance(context, R.style.Caption);
        textView.setTextColor(color);
        textView.setText(title);
        return textView;
    }

    private View createButton(String text, View.OnClickListener onClickListener) {
        ButtonView addButton = new ButtonView(context);
        addButton.setText(text);
        addButton.setColorButton(accentColor);
        addButton.setButtonClickListener(onClickListener);
        // Each button spans the full width of the actions layout.
        addButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addButton.setGravity(Gravity.CENTER);
        return addButton;
    }

    private void openUrl(ArrayList<String> urls, View view) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(urls.get(0)));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLogger.logException("TicketItemAdapter", "intent", e);
        }
    }

    /**
     * Attach button taps are forwarded to the listener's onConfirm.
     */
    private void onAttachClick(View v) {
        actionListener.onConfirm();
    }

    /**
     * Sign button taps are forwarded to the listener's dismiss.
     */
    private void onSignClick(View v) {
        actionListener.dismiss();
    }

    /**
     * Only row 0 is rebound, because the attach section lives in the header row; selectionCount is
     * left as it is.
     */
    public void setAttachEnabled(boolean showAttachButton) {
        this.showAttachButton = showAttachButton;
        notifyItemChanged(0);
    }
}
