/*
 * Declares an empty abstract base type with no fields or methods.
 */
package app.profile.card;

public abstract class ProfileBase
{
}
