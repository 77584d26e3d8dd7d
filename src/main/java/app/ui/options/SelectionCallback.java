/*
 * Forwards a failed call to the attached OptionsView as an error followed by the end of loading;
 * with no view attached, failures are dropped.
 */
package app.ui.options;

import com.valtevel.woworker.utils.exceptions.HappyException;

import base.BaseCallback;

public class SelectionCallback implements Attachable, BaseCallback {
    private OptionsView view;

    @Override
    public void setView(OptionsView view) {
        this.view = view;
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            view.errorService(e);
            view.finishLoading();
        }
    }

}
