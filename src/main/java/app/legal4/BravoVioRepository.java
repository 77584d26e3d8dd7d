/*
 * Coroutine-style legal text calls, each taking a Continuation and returning an Object.
 */
package app.legal4;

import kotlin.coroutines.Continuation;

public interface BravoVioRepository
{
	Object userLegalText(Continuation continuation);
	Object addLegalText(int type, String description, Continuation continuation);
	Object getLegalTextVersion(String legalCategory, Continuation continuation);
	Object getAppLegalTerms(String legalCategory, Continuation continuation);
}
