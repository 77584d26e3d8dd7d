/*
 * Turns a list of OptionHolder into popup entries, reacts to a tapped entry, and delivers results
 * to each holder's callback. showOptions must run before showPopupOption or showResult, because
 * both search the holder list it stores. Block, silence, unblock and unmute first ask for
 * confirmation and then send a numeric choice through OptionRequestService. Report types take a
 * screenshot and open the report screen. Any other type just fires the holder's callback with its
 * extras. Server replies return through showResult and reach the first holder of the returned
 * action type.
 */
package app.useroption;

import app.popup.ActionOption;
import app.popup.PopupOptionRegistry;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Iterator;

import app.util3.AppSession;
import app.util3.ContextUtils;

public class OptionsPresenter implements OptionListView
{
    private final OptionsDialogView view;
    private final OptionRequester requester;
    private ArrayList options;

    public OptionsPresenter(OptionsDialogView view)
    {
        this.view = view;
        // The service needs a context from the view and reports back to this presenter, so it is
        // attached right after it is created.
        this.requester = new OptionRequestService(view.getContext());
        this.requester.attachView(this);
    }

    //OPTION ACTIONS
    private void onBlockConfirmed (String userId, OptionHolder holder, DialogInterface dialog, int which)
    {
        sendChoice(userId, 2, holder);
    }

    private void onSilenceConfirmed (String userId, OptionHolder holder, DialogInterface dialog, int which)
    {
        sendChoice(userId, 1, holder);
    }

    private void onUnblockConfirmed (String userId, OptionHolder holder, DialogInterface dialog, int which)
    {
        sendChoice(userId, 0, holder);
    }

    //--------------------------------------------------------------------------------------------//

    private void sendChoice(String userId, int option, OptionHolder holder)
    {
        requester.sendOption(userId, option, holder.getType());
    }

    private OptionHolder findOption(ActionOption type, String label)
    {
        for (Object o : options)
        {
            OptionHolder current = (OptionHolder) o;
            // Types are compared by identity, and an empty label matches any holder of that type.
            // So if two holders share a type and the search label is empty, the first one in list
            // order wins.
            if (type == current.getType() && (TextUtils.isEmpty(label) || current.getLabel().equals(label)))
            {
                return current;
            }
        }

        // Returns null when nothing matches, and both callers then do nothing.
        return null;
    }

    private void notifyCallback (Bundle extras, OptionHolder current)
    {
        OptionCallback callback = current.getCallback();
        if (callback != null)
        {
            callback.onResult(extras);
        }
    }

    @Override
    public void showResult (Bundle result)
    {
        ActionOption type = (ActionOption) result.getSerializable("option_type");
        // The reply carries only the type and no label, so the first holder of that type receives
        // it.
        OptionHolder current = findOption(type, "");
        if (current != null)
        {
            notifyCallback(result, current);
        }
    }

    @Override
    public void showMessage (String message)
    {
        view.showError(message);
    }

    @Override
    public void showPopupOption (PopupOption option)
    {
        // The PopupOption's id serves as the label, so a holder with a label is found only when
        // that label equals the id.
        OptionHolder current = findOption(option.getType(), option.getId());
        if (current != null)
        {
            // Unmute shares the unblock path and sends choice 0; only its title and message
            // differ.
            if (option.getType() == ActionOption.OPTION_UNBLOCK || option.getType() == ActionOption.OPTION_UNMUTE)
            {
                Bundle extras = current.getExtras();
                // The user id and name come from the holder's extras under these keys. The name
                // fills the placeholder in the confirmation message, and the id is sent once the
                // user confirms.
                final String userName = extras.getString("user_name_block");
                final String userId = extras.getString("user_id_block");

                String title;
                String message;
                if (option.getType() == ActionOption.OPTION_UNMUTE)
                {
                    title = AppSession.getSessionString("UNMUTE_USER");
                    message = AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("CONFIRM_MSG_UNMUTE_USER"), userName);
                }
                else
                {
                    title = AppSession.getSessionString("UNBLOCK");
                    message = AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("CONFIRM_MSG_UNBLOCK_USER"), userName);
                }

                view.showConfirm(title, message, (dialog, which) -> onUnblockConfirmed(userId,  current, dialog, which));
            }
            else if (option.getType() == ActionOption.OPTION_SILENCE)
            {
                Bundle extras = current.getExtras();
                final String userName = extras.getString("user_name_block");
                final String userId = extras.getString("user_id_block");

                String title = AppSession.getSessionString("OPTION_SILENCE_USER");
                String message = AppSession.getSessionString("CONFIRM_MSG_SILENCE_USER");

                message = AppUtils.replaceXxxPlaceholder(message, userName);

                view.showConfirm(title, message, (dialog, which) -> onSilenceConfirmed(userId, current, dialog, which));
            }
            else if (option.getType() == ActionOption.OPTION_BLOCK)
            {
                Bundle extras = current.getExtras();
                final String userName = extras.getString("user_name_block");
                final String userId = extras.getString("user_id_block");

                String title = AppSession.getSessionString("OPTION_BLOCK_USER");
                String message = AppSession.getSessionString("CONFIRM_MSG_BLOCK_USER");

                message = AppUtils.replaceXxxPlaceholder(message, userName);

                view.showConfirm(title, message, (dialog, which) -> onBlockConfirmed(userId, current, dialog, which));
            }
            else if (option.getType() == ActionOption.OPTION_REPORT || option.getType() == ActionOption.OPTION_REPORT_USER)
            {
                // The screenshot is taken before the report screen opens, so it captures the
                // current screen; openReport does nothing for a null uri.
                Uri uri = ContextUtils.takeScreenshot(view.getActivity(), "report");
                view.openReport(uri);
            }
            else
            {
                // No request is sent here; the holder's callback receives the holder's own extras.
                notifyCallback(current.getExtras(), current);
            }
        }
    }

    @Override
    public void showOptions (ArrayList options, boolean isLarge)
    {
        // The holder list is stored rather than the popup list built below, because lookups need
        // each holder's extras and callback.
        this.options = options;

        ArrayList list = new ArrayList();
        PopupOptionRegistry registry = new PopupOptionRegistry();

        Iterator iterator = options.iterator();
        while (iterator.hasNext())
        {
            OptionHolder holder = (OptionHolder) iterator.next();
            // A holder without its own PopupOption gets one from the registry by type. Types for
            // which the registry returns null are left out, so the popup can be shorter than the
            // holder list.
            if (holder.getOption() == null)
            {
                PopupOption pop = registry.getPopupOption(holder.getType());
                if (pop != null)
                {
                    list.add(pop);
                }
            }
            else
            {
                list.add(holder.getOption());
            }
        }

        // The delegate decides whether to show a menu or to act on a single entry at once.
        view.showPopup(list, isLarge);
    }

    @Override
    public void errorService (HappyException error)
    {
        view.errorService(error);
    }

    @Override
    public void finishLoading ()
    {
        view.finishLoading();
    }
}
