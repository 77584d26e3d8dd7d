package app.functions;

import Vn.e_2;
import log.entry.ServiceLog;

/**
 * Suspend-style callback receiving one service log entry.
 */
public interface Function2Typed {
    Object invoke(ServiceLog s, e_2 continuation);
}
