/*
 * Builds a tab by passing the activity and selection flag straight to BaseTab.
 */
package app.feed;

import android.app.Activity;

import app.ui.base.BaseTab;

public class ActivityDialog extends BaseTab {

    public ActivityDialog(Activity context, boolean isSelect) {
        super(context, isSelect);
    }
}
