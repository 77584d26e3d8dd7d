/*
 * Holds an int id and a start and end short, written to a parcel as field ids 1, 2 and 3; equals
 * compares all three and hashCode hashes the same three, so equal entries share a hash.
 */
package uvm;

import android.os.Parcel;
import android.os.Parcelable;

public class UvmEntry extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {

  public static final Parcelable.Creator<UvmEntry> CREATOR = new UvmEntryCreator();

  private final int id;
  /**
   * start and end are shorts, each from -32768 to 32767, and are stored as given.
   */
  private final short start;
  private final short end;

  UvmEntry(int id, short start, short end) {
    this.id = id;
    this.start = start;
    this.end = end;
  }

  public short getStart() {
    return this.start;
  }

  public short getEnd() {
    return this.end;
  }

  public int getId() {
    return this.id;
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof UvmEntry)) {
      return false;
    }
    UvmEntry other = (UvmEntry) that;
    return this.id == other.id && this.start == other.start && this.end == other.end;
  }

  @Override
  public int hashCode() {
    return com.google.android.gms.common.internal.Objects.hashCode(
        Integer.valueOf(this.id),
        Short.valueOf(this.start),
        Short.valueOf(this.end));
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int write = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(out);
    // Each value is tagged with its field id, so a reader matches values by id rather than by
    // position.
    com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(out, 1, getId());
    com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeShort(out, 2, getStart());
    com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeShort(out, 3, getEnd());
    com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(out, write);
  }
}
