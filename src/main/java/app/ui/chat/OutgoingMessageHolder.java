package app.ui.chat;

import app.binding.DetailCardBinding;
import app.chat.MessageActionsView;
import app.chat.TextActionListener;
import app.share.ShareConfirmListener;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

// Vista de una burbuja de mensaje saliente (enviado por el usuario actual).
// Contiene su propio ViewHolder ("OutgoingViewHolder") que encapsula la
// jerarquía de vistas del layout de ítem.
// En modo compacto muestra al final el indicador de lectura.

public class OutgoingMessageHolder extends BaseChatItemView {

    /**
     * Only bindReadIcon reads this flag. Outside compact mode readIcon is left untouched, so its
     * visibility stays whatever the layout or a recycled row last set.
     */
    private final boolean compact;        // true = vista compacta (muestra el indicador de lectura)
    /**
     * Used only to compute margins in applyMargins.
     */
    private final boolean grouped;
    private final boolean lastInGroup;    // true = burbuja sin relleno
    private final OutgoingViewHolder holder;

    public OutgoingMessageHolder(Activity ctx, ResponseLogin profile, MsgChat msgChat,
                                 ArrayList<MsgChat> chats, OutgoingViewHolder holder,
                                 boolean compact, boolean grouped, boolean lastInGroup,
                                 boolean isGroup, MessageActionsView presenter,
                                 TextActionListener listener,ShareConfirmListener shareListener) {
        super(ctx, profile, msgChat, chats, presenter, listener,shareListener,isGroup);
        this.holder = holder;
        this.compact = compact;
        this.grouped = grouped;
        this.lastInGroup = lastInGroup;
        bind();
    }

    // Vinculación principal del ítem saliente.
    private void bind() {
        // Hora de envío
        String hora = DateUtils.formatStringDate(msgChat.getDate(), "HH:mm");
        holder.timeText.setText(hora);
        holder.timeText.setTextColor(ctx.getResources().getColor(R.color.text_item_msg_time));

        // Vistas de estado del envío (error o pendiente)
        bindStatusIcon();

        // footerLayout is the content area; despite its name, it is not a footer.
        bindMessageContent(msgChat,holder.footerLayout,holder.messageText);

        if (lastInGroup) {
            // headerLayout holds the bubble background here.
            holder.headerLayout.setBackground(ctx.getResources().getDrawable(R.drawable.message_outgoing_round_no_filled));
        } else {
            holder.headerLayout.setBackground(ctx.getResources().getDrawable(R.drawable.message_outgoing_round));
        }

        applyMargins(holder.bodyLayout,grouped,lastInGroup);

        // Mensajes eliminados no son interactuables
        if (msgChat.isDeleted()) {
            holder.bodyLayout.setOnLongClickListener(null);
            holder.messageText.setOnLongClickListener(null);
        } else {
            holder.bodyLayout.setOnLongClickListener(view -> {
                // false marks the menu as opened from an outgoing message.
                presenter.showActionMenu(ctx, view, msgChat,false);
                return true;
            });
            holder.messageText.setOnLongClickListener(view -> {
                // The anchor is two levels above messageText, which depends on the layout's
                // nesting.
                presenter.showActionMenu(ctx, (View) (view.getParent().getParent()), msgChat,false);
                return true;
            });
        }

        // Always hidden for outgoing messages.
        holder.actionLayout.setVisibility(View.GONE);

        bindMentions(holder.messageText);

        // Muestra el ícono de leído / enviado al final
        bindReadIcon();
        bindForwardedLabel(holder.captionText);
        bindFavouriteIcon(holder.leadingIcon,msgChat);
    }

    // Añade una vista de estado al principio de bodyLayout.
    private void addStatusView(View view, int size, int id) {
        // The size is in pixels and is used for both width and height. The right margin of 5 dp
        // separates the view from the next one.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.setMargins(0, 0, ContextUtils.dpToPx(5), 0);
        view.setLayoutParams(layoutParams);
        view.setId(id);
        // Index 0 places the status view before the other children of bodyLayout.
        holder.bodyLayout.addView(view, 0);
    }

    // Retira un View de estado si no es null.
    private void removeStatusView(View view) {
        // findViewById returns null when the view is absent, so removal is skipped in that case.
        if (null != view) {
            holder.bodyLayout.removeView(view);
        }
    }

