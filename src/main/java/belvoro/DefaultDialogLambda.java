/*
 * Restart callback that DefaultDialog.Show stores on its recompose scope. It keeps every argument
 * of Show plus the caller's original changed flags. When Compose invokes it with a composer and a
 * new changed value, it re-enters DefaultDialog.showDialog with the stored values.
 */
package belvoro;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DefaultDialogLambda implements Function2 {
    public final String title;
    public final String body;
    public final Function0 onDismiss;
    public final String negativeButtonDesc;
    public final Function0 negativeAction;
    public final String positiveButtonDesc;
    public final Function0 positiveAction;
    /**
     * Holds the changed word from the first Show call, not the dirty bits Show computed from it.
     */
    public final int changedFlags;

    public DefaultDialogLambda(String title, String body, Function0 onDismiss, String negativeButtonDesc, Function0 negativeAction, String positiveButtonDesc, Function0 positiveAction, int changedFlags) {
        this.title = title;
        this.body = body;
        this.onDismiss = onDismiss;
        this.negativeButtonDesc = negativeButtonDesc;
        this.negativeAction = negativeAction;
        this.positiveButtonDesc = positiveButtonDesc;
        this.positiveAction = positiveAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The incoming changed value is unboxed and passed on, but redrawDialog builds the flags
        // for Show from changedFlags alone.
        int flags = (Integer) changed;
        return DefaultDialog.showDialog(this.title, this.body, this.onDismiss, this.negativeButtonDesc, this.negativeAction, this.positiveButtonDesc, this.positiveAction, this.changedFlags, (Composer) composer, flags);
    }
}
