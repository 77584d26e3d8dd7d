/*
 * Immutable description of one external content entry: identity and display strings, a list of
 * sections, ordering and layout settings, and a nested ExternalApp2. Every field takes part in
 * equals and hashCode. The nested app and the sections list are compared through their own equals,
 * so two entries match only when their apps and section lists also match.
 */
package app.content2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ExternalContent2 {
    private final boolean allowRotation;
    private final ExternalApp2 externalApp;
    private final int fullscreenPosition;
    private final String icon;
    private final String id;
    private final String name;
    private final boolean openInBrowser;
    private final int priority;
    private final boolean scroll;
    /**
     * Raw List with no element type fixed here. The constructor stores the reference it receives
     * without copying it, so equality and hash follow whatever that list holds at the moment they
     * are called.
     */
    private final List sections;
    private final String url;

    /**
     * Every reference argument (id, name, icon, url, sections, externalApp) is null-checked. The
     * ints and booleans are stored without validation, so priority and fullscreenPosition may hold
     * any int, including negative values.
     */
    public ExternalContent2(String id, String name, String icon, String url, List sections, int priority, boolean scroll, int fullscreenPosition, boolean openInBrowser, boolean allowRotation, ExternalApp2 externalApp) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(sections, "sections");
        Intrinsics.checkNotNullParameter(externalApp, "externalApp");
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.url = url;
        this.sections = sections;
        this.priority = priority;
        this.scroll = scroll;
        this.fullscreenPosition = fullscreenPosition;
        this.openInBrowser = openInBrowser;
        this.allowRotation = allowRotation;
        this.externalApp = externalApp;
    }

    public final boolean isAllowRotation() {
        return this.allowRotation;
    }

    public final ExternalApp2 getExternalApp() {
        return this.externalApp;
    }

    public final int getFullscreenPosition() {
        return this.fullscreenPosition;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getId() {
        return this.id;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExternalContent2)) {
            return false;
        }
        ExternalContent2 externalContent2 = (ExternalContent2) obj;
        // Compares all eleven fields. sections is compared through List.equals, which for standard
        // lists means the same elements in the same order, and externalApp is compared through
        // ExternalApp2.equals.
        if (!Intrinsics.areEqual(this.id, externalContent2.id) || !Intrinsics.areEqual(this.name, externalContent2.name) || !Intrinsics.areEqual(this.icon, externalContent2.icon) || !Intrinsics.areEqual(this.url, externalContent2.url) || !Intrinsics.areEqual(this.sections, externalContent2.sections) || this.priority != externalContent2.priority || this.scroll != externalContent2.scroll || this.fullscreenPosition != externalContent2.fullscreenPosition || this.openInBrowser != externalContent2.openInBrowser || this.allowRotation != externalContent2.allowRotation || !Intrinsics.areEqual(this.externalApp, externalContent2.externalApp)) {
            return false;
        }
        return true;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isScroll() {
        return this.scroll;
    }

    public final int getPriority() {
        return this.priority;
    }

    public int hashCode() {
        // Folds the eleven fields with the 31 multiplier, in the same order equals checks them.
        // None of the fields can be null, so there are no zero fallbacks.
        return (((((((((((((((((((this.id.hashCode() * 31) + this.name.hashCode()) * 31) + this.icon.hashCode()) * 31) + this.url.hashCode()) * 31) + this.sections.hashCode()) * 31) + Integer.hashCode(this.priority)) * 31) + Boolean.hashCode(this.scroll)) * 31) + Integer.hashCode(this.fullscreenPosition)) * 31) + Boolean.hashCode(this.openInBrowser)) * 31) + Boolean.hashCode(this.allowRotation)) * 31) + this.externalApp.hashCode();
    }

    public final boolean isOpenInBrowser() {
        return this.openInBrowser;
    }

    public final List getSections() {
        return this.sections;
    }

    public final String getUrl() {
        return this.url;
    }

    public String toString() {
        return "ExternalContent(id=" + this.id + ", name=" + this.name + ", icon=" + this.icon + ", url=" + this.url + ", sections=" + this.sections + ", priority=" + this.priority + ", scroll=" + this.scroll + ", fullscreenPosition=" + this.fullscreenPosition + ", openInBrowser=" + this.openInBrowser + ", allowRotation=" + this.allowRotation + ", externalApp=" + this.externalApp + ')';
    }
}
