package app.ui.chat;

import app.binding.UserRowBinding2;
import app.chat.MessageActionsView;
import app.chat.TextActionListener;
import app.share.ShareConfirmListener;
import ui.datetext.DateUtils;
import app.util3.ImageUrlUtils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.dto.response.ResponseLogin;

import com.androidquery.AQuery;

import java.util.ArrayList;

// Vista de una burbuja de mensaje entrante (recibido en el chat).
// Contiene su propio ViewHolder ("IncomingViewHolder") que encapsula la jerarquía
// de vistas del layout de ítem. Soporta dos modos:
//   - compacto (compact = true): sin avatar ni nombre del remitente
//   - completo: incluye avatar, nombre del remitente y hora

public class IncomingMessageHolder extends BaseChatItemView {

    /**
     * Chooses between the two binding paths; it is set once in the constructor and never changes
     * for this instance.
     */
    private final boolean compact;        // true = vista compacta
    /**
     * When true, the sender name stays GONE in full mode. In both modes it is also passed to
     * applyMargins with lastInGroup.
     */
    private final boolean grouped;        // true = no muestra el nombre del remitente
    /**
     * Selects the no-fill bubble drawable in both modes. In full mode it makes the avatar
     * INVISIBLE, so it still keeps its space and the text stays aligned.
     */
    private final boolean lastInGroup;    // true = avatar invisible y burbuja sin relleno
    private final IncomingViewHolder holder;

    /**
     * ViewHolder específico para mensajes entrantes.
     */
    public static class IncomingViewHolder extends RecyclerView.ViewHolder {
        LinearLayout footerRow;     // cabecera de mensajes nuevos
        LinearLayout messageContainer;  // wrapper de toda la burbuja de mensaje
        ImageView avatar;           // foto de perfil del remitente
        TextViewCF nameText;        // nombre del remitente
        TextView timeText;          // hora de envío
        TextViewCF messageText;     // texto del mensaje
        ImageView favouriteIcon;    // marca de favoritos
        TextView forwardedLabel;    // etiqueta de reenviado
        public LinearLayout contentLayout; // zona donde se inserta el contenido del mensaje
        LinearLayout bubble;        // view de fondo de la burbuja

        /** Constructor: resuelve las vistas una única vez al crear la fila */
        public IncomingViewHolder(UserRowBinding2 b) {
            // The root of the binding becomes itemView, which setViewTag later tags with this
            // holder.
            super(b.getRoot());
            messageContainer = b.nameRow;
            footerRow = b.footerRow;
            bubble = b.detailRow;
            avatar = b.avatar;
            nameText = b.secondaryText;
            forwardedLabel = b.primaryText;
            timeText = b.tertiaryText;
            messageText = b.statusText;
            contentLayout = b.actionRow;
            favouriteIcon = b.arrowIcon;
        }

        /** Etiqueta la vista raíz con este ViewHolder para acceso futuro */
        public void setViewTag() {
            this.itemView.setTag(this);
        }
    }

    /**
     * Binding happens inside the constructor, so every field must be assigned before bind() runs.
     * The superclass already has ctx, msgChat and presenter when the lambdas capture them.
     */
    public IncomingMessageHolder(Activity ctx, ResponseLogin profile, MsgChat msgChat,
                                 ArrayList<MsgChat> chats, IncomingViewHolder holder,
                                 boolean compact, boolean grouped, boolean lastInGroup,
                                 boolean isGroup, MessageActionsView presenter,
                                 TextActionListener listener, ShareConfirmListener shareListener) {
        super(ctx, profile, msgChat, chats, presenter, listener,shareListener ,isGroup);
        this.holder = holder;
        this.compact = compact;
        this.grouped = grouped;
        this.lastInGroup = lastInGroup;
        // Called last because bind() reads holder, compact, grouped and lastInGroup.
        bind();
    }

    // Punto de entrada: elige el flujo de vinculación según el modo.
    private void bind() {
        if (compact) {
            bindCompact();
        } else {
            bindDefault();
        }
    }

