/*
 * Builds an Intent for ActionQuestionDetailActivity that carries the whole process action item.
 */
package app.navigation2;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.process.detail.actions.detail_action.question.ActionQuestionDetailActivity;

import processaction2.ProcessActionItem;

public class ActionQuestionIntentFactory implements IntentFactory {
    @Override
    public Intent createIntent(Context context, ProcessActionItem item) {
        Intent intent = new Intent(context, ActionQuestionDetailActivity.class);
        // The item travels as a single extra, so ProcessActionItem must be Parcelable or
        // Serializable for this overload to compile.
        intent.putExtra("process_action_dto", item);
        return intent;
    }
}
