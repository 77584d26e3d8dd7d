package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Upper version bound of an element.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface UntilVersion {
  /**
   * Upper bound, given as a double.
   */
  double value();
}
