/*
 * The six Palette swatch kinds, used to choose which color PaletteBackgroundHelper tries first.
 */
package app.multimedia2;

public enum Swatch {
  VIBRANT,
  LIGHT_VIBRANT,
  DARK_VIBRANT,
  MUTED,
  LIGHT_MUTED,
  DARK_MUTED
}
