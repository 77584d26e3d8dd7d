/*
 * Serves LanguagesRepository from a LocalStrings. The language list and string lookups come back
 * directly, and persist runs syncLanguages as a Kotlin suspend call.
 */
package app.language;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import app.strings.LocalStrings;

import kotlin.jvm.internal.Intrinsics;

import app.language.Language2;
import app.languages.LanguagesRepository;

import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Every call delegates to the one LocalStrings.
 */
public final class LocalizedLanguageSource implements LanguagesRepository {
   private final LocalStrings contentSource;

   public LocalizedLanguageSource(LocalStrings languageLocalSource) {
      Intrinsics.checkNotNullParameter(languageLocalSource, "languageLocalSource");
      this.contentSource = languageLocalSource;
   }

   @Override
   public List getAvailableLanguages() {
      return this.contentSource.listLanguages();
   }

   @Override
   public Object persist(Language2 from, Language2 to, Continuation continuation) {
      Object result = this.contentSource.syncLanguages(from, to, continuation);
      // COROUTINE_SUSPENDED has to be passed back unchanged so that the caller suspends. Any other
      // result from syncLanguages is dropped and Unit is returned, since persist completes with no
      // value.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED()?result:Unit.INSTANCE;
   }

   @Override
   public String getString(String key) {
      Intrinsics.checkNotNullParameter(key, "key");
      return this.contentSource.getString(key);
   }
}
