/*
 * Copies the id, total and name of a score response into a Score2 model, throwing first if the
 * response is null.
 */
package mapping2;

import kotlin.jvm.internal.Intrinsics;

import score.response.ScoreResponse;

import app.score2.Score2;

public abstract class ItemMapper {

    public static final Score2 toItemModel(final ScoreResponse scoreResponse) {
        Intrinsics.checkNotNullParameter(scoreResponse, "<this>");
        return new Score2(scoreResponse.getIdScore(), scoreResponse.getTotal(), scoreResponse.getName());
    }
}
