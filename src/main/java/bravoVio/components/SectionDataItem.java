/*
 * Holds one section item: an id, its text and whether it is accepted, compared by value over all
 * three fields.
 */
package bravoVio.components;

import kotlin.jvm.internal.Intrinsics;

public final class SectionDataItem {
    private final String id;
    private final boolean isAccepted;
    private final String text;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SectionDataItem)) {
            return false;
        }
        SectionDataItem sectionDataItem = (SectionDataItem) other;
        if (!Intrinsics.areEqual(this.id, sectionDataItem.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, sectionDataItem.text)) {
            return false;
        }
        if (this.isAccepted != sectionDataItem.isAccepted) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal items share a hash. Boolean.hashCode
        // gives 1231 for true and 1237 for false.
        return (((this.id.hashCode() * 31) + this.text.hashCode()) * 31) + Boolean.hashCode(this.isAccepted);
    }

    @Override
    public String toString() {
        return "SectionDataItem(id=" + this.id + ", text=" + this.text + ", isAccepted=" + this.isAccepted + ")";
    }

    /**
     * The argument order is id, text, isAccepted, which differs from the field order. id and text
     * must be non-null.
     */
    public SectionDataItem(String id, String text, boolean isAccepted) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(text, "text");
        this.id = id;
        this.text = text;
        this.isAccepted = isAccepted;
    }

    public final String getId() {
        return this.id;
    }

    public final String getText() {
        return this.text;
    }

    public final boolean isAccepted() {
        return this.isAccepted;
    }
}
