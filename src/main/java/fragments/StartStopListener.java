/*
 * Callback pair that receives start and stop notifications.
 */
package fragments;

public interface StartStopListener {

  void onStart();

  void onStop();
}
