package app.mapping;

import kotlin.jvm.internal.Intrinsics;

import Ic.UserInfoDomainModel;
import vc.TermsModel;

public abstract class UserInfoMapper {
   /**
    * Argument order differs from the accessor order; the two mappers must stay each other's
    * inverse.
    */
   public static final TermsModel toUiModel(UserInfoDomainModel domainModel) {
      Intrinsics.checkNotNullParameter(domainModel, "<this>");
      return new TermsModel(domainModel.b(), domainModel.e(), domainModel.h(), domainModel.f(), domainModel.c(), domainModel.d(), domainModel.g());
   }

   /**
    * Reverse mapping; changing either constructor's parameter order means updating both methods
    * together.
    */
   public static final UserInfoDomainModel toDomainModel(TermsModel uiModel) {
      Intrinsics.checkNotNullParameter(uiModel, "<this>");
      return new UserInfoDomainModel(uiModel.a(), uiModel.d(), uiModel.g(), uiModel.e(), uiModel.b(), uiModel.c(), uiModel.f());
   }
}
