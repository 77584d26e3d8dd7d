/*
 * Holds one int theme id constant, assigned in a static initializer.
 */
package app.theme;

public abstract class ThemeIds
{
	public static final int appThemeId;

	static {
		appThemeId = 2132018370;
	}
}
