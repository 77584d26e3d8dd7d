package app.resources;

import com.valtevel.woworker.R;

/**
 * Identificadores de recursos.
 */
public abstract class ViewIds {

    /**
     * Resource identifiers kept as plain int constants; lookups compare against these exact
     * values.
     */
    public static final int iconId  = 2131231059;

    public static final int labelId = 2131231060;

    public static final int badgeId = 2131231065;

    /** Chevron of a collapsible section's header; it turns up while the section is open. */
    public static final int headerIcon = R.drawable.ic_keyboard_arrow_down_black_24dp;

    /** Mark at the end of a section's item, which opens the item. */
    public static final int itemIcon = R.drawable.forward_icon;

}