    // Vinculación en modo compacto: oculta avatar y nombre, sólo muestra la hora.
    private void bindCompact() {
        // The pattern gives a 24-hour time, for example "14:05". The same format is used in all
        // three files.
        String hora = DateUtils.formatStringDate(msgChat.getDate(), "HH:mm");
        holder.timeText.setText(hora);
        holder.timeText.setTextColor(ctx.getResources().getColor(R.color.text_item_msg_time));
        // Compact rows hide the avatar with GONE, not INVISIBLE, so unlike full mode no space is
        // left for it.
        holder.avatar.setVisibility(View.GONE);
        holder.nameText.setVisibility(View.GONE);

        // Content goes in before the background and margins are set, and the same order is kept in
        // bindDefault.
        bindMessageContent(msgChat,holder.contentLayout,holder.messageText);

        if (lastInGroup) {
            holder.bubble.setBackground(ctx.getResources().getDrawable(R.drawable.message_incoming_round_no_filled));
        } else {
            holder.bubble.setBackground(ctx.getResources().getDrawable(R.drawable.message_incoming_round));
        }

        // grouped and lastInGroup together decide the spacing between consecutive bubbles.
        applyMargins(holder.messageContainer,grouped,lastInGroup);

        // Mensajes eliminados no son interactuables
        if (msgChat.isDeleted()) {
            // The listeners are cleared explicitly because a recycled row may still carry one from
            // an earlier, non-deleted message.
            holder.messageContainer.setOnLongClickListener(null);
            holder.messageText.setOnLongClickListener(null);
        } else {
            holder.messageContainer.setOnLongClickListener(viewSelected -> {
                presenter.showActionMenu(ctx, viewSelected, msgChat,true);
                return true;
            });
            holder.messageText.setOnLongClickListener(view -> {
                // A long press on the text opens the menu anchored two levels up, so it points to
                // the same area as a long press on the container. This depends on the layout
                // keeping messageText two levels below that view. The trailing true marks the
                // message as incoming.
                presenter.showActionMenu(ctx, (View)view.getParent().getParent(), msgChat,true);
                return true;
            });
        }
        // These run after the content is bound because they act on views that bindMessageContent
        // has already filled.
        updateNewMessagesHeader(holder.footerRow);
        bindMentions(holder.messageText);
        bindForwardedLabel(holder.forwardedLabel);
        bindFavouriteIcon(holder.favouriteIcon,msgChat);
    }

    // Vinculación en modo completo: incluye avatar y nombre del remitente.
    private void bindDefault() {
        String hora = DateUtils.formatStringDate(msgChat.getDate(), "HH:mm");
        holder.timeText.setText(hora);
        holder.timeText.setTextColor(ctx.getResources().getColor(R.color.text_item_msg_time));

        // The name is reset to GONE first so that a recycled row does not show the previous
        // sender's name. It becomes visible only in the branch below.
        holder.nameText.setVisibility(View.GONE);
        // Sólo muestra el nombre del remitente si no está agrupado y el mensaje no está bloqueado
        if (!grouped && !msgChat.isBlocked()) {
            String dName = msgChat.getUser().getName();
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(dName);
            // The color string is derived from the sender's name and goes through
            // Color.parseColor, which throws IllegalArgumentException on a malformed value.
            String nameUser=mentionHelper.pickColor(ctx,msgChat.getUser().getName());
            holder.nameText.setTextColor(Color.parseColor(nameUser));
        }

        // Con lastInGroup el avatar queda invisible pero sigue ocupando su espacio.
        if (lastInGroup) {
            holder.avatar.setVisibility(View.INVISIBLE);
        } else {
            holder.avatar.setVisibility(View.VISIBLE);
            AQuery imageLoader = new AQuery(ctx);
            // Si el mensaje está bloqueado, muestra el avatar genérico con tinte gris
            if (msgChat.isBlocked()) {
                Drawable iconDefaultProfile = ctx.getResources().getDrawable(R.drawable.default_profile_list);
                // The filter is set on the view itself, so it persists through recycling. The
                // non-blocked branch clears it with setColorFilter(null).
                holder.avatar.setColorFilter(ctx.getResources().getColor(R.color.text_item_msg_time), PorterDuff.Mode.SRC_OUT);
                imageLoader.id(holder.avatar).image(iconDefaultProfile);
            } else {
                // Limpia cualquier filtro gris previo antes de cargar la imagen real
                holder.avatar.setColorFilter(null);
                // The URL is rewritten to request a "68x68" image.
                imageLoader.id(holder.avatar).image(ImageUrlUtils.replaceStorageUrl(this.msgChat.getUser().getImage(),"68x68"),
                        true, true);
            }
        }

        // The click listener is set even when the avatar is INVISIBLE or the message is blocked.
        // It passes a Coworker that carries only the sender's id and name.
        holder.avatar.setOnClickListener(view -> {
            Coworker user = new Coworker();
            user.setId(msgChat.getUser().getId());
            user.setName(msgChat.getUser().getName());
            presenter.showCoworkerPopup(user, view);
        });

        bindMessageContent(msgChat,holder.contentLayout,holder.messageText);

        if (lastInGroup) {
            holder.bubble.setBackground(ctx.getResources().getDrawable(R.drawable.message_incoming_round_no_filled));
        } else {
            holder.bubble.setBackground(ctx.getResources().getDrawable(R.drawable.message_incoming_round));
        }

        applyMargins(holder.messageContainer,grouped,lastInGroup);

        // Mensajes eliminados no son interactuables
        if (msgChat.isDeleted()) {
            holder.messageContainer.setOnLongClickListener(null);
            holder.messageText.setOnLongClickListener(null);
        } else {
            holder.messageContainer.setOnLongClickListener(view -> {
                // Here the anchor is the container view itself, the same as in compact mode.
                presenter.showActionMenu(ctx, view, msgChat,true);
                return true;
            });
            holder.messageText.setOnLongClickListener(view -> {
                presenter.showActionMenu(ctx, (View) (view.getParent().getParent()), msgChat,true);
                return true;
            });
        }

        updateNewMessagesHeader(holder.footerRow);
        bindMentions(holder.messageText);
        bindForwardedLabel(holder.forwardedLabel);
        bindFavouriteIcon(holder.favouriteIcon,msgChat);
    }

}
