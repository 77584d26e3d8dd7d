/*
 * Maps each supported ActionOption to a provider and builds the matching PopupOption on demand.
 * The table is filled once in the constructor, and getPopupOption looks up the key and calls that
 * provider's create, so a new option with freshly read session strings is produced on every call.
 */
package app.popup;

import com.valtevel.woworker.beans.PopupOption;

import java.util.HashMap;

public class PopupOptionRegistry {

    /**
     * One provider per key; putting the same key again would replace the earlier provider rather
     * than add a second.
     */
    private final HashMap<ActionOption, PopupOptionProvider> providers;

    public PopupOptionRegistry() {
        providers = new HashMap<>();

        providers.put(ActionOption.OPTION_EDIT, new EditOptionProvider());
        providers.put(ActionOption.OPTION_DELETE, new DeleteOptionProvider());
        // Shares the delete provider, so the option returned for this key reports OPTION_DELETE,
        // not OPTION_DELETE_BY_OTHER_USER.
        providers.put(ActionOption.OPTION_DELETE_BY_OTHER_USER, new DeleteOptionProvider());
        providers.put(ActionOption.OPTION_UNBLOCK, new UnblockOptionProvider());
        providers.put(ActionOption.OPTION_SILENCE, new SilenceOptionProvider());
        providers.put(ActionOption.OPTION_BLOCK, new BlockOptionProvider());
        providers.put(ActionOption.OPTION_REPORT, new ReportContentOptionProvider());
        providers.put(ActionOption.OPTION_REPORT_USER, new ReportUserOptionProvider());
        providers.put(ActionOption.OPTION_ANSWER, new AnswerOptionProvider());
        providers.put(ActionOption.OPTION_DISABLE, new DisableOptionProvider());
        providers.put(ActionOption.OPTION_ADD_SESSION, new AddSessionOptionProvider());
        providers.put(ActionOption.OPTION_CHANGE_SESSION, new ChangeSessionOptionProvider());
        providers.put(ActionOption.OPTION_CLOSE_SESSION, new CloseSessionOptionProvider());
        providers.put(ActionOption.OPTION_EVENT_SHOW_QR, new ShowQrOptionProvider());
        providers.put(ActionOption.OPTION_EVENT_READ_USER_CARD, new ReadUserCardOptionProvider());
        providers.put(ActionOption.OPTION_EVENT_ADD_ASSISTANCE, new AddAssistanceOptionProvider());
        providers.put(ActionOption.OPTION_MUTE, new MuteOptionProvider());
        providers.put(ActionOption.OPTION_SUBSCRIBE, new SubscribeOptionProvider());
        providers.put(ActionOption.OPTION_READ_QR, new ReadQrOptionProvider());
        providers.put(ActionOption.OPTION_EVENT_CANCEL, new CancelEventOptionProvider());
        providers.put(ActionOption.OPTION_EVENT_DATE_CANCEL, new CancelEventDateOptionProvider());
        providers.put(ActionOption.OPTION_EVENT_DATE_DELETE, new DeleteEventDateOptionProvider());

        providers.put(ActionOption.OPTION_UNMUTE, new UnmuteOptionProvider());
    }

    public PopupOption getPopupOption(ActionOption optionKey) {
        PopupOptionProvider provider = providers.get(optionKey);
        // A key with no provider, including null, which HashMap.get accepts, yields null, so
        // callers must handle a missing option.
        return provider != null ? provider.create() : null;
    }
}
