/*
 * Declares five operations in the form Kotlin suspend functions take when seen from Java: each
 * takes a Continuation last and returns Object, either the result or a suspension marker.
 */
package app.legal;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface LegalTextApi {

    Object getAppLegalTerms(@NotNull final String str, final Continuation continuation);

    Object getLegalTextVersion(@NotNull final String str, final Continuation continuation);

    Object addLegalText(final int i, @NotNull final String str, final Continuation continuation);

    Object legalText(final Continuation continuation);

    Object userLegalText(final Continuation continuation);
}
