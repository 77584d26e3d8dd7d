/*
 * Shows option menus and confirmation dialogs on an Activity, and creates an OptionsPresenter
 * bound to itself. Callers pass a list of OptionHolder to showList. The presenter turns that list
 * into PopupOption entries and calls showPopup back, which either shows a dropdown anchored to the
 * view or, for a single non-favourite entry, acts on that entry at once. Taps in the dropdown go
 * back to the presenter through showPopupOption. The Activity is cast to BaseActivity for
 * dropdowns, loading, errors and confirmations, so it must be one.
 */
package app.useroption;

import app.popup.ActionOption;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import app.base.BaseActivity;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util3.AppSession;

import ui.dialogs.DialogHelper;

public class OptionsDialogDelegate implements OptionsDialogView
{
    private final View view;
    private final OptionListView presenter;
    private final Activity activity;


    public OptionsDialogDelegate (Activity context, View view)
    {
        this.activity = context;
        this.view = view;
        // The presenter is created last because it builds its request service from getContext,
        // which returns the activity assigned just above.
        presenter = new OptionsPresenter(this);
    }

    private void showOptionsList (ArrayList options, boolean isLarge)
    {
        // The lambda captures this same list, so the tapped position indexes into it.
        DialogHelper.showDropdownPopup((BaseActivity) activity, view, options, "", 225, isLarge,
            (parent, view, position, id) -> onOptionClicked(options, parent, view, position, id));
    }

    //------------------------------------OPTION EVENTS----------------------------------------//
    private void onOptionClicked (ArrayList options, AdapterView parent, View view, int position, long id)
    {
        Object o = options.get(position);
        // Taps on entries that are not PopupOption do nothing.
        if (o instanceof PopupOption)
        {
            presenter.showPopupOption((PopupOption) o);
        }
    }

    @Override
    public void openReport (Uri uri)
    {
        if (uri != null)
        {
            Intent intent = new Intent(getActivity(), AddTicketActivity.class);
            intent.putExtra("uri", uri.toString());
            intent.putExtra("type", 6);
            activity.startActivity(intent);
        }
    }

    @Override
    public void showError (String error)
    {
        // The error text is not shown as an alert. It becomes the Activity's loading message and
        // shows that loading state, which is also how the service's sending message appears.
        if (activity != null)
        {
            ((BaseActivity)activity).setLoadingMessage(error);
            ((BaseActivity)activity).showLoading3();
        }
    }

    @Override
    public void showAlert (String title, String msg)
    {
        if (activity != null)
        {
            DialogHelper.showAlert(activity, title, msg);
        }
    }

    @Override
    public void errorService (HappyException error)
    {
        if (activity != null)
        {
            ((BaseActivity)activity).handleError(error);
        }
    }

    @Override
    public void finishLoading ()
    {
        if (activity != null)
        {
            ((BaseActivity)activity).hideLoading2();
        }
    }

    @Override
    public Activity getActivity ()
    {
        return activity;
    }

    @Override
    public Context getContext ()
    {
        return activity;
    }

    @Override
    public void showPopup (ArrayList options, boolean isLarge)
    {
        // An empty list shows nothing at all.
        if (!options.isEmpty())
        {
            if (options.size() == 1)
            {
                Object o = options.get(0);
                // A single favourite entry still opens the menu, while any other single entry
                // skips the menu and runs directly.
                boolean isFavourite =  o instanceof PopupOption && ((PopupOption) o).getType() == ActionOption.OPTION_FAVOURITE;
                if (isFavourite)
                {
                    showOptionsList(options, isLarge);

                }
                else
                {
                    // The presenter's showOptions only puts PopupOption entries in the list, so
                    // this cast holds for lists that come from it.
                    presenter.showPopupOption((PopupOption) options.get(0));
                }
            }
            else
            {
                showOptionsList(options, isLarge);
            }
        }
    }

    /**
     * Same as showList with isLarge set to false.
     */
    public void showListDefault (ArrayList list)
    {
        presenter.showOptions(list, false);
    }

    public void showList (ArrayList list, boolean isLarge)
    {
        presenter.showOptions(list, isLarge);
    }

    @Override
    public void showConfirm (String title, String msg, DialogInterface.OnClickListener listener)
    {
        // The button labels are the session strings for confirm and cancel; the listener comes
        // from the presenter and sends the chosen request.
        DialogHelper.showOkCancelDialog((BaseActivity) activity,
            title,
            msg,
            AppSession.getSessionString("CONFIRM"),
            AppSession.getSessionString("CANCEL"),
            listener);
    }
}
