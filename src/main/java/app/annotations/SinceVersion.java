package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Lower version bound of an element.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SinceVersion {
  /**
   * Lower bound, given as a double.
   */
  double value();
}
