/*
 * Reads field id 1 of a parcel as a string and wraps it in a StringValue.
 */
package uvm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringValueCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // If no field 1 is found, str stays null and the StringValue constructor's checkNotNull
    // throws, so a parcel without that field cannot be read.
    String str = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(header) != 1) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        str = SafeParcelReader.createString(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new StringValue(str);
  }

  @Override
  public final Object[] newArray(int size) {
    return new StringValue[size];
  }
}
