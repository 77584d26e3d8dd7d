package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Primary name of an element and its alternate names.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface NameAlias {
  /**
   * Primary name of the element.
   */
  String value();
  /**
   * Extra names for the same element; empty by default.
   */
  String[] alternate() default {};
}
