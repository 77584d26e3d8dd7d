package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Switches serialization and deserialization of an element on or off; both are on by default.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SerializationControl {
  /**
   * When false, the element is left out of serialized output.
   */
  boolean serialize() default true;
  /**
   * When false, the element is skipped while reading input.
   */
  boolean deserialize() default true;
}
