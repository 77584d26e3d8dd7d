package resources;

import com.valtevel.woworker.R;

/**
 * Drawable ids that the Compose screens paint with painterResource.
 */
public abstract class Drawables {

    /** The edit mark beside a user information field. */
    public static final int icon = R.drawable.im_edit;

    /** The document mark of a legal text's additional information. */
    public static final int documentIcon = R.drawable.ic_document;

    /** A user information field with a status message. */
    public static final int statusIcon = R.drawable.icon_alert_oval;

    /** A user information field with a change still pending. */
    public static final int pendingIcon = R.drawable.icon_event_pending;

    /** A user information field with an informative note. */
    public static final int infoIcon = R.drawable.icon_event_informative;

    /** Shown while a card's QR code is not loaded. */
    public static final int qrPlaceholder = R.drawable.ic_menu_action_scan_qr;
}
