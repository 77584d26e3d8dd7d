/*
 * Pairs an action type with an optional popup entry, a label, extras and a callback, so the
 * presenter can match a tapped entry or a server reply back to its data. The type, the popup entry
 * and the callback are fixed at construction, and only the extras can be replaced later.
 */
package app.useroption;

import app.popup.ActionOption;

import android.os.Bundle;

import com.valtevel.woworker.beans.PopupOption;

public class OptionHolder
{
    private final ActionOption type;
    private final PopupOption option;
    private final OptionCallback callback;
    private Bundle extras;
    /**
     * Defaults to empty, so holders built without a label never return null here; the presenter
     * compares it with equals.
     */
    private String label = "";

    public OptionHolder (ActionOption type, Bundle extras, OptionCallback callback)
    {
        this.type = type;
        this.extras = extras;
        this.callback = callback;
        // With no popup entry, the presenter looks one up by type in a registry when it builds the
        // menu.
        this.option = null;
    }

    public OptionHolder (PopupOption option, ActionOption type, String label, Bundle extras, OptionCallback callback)
    {
        this.type = type;
        this.option = option;
        this.extras = extras;
        this.callback = callback;
        this.label = label;
    }

    public OptionHolder (PopupOption option, ActionOption type, Bundle extras, OptionCallback callback)
    {
        this.type = type;
        this.option = option;
        this.extras = extras;
        this.callback = callback;
    }

    public Bundle getExtras ()
    {
        return extras;
    }

    public String getLabel ()
    {
        return label;
    }

    public OptionCallback getCallback ()
    {
        return callback;
    }

    public PopupOption getOption ()
    {
        return option;
    }

    public ActionOption getType ()
    {
        return type;
    }

    public void setExtras (Bundle extras)
    {
        this.extras = extras;
    }
}
