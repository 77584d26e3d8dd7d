package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Associates an element with the class given in {@link #value()}; {@code nullSafe} defaults to true.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface AdapterFor {
  /**
   * Class associated with the annotated element.
   */
  Class<?> value();
  /**
   * Defaults to true unless set otherwise.
   */
  boolean nullSafe() default true;
}
