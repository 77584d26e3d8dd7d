/*
 * Builds an Intent for DetailPostActivity from a process action's post id, key and description.
 */
package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;

import processaction2.ProcessActionItem;

public class DetailPostIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, ProcessActionItem item) {
        Intent intent = new Intent(context, DetailPostActivity.class);
        // getDetail() must be non-null here, or this line throws NullPointerException.
        intent.putExtra("identifier", item.getDetail().getPostId());
        intent.putExtra("process_id", item.getKey());
        intent.putExtra("action", item.getDescription());
        return intent;
    }
}
