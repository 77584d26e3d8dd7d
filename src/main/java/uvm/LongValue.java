package uvm;

import android.os.Parcel;
import android.os.Parcelable;

public final class LongValue extends w6.a_2 {

  public static final Parcelable.Creator<LongValue> CREATOR = new LongValueCreator();

  private final long value;

  /**
   * Field 1 is the only parcelled field; the creator reads it back by that id.
   */
  public LongValue(long value) {
    this.value = (Long) v6.p_2.l(Long.valueOf(value));
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof LongValue)) {
      return false;
    }
    LongValue other = (LongValue) obj;
    // Compares primitives by value, matching the boxed long hashed below.
    return this.value == other.value;
  }

  @Override
  public final int hashCode() {
    return v6.n_2.b(Long.valueOf(this.value));
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    long current = this.value;
    int write = w6.b_2.a(parcel);
    // Written as field 1, the only id LongValueCreator reads.
    w6.b_2.n(parcel, 1, current);
    w6.b_2.b(parcel, write);
  }
}
