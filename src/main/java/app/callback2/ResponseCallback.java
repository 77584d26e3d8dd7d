package app.callback2;

import app.async.VoidCallback;

import Vn.e_2;

/**
 * Every method takes a continuation object and returns Object, so implementations follow a
 * suspend-style calling convention.
 */
public interface ResponseCallback {

    Object onResult(e_2 continuation);

    Object onFailure(VoidCallback voidCallback, e_2 continuation);

}
