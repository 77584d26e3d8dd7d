package uvm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FlagValueCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.z(parcel);
    boolean SAFE_PAREL_DEFAULT_VALUE = false;
    // Unknown field ids are skipped, so a parcel from a writer with extra fields still reads.
    while (parcel.dataPosition() < end) {
      int next = SafeParcelReader.q(parcel);
      if (SafeParcelReader.l(next) != 1) {
        SafeParcelReader.y(parcel, next);
      } else {
        // Only field 1 is read; if absent the flag stays false.
        SAFE_PAREL_DEFAULT_VALUE = SafeParcelReader.m(parcel, next);
      }
    }
    SafeParcelReader.k(parcel, end);
    return new FlagValue(SAFE_PAREL_DEFAULT_VALUE);
  }

  @Override
  public final Object[] newArray(int size) {
    return new FlagValue[size];
  }
}
