/*
 * Declares an empty abstract class, with no fields or methods, meant to be subclassed.
 */
package app.base2;

public abstract class BaseModel {
}
