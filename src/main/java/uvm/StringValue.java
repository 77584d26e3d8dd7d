/*
 * Wraps a non-null string as a SafeParcelable written as field 1 and rebuilt by
 * StringValueCreator; equality and hash follow the string's content.
 */
package uvm;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringValue extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {

  public static final Parcelable.Creator<StringValue> CREATOR = new StringValueCreator();

  private final String value;

  /**
   * The constructor passes the argument through com.google.android.gms.common.internal.Preconditions.l before storing it.
   */
  public StringValue(String value) {
    // checkNotNull throws NullPointerException on null, so value is never null afterwards and
    // equals can call value.equals without a null check.
    this.value = com.google.android.gms.common.internal.Preconditions.checkNotNull(value);
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof StringValue)) {
      return false;
    }
    StringValue stringValue = (StringValue) obj;
    return this.value.equals(stringValue.value);
  }

  @Override
  public final int hashCode() {
    return com.google.android.gms.common.internal.Objects.hashCode(this.value);
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    String str = this.value;
    int write = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
    // Field id 1 matches what StringValueCreator reads back with createString.
    com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 1, str, false);
    com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, write);
  }
}
