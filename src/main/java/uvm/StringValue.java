package uvm;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringValue extends w6.a_2 {

  public static final Parcelable.Creator<StringValue> CREATOR = new StringValueCreator();

  private final String value;

  /**
   * The constructor passes the argument through v6.p_2.l before storing it.
   */
  public StringValue(String value) {
    this.value = (String) v6.p_2.l((String) value);
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof StringValue)) {
      return false;
    }
    StringValue stringValue = (StringValue) obj;
    // Calls equals on this.value, so equality is by string content.
    return this.value.equals(stringValue.value);
  }

  @Override
  public final int hashCode() {
    return v6.n_2.b(this.value);
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    String str = this.value;
    int write = w6.b_2.a(parcel);
    // Written as field 1, the only id StringValueCreator reads.
    w6.b_2.r(parcel, 1, str, false);
    w6.b_2.b(parcel, write);
  }
}
