/*
 * Holds an immutable snapshot of a default language, a current language and a list of languages,
 * in the shape of a Kotlin data class. All three are required to be non-null. The marker
 * constructor and copy$default let callers leave any of them out through a bit mask. copy builds a
 * new instance rather than changing this one, and equals, hashCode and toString cover all three
 * fields.
 */
package app.language;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.language.Language2;

import java.util.List;

public final class LanguagesState {
   private final Language2 defaultLanguage;
   private final Language2 currentLanguage;
   /**
    * The raw List is stored as given, not copied, so changes made through the caller's reference
    * show up here and in equals.
    */
   private final List languages;

   public LanguagesState(Language2 defaultLanguage, Language2 currentLanguage, List languages) {
      Intrinsics.checkNotNullParameter(defaultLanguage, "defaultLanguage");
      Intrinsics.checkNotNullParameter(currentLanguage, "currentLanguage");
      Intrinsics.checkNotNullParameter(languages, "languages");
      this.defaultLanguage = defaultLanguage;
      this.currentLanguage = currentLanguage;
      this.languages = languages;
   }

   // each set bit of mask replaces the matching argument with its default
   public LanguagesState(Language2 defaultLanguage, Language2 currentLanguage, List languages, int mask, DefaultConstructorMarker marker) {
      // Bits 1, 2 and 4 map to the three arguments in order; for example, mask 6 keeps
      // defaultLanguage but uses VOID and an empty list.
      this((mask & 1) != 0?Language2.EN:defaultLanguage, (mask & 2) != 0?Language2.VOID:currentLanguage, (mask & 4) != 0?CollectionsKt.emptyList():languages);
   }

   // each set bit of mask keeps the matching value of state
   public static LanguagesState copy$default(LanguagesState state, Language2 defaultLanguage, Language2 currentLanguage, List languages, int mask, Object ignored) {
      // The bit order matches the constructor's: mask 5 keeps state's defaultLanguage and
      // languages and takes the new currentLanguage. The Object argument is never read.
      if((mask & 1) != 0) {
         defaultLanguage = state.defaultLanguage;
      }

      if((mask & 2) != 0) {
         currentLanguage = state.currentLanguage;
      }

      if((mask & 4) != 0) {
         languages = state.languages;
      }

      return state.copy(defaultLanguage, currentLanguage, languages);
   }

   public final LanguagesState copy(Language2 defaultLanguage, Language2 currentLanguage, List languages) {
      Intrinsics.checkNotNullParameter(defaultLanguage, "defaultLanguage");
      Intrinsics.checkNotNullParameter(currentLanguage, "currentLanguage");
      Intrinsics.checkNotNullParameter(languages, "languages");
      return new LanguagesState(defaultLanguage, currentLanguage, languages);
   }

   public final Language2 getCurrentLanguage() {
      return this.currentLanguage;
   }

   public final Language2 getDefaultLanguage() {
      return this.defaultLanguage;
   }

   public final List getLanguages() {
      return this.languages;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof LanguagesState)) {
         return false;
      } else {
         LanguagesState state = (LanguagesState)other;
         // The two languages are compared by reference and the list by Intrinsics.areEqual.
         if(this.defaultLanguage != state.defaultLanguage) {
            return false;
         } else if(this.currentLanguage != state.currentLanguage) {
            return false;
         } else {
            return Intrinsics.areEqual(this.languages, state.languages);
         }
      }
   }

   @Override
   public int hashCode() {
      // Multiplies by 31 between fields; field hashes 1, 2 and 3 give (1*31 + 2)*31 + 3 = 1026.
      return (this.defaultLanguage.hashCode() * 31 + this.currentLanguage.hashCode()) * 31 + this.languages.hashCode();
   }

   @Override
   public String toString() {
      return "LanguagesState(defaultLanguage=" + this.defaultLanguage + ", currentLanguage=" + this.currentLanguage + ", languages=" + this.languages + ")";
   }
}
