package app.language;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import content2.ContentSource;

import kotlin.jvm.internal.Intrinsics;

import language.Language2;
import language.Localizer;

import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Every call delegates to the one ContentSource.
 */
public final class LocalizedLanguageSource implements Localizer {
   private final ContentSource contentSource;

   public LocalizedLanguageSource(ContentSource languageLocalSource) {
      Intrinsics.checkNotNullParameter(languageLocalSource, "languageLocalSource");
      this.contentSource = languageLocalSource;
   }

   @Override
   public List getLanguages() {
      return this.contentSource.getEntries();
   }

   @Override
   public Object translate(Language2 from, Language2 to, Continuation continuation) {
      Object result = this.contentSource.fetch(from, to, continuation);
      // The suspended marker must pass through so the caller suspends. A completed result is
      // dropped and replaced by Unit.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED()?result:Unit.INSTANCE;
   }

   @Override
   public String getString(String key) {
      Intrinsics.checkNotNullParameter(key, "key");
      return this.contentSource.getString(key);
   }
}
