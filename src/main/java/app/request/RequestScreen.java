/*
 * What the validating presenter needs from a screen beyond BaseView: error display, an
 * invalid-input notice and the success result.
 */
package app.request;

import base.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface RequestScreen extends BaseView{
    void errorService(HappyException exception);
    void showInvalidInput();
    void showResult();
}
