/*
 * View contract that the presenter drives: errors, option popups, confirmation dialogs and opening
 * a report for a screenshot URI, plus BaseView's members.
 */
package app.useroption;

import android.content.DialogInterface;
import android.net.Uri;

import base.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface OptionsDialogView extends BaseView
{
    void errorService(HappyException error);
    void showPopup (ArrayList options, boolean flag);
    void showConfirm(String title, String msg, DialogInterface.OnClickListener listener);
    void openReport(Uri uri);
}
