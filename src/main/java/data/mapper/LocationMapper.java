/*
 * Converts a parent location between its API form ApiLocation and its domain form UserInfoParent2
 * by copying parentId, parentName and parentOrder field for field, so each function undoes the
 * other. PostMapper uses them for a post's parent.
 */
package data.mapper;

import kotlin.jvm.internal.Intrinsics;

import profile.userinfo.ApiLocation;
import profile.userinfo2.UserInfoParent2;

public abstract class LocationMapper {
   public static final UserInfoParent2 toDomainLocation(ApiLocation $this$toDomainLocation) {
      // Rejects a null receiver with an exception before any field is read.
      Intrinsics.checkNotNullParameter($this$toDomainLocation, "<this>");
      return new UserInfoParent2($this$toDomainLocation.getParentId(), $this$toDomainLocation.getParentName(), $this$toDomainLocation.getParentOrder());
   }

   public static final ApiLocation toApiLocation(UserInfoParent2 $this$toApiLocation) {
      Intrinsics.checkNotNullParameter($this$toApiLocation, "<this>");
      String parentId = $this$toApiLocation.getParentId();
      String parentName = $this$toApiLocation.getParentName();
      int parentOrder = $this$toApiLocation.getParentOrder();
      return new ApiLocation(parentId, parentName, parentOrder);
   }
}
