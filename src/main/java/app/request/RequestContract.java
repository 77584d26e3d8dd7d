/*
 * Starts an email-based request and accepts the RequestView that receives its outcome.
 */
package app.request;

public interface RequestContract {

    void request(String email);

    void attachView(RequestView view);
}
