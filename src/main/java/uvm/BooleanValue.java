/*
 * Wraps a single boolean as a SafeParcelable that writes it as field 1 and is rebuilt by
 * BooleanValueCreator; instances compare and hash by that boolean alone.
 */
package uvm;

import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanValue extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {

  public static final Parcelable.Creator<BooleanValue> CREATOR = new BooleanValueCreator();

  private final boolean value;

  public BooleanValue(boolean value) {
    this.value = com.google.android.gms.common.internal.Preconditions.checkNotNull(Boolean.valueOf(value));
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof BooleanValue)) {
      return false;
    }
    BooleanValue buggyValue = (BooleanValue) obj;
    return this.value == buggyValue.value;
  }

  @Override
  public final int hashCode() {
    return com.google.android.gms.common.internal.Objects.hashCode(Boolean.valueOf(this.value));
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    boolean current = this.value;
    // The position returned here must be passed to finishObjectHeader, which records the object's
    // size so a reader can find its end; field id 1 is the id the creator looks for.
    int write = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
    com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeBoolean(parcel, 1, current);
    com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, write);
  }
}
