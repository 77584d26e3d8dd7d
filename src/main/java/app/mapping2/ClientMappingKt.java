/*
 * Converts between the ClientModel transfer object and the Score2 model field by field; note that
 * the two constructors take total and name in opposite orders.
 */
package app.mapping2;

import app.dto.ClientModel;
import app.score2.Score2;

import kotlin.jvm.internal.Intrinsics;

public abstract class ClientMappingKt {

  public static final Score2 toModel(ClientModel clientModel) {
    Intrinsics.checkNotNullParameter(clientModel, "<this>");
    return new Score2(clientModel.getIdScore(), clientModel.getName(), clientModel.getTotal());
  }

  public static final ClientModel toDto(Score2 score) {
    Intrinsics.checkNotNullParameter(score, "<this>");
    // Passes total before name, matching the ClientModel constructor order rather than the Score2
    // order.
    return new ClientModel(score.getIdScore(), score.getTotal(), score.getName());
  }
}
