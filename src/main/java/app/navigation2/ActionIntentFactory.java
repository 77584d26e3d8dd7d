/*
 * Picks an Intent builder by a process action's position and delegates to it, returning null when
 * no builder is registered for that position.
 */
package app.navigation2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import processaction2.ProcessActionItem;

public class ActionIntentFactory {
    /**
     * Keys are the position codes 2, 3, 4, 10 and 16, filled once in the constructor.
     */
    private final HashMap<Integer, IntentFactory> factories = new HashMap<>();

    public ActionIntentFactory(Activity activity) {
        this.factories.put(2, new DetailPostIntentFactory());
        this.factories.put(3, new UniversalLinkIntentFactory(activity));
        this.factories.put(4, new TicketIntentFactory());
        this.factories.put(10, new SurveyIntentFactory());
        this.factories.put(16, new ActionQuestionIntentFactory());
    }

    public Intent createIntent(ProcessActionItem item, Context context) {
        if (factories.containsKey(item.getPosition())) {
            IntentFactory factory = factories.get(item.getPosition());

            if (factory != null) {
                return factory.createIntent(context, item);
            }
        }

        // Unregistered positions, such as 5, end here. Position 3 also yields null from its
        // builder, so callers must check the result.
        return null;
    }
}
