/*
 * Wraps one long as a SafeParcelable written as field 1 and rebuilt by LongValueCreator; equals
 * and hashCode both depend only on that long.
 */
package uvm;

import android.os.Parcel;
import android.os.Parcelable;

public final class LongValue extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {

  public static final Parcelable.Creator<LongValue> CREATOR = new LongValueCreator();

  private final long value;

  public LongValue(long value) {
    this.value = com.google.android.gms.common.internal.Preconditions.checkNotNull(Long.valueOf(value));
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof LongValue)) {
      return false;
    }
    LongValue other = (LongValue) obj;
    return this.value == other.value;
  }

  @Override
  public final int hashCode() {
    return com.google.android.gms.common.internal.Objects.hashCode(Long.valueOf(this.value));
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    long current = this.value;
    // beginObjectHeader returns the position that finishObjectHeader needs to record the object's
    // length; writing the long under id 1 matches the id LongValueCreator reads.
    int write = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
    com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeLong(parcel, 1, current);
    com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, write);
  }
}
