/*
 * Rebuilds a LongValue by reading field id 1 of a parcel as a long.
 */
package uvm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LongValueCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Stays 0 if the parcel carries no field 1; other field ids are skipped, and a repeated field
    // 1 overwrites the earlier one.
    long value = 0;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(header) != 1) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        value = SafeParcelReader.readLong(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new LongValue(value);
  }

  @Override
  public final Object[] newArray(int size) {
    return new LongValue[size];
  }
}
