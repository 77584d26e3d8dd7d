package callbacks2;

import kotlin.coroutines.Continuation;

/**
 * Whether the "visualizations" experiment is on for this user and build; the Object result is the value or
 * a suspension marker.
 */
public interface GetVisualizationsExperiment {
    Object invoke(Continuation<? super Boolean> continuation);
}
