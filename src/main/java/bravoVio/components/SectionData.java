/*
 * Holds a section's header text and its list of SectionDataItem entries in two final fields, with
 * equality and hashing over both.
 */
package bravoVio.components;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SectionData {
    private final String headerText;
    private final List<SectionDataItem> items;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SectionData)) {
            return false;
        }
        SectionData sectionData = (SectionData) other;
        if (!Intrinsics.areEqual(this.headerText, sectionData.headerText)) {
            return false;
        }
        // Items compare by List.equals, so the same items in a different order make two sections
        // unequal.
        if (!Intrinsics.areEqual(this.items, sectionData.items)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal sections share a hash.
        return (this.headerText.hashCode() * 31) + this.items.hashCode();
    }

    @Override
    public String toString() {
        return "SectionData(headerText=" + this.headerText + ", items=" + this.items + ")";
    }

    /**
     * Both arguments must be non-null, and the list reference is stored as given.
     */
    public SectionData(String headerText, List<SectionDataItem> items) {
        Intrinsics.checkNotNullParameter(headerText, "headerText");
        Intrinsics.checkNotNullParameter(items, "items");
        this.headerText = headerText;
        this.items = items;
    }

    public final String getHeaderText() {
        return this.headerText;
    }

    public final List<SectionDataItem> getItems() {
        return this.items;
    }
}
