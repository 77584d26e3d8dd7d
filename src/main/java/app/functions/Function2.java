package app.functions;

import Vn.e_2;
import log.entry.ManualLog;

/**
 * Suspend-style callback receiving one manual log entry.
 */
public interface Function2 {
    Object invoke(ManualLog m, e_2 continuation);
}
