/*
 * Maps a notification type string to the Intent that opens its screen: 0 and 1 open post detail, 2
 * a survey, and 3 and 4 the wall. An empty or null type is treated as 0.
 */
package app.multimedia;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import java.util.HashMap;

public class NotificationRouter  {

    /**
     * Keys are Integers; one Intent per type is built in the constructor, and every lookup returns
     * that same object.
     */
    protected HashMap intentsByType;

    public NotificationRouter(Context context) {
        intentsByType = new HashMap<Integer, Intent>();
        intentsByType.put(0, new Intent(context, DetailPostActivity.class));
        intentsByType.put(1, new Intent(context, DetailPostActivity.class));
        intentsByType.put(2, new Intent(context, SurveyActivity.class));
        intentsByType.put(3, new Intent(context, WallActivity.class));
        intentsByType.put(4, new Intent(context, WallActivity.class));
    }

    public Intent getIntentFor(String type) {
        if(TextUtils.isEmpty(type)) {
            type = String.valueOf(0);
        }
        // A non-numeric type makes Integer.parseInt throw NumberFormatException; "7" parses but
        // has no entry, so it takes the fallback below.
        Intent intent = ((Intent) intentsByType.get(Integer.parseInt(type)));
        // Unknown types fall back to type 0
        if(intent == null) {
            intent = (Intent) intentsByType.get(0);
        }
        return intent;
    }


}
