package callbacks;

import kotlin.coroutines.Continuation;

/**
 * Fetches what an index (a client code) stands for, suspending: the continuation gets the result.
 */
@FunctionalInterface
public interface Processor {

    Object process(int index, Continuation continuation);
}
