/*
 * Immutable state for the cards screen: a profile name and image, the card list, a timestamp, the
 * shared strings, a loading flag and an error. As a Copyable, its baseCopy replaces only the
 * strings, loading flag and error. copyDefaults$default and the masked constructor let callers
 * leave out arguments by bit, and value equality covers all seven fields.
 */
package profile.mycards;

import app.collections.ReadOnlyStringMap;
import app.mycards.ui.UiCard;
import app.presentation.state.Copyable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class MyCardsState implements Copyable {
    /**
     * Never null. When left out, it holds a one-element list of a UiCard.
     */
    private final List cards;
    /**
     * Defaults to System.currentTimeMillis() at construction, so two default states built at
     * different moments are not equal.
     */
    private final long currentTime;
    private final String error;
    private final boolean isLoading;
    private final String profileImageUrl;
    private final String profileName;
    private final ReadOnlyStringMap strings;

    /**
     * profileName, cards and strings must be non-null or checkNotNullParameter throws;
     * profileImageUrl and error may be null. The list is stored as passed, so later changes to it
     * show up in this state.
     */
    public MyCardsState(String profileName, String profileImageUrl, List cards, long currentTime, ReadOnlyStringMap strings, boolean isLoading, String error) {
        Intrinsics.checkNotNullParameter(profileName, "profileName");
        Intrinsics.checkNotNullParameter(cards, "cards");
        Intrinsics.checkNotNullParameter(strings, "strings");
        this.profileName = profileName;
        this.profileImageUrl = profileImageUrl;
        this.cards = cards;
        this.currentTime = currentTime;
        this.strings = strings;
        this.isLoading = isLoading;
        this.error = error;
    }

    @Override
    public boolean isReady() {
        return this.isLoading;
    }

    @Override
    public ReadOnlyStringMap getRoute() {
        return this.strings;
    }

    @Override
    public Object baseCopy(ReadOnlyStringMap strings, boolean isLoading, String error) {
        Intrinsics.checkNotNullParameter(strings, "strings");
        // Mask 15 sets bits 0 to 3. profileName, profileImageUrl, cards and currentTime are kept
        // from this state, while strings, isLoading and error come from the arguments; the nulls
        // and 0L passed for the kept slots are ignored.
        return copyDefaults$default(this, null, null, null, 0L, strings, isLoading, error, 15, null);
    }

    public static MyCardsState copyDefaults$default(MyCardsState myCardsState, String profileName, String profileImageUrl, List cards, long currentTime, ReadOnlyStringMap strings, boolean isLoading, String error, int mask, Object marker) {
        // A set bit n keeps field n from the source state. For example, mask 20 (bits 2 and 4)
        // keeps cards and strings and takes every other field from the arguments. marker is ignored.
        return myCardsState.copy((mask & 1) != 0 ? myCardsState.profileName : profileName, (mask & 2) != 0 ? myCardsState.profileImageUrl : profileImageUrl, (mask & 4) != 0 ? myCardsState.cards : cards, (mask & 8) != 0 ? myCardsState.currentTime : currentTime, (mask & 16) != 0 ? myCardsState.strings : strings, (mask & 32) != 0 ? myCardsState.isLoading : isLoading, (mask & 64) != 0 ? myCardsState.error : error);
    }

    /**
     * Builds a new instance instead of changing this one, with the same non-null checks as the
     * constructor.
     */
    public final MyCardsState copy(String profileName, String profileImageUrl, List cards, long currentTime, ReadOnlyStringMap strings, boolean isLoading, String error) {
        Intrinsics.checkNotNullParameter(profileName, "profileName");
        Intrinsics.checkNotNullParameter(cards, "cards");
        Intrinsics.checkNotNullParameter(strings, "strings");
        return new MyCardsState(profileName, profileImageUrl, cards, currentTime, strings, isLoading, error);
    }

    /**
     * Compares all seven fields. areEqual handles the nullable image URL and error, and
     * currentTime must match exactly.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MyCardsState)) {
            return false;
        }
        MyCardsState myCardsState = (MyCardsState) other;
        if (!Intrinsics.areEqual(this.profileName, myCardsState.profileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profileImageUrl, myCardsState.profileImageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cards, myCardsState.cards)) {
            return false;
        }
        if (this.currentTime != myCardsState.currentTime) {
            return false;
        }
        if (!Intrinsics.areEqual(this.strings, myCardsState.strings)) {
            return false;
        }
        if (this.isLoading != myCardsState.isLoading) {
            return false;
        }
        return Intrinsics.areEqual(this.error, myCardsState.error);
    }

    public final List getCards() {
        return this.cards;
    }

    public final long getCurrentTime() {
        return this.currentTime;
    }

    @Override
    public String getError() {
        return this.error;
    }

    public int hashCode() {
        // Multiplies by 31 through the fields in declaration order, and the two nullable strings
        // add 0 when null. Reordering the fields changes every hash.
        int hashCode = this.profileName.hashCode() * 31;
        String imageUrl = this.profileImageUrl;
        int hashCode2 = (((((((hashCode + (imageUrl == null ? 0 : imageUrl.hashCode())) * 31) + this.cards.hashCode()) * 31) + Long.hashCode(this.currentTime)) * 31) + this.strings.hashCode()) * 31;
        int result = (hashCode2 + Boolean.hashCode(this.isLoading)) * 31;
        String errorMessage = this.error;
        return result + (errorMessage != null ? errorMessage.hashCode() : 0);
    }

    public String toString() {
        return "MyCardsState(profileName=" + this.profileName + ", profileImageUrl=" + this.profileImageUrl + ", cards=" + this.cards + ", currentTime=" + this.currentTime + ", strings=" + this.strings + ", isLoading=" + this.isLoading + ", error=" + this.error + ")";
    }

    // Each set bit in the mask replaces the matching argument with its default value.
    public MyCardsState(String profileName, String profileImageUrl, List cards, long currentTime, ReadOnlyStringMap strings, boolean isLoading, String error, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Defaults by bit: 1 profileName, 2 null image URL, 4 a one-card list, 8 the clock time,
        // 16 a new ReadOnlyStringMap, 32 false, 64 null. Defaults are filled in before the primary
        // constructor's checks, so a null in a masked slot is allowed.
        this((mask & 1) != 0 ? "" : profileName, (mask & 2) != 0 ? null : profileImageUrl, (mask & 4) != 0 ? CollectionsKt.listOf(new UiCard(null, null, null, null, null, null, false, null, false, false, null, 2047, null)) : cards, (mask & 8) != 0 ? System.currentTimeMillis() : currentTime, (mask & 16) != 0 ? new ReadOnlyStringMap(null, 1, null) : strings, (mask & 32) != 0 ? false : isLoading, (mask & 64) != 0 ? null : error);
    }

    /**
     * The all-defaults state that Kotlin builds with no arguments.
     */
    public MyCardsState() {
        // Mask 127 sets all seven bits, so every null and 0L passed here is replaced by its
        // default.
        this(null, null, null, 0L, null, false, null, 127, null);
    }
}
