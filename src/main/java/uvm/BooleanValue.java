package uvm;

import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanValue extends w6.a_2 {

  public static final Parcelable.Creator<BooleanValue> CREATOR = new BooleanValueCreator();

  private final boolean value;

  /**
   * Field 1 is the only parcelled field; the creator reads it back by that id.
   */
  public BooleanValue(boolean value) {
    this.value = (Boolean) v6.p_2.l(Boolean.valueOf(value));
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof BooleanValue)) {
      return false;
    }
    BooleanValue buggyValue = (BooleanValue) obj;
    // Equality and hashCode both depend only on the single boolean.
    return this.value == buggyValue.value;
  }

  @Override
  public final int hashCode() {
    return v6.n_2.b(Boolean.valueOf(this.value));
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    boolean current = this.value;
    int write = w6.b_2.a(parcel);
    // Written as field 1, the only id BooleanValueCreator reads.
    w6.b_2.c(parcel, 1, current);
    w6.b_2.b(parcel, write);
  }
}
