/*
 * Empty abstract class declaring no members, so subclasses inherit nothing.
 */
package app.marker;

public abstract class MarkerBase 
{
}
