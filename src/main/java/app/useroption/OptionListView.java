/*
 * Receives events from the request service and the dialog delegate: results, messages, option
 * taps, option lists, errors and the end of loading.
 */
package app.useroption;

import android.os.Bundle;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface OptionListView
{
    void showResult(Bundle result);
    void showMessage (String message);
    void showPopupOption (PopupOption option);
    void showOptions(ArrayList options, boolean flag);
    void errorService(HappyException error);
    void finishLoading();
}
