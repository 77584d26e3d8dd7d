package experiments;

import kotlin.coroutines.Continuation;

import experiments.model.ServerExperiments2;

/**
 * Every method suspends; results are returned through the continuation.
 */
public interface ExperimentsService {
    Object getServerExperiments(Continuation continuation);

    Object isDebug(Continuation continuation);

    Object isDeveloper(String identifier, Continuation continuation);

    Object isExperimentEnabled(String experiment, Continuation continuation);

    Object saveServerExperiments(ServerExperiments2 serverExperiments, Continuation continuation);
}
