/*
 * Value type pairing a non-null string key with a flag marking it as the default, compared and
 * hashed by both.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

public final class Language {
        private final String key;
        private final boolean isDefault;

        public Language(String key,boolean isDefault) {
            Intrinsics.checkNotNullParameter(key, "key");
            this.key = key;
            this.isDefault = isDefault;
        }

        public final String getKey() {
            return this.key;
        }

         /**
          * Exposes isDefault as getDefault; two Language objects with the same key but different
          * flags are unequal.
          */
         public final boolean getDefault() {
        return this.isDefault;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Language)) {
            return false;
        } else {
            Language language = (Language)other;
            if (!Intrinsics.areEqual(this.key, language.key)) {
                return false;
            } else {
                return this.isDefault == language.isDefault;
            }
        }
    }

    /**
     * Example: key "a" (hash 97) with isDefault true gives 97 * 31 + 1231 = 4238.
     */
    public int hashCode() {
        return this.key.hashCode() * 31 + Boolean.hashCode(this.isDefault);
    }

    public String toString() {
        return "Language(key=" + this.key + ", isDefault=" + this.isDefault + ")";
    }
    }
