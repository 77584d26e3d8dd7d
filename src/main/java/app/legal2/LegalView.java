/*
 * View for the legal screen: shows the list of legal items and reports service errors.
 */
package app.legal2;

import base.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface LegalView extends BaseView {
    void showLegalItems(ArrayList items);
    void errorService(HappyException badRequestError);
}
