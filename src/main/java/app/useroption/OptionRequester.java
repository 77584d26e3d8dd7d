/*
 * Contract for sending a user's option choice and attaching the view that receives the replies.
 */
package app.useroption;

import app.popup.ActionOption;

public interface OptionRequester
{
    void sendOption(String userId, int option, ActionOption optionType);
    void attachView(OptionListView view);
}
