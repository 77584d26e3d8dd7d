/*
 * Builds an immutable PendingIntent that opens activityClass, carrying the notification's fields
 * as extras, with a request code taken from the identifier or the type.
 */
package app.notification2;

import kotlin.text.StringsKt;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.notification.NotificationIntentInfo;
import kotlin.jvm.internal.Intrinsics;

public abstract class PendingIntentFactory {
    public static final PendingIntent createPendingIntent(Context context, NotificationIntentInfo info, Class activityClass) {
        int pendingIntentRequestCode;
        // Each check throws if its argument is null, before any Intent is built.
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(activityClass, "activityClass");
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(PendingIntentExtra.IDENTIFIER.getKey(), info.getIdentifier());
        intent.putExtra(PendingIntentExtra.TYPE.getKey(), info.getType());
        intent.putExtra(PendingIntentExtra.USER_ID.getKey(), info.getUserId());
        intent.putExtra(PendingIntentExtra.CLIENT_ID.getKey(), info.getClientId());
        // The event extra is written only when getEvent equals 1; any other value leaves it out.
        if (info.getEvent() == 1) {
            intent.putExtra(PendingIntentExtra.EXTRA_IS_EVENT.getKey(), info.getEvent());
        }
        CharSequence idCategory = info.getIdCategory();
        // Category and option are skipped when null or empty, so the extra is absent rather than
        // blank.
        if (idCategory != null && idCategory.length() != 0) {
            intent.putExtra(PendingIntentExtra.EXTRA_CATEGORY.getKey(), info.getIdCategory());
        }
        CharSequence option = info.getOption();
        if (option != null && option.length() != 0) {
            intent.putExtra(PendingIntentExtra.EXTRA_OPTION.getKey(), info.getOption());
        }
        intent.addFlags(605028352);
        // The request code is the numeric identifier, else the numeric type, else 0.
        Integer identifierInt = StringsKt.toIntOrNull(info.getIdentifier());
        // Example: identifier "42" gives 42; identifier "abc" with type "7" gives 7; if neither is
        // numeric the code is 0.
        if (identifierInt != null) {
            pendingIntentRequestCode = identifierInt;
        } else {
            Integer typeInt = StringsKt.toIntOrNull(info.getType());
            pendingIntentRequestCode = typeInt != null ? typeInt.intValue() : 0;
        }
        // 67108864 is PendingIntent.FLAG_IMMUTABLE.
        PendingIntent activity = PendingIntent.getActivity(context, pendingIntentRequestCode, intent, 67108864);
        Intrinsics.checkNotNullExpressionValue(activity, "getActivity(...)");
        return activity;
    }
}