    // Actualiza las vistas de estado del mensaje: con error añade un icono pulsable,
    // pendiente de envío muestra un ProgressBar y enviado las retira.
    private void bindStatusIcon() {
        View tmp;
        if (msgChat.hasError()) {
            // Hay error: añade un icono que al pulsarlo avisa al presenter.
            if ((tmp = holder.bodyLayout.findViewById(R.id.ic_share)) == null) {
                tmp = new ImageView(this.ctx);
                ((ImageView) tmp).setImageDrawable(this.ctx.getResources().getDrawable(R.drawable.ic_share_chat));
                addStatusView(tmp, ContextUtils.dpToPx(25), R.id.ic_share);
            }
            // Set on every bind, so a recycled row's icon sends this message, not the earlier one.
            tmp.setOnClickListener(v -> presenter.shareMessage(msgChat));
            // An error replaces the pending spinner, and the time stays hidden.
            removeStatusView(holder.bodyLayout.findViewById(R.id.spinner_relloj));
            holder.timeText.setVisibility(View.GONE);
        } else {
            removeStatusView(holder.bodyLayout.findViewById(R.id.ic_share));
            // The ic_check id is removed here, but this class never adds a view with that id.
            removeStatusView(holder.bodyLayout.findViewById(R.id.ic_check));
            holder.timeText.setVisibility(View.VISIBLE);
            if (msgChat.isSended()) {
                removeStatusView(holder.bodyLayout.findViewById(R.id.spinner_relloj));
                holder.timeText.setVisibility(View.VISIBLE);
            } else {
                // The spinner is created only if it is missing, which keeps it unique across
                // rebinds.
                if ((holder.bodyLayout.findViewById(R.id.spinner_relloj)) == null) {
                    tmp = new ProgressBar(this.ctx);
                    addStatusView(tmp, ContextUtils.dpToPx(25), R.id.spinner_relloj);
                }
                holder.timeText.setVisibility(View.GONE);
            }
        }
    }

    // En modo compacto dibuja el check de leído (color primario) o el de enviado (gris).
    private void bindReadIcon() {
        // Read takes priority over sent. When neither holds, the icon is hidden.
        if (this.compact) {
            if (msgChat.isRead()) {
                holder.readIcon.setImageDrawable(
                        this.ctx.getResources().getDrawable(R.drawable.ic_read_check));
                holder.readIcon.setVisibility(View.VISIBLE);

                // SRC_ATOP tints only the icon's opaque pixels with the primary color.
                holder.readIcon.setColorFilter(AppUtils.primaryColor,
                        android.graphics.PorterDuff.Mode.SRC_ATOP);
            } else if (msgChat.isSended()) {
                // Mensaje enviado pero aún no leído por el destinatario
                holder.readIcon.setImageDrawable(
                        this.ctx.getResources().getDrawable(R.drawable.ic_read_no_check));
                holder.readIcon.setVisibility(View.VISIBLE);
                holder.readIcon.setColorFilter(
                        this.ctx.getResources().getColor(R.color.text_item_msg_time),
                        android.graphics.PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.readIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * It caches the child views of a DetailCardBinding row, so each rebind skips the lookups.
     */
    public static class OutgoingViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout footerLayout;  // zona donde se inserta el contenido del mensaje
        ImageView readIcon;         // check de lectura
        TextView captionText;       // etiqueta de reenviado
        LinearLayout headerLayout;  // fondo de la burbuja
        LinearLayout actionLayout;  // oculta en mensajes salientes
        ImageView leadingIcon;      // marca de favoritos
        LinearLayout bodyLayout;    // wrapper exterior de toda la burbuja saliente
        TextViewCF messageText;     // texto del mensaje
        TextView timeText;          // hora de envío

        /** Constructor: resuelve las vistas una única vez al crear la fila */
        public OutgoingViewHolder(DetailCardBinding b) {
            super(b.getRoot());
            this.bodyLayout = b.bodyLayout;
            this.headerLayout = b.headerLayout;
            this.footerLayout = b.footerLayout;
            this.timeText = b.statusText;
            this.messageText = b.valueText;
            this.actionLayout = b.actionLayout;
            this.readIcon = b.trailingIcon;
            this.captionText = b.captionText;
            this.leadingIcon = b.leadingIcon;
        }

        /** Etiqueta la vista raíz con este ViewHolder para acceso futuro */
        public void setViewTag() {
            this.itemView.setTag(this);
        }
    }
}
