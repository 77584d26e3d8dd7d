/*
 * Declares suspending operations, seen from Java with a trailing Continuation, that fetch and save
 * server experiments and report debug, developer and per-experiment flags.
 */
package experiments;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import model.ServerExperiments;

import result.AuthResult;

public interface ExperimentsService {
    /**
     * Returns either the result or the coroutine suspension marker.
     */
    Object getServerExperiments(Continuation<? super AuthResult> continuation);

    Object isDebug(Continuation<? super Boolean> continuation);

    Object isDeveloper(String identifier, Continuation<? super Boolean> continuation);

    Object isExperimentEnabled(String experiment, Continuation<? super Boolean> continuation);

    Object saveServerExperiments(ServerExperiments serverExperiments, Continuation<? super Unit> continuation);
}
