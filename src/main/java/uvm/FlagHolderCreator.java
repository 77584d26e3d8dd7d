/*
 * Reads an optional boolean field with id 1 from a parcel and passes it to the FlagHolder
 * constructor.
 */
package uvm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FlagHolderCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    boolean SAFE_PAREL_DEFAULT_VALUE = false;
    // Unknown field ids are skipped, so extra fields do not stop parsing; a missing field 1 gives
    // false, and a repeated one keeps the last value.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(header) != 1) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        SAFE_PAREL_DEFAULT_VALUE = SafeParcelReader.readBoolean(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new FlagHolder(SAFE_PAREL_DEFAULT_VALUE);
  }

  @Override
  public final Object[] newArray(int size) {
    return new FlagHolder[size];
  }
}
