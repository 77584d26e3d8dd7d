package throwables;

/**
 * Util class that calls the ThrowableProvider
 */
public abstract class ThrowableUtil {

  /**
   * Returns whatever the provider gives back, without a null check.
   */
  public static Throwable extractThrowable(ThrowableProvider provider) {
    return provider.getThrowable();
  }
}
