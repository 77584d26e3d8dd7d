/*
 * Shows the contact shared in a chat message as a two-line row of name and phone. Tapping the row
 * opens the platform's insert-contact screen, prefilled with both values.
 */
package chat2;

import app.binding.ItemTwoLabelBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.utils.AppUtils;

public class ContactMessageView extends LinearLayout {

    private MsgChat message;

    public ContactMessageView(Context context, MsgChat message) {
        super(context);
        // The message must be stored before bindViews runs, because binding reads the contact from
        // it straight away.
        this.message = message;
        bindViews();
    }

    private void addContactToPhone() {
        // ACTION_INSERT with the contacts content type asks a contacts app to create a new entry.
        // The name and phone extras prefill its form, and the user still confirms the save there.
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);

        intent.putExtra(ContactsContract.Intents.Insert.NAME, message.getContact().getName())
                .putExtra(ContactsContract.Intents.Insert.PHONE, message.getContact().getPhone());

        getContext().startActivity(intent);
    }

    private void bindViews() {
        // attachToRoot is true, so the inflated layout becomes this view's child. The icon is then
        // tinted with the app's primary color.
        ItemTwoLabelBinding binding = ItemTwoLabelBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
        binding.imageView.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.firstText.setText(message.getContact().getName());
        binding.secondText.setText(message.getContact().getPhone());
        setOnClickListener(this::onContactClicked);
    }

    private void onContactClicked(View view) {
        addContactToPhone();
    }
}
