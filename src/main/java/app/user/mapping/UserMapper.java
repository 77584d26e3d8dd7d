/*
 * Converts cached key-value entries between their storage entity and record forms. Reading turns a
 * null value into an empty string. Writing stamps the current epoch time in milliseconds, as
 * decimal text, and attaches the given user id.
 */
package app.user.mapping;

import cache.CacheRecord;
import cache2.CacheEntity;
import kotlin.jvm.internal.Intrinsics;

public abstract class UserMapper {
   public static final CacheRecord toDomainUser(CacheEntity $this$toDomainUser) {
      Intrinsics.checkNotNullParameter($this$toDomainUser, "<this>");
      String key = $this$toDomainUser.getKey();
      String value = $this$toDomainUser.getValue();
      if (value == null) {
         value = "";
      }

      return new CacheRecord(key, value);
   }

   public static final CacheEntity toEntity(CacheRecord $this$toEntity, String userId) {
      Intrinsics.checkNotNullParameter($this$toEntity, "<this>");
      Intrinsics.checkNotNullParameter(userId, "userId");
      // Each call reads the clock, so mapping the same record twice gives different timestamps.
      return new CacheEntity($this$toEntity.getKey(), $this$toEntity.getValue(), String.valueOf(System.currentTimeMillis()), userId);
   }
}
