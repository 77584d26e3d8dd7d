/*
 * Contract for turning a process action item into an Intent, which an implementation may leave
 * null.
 */
package app.navigation2;

import android.content.Context;
import android.content.Intent;

import processaction2.ProcessActionItem;

public interface IntentFactory {

    Intent createIntent(Context context, ProcessActionItem item);
}
