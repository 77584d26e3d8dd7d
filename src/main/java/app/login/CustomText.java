/*
 * Carries four immutable strings, two in a forgot pair and two in a register pair, and gives them
 * value semantics through equals, hashCode and toString, so a Client holding one compares by
 * content.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

public final class CustomText {
  private final String forgot1;
  private final String forgot2;
  private final String register1;
  private final String register2;

  /**
   * Rejects any null argument before assigning a field.
   */
  public CustomText(String forgot1, String forgot2, String register1, String register2) {
    Intrinsics.checkNotNullParameter(forgot1, "forgot1");
    Intrinsics.checkNotNullParameter(forgot2, "forgot2");
    Intrinsics.checkNotNullParameter(register1, "register1");
    Intrinsics.checkNotNullParameter(register2, "register2");
    this.forgot1 = forgot1;
    this.forgot2 = forgot2;
    this.register1 = register1;
    this.register2 = register2;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof CustomText)) return false;
    CustomText customText = (CustomText) other;
    if (!Intrinsics.areEqual(forgot1, customText.forgot1)) return false;
    if (!Intrinsics.areEqual(forgot2, customText.forgot2)) return false;
    if (!Intrinsics.areEqual(register1, customText.register1)) return false;
    if (!Intrinsics.areEqual(register2, customText.register2)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same 31-multiplier fold as Client, ((a * 31 + b) * 31 + c) * 31 + d, in field
    // order, so equal texts hash alike.
    return ((forgot1.hashCode() * 31 + forgot2.hashCode()) * 31 + register1.hashCode()) * 31
        + register2.hashCode();
  }

  @Override
  public String toString() {
    return "CustomText(forgot1=" + forgot1 + ", forgot2=" + forgot2 + ", register1=" + register1
        + ", register2=" + register2 + ")";
  }
}
