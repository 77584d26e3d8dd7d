/*
 * Immutable holder of two activity lists, activitySum and activityNoSum, plus an integer total
 * score, compared by value.
 */
package app.score2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ScoreProfile2 {
    private final List activityNoSum;
    private final List activitySum;
    private final int totalScore;

    public ScoreProfile2(List activitySum, List activityNoSum, int totalScore) {
        Intrinsics.checkNotNullParameter(activitySum, "activitySum");
        Intrinsics.checkNotNullParameter(activityNoSum, "activityNoSum");
        // The lists are stored as given, not copied, so later changes to a caller's list show up
        // through the getters, equals and hashCode.
        this.activitySum = activitySum;
        this.activityNoSum = activityNoSum;
        this.totalScore = totalScore;
    }

    public final List getActivityNoSum() {
        return this.activityNoSum;
    }

    public final List getActivitySum() {
        return this.activitySum;
    }

    public final int getTotalScore() {
        return this.totalScore;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScoreProfile2)) {
            return false;
        }
        ScoreProfile2 scoreProfile = (ScoreProfile2) obj;
        // Lists compare element by element, so two profiles whose lists are different objects with
        // equal contents are equal.
        if (!Intrinsics.areEqual(this.activitySum, scoreProfile.activitySum)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activityNoSum, scoreProfile.activityNoSum)) {
            return false;
        }
        if (this.totalScore != scoreProfile.totalScore) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier scheme over the same fields as equals. Mutating a list
        // changes this hash, so a profile used as a map key must keep its lists unchanged.
        return (((this.activitySum.hashCode() * 31) + this.activityNoSum.hashCode()) * 31) + Integer.hashCode(this.totalScore);
    }

    @Override
    public String toString() {
        List activitySumList = this.activitySum;
        List activityNoSumList = this.activityNoSum;
        int score = this.totalScore;
        return "ScoreProfile(activitySum=" + activitySumList + ", activityNoSum=" + activityNoSumList + ", totalScore=" + score + ")";
    }
}
