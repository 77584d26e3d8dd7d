package app.async;

/**
 * Asynchronous operation that reports completion or failure through a callback.
 */
public interface VoidTask {

    Object run(VoidCallback callback, Vn.e_2 continuation);
}
