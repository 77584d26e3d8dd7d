/*
 * Builds an ACTION_SEND email intent addressed to the UserInfo value. Its subject is the
 * SUBJECT_MAIL session string followed by the constructor's subject.
 */
package app.intents;

import android.content.Intent;

import com.valtevel.woworker.beans.UserInfo;

import app.util3.AppSession;

public class EmailIntentBuilder implements IntentBuilder {
    private String subject;

    public EmailIntentBuilder(String subject) {
        this.subject = subject;
    }

    @Override
    public Intent createIntent(UserInfo userInfo) {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{userInfo.getValue()});
        email.putExtra(Intent.EXTRA_SUBJECT, AppSession.getSessionString("SUBJECT_MAIL") + this.subject);
        // The message/rfc822 type restricts the chooser to apps that handle email.
        email.setType("message/rfc822");
        return email;
    }
}
