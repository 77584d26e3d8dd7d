/*
 * Converts a user-info post between its entity form UserInfoEntity and its domain form UserInfo2,
 * in both directions. Each function reads the 21 constructor arguments one by one and passes them
 * positionally to the target constructor. Only parent and values change type: parent goes through
 * LocationMapper and each element of values goes through ApplicationLogMapper. All other fields
 * pass through as they are.
 */
package data.mapper;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.content.DefaultContentEntity;
import app.content2.DefaultContent2;
import app.diagnostics.mapper.ApplicationLogMapper;
import profile.userinfo.ApiLocation;
import profile.userinfo.UserInfoEntity;
import profile.userinfo2.UserInfo2;
import profile.userinfo2.UserInfoParent2;
import profile.userinfo2.UserInfoType;

public abstract class PostMapper {
   public static final UserInfo2 toDomainPost(UserInfoEntity $this$toDomainPost) {
      Intrinsics.checkNotNullParameter($this$toDomainPost, "<this>");
      int userInfoId = $this$toDomainPost.getUserInfoId();
      UserInfoType type = $this$toDomainPost.getType();
      String title = $this$toDomainPost.getTitle();
      String value = $this$toDomainPost.getValue();
      boolean hidden = $this$toDomainPost.getHidden();
      String icon = $this$toDomainPost.getIcon();
      String key = $this$toDomainPost.getKey();
      boolean visibleToUser = $this$toDomainPost.getVisibleToUser();
      boolean editableByUser = $this$toDomainPost.getEditableByUser();
      int order = $this$toDomainPost.getOrder();
      UserInfoParent2 parent = LocationMapper.toDomainLocation($this$toDomainPost.getParent());
      boolean hiddenEditable = $this$toDomainPost.getHiddenEditable();
      int maxCount = $this$toDomainPost.getMaxCount();
      String documentUrl = $this$toDomainPost.getDocumentUrl();
      String documentId = $this$toDomainPost.getDocumentId();
      String url = $this$toDomainPost.getUrl();
      int idTypeUserInfo = $this$toDomainPost.getIdTypeUserInfo();
      boolean verified = $this$toDomainPost.getVerified();
      boolean verifiable = $this$toDomainPost.getVerifiable();
      Iterable values = (Iterable)$this$toDomainPost.getValues();
      // The initial capacity is the list's size when it is a Collection and 10 otherwise. An empty
      // values list yields an empty list, never null.
      Collection mapped = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10)));
      Iterator iterator = values.iterator();

      // Elements are converted in iteration order, so the result keeps the source's order and
      // length, duplicates included.
      while(iterator.hasNext()) {
         DefaultContentEntity item$iv$iv = (DefaultContentEntity)iterator.next();
         DefaultContent2 content = ApplicationLogMapper.toModel(item$iv$iv);
         mapped.add(content);
      }

      List mappedValues = (List)mapped;
      int highlightType = $this$toDomainPost.getHighlightType();
      // Arguments are positional, and several of them share a type, such as documentUrl,
      // documentId and url. Swapping two of them still compiles but silently exchanges the fields.
      return new UserInfo2(userInfoId, type, title, value, hidden, icon, key, visibleToUser, editableByUser, order, parent, hiddenEditable, maxCount, documentUrl, documentId, url, idTypeUserInfo, verified, verifiable, mappedValues, highlightType);
   }

   public static final UserInfoEntity toApiPost(UserInfo2 $this$toApiPost) {
      Intrinsics.checkNotNullParameter($this$toApiPost, "<this>");
      int userInfoId = $this$toApiPost.getUserInfoId();
      UserInfoType type = $this$toApiPost.getType();
      String title = $this$toApiPost.getTitle();
      String value = $this$toApiPost.getValue();
      // The domain type exposes its booleans through is-prefixed getters and the entity through
      // get-prefixed ones. The values themselves are copied unchanged.
      boolean hidden = $this$toApiPost.isHidden();
      String icon = $this$toApiPost.getIcon();
      String key = $this$toApiPost.getKey();
      boolean visibleToUser = $this$toApiPost.isVisibleToUser();
      boolean editableByUser = $this$toApiPost.isEditableByUser();
      int order = $this$toApiPost.getOrder();
      ApiLocation parent = LocationMapper.toApiLocation($this$toApiPost.getParent());
      boolean hiddenEditable = $this$toApiPost.isHiddenEditable();
      int maxCount = $this$toApiPost.getMaxCount();
      String documentUrl = $this$toApiPost.getDocumentUrl();
      String documentId = $this$toApiPost.getDocumentId();
      String url = $this$toApiPost.getUrl();
      int idTypeUserInfo = $this$toApiPost.getIdTypeUserInfo();
      boolean verified = $this$toApiPost.isVerified();
      boolean verifiable = $this$toApiPost.isVerifiable();
      Iterable values = (Iterable)$this$toApiPost.getValues();
      Collection mapped = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10)));
      Iterator iterator = values.iterator();

      while(iterator.hasNext()) {
         DefaultContent2 item$iv$iv = (DefaultContent2)iterator.next();
         DefaultContentEntity content = ApplicationLogMapper.toEntity(item$iv$iv);
         mapped.add(content);
      }

      List mappedValues = (List)mapped;
      int highlightType = $this$toApiPost.getHighlightType();
      // Uses the same 21-argument positional order as the UserInfo2 call above. A field added to
      // one type must therefore go at the matching position in both functions.
      return new UserInfoEntity(userInfoId, type, title, value, hidden, icon, key, visibleToUser, editableByUser, order, parent, hiddenEditable, maxCount, documentUrl, documentId, url, idTypeUserInfo, verified, verifiable, mappedValues, highlightType);
   }
}
