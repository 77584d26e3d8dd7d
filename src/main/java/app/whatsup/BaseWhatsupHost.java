/*
 * Empty abstract base class with no members.
 */
package app.whatsup;

public abstract class BaseWhatsupHost {
}
