package app.score2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value holder for one score entry; equality and hash cover all three fields.
 */
public final class Score2 {
    private final int idScore;
    private final String name;
    private final String total;

    /**
     * The constructor takes total before name, the reverse of the field order, so positional
     * callers must pass (id, total, name).
     */
    public Score2(int i10, String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "total");
        Intrinsics.checkNotNullParameter(str2, "name");
        this.idScore = i10;
        this.total = str;
        this.name = str2;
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
        // Standard 31-multiplier hash over id, total and name, in the same order as the equals
        // checks.
        return (((Integer.hashCode(this.idScore) * 31) + this.total.hashCode()) * 31) + this.name.hashCode();
    }

    @Override
    public String toString() {
        int i10 = this.idScore;
        String str = this.total;
        String str2 = this.name;
        return "Score(idScore=" + i10 + ", total=" + str + ", name=" + str2 + ")";
    }
}
