/*
 * Tints a ViewGroup's background with a color taken from a Palette. pickColor reads all six swatch
 * colors, using 0 for an absent swatch, and returns the first non-zero one in an order set by the
 * preferred swatch. applyBackground paints that color and lowers its alpha. When every swatch is
 * 0, -1 comes back and the background is left unchanged.
 */
package app.multimedia2;

import android.view.ViewGroup;

import androidx.palette.graphics.Palette;

public class PaletteBackgroundHelper {

  /**
   * Fixed at VIBRANT, so colors are tried as vibrant, light vibrant, dark vibrant, muted, light
   * muted, dark muted.
   */
  private final Swatch preferredSwatch = Swatch.VIBRANT;

  private int pickColor(Palette palette) {
    int vibrant = palette.getVibrantColor(0);
    int vibrantLight = palette.getLightVibrantColor(0);
    int vibrantDark = palette.getDarkVibrantColor(0);
    int muted = palette.getMutedColor(0);
    int mutedLight = palette.getLightMutedColor(0);
    int mutedDark = palette.getDarkMutedColor(0);
    if (preferredSwatch != null) {
      // Each case tries its own swatch, then the rest of its family in the order base, light,
      // dark, then the other family in that same order; for example DARK_MUTED tries dark muted,
      // muted, light muted, vibrant, light vibrant, dark vibrant.
      switch (preferredSwatch) {
        case VIBRANT:
          if (vibrant != 0) {
            return vibrant;
          } else if (vibrantLight != 0) {
            return vibrantLight;
          } else if (vibrantDark != 0) {
            return vibrantDark;
          } else if (muted != 0) {
            return muted;
          } else if (mutedLight != 0) {
            return mutedLight;
          } else if (mutedDark != 0) {
            return mutedDark;
          }
          break;
        case LIGHT_VIBRANT:
          if (vibrantLight != 0) {
            return vibrantLight;
          } else if (vibrant != 0) {
            return vibrant;
          } else if (vibrantDark != 0) {
            return vibrantDark;
          } else if (muted != 0) {
            return muted;
          } else if (mutedLight != 0) {
            return mutedLight;
          } else if (mutedDark != 0) {
            return mutedDark;
          }
          break;
        case DARK_VIBRANT:
          if (vibrantDark != 0) {
            return vibrantDark;
          } else if (vibrant != 0) {
            return vibrant;
          } else if (vibrantLight != 0) {
            return vibrantLight;
          } else if (muted != 0) {
            return muted;
          } else if (mutedLight != 0) {
            return mutedLight;
          } else if (mutedDark != 0) {
            return mutedDark;
          }
          break;
        case MUTED:
          if (muted != 0) {
            return muted;
          } else if (mutedLight != 0) {
            return mutedLight;
          } else if (mutedDark != 0) {
            return mutedDark;
          } else if (vibrant != 0) {
            return vibrant;
          } else if (vibrantLight != 0) {
            return vibrantLight;
          } else if (vibrantDark != 0) {
            return vibrantDark;
          }
          break;
        case LIGHT_MUTED:
          if (mutedLight != 0) {
            return mutedLight;
          } else if (muted != 0) {
            return muted;
          } else if (mutedDark != 0) {
            return mutedDark;
          } else if (vibrant != 0) {
            return vibrant;
          } else if (vibrantLight != 0) {
            return vibrantLight;
          } else if (vibrantDark != 0) {
            return vibrantDark;
          }
          break;
        case DARK_MUTED:
          if (mutedDark != 0) {
            return mutedDark;
          } else if (muted != 0) {
            return muted;
          } else if (mutedLight != 0) {
            return mutedLight;
          } else if (vibrant != 0) {
            return vibrant;
          } else if (vibrantLight != 0) {
            return vibrantLight;
          } else if (vibrantDark != 0) {
            return vibrantDark;
          }
          break;
      }
    }
    // Reached when every swatch is 0; -1 tells applyBackground to skip painting.
    return -1;
  }

  public void applyBackground(Palette palette, ViewGroup view) {
    int color = pickColor(palette);
    if (color != -1) {
      view.setBackgroundColor(color);
      // setAlpha acts on the drawable that setBackgroundColor installed; an alpha of 35 out of 255
      // leaves that color at about 14 percent opacity.
      if (view.getBackground() != null) {
        view.getBackground().setAlpha(35);
      }
    }
  }
}
