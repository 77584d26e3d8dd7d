package identity;

import com.google.android.gms.tasks.Task;

/**
 * Provides an id and a token asynchronously
 */
public interface IdentityProvider {

  /**
   * The flag is passed through to the implementation.
   */
  Task requestToken(boolean forceRefresh);

  Task getId();
}
