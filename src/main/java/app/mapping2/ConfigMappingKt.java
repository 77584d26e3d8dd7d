/*
 * Converts a whole config transfer object to a ScoreProfile2 and back. Each direction maps the two
 * activity lists element by element through ClientMappingKt, keeping their order, and copies the
 * total score unchanged. Fresh lists are built each time, so later changes to the results do not
 * touch the source lists.
 */
package app.mapping2;

import kotlin.collections.CollectionsKt;
import app.dto.ClientModel;
import app.dto.ConfigModel;
import app.score2.Score2;
import app.score2.ScoreProfile2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public abstract class ConfigMappingKt {

  public static final ScoreProfile2 toModel(ConfigModel configModel) {
    Intrinsics.checkNotNullParameter(configModel, "<this>");
    Iterable<ClientModel> activitySum = configModel.getActivitySum();
    // collectionSizeOrDefault presizes the list to the source's size when the Iterable is a
    // Collection and falls back to a capacity of 10 otherwise; an empty source yields an empty
    // list.
    ArrayList<Score2> activitySumModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activitySum, 10));
    for (ClientModel client : activitySum) {
      activitySumModels.add(ClientMappingKt.toModel(client));
    }
    Iterable<ClientModel> activityNoSum = configModel.getActivityNoSum();
    ArrayList<Score2> activityNoSumModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activityNoSum, 10));
    for (ClientModel client : activityNoSum) {
      activityNoSumModels.add(ClientMappingKt.toModel(client));
    }
    // The total is copied as given and is not recomputed from the mapped lists, so it may disagree
    // with their contents.
    int totalScore = configModel.getTotalScore();
    return new ScoreProfile2(activitySumModels, activityNoSumModels, totalScore);
  }

  public static final ConfigModel toDto(ScoreProfile2 scoreProfile) {
    Intrinsics.checkNotNullParameter(scoreProfile, "<this>");
    Iterable<Score2> activitySum = scoreProfile.getActivitySum();
    ArrayList<ClientModel> activitySumDtos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activitySum, 10));
    for (Score2 client : activitySum) {
      activitySumDtos.add(ClientMappingKt.toDto(client));
    }
    Iterable<Score2> activityNoSum = scoreProfile.getActivityNoSum();
    ArrayList<ClientModel> activityNoSumDtos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activityNoSum, 10));
    for (Score2 client : activityNoSum) {
      activityNoSumDtos.add(ClientMappingKt.toDto(client));
    }
    int totalScore = scoreProfile.getTotalScore();
    return new ConfigModel(activitySumDtos, activityNoSumDtos, totalScore);
  }
}
