/*
 * Lets consumers subscribe to values delivered wrapped in a ValueSupplier.
 */
package app.callbacks2;

public interface ConsumerRegistry {
    interface ValueConsumer {
        void accept(ValueSupplier value);
    }
    void subscribe(ValueConsumer consumer);
}
