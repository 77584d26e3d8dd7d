/*
 * Converts a score profile response into the app model. Each entry of its two activity lists is
 * mapped through ItemMapper, and the total score is carried over unchanged. Order within each list
 * is kept, and the two lists stay separate in the result.
 */
package mapping2;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import score.response.ScoreProfileResponse;
import score.response.ScoreResponse;

import app.score2.ScoreProfile2;

public abstract class CollectionMapper {

    public static final ScoreProfile2 toCollectionModel(final ScoreProfileResponse scoreProfile) {
        // A null profile throws before any mapping; the "<this>" label marks it as an extension
        // receiver.
        Intrinsics.checkNotNullParameter(scoreProfile, "<this>");
        Iterable activitySum = scoreProfile.getActivitySum();
        // Preallocates to the source size, or to 10 when the Iterable is not a Collection.
        ArrayList activitySumList = new ArrayList(CollectionsKt.collectionSizeOrDefault(activitySum, 10));
        for (ScoreResponse scoreResponse : (Iterable<ScoreResponse>) activitySum) {
            activitySumList.add(ItemMapper.toItemModel(scoreResponse));
        }
        Iterable activityNoSum = scoreProfile.getActivityNoSum();
        ArrayList activityNoSumList = new ArrayList(CollectionsKt.collectionSizeOrDefault(activityNoSum, 10));
        for (ScoreResponse scoreResponse : (Iterable<ScoreResponse>) activityNoSum) {
            activityNoSumList.add(ItemMapper.toItemModel(scoreResponse));
        }
        int totalScore = scoreProfile.getTotalScore();
        return new ScoreProfile2(activitySumList, activityNoSumList, totalScore);
    }
}
