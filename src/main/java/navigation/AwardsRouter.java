/*
 * Builds an Intent for AwardsActivity with the link identifier. The "option" extra is added only
 * when the option is neither null nor empty. Used for link type 19.
 */
package navigation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.ui.profile.awards.awards_list.AwardsActivity;

class AwardsRouter implements IntentRouter {

    @Override
    public Intent createIntent(Context context, DeepLinkData data) {
        Intent intent = new Intent(context, AwardsActivity.class);
        intent.putExtra("identifier", data.getIdentifier());
        if (!TextUtils.isEmpty(data.getOption())) {
            intent.putExtra("option", data.getOption());
        }
        return intent;
    }
}
