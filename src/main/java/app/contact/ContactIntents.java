/*
 * Turns a user's contact entry into an Android Intent that opens it. Phones get a dialer, mail
 * addresses get a mail composer, and the messaging and social types get a view Intent on a scheme
 * or profile web URL built from the value. createIntent picks the builder by the entry's type.
 * Each builder returns null for a null or blank input, and createIntent returns null for types it
 * does not handle, so callers must check the result before starting an activity.
 */
package app.contact;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import profile.userinfo2.UserInfo2;

public final class ContactIntents {

    public static final ContactIntents INSTANCE = new ContactIntents();

    private ContactIntents() { }

    // Bits 2 and 4 of mask mark the subject and the body as omitted; omitted ones become null.
    public static Intent mailIntent$default(ContactIntents contactIntents, String email, String subject, String body, int mask, Object marker) {
        return contactIntents.mailIntent(email, (mask & 2) != 0 ? null : subject, (mask & 4) != 0 ? null : body);
    }

    public final Intent createIntent(UserInfo2 info) {
        Intrinsics.checkNotNullParameter(info, "info");
        switch (info.getType()) {
            case USER_INFO_PHONE:    return dialIntent(info.getValue());
            // Mask 6 sets bits 2 and 4, so subject and body are both omitted and mailIntent puts
            // empty strings into both extras.
            case USER_INFO_MAIL:     return mailIntent$default(this, info.getValue(), null, null, 6, null);
            case USER_INFO_SKYPE:    return viewUriIntent("skype:" + info.getValue() + "?call");
            case USER_INFO_LINKEDIN: return viewUriIntent("https://www.linkedin.com/in/" + info.getValue());
            case USER_INFO_TWITTER:  return viewUriIntent("https://twitter.com/" + info.getValue());
            case USER_INFO_FACEBOOK: return viewUriIntent("https://www.facebook.com/" + info.getValue());
            default:                 return null;
        }
    }

    public final Intent dialIntent(String phone) {
        // isBlank also counts whitespace-only text as blank, so a phone of " " yields null.
        if (phone == null || StringsKt.isBlank(phone)) return null;
        Intent i = new Intent(Intent.ACTION_DIAL);
        i.setData(Uri.parse("tel:" + phone));
        return i;
    }

    public final Intent mailIntent(String email, String subject, String body) {
        if (email == null || StringsKt.isBlank(email)) return null;
        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setData(Uri.parse("mailto:" + email));
        i.putExtra(Intent.EXTRA_SUBJECT, subject != null ? subject : "");
        i.putExtra(Intent.EXTRA_TEXT,    body != null ? body    : "");
        return i;
    }

    public final Intent viewUriIntent(String uri) {
        if (uri == null || StringsKt.isBlank(uri)) return null;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(uri));
        return i;
    }

}
