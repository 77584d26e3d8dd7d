/*
 * Renders one document ticket as an icon row: a thumbnail picked by the file extension of the
 * ticket URL, the ticket name, and an orange icon for confidential tickets. All binding happens
 * once in the constructor, so a new ticket needs a new view. A tap hands the ticket to the
 * TicketOptionsView listener.
 */
package documents;

import app.binding.IconRowBinding2;
import app.tickets.TicketOptionsView;
import app.util3.GlideUtils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.utils.AppUtils;

public class DocumentTicketView extends LinearLayout {

    ViewHolder holder;
    private DocumentTicket ticket;
    private TicketOptionsView listener;

    public DocumentTicketView(Context context, DocumentTicket ticket, TicketOptionsView listener) {
        super(context);
        this.ticket = ticket;
        this.listener = listener;
        bindViews();
    }

    public static class ViewHolder {
        ImageView thumbnail;
        ImageView confidentialIcon;
        TextView nameText;

        public ViewHolder(IconRowBinding2 binding) {
            this.thumbnail = binding.secondIcon;
            this.nameText = binding.labelText;
            this.confidentialIcon = binding.firstIcon;

        }
    }

    private void bindViews() {
        // Passing true attaches the inflated row directly to this LinearLayout.
        IconRowBinding2 binding =  IconRowBinding2.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
        holder = new ViewHolder(binding);

        if (getContext() != null) {
            // Extract ext
            String ext = ticket.getUrl().substring(ticket.getUrl().lastIndexOf(".")+1).toLowerCase();
            // The extension is passed with an icon URL template to AppUtils.replaceXxxPlaceholder.
            // While that image loads, or if it fails, the generic document drawable shows.
            String url = AppUtils.replaceXxxPlaceholder("https://admin.app.example/storage/resources/ext_XXX.png", ext);

            ((RequestBuilder) GlideUtils.getRequestManager(getContext().getApplicationContext())
                    .load(url)
                    .placeholder(getContext().getResources().getDrawable(R.drawable.place_holder_single_document))).into(holder.thumbnail);
        }

        holder.nameText.setText(ticket.getName());

        // Only the value 1 shows the tinted icon. Any other value hides it with GONE, so it takes
        // no space.
        if (ticket.getConfidential() == 1){
            holder.confidentialIcon.setVisibility(VISIBLE);
            holder.confidentialIcon.setColorFilter(getResources().getColor(R.color.colorOrange), PorterDuff.Mode.SRC_ATOP);
        }else{
            holder.confidentialIcon.setVisibility(GONE);
        }

        // The whole ticket is passed so the listener can choose options for this document.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showDocumentOptions(ticket);
            }
        });
    }

}
