package identity;

import W6.j_2;

/**
 * Provides an id and a token asynchronously
 */
public interface IdentityProvider {

  /**
   * The flag is passed through to the implementation.
   */
  j_2 requestToken(boolean forceRefresh);

  j_2 getId();
}
