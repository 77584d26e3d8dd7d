/*
 * An immutable value that pairs an int group id with a long timestamp. equals, hashCode and
 * toString all use both fields, so two instances with the same pair are interchangeable as keys in
 * hash maps or sets.
 */
package data.entity;

public final class GroupTimestampEntity {
   private final int groupId;
   private final long timestamp;

   public GroupTimestampEntity(int groupId, long timestamp) {
      this.groupId = groupId;
      this.timestamp = timestamp;
   }

   public final int getGroupId() {
      return this.groupId;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GroupTimestampEntity)) {
         return false;
      } else {
         GroupTimestampEntity that = (GroupTimestampEntity)other;
         if (this.groupId != that.groupId) {
            return false;
         } else {
            return this.timestamp == that.timestamp;
         }
      }
   }

   public int hashCode() {
      int result = Integer.hashCode(this.groupId);
      // Multiplies the id hash by 31 and adds the timestamp hash. For groupId 2 and timestamp 5,
      // the result is 2*31+5 = 67.
      return result * 31 + Long.hashCode(this.timestamp);
   }

   public String toString() {
      return "GroupTimestampEntity(groupId=" + this.groupId + ", timestamp=" + this.timestamp + ")";
   }
}
