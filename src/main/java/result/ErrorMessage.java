/*
 * Minimal contract for error values: a single readable message string.
 */
package result;

public interface ErrorMessage {
    String getMessage();
}
