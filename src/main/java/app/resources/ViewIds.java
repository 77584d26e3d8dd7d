package app.resources;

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

}
