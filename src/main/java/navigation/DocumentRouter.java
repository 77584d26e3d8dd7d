/*
 * Builds an Intent for DetailDocumentActivity with the link identifier in the "identifier" extra.
 * DeepLinkRouter uses it for link type 17.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.documentaryArea.detail_document.DetailDocumentActivity;

class DocumentRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        Intent intent = new Intent(context, DetailDocumentActivity.class);
        intent.putExtra("identifier", data.getIdentifier());
        return intent;
    }
}
