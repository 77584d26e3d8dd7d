/*
 * Value class for a country, holding a code, a phone code, a display name and an int flag.
 * Equality, hashing and toString cover all four fields. The three strings are checked for null on
 * construction, so later code never meets a null among them.
 */
package country;

import kotlin.jvm.internal.Intrinsics;

public final class Country {

    private final String code;
    private final String phoneNoCode;
    private final String name;
    private final int flag;

    public Country(String code, String phoneNoCode, String name, int flag) {
        // Each string parameter is checked in turn, and the first null one throws before any field
        // is set.
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(phoneNoCode, "phoneNoCode");
        Intrinsics.checkNotNullParameter(name, "name");
        this.code = code;
        this.phoneNoCode = phoneNoCode;
        this.name = name;
        this.flag = flag;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhoneNoCode() {
        return this.phoneNoCode;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Country)) {
            return false;
        }
        Country country = (Country) other;
        // Two countries are equal only when all four fields match, including the int flag.
        if (Intrinsics.areEqual(this.code, country.code) && Intrinsics.areEqual(this.phoneNoCode, country.phoneNoCode) && Intrinsics.areEqual(this.name, country.name) && this.flag == country.flag) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // No null guards are needed here, because the constructor rejected null strings.
        return (((((this.code.hashCode() * 31) + this.phoneNoCode.hashCode()) * 31) + this.name.hashCode()) * 31) + Integer.hashCode(this.flag);
    }

    public String toString() {
        return "Country(code=" + this.code + ", phoneNoCode=" + this.phoneNoCode + ", name=" + this.name + ", flag=" + this.flag + ")";
    }
}
