/*
 * Immutable value holding a score's integer id, its total as a string and its name, with value
 * equality, hashing and a text form.
 */
package app.score2;

import kotlin.jvm.internal.Intrinsics;

public final class Score2 {
    private final int idScore;
    private final String name;
    private final String total;

    /**
     * The argument order is id, total, name. A null total or name throws at construction, so the
     * getters never return null.
     */
    public Score2(int idScore, String total, String name) {
        Intrinsics.checkNotNullParameter(total, "total");
        Intrinsics.checkNotNullParameter(name, "name");
        this.idScore = idScore;
        this.total = total;
        this.name = name;
    }

    public final int getIdScore() {
        return this.idScore;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTotal() {
        return this.total;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Score2)) {
            return false;
        }
        Score2 score = (Score2) obj;
        if (this.idScore != score.idScore) {
            return false;
        }
        if (!Intrinsics.areEqual(this.total, score.total)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, score.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines id, total and name in that order with multiplier 31, so equal scores always
        // hash equally.
        return (((Integer.hashCode(this.idScore) * 31) + this.total.hashCode()) * 31) + this.name.hashCode();
    }

    @Override
    public String toString() {
        int scoreId = this.idScore;
        String scoreTotal = this.total;
        String scoreName = this.name;
        // Prints as Score(...), not Score2(...).
        return "Score(idScore=" + scoreId + ", total=" + scoreTotal + ", name=" + scoreName + ")";
    }
}
