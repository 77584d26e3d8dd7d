package app.functions;

import Vn.e_2;

/**
 * Suspend-style callback taking only a continuation argument.
 */
public interface Function1 {
    Object invoke(e_2 continuation);
}
