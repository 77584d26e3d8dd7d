/*
 * Supplies an untyped value on demand through get, returning Object.
 */
package app.callbacks2;

public interface ValueSupplier {
    Object get();
}
