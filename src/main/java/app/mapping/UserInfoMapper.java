/*
 * Converts between DocumentProfileEntity and TermsModel by reading seven values from one and
 * passing them to the other's constructor.
 */
package app.mapping;

import kotlin.jvm.internal.Intrinsics;

import entities.DocumentProfileEntity;
import domain.TermsModel;

/**
 * Abstract with only static methods, so it holds no state and cannot be instantiated.
 */
public abstract class UserInfoMapper {
   /**
    * Field by field, in constructor order; the two mappers must stay each other's inverse.
    */
   public static final TermsModel toUiModel(DocumentProfileEntity domainModel) {
      // A null argument throws here before any getter is read.
      Intrinsics.checkNotNullParameter(domainModel, "<this>");
      return new TermsModel(domainModel.getContainer(), domainModel.getFileName(), domainModel.getType(), domainModel.getPrivateAccess(), domainModel.getDateTime(), domainModel.getExternal(), domainModel.getSecurityPin());
   }

   public static final DocumentProfileEntity toDomainModel(TermsModel uiModel) {
      Intrinsics.checkNotNullParameter(uiModel, "<this>");
      return new DocumentProfileEntity(uiModel.getContainer(), uiModel.getFileName(), uiModel.getType(), uiModel.getPrivateAccess(), uiModel.getDateTime(), uiModel.getExternal(), uiModel.getSecurityPin());
   }
}
