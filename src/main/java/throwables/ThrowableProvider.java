package throwables;

/**
 * Provider of a Throwable
 */
public abstract class ThrowableProvider {

  protected ThrowableProvider() {
  }

  /**
   * Subclasses supply the throwable that extractThrowable returns.
   */
  protected abstract Throwable getThrowable();
}
