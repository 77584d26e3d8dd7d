/*
 * Rebuilds a BooleanValue from a parcel by scanning its fields for id 1.
 */
package uvm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BooleanValueCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    boolean SAFE_PAREL_DEFAULT_VALUE = false;
    // Fields other than 1 are skipped; if field 1 never appears the result is false, and if it
    // appears twice the last read wins.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(header) != 1) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        SAFE_PAREL_DEFAULT_VALUE = SafeParcelReader.readBoolean(parcel, header);
      }
    }
    // Throws if reading did not stop exactly at the recorded end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new BooleanValue(SAFE_PAREL_DEFAULT_VALUE);
  }

  @Override
  public final Object[] newArray(int size) {
    return new BooleanValue[size];
  }
}
