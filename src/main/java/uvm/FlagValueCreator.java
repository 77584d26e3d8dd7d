/*
 * Parses a parcel that holds a boolean at field id 1 into a FlagValue.
 */
package uvm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FlagValueCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    boolean SAFE_PAREL_DEFAULT_VALUE = false;
    // The loop runs until the end offset returned by validateObjectHeader; each header names a
    // field id, and only id 1 is read, as a boolean, with false as the result when it is absent.
    while (parcel.dataPosition() < end) {
      int next = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(next) != 1) {
        SafeParcelReader.skipUnknownField(parcel, next);
      } else {
        SAFE_PAREL_DEFAULT_VALUE = SafeParcelReader.readBoolean(parcel, next);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new FlagValue(SAFE_PAREL_DEFAULT_VALUE);
  }

  @Override
  public final Object[] newArray(int size) {
    return new FlagValue[size];
  }
}
