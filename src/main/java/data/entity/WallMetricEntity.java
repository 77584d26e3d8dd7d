/*
 * An immutable record of one wall metric: a group wall, a long timestamp, a post id, an int type,
 * two optional Integer ids and a sent flag. Besides the full constructor, it has a masked
 * constructor and copy$default, which fill the chosen parameters from defaults or from an existing
 * instance. Its field-by-field equals and hashCode treat null ids as equal to each other.
 */
package data.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WallMetricEntity {
   private final int groupWall;
   private final long timeStamp;
   private final int postId;
   private final int type;
   /**
    * Nullable, unlike the int fields. The masked constructor supplies null here when bit 16 is
    * set, and supplies null for idEventDate when bit 32 is set.
    */
   private final Integer eventId;
   private final Integer idEventDate;
   private final boolean sent;

   public WallMetricEntity(int groupWall, long timeStamp, int postId, int type, Integer eventId, Integer idEventDate, boolean sent) {
      this.groupWall = groupWall;
      this.timeStamp = timeStamp;
      this.postId = postId;
      this.type = type;
      this.eventId = eventId;
      this.idEventDate = idEventDate;
      this.sent = sent;
   }

   // Default-argument constructor: bits of mask select the defaults for eventId, idEventDate and sent.
   public WallMetricEntity(int groupWall, long timeStamp, int postId, int type, Integer eventId, Integer idEventDate, boolean sent, int mask, DefaultConstructorMarker marker) {
      // Bits 1 to 8 have no effect here because the first four parameters have no defaults. For
      // mask 48 (16+32), both ids become null and the passed sent value is kept.
      this(groupWall, timeStamp, postId, type,
            (mask & 16) != 0 ? null : eventId,
            (mask & 32) != 0 ? null : idEventDate,
            (mask & 64) != 0 ? false : sent);
   }

   /**
    * Each mask bit, from 1 to 64 in parameter order, replaces the passed argument with the
    * source's field. For mask 123 (1+2+8+16+32+64), only postId comes from the argument, so the
    * result equals source with a new postId. The marker argument is never read.
    */
   public static WallMetricEntity copy$default(WallMetricEntity source, int groupWall, long timeStamp, int postId, int type, Integer eventId, Integer idEventDate, boolean sent, int mask, Object marker) {
      if ((mask & 1) != 0) {
         groupWall = source.groupWall;
      }

      if ((mask & 2) != 0) {
         timeStamp = source.timeStamp;
      }

      if ((mask & 4) != 0) {
         postId = source.postId;
      }

      if ((mask & 8) != 0) {
         type = source.type;
      }

      if ((mask & 16) != 0) {
         eventId = source.eventId;
      }

      if ((mask & 32) != 0) {
         idEventDate = source.idEventDate;
      }

      if ((mask & 64) != 0) {
         sent = source.sent;
      }

      // Delegates to copy, which always builds a new instance and leaves source unchanged.
      return source.copy(groupWall, timeStamp, postId, type, eventId, idEventDate, sent);
   }

   public final WallMetricEntity copy(int groupWall, long timeStamp, int postId, int type, Integer eventId, Integer idEventDate, boolean sent) {
      return new WallMetricEntity(groupWall, timeStamp, postId, type, eventId, idEventDate, sent);
   }

   public final Integer getEventId() {
      return this.eventId;
   }

   public final int getGroupWall() {
      return this.groupWall;
   }

   public final Integer getIdEventDate() {
      return this.idEventDate;
   }

   public final int getPostId() {
      return this.postId;
   }

   public final boolean isSent() {
      return this.sent;
   }

   public final long getTimeStamp() {
      return this.timeStamp;
   }

   public final int getType() {
      return this.type;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof WallMetricEntity)) {
         return false;
      } else {
         WallMetricEntity that = (WallMetricEntity)other;
         if (this.groupWall != that.groupWall) {
            return false;
         } else if (this.timeStamp != that.timeStamp) {
            return false;
         } else if (this.postId != that.postId) {
            return false;
         } else if (this.type != that.type) {
            return false;
         } else if (!Intrinsics.areEqual(this.eventId, that.eventId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.idEventDate, that.idEventDate)) {
            return false;
         } else {
            return this.sent == that.sent;
         }
      }
   }

   public int hashCode() {
      int result = Integer.hashCode(this.groupWall);
      result = (result * 31 + Long.hashCode(this.timeStamp)) * 31 + Integer.hashCode(this.postId);
      // Fields are folded in declaration order with multiplier 31. The trailing *31 here prepares
      // the step that adds the eventId hash.
      result = (result * 31 + Integer.hashCode(this.type)) * 31;
      Integer boxed = this.eventId;
      // Starts at 0, so a null idEventDate adds nothing, just as the explicit 0 branch does for a
      // null eventId.
      int idEventDateHash = 0;
      int eventIdHash;
      if (boxed == null) {
         eventIdHash = 0;
      } else {
         eventIdHash = boxed.hashCode();
      }

      result = (result + eventIdHash) * 31;
      boxed = this.idEventDate;
      if (boxed != null) {
         idEventDateHash = boxed.hashCode();
      }

      // For all-zero ints, both ids null and sent false, every earlier step yields 0, so the
      // result is Boolean.hashCode(false), which is 1237.
      return (result + idEventDateHash) * 31 + Boolean.hashCode(this.sent);
   }

   public String toString() {
      return "WallMetricEntity(groupWall=" + this.groupWall + ", timeStamp=" + this.timeStamp + ", postId=" + this.postId + ", type=" + this.type + ", eventId=" + this.eventId + ", idEventDate=" + this.idEventDate + ", sent=" + this.sent + ")";
   }
}
