package experiments;

import Vn.e_2;

import experiments.model.ServerExperiments2;

/**
 * Every method suspends; results are returned through the continuation.
 */
public interface ExperimentsService {
    Object getServerExperiments(e_2 continuation);

    Object isDebug(e_2 continuation);

    Object isDeveloper(String identifier, e_2 continuation);

    Object isExperimentEnabled(String experiment, e_2 continuation);

    Object saveServerExperiments(ServerExperiments2 serverExperiments, e_2 continuation);
}
