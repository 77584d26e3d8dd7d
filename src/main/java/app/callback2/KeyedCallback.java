package app.callback2;

import Vn.e_2;

/**
 * A single-method callback that receives a String key together with a continuation.
 */
public interface KeyedCallback {

    Object onKeyedResult(String key, e_2 continuation);

}
