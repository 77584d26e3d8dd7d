/*
 * Holds a list of UvmEntry values, written to a parcel as a typed list at field id 1 and
 * exportable as JSON. hashCode takes a HashSet of the entries so it agrees with equals, which
 * ignores order and duplicates.
 */
package uvm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class UvmEntries extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {

  public static final Parcelable.Creator<UvmEntries> CREATOR = new UvmEntriesCreator();

  /**
   * May be null; toJson, equals and hashCode each allow that.
   */
  private final List entries;

  UvmEntries(List entries) {
    this.entries = entries;
  }

  public List getEntries() {
    return this.entries;
  }

  /** Encodes each entry as an array of [id, start, end]. */
  public final JSONArray toJson() {
    try {
      JSONArray json = new JSONArray();
      if (this.entries != null) {
        for (int i = 0; i < this.entries.size(); i++) {
          // Every element must be a UvmEntry or this cast throws ClassCastException. An entry with
          // id 7, start 2 and end 5 becomes [7,2,5], so the result is [[7,2,5]]; a null list gives
          // [].
          UvmEntry entry = (UvmEntry) this.entries.get(i);
          JSONArray array = new JSONArray();
          array.put(entry.getId());
          array.put(entry.getStart());
          array.put(entry.getEnd());
          json.put(i, array);
        }
      }
      return json;
    } catch (JSONException exception) {
      throw new RuntimeException("Error encoding UvmEntries to JSON object", exception);
    }
  }

  @Override
  public boolean equals(Object that) {
    if (!(that instanceof UvmEntries)) {
      return false;
    }
    UvmEntries other = (UvmEntries) that;
    // Entries are compared as sets, regardless of order
    if (this.entries != null || other.entries != null) {
      // With both lists null the objects are equal, and with only one null they are not. Example:
      // [a, a, b] equals [b, a] because each contains all elements of the other.
      if (this.entries == null
          || other.entries == null
          || !this.entries.containsAll(other.entries)
          || !other.entries.containsAll(this.entries)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    return com.google.android.gms.common.internal.Objects
        .b(this.entries == null ? null : new HashSet(this.entries));
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int write = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(out);
    com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeTypedList(out, 1, getEntries(), false);
    com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(out, write);
  }
}
