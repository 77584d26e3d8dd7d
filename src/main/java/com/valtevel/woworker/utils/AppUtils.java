/*
 * Holds static helpers for the app's Android code. They tint edit texts, check boxes, radio
 * buttons, spinners and switches; format times, durations, distances and counts; rewrite HTML and
 * plain text; read streams, assets, images and video frames; build placeholder categories, areas
 * and banners; and decode OpenID tokens. The shared state is the four public theme color fields
 * and the SecureRandom in random. applyThemeColors fills the color fields, and tintEditText,
 * tintCheckBox and tintSpinner read them. Until applyThemeColors runs, those calls use int 0,
 * which is a fully transparent color. fromHtml turns markup such as cleanHtml's output into a
 * Spanned, and relinkUrls accepts that Spanned.
 */
package com.valtevel.woworker.utils;

import app.links.TextMatch;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Base64;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.exifinterface.media.ExifInterface;

import com.google.gson.Gson;
import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.dto.response.ResponseOpenID;

import dates.DateParts;

import designsystem.theme.ThemeSeed;

import ui.player.AutoplayState;

import app.subform.FieldOption;

import app.util3.AnchorPosition;
import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Clase de utilidades de la aplicación.
 */
public abstract class AppUtils {

    /**
     * Theme color read by tintEditText, tintCheckBox and tintSpinner. applyThemeColors sets it
     * from the primary hex string or from the colorPrimary resource; before that it is 0.
     */
    public static int primaryColor;
    /**
     * Set only by applyThemeColors, from the secondary hex string when it is a valid #RRGGBB,
     * otherwise from the colorTextPrimary resource.
     */
    public static int secondaryColor;
    /**
     * applyThemeColors sets this in order of preference: a valid text hex, then the primary hex
     * when text is empty, then the colorTextPrimary resource.
     */
    public static int textColor;
    /**
     * applyThemeColors derives this from the primary hex with alpha byte 40 in front. For example,
     * primary #016fab gives #40016fab, about a quarter opaque. tintEditText uses it as the text
     * selection color.
     */
    public static int highlightColor;

    // Valid email pattern
    private static final Pattern VALID_EMAIL_ADDRESS_REGEX =
        Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);

    /**
     * One shared generator, used by randomIntInRange and generateRandomString.
     */
    public static SecureRandom random = new SecureRandom();

    /**
     * Uses the theme fields, so the result depends on whether applyThemeColors has already run.
     */
    public static void tintEditText (EditText et) {
        applyEditTextStyle(et, primaryColor, highlightColor);
    }

    /**
     * The highlight is the same color with alpha 25 of 255, so selected text gets a faint wash of
     * the tint color.
     */
    public static void tintEditTextWithColor (EditText et, int color) {
        applyEditTextStyle(et, color, ColorUtils.setAlphaComponent(color, 25));
    }

    public static void tintCheckBox (CheckBox cb) {
        if (cb != null) {
            // ColorStateList returns the color of the first state set that matches. The empty set
            // matches every state, so it must stay last or it would hide the checked entry.
            int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{}  // default
            };

            // Both entries are primaryColor, so the box has the same tint whether it is checked or
            // not.
            int[] colors = new int[]{
                primaryColor,
                primaryColor
            };

            ColorStateList colorStateList = new ColorStateList(states, colors);
            CompoundButtonCompat.setButtonTintList(cb, colorStateList);
        }
    }

    /**
     * Converts an anchor into an index into getCompoundDrawablesRelative's array, which is ordered
     * start, top, end, bottom.
     */
    private static int getDrawableIndex (AnchorPosition anchor) {
        int side;

        switch (anchor) {
            case END:
                side = 2;
                break;
            case TOP:
                side = 1;
                break;
            case BOTTOM:
                side = 3;
                break;
            case START:
                side = 0;
                break;
            default:
                side = -1;
                break;
        }

        return side;
    }

    /**
     * Recolors the compound drawable on one side of the field and puts it back with fixed bounds.
     * A side with no drawable is left as it is.
     */
    public static void tintCompoundDrawable (EditText et, AnchorPosition anchor, int color) {
        int side = getDrawableIndex(anchor);

        Drawable[] drawables = et.getCompoundDrawablesRelative();
        // The array is fetched a second time only to pick the drawable on the requested side. The
        // copy in drawables is the one written back.
        Drawable abc = et.getCompoundDrawablesRelative()[side];

        if (abc != null) {
            // setCompoundDrawablesRelative uses whatever bounds the drawable already has, so they
            // are set here to a fixed 110 by 55 pixels, whatever the icon's own size.
            abc.setBounds(0, 0, 110, 55);
            // mutate gives this drawable its own state, so the filter does not spread to other
            // views that load the same resource.
            abc.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

            //set the tinted icon back on its side
            drawables[side] = abc;
            // All four slots must be passed again. Only the chosen side changed, and the other
            // three are handed back unchanged.
            et.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }

    /**
     * Reaches private TextView and editor fields by reflection to recolor the text cursor. Any
     * exception is swallowed, including a missing field or a null editor, so the cursor keeps its
     * default look and callers see no error.
     */
    public static void setCursorTint (EditText editText, int color) {
        if (editText != null) {
            try {
                //Get the cursor resource id
                Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                field.setAccessible(true);
                // Reads the resource id of the cursor drawable that the field was built with, so
                // that drawable can be reloaded and tinted.
                int drawableResId = field.getInt(editText);

                //Get the editor
                field = TextView.class.getDeclaredField("mEditor");
                field.setAccessible(true);
                // The cursor drawables live on the editor object, not on the TextView, so the
                // editor is fetched before the last field is looked up.
                Object editor = field.get(editText);

                //Get the drawable and set a color filter
                Drawable drawable = ContextCompat.getDrawable(editText.getContext(), drawableResId);
                // SRC_IN keeps the cursor's shape and replaces all its pixels with the color.
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                // The editor field takes an array, and both entries point to the same tinted
                // drawable.
                Drawable[] drawables = {drawable, drawable};

                //Set the drawables
                field = editor.getClass().getDeclaredField("mCursorDrawable");
                field.setAccessible(true);
                field.set(editor, drawables);
            } catch (Exception ignored) {

            }
        }
    }

    public static void tintRadioButton (RadioButton rb, int color) {
        if (rb != null) {

            //Define button states
            int[][] states = new int[][] {
                    new int[] { - android.R.attr.state_checked }, // unchecked
                    new int[] {   android.R.attr.state_checked }  // checked
            };

            //Define checked and unchecked colors
            int[] colors = new int[] {
                    color, color
            };

            //Apply tint
            ColorStateList radioButtonColorStateList = new ColorStateList(states, colors);
            // setButtonTintList gives both states the same color, and invalidate makes the button
            // redraw with it right away.
            rb.setButtonTintList(radioButtonColorStateList);
            rb.invalidate();
        }
    }

    public static void tintSpinner (Spinner spinner) {
        if (spinner != null) {
            // The spinner must have a background drawable; its color filter uses the theme primary
            // with SRC_ATOP.
            Drawable spinnerBackground = spinner.getBackground();
            spinnerBackground.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Gives the thumb and the track the same flat color. A null thumb or track drawable is
     * skipped.
     */
    public static void tintSwitch (Switch sw, int color) {
        if (sw != null) {
            if (sw.getThumbDrawable() != null) {
                sw.getThumbDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
            if (sw.getTrackDrawable() != null) {
                sw.getTrackDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    public static void tintSwitchCompat (
            SwitchCompat sw,
            int uncheckedColor,
            int checkedColor
    ) {
        if (sw != null) {
            int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
            };

            // The thumb uses the full colors: uncheckedColor when off, checkedColor when on.
            int[] uncheckedColors = new int[] {
                    uncheckedColor,
                    checkedColor
            };

            // The track uses the same colors at 70 percent of their own alpha. For example, a
            // color with alpha 100 gives the track alpha 70; see withAlpha.
            int[] backColors = new int[]{
                    withAlpha(uncheckedColor, 0.7f),
                    withAlpha(checkedColor, 0.7f)
            };


            ColorStateList thumbColorStateList = new ColorStateList(states, uncheckedColors);
            ColorStateList backColorStateList = new ColorStateList(states, backColors);

            // Both tint lists are keyed on the checked state, so the switch changes color when it
            // is toggled.
            DrawableCompat.setTintList(DrawableCompat.wrap(sw.getThumbDrawable()), thumbColorStateList);
            DrawableCompat.setTintList(DrawableCompat.wrap(sw.getTrackDrawable()), backColorStateList);
        }

    }

    /**
     * Styles an edit text in this order: tint through EditTextTint, background tint list,
     * background color filter, selection highlight, cursor, then the start and end compound icons.
     * A null field does nothing.
     */
    public static void applyEditTextStyle (EditText et, int color, int highlight) {
        // Built before the null check because both the main path and the NoSuchMethodError path
        // use it.
        ColorStateList cl = ColorStateList.valueOf(color);

        if (et != null) {
            try {
                // If this throws EditTextTintError, the error is only logged and every later step
                // in this block is skipped.
                EditTextTint.applyColor(et, color);

                // The background gets both a tint list and a direct SRC_IN color filter on its
                // current drawable.
                ViewCompat.setBackgroundTintList(et, cl);

                // tint the background drawable of edit text
                Drawable mDrawable = et.getBackground();
                mDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

                // set highlight text color
                et.setHighlightColor(highlight);

                // set cursor color
                setCursorTint(et, color);

                // The start icon takes the tint color. The end icon always takes the
                // colorTextPrimary resource color, whatever color was passed.
                AppUtils.tintCompoundDrawable(et, AnchorPosition.START, color);
                AppUtils.tintCompoundDrawable(et, AnchorPosition.END, et.getContext().getResources().getColor(R.color.colorTextPrimary));
            } catch (EditTextTint.EditTextTintError e) {
                AppLogger.logException("Utils", "edittext style", e);
            } catch (NoSuchMethodError e) {
                // On NoSuchMethodError, the error is logged and the background and cursor steps
                // are repeated. The selection highlight and the compound icons are not applied on
                // this path.
                AppLogger.logException("Utils", "edittext style", e);

                ViewCompat.setBackgroundTintList(et, cl);

                // tint the background drawable of edit text
                Drawable mDrawable = et.getBackground();
                mDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

                // set cursor color
                setCursorTint(et, color);
            }
        }
    }

    //number utilities
    public static boolean isOne (int v) {
        return v == 1;
    }

    public static boolean isFirstValue (int i) {
        boolean result = false;
        if (i == 1) {
            result = true;
        }
        return result;
    }

    public static boolean isTen (int i) {
        boolean result = false;
        if (i == 10) {
            result = true;
        }
        return result;
    }

    /**
     * Maps 2 through 7 to the number one lower, and 1 to 0 without wrapping around. Any value
     * outside 1 to 7 makes get return null, and unboxing that null throws NullPointerException.
     */
    public static int getPreviousValue (int currentValue) {
        // Store values in a map
        HashMap<Integer, Integer> hm = new HashMap<>();
        hm.put(2, 1);
        hm.put(3, 2);
        hm.put(4, 3);
        hm.put(5, 4);
        hm.put(6, 5);
        hm.put(7, 6);
        hm.put(1, 0);

        // Return value from map
        return hm.get(currentValue);
    }

    /**
     * Steps forward through 1 to 7 and wraps 7 back to 1. Like getPreviousValue, any other input
     * throws NullPointerException when the missing entry is unboxed.
     */
    public static int getNextDay (int c) {
        HashMap<Integer, Integer> hm = new HashMap<>();
        hm.put(1, 2);
        hm.put(2, 3);
        hm.put(3, 4);
        hm.put(4, 5);
        hm.put(5, 6);
        hm.put(6, 7);
        hm.put(7, 1);

        return hm.get(c);
    }

    /**
     * Expects a bare extension without the dot, for example "JPG". The check ignores case; a null
     * argument throws.
     */
    public static boolean isImageExtension (String extension) {
        extension = extension.toLowerCase();
        return extension.equals("png")
        || extension.equals("jpg")
        || extension.equals("jpeg")
        || extension.equals("gif");
    }

    /**
     * Scales a size by the ratio of two densities, then clamps it between a quarter and twice the
     * old size. For example, 100 at density 160 moved to 480 scales to 300 and is clamped to 200.
     * Moved from 480 to 60, it scales to 12 and is raised to 25.
     */
    public static int clampScaledSize (int oldSize, int oldScreenDensity, int newScreenDensity) {
        int lowLimit;
        int highLimit;

        // The division is done in double. A zero old density gives Infinity, the int cast turns
        // that into Integer.MAX_VALUE, and the high limit then clamps it.
        int newSize = (int) ((double)newScreenDensity / (double)oldScreenDensity * oldSize);

        highLimit = oldSize * 2;
        // Integer division, so sizes below 4 get a low limit of 0.
        lowLimit = oldSize / 4;
        if (newSize < lowLimit) {
            newSize = lowLimit;
        }
        if (newSize > highLimit) {
            newSize = highLimit;
        }

        return newSize;
    }

    /**
     * Multiplies by a fixed factor of about 0.34; for example, 100 gives about 33.98.
     */
    public static float scaleDimension (int dimension) {
        return 0.3398058f * dimension;
    }

    public static int scaleProportional (int originalValue, int originalDensity, int newDensity) {
        // Multiplies before dividing so the integer result is truncated only once; for example, 10
        // * 3 / 2 gives 15. A zero originalDensity throws ArithmeticException.
        return originalValue * newDensity / originalDensity;
    }

    public static int randomIntInRange (int min, int max) {
        // Both ends are included. For min 3 and max 5, nextInt(3) returns 0 to 2, and adding min
        // gives 3 to 5. If max is below min, the bound is zero or negative and nextInt throws
        // IllegalArgumentException.
        return random.nextInt(( max - min) + 1) + min;
    }

    // 20 random lowercase letters
    public static String generateRandomString () {
        StringBuilder builder = new StringBuilder(20);
        for (int i = 0; i < 20; i++) {
            // nextFloat is in [0, 1), so times 26 it truncates to 0 to 25, which maps onto 'a' to
            // 'z'.
            builder.append((char) ('a' + (int) (random.nextFloat() * 26)));
        }
        return builder.toString();
    }

    /**
     * Reports the free space of the external storage directory, in mebibytes.
     */
    public static float getAvailableStorageMb() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Both factors are widened to long before multiplying, so large volumes do not overflow
        // int. For example, 4096-byte blocks times 262144 blocks gives 1 GiB, which is 1024.0.
        long bytesAvailable = (long) stat.getBlockSize() *(long) stat.getAvailableBlocks();
        return bytesAvailable / (1024.f * 1024.f);
    }

    public static boolean isGifFile (String fileName) {
        // Takes the text after the last dot, or the whole name when there is no dot. The
        // comparison ignores case.
        return fileName.substring(fileName.lastIndexOf(".") + 1)
                .toLowerCase()
                .toLowerCase().equals("gif");
    }

    /**
     * Rounds to the nearest whole minute, and an exact half minute rounds up. For example, 89
     * seconds gives 60 and 90 seconds gives 120.
     */
    public static long roundToMinute(long seconds) {
        long spareSeconds = seconds % 60;
        if (spareSeconds < 30) {
            seconds = seconds - spareSeconds;
        } else {
            seconds = seconds + (60 - spareSeconds);
        }
        return seconds;
    }

    public static String formatTime (int hours, int minutes) {
        return twoDigits(hours) + ":" + twoDigits(minutes);
    }

    /**
     * Takes a duration in seconds, rounds it to the minute, and shows hours and minutes. For
     * example, 5430 rounds to 5460, which is 1 h 31 min, so the result is "1h 31m". 3600 gives
     * "1h", and 20 rounds down to 0 and gives "0min".
     */
    public static String formatDuration(long duration) {

        // Round to minute
        long seconds = roundToMinute(duration);

        long hours = TimeUnit.SECONDS.toHours(seconds);
        seconds -= TimeUnit.HOURS.toSeconds(hours);
        long minutes = TimeUnit.SECONDS.toMinutes(seconds);
        seconds -= TimeUnit.MINUTES.toSeconds(minutes);

        // The values formatted are whole numbers, so no decimals appear. The default locale's
        // grouping separator still shows for 1000 hours or more.
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);

        // Minutes are dropped when they are zero and there is at least one hour. With no hours,
        // the suffix is "min" instead of "m".
        if (hours > 0 && minutes > 0) {
            return decimalFormat.format((float) hours) + "h "
                    + decimalFormat.format((float) minutes) + "m";
        } else if (hours > 0) {
            return decimalFormat.format((float) hours) + "h";
        } else {
            return decimalFormat.format((float) minutes) + "min";
        }
    }

    /**
     * Unlike formatDuration, this does not round: leftover seconds are dropped. For example, 3725
     * gives "01:02". Hours above 99 print with more digits.
     */
    public static String formatHoursMinutes(long duration) {
        long seconds = duration;

        long hours = TimeUnit.SECONDS.toHours(seconds);
        seconds -= TimeUnit.HOURS.toSeconds(hours);
        long minutes = TimeUnit.SECONDS.toMinutes(seconds);
        seconds -= TimeUnit.MINUTES.toSeconds(minutes);

        return String.format("%02d:%02d", hours, minutes);
    }

    public static String formatMicroseconds(String microseconds) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        // The string must hold a whole number of microseconds; otherwise Long.parseLong throws
        // NumberFormatException. For example, "1500000" becomes 1.5 seconds and is printed as
        // "1.50", with the locale's decimal mark.
        double seconds = Long.parseLong(microseconds) * 0.000001;
        return decimalFormat.format(seconds);
    }

    /**
     * Measures the great-circle distance between two coordinates with Location.distanceTo and
     * returns it as text in meters or kilometers.
     */
    public static String formatDistance(double lat1, double lon1, double lat2, double lon2) {
        Location startPoint = new Location("");
        startPoint.setLatitude(lat1);
        startPoint.setLongitude(lon1);
        Location endPoint = new Location("");
        endPoint.setLatitude(lat2);
        endPoint.setLongitude(lon2);
        // The distance is rounded to whole meters but kept as a double, so 250.4 m prints as
        // "250.0m".
        double m = Math.round(startPoint.distanceTo(endPoint));
        String result;
        // A distance that rounds below 1 m gives an empty string instead of "0.0m".
        if (m < 1) {
            result = "";
        } else if (m < 1000) {
            result = m + "m";
        } else {
            double kilometers = m / 1000;
            // Kilometers get two decimals in the default locale; for example, 1234 m gives
            // "1.23km".
            String kmResult = String.format("%.2f", kilometers);
            result = kmResult + "km";
        }
        return result;
    }

    //string utilities
    public static boolean isNotSupported (String ln) {
        return false;
    }

    /**
     * "0" maps to FOREVER and "2" to NEVER. Any other value, null included, stays AUTO, because
     * the literals are the receivers of equals.
     */
    public static AutoplayState getAutoplayState (String value) {
        AutoplayState state = AutoplayState.AUTOPLAY_STATE_AUTO;
        if ("0".equals(value)) {
            state = AutoplayState.AUTOPLAY_STATE_FOREVER;
        } else if ("2".equals(value)) {
            state = AutoplayState.AUTOPLAY_STATE_NEVER;
        }
        return state;
    }

    /**
     * Returns true only for "true", ignoring case. Null and anything else give false.
     */
    public static boolean parseBooleanString (String bStr) {
        return Boolean.parseBoolean(bStr);
    }

    public static double parseDoubleSafe (String value) {
        // Commas become dots so a decimal comma parses: "3,5" gives 3.5. A value with both
        // separators, such as "1,234.5", becomes "1.234.5", fails, and returns 0. A null argument
        // throws at this call.
        value = value.replace(",", ".");
        double result = 0;
        try {
            result = Double.parseDouble(value);
        } catch (NumberFormatException ignored) {

        }
        return result;
    }

    /**
     * A null or non-numeric value gives defaultValue, because Integer.parseInt throws
     * NumberFormatException in both cases.
     */
    public static int parseIntOrDefault(String value, int defaultValue) {
        int result = defaultValue;
        try {
            result = Integer.parseInt(value);
        } catch (NumberFormatException ignored) {
        }
        return result;
    }

    public static String removeHash (String text) {
        return text.replace("#", "");
    }

    public static String removeAccents(String string) {
        if (TextUtils.isEmpty(string)) {
            string = "";
        } else {
            String original = string;
            // NFD splits accented letters into a base letter and a combining mark, and the regex
            // then removes every non-ASCII character. So "café" becomes "cafe", and symbols with
            // no ASCII base disappear entirely.
            String ascii = Normalizer.normalize(original, Normalizer.Form.NFD)
                    .replaceAll("[^\\p{ASCII}]", "");
            string = ascii;
        }
        return string;
    }

    /**
     * Replaces every "XXX" in the pattern. An empty or null pattern, or a null replacement, gives
     * "", not the original pattern.
     */
    public static String replaceXxxPlaceholder(String patternText, String customString) {
        String result = "";
        if (!TextUtils.isEmpty(patternText) && customString != null) {
            result = patternText.replace("XXX", customString);
        }
        return result;
    }

    /**
     * Builds up to two uppercase initials: the first letters of the first two words, or the first
     * two letters of a single word. For example, "ana maria ruiz" gives "AM", "Bo" gives "BO", and
     * "x" gives "X". Null or empty input gives "".
     */
    public static String getInitials(String name) {
        String initials = "";
        if (!TextUtils.isEmpty(name)) {
            name = name.trim();

            String[] words = name.split(" ");
            if (words.length > 1) {
                String first = "";
                String second = "";
                if (!TextUtils.isEmpty(words[0])) {
                    first = words[0].substring(0, 1);
                }

                if (!TextUtils.isEmpty(words[1])) {
                    second = words[1].substring(0, 1);
                }

                initials = first + second;
            } else if (words[0].length() > 1) {
                initials = words[0].substring(0, 2);
            } else {
                initials = words[0].substring(0, 1);
            }
        }

        return initials.toUpperCase();
    }

    /**
     * Builds a local file name for a document, prefixed with six hex characters of an MD5 over the
     * name, container and date-time. Documents that share a name but differ in container or date
     * then get different files.
     */
    public static String getDocumentFileName(DocumentProfile profile) {
        String fileName = "";
        if (profile.getType() == DocumentProfile.TYPE_ALL_FILE) {
            // For the all-files type, the name is the last path segment of the container plus
            // ".zip".
            fileName = getFileNameFromPath(profile.getContainer()) + ".zip";
        } else {
            fileName = profile.getFileName();
        }

        if (!TextUtils.isEmpty(fileName)) {
            String hashSource = fileName + profile.getContainer() + profile.getDateTime();
            String hash = md5(hashSource);
            if (hash != null) {
                // If md5 returns null, the name is used without a prefix.
                fileName = hash.substring(0, 6) + fileName;
            }
        }

        return fileName;
    }

    public static String getFileNameFromPath(String path) {
        // String.split drops trailing empty strings, so "a/b/" gives "b". A string with no slash
        // comes back whole.
        String[] parts = path.split("/");
        return parts[parts.length - 1];
    }

    public static String twoDigits(int number) {
        // Pads 0 to 9 to two digits, for example 7 gives "07"; larger numbers are unchanged.
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    /**
     * Unlike getFileNameFromPath, a trailing slash gives "", and null or empty input also gives
     * "".
     */
    public static String getSegmentOrEmpty (String path) {
        String segment = "";
        if (!TextUtils.isEmpty(path)) {
            segment = path.substring(path.lastIndexOf("/") + 1);
        }
        return segment;
    }

    public static String colorToHex (int color) {
        // The mask drops the alpha byte, so 0x80FF0000 becomes "#FF0000".
        return String.format("#%06X", (0xFFFFFF & color));
    }

    public static String colorToHexFromResource (Context context, int colorResource) {
        return String.format("#%06X", (0xFFFFFF & ContextCompat.getColor(context, colorResource)));
    }

    /**
     * Expects color in #RRGGBB form and prefix as two hex digits. A #AARRGGBB input would produce
     * ten digits, which Color.parseColor rejects with IllegalArgumentException.
     */
    public static int replaceHexColorPrefix (String color, String prefix) {
        //Primero agregamos el número de hexa decimal a aplicar, en este caso 40
        //#40016fab
        //Luego removemos el # en el color original y lo concatenamos
        //4001 + 6fab = 40016fab
        return Color.parseColor("#" + prefix + color.substring(1));
    }

    public static String ensureHttps(String text) {
        return text.startsWith("http") ? text : "https://" + text;
    }

    public static boolean isValidEmail(String email) {
        Matcher matcher = VALID_EMAIL_ADDRESS_REGEX.matcher(email);
        // The pattern is anchored with ^ and $, so find accepts only a string that is wholly one
        // address, with a top-level domain of 2 to 6 letters, in any case.
        return matcher.find();
    }

    /**
     * Tests whether the address's domain is one of a pipe-separated list, ignoring case. The match
     * must be exact, so an address at a subdomain does not match its parent domain. An invalid
     * address or an empty list gives false.
     */
    public static boolean isEmailInDomainList(String email, String domains) {
        boolean result = false;
        if (isValidEmail(email)) {
            domains = domains.toLowerCase();
            email = email.toLowerCase();

            if (!TextUtils.isEmpty(domains)) {
                String[] emailFragments = email.split("@");
                String emailDomain = emailFragments[1];

                // split takes a regex, so the pipe is escaped. Without the escape, the string
                // would be split between every character.
                List<String> domainList = Arrays.asList(domains.split("\\|"));
                result = domainList.contains(emailDomain);
            }
        }
        return result;
    }

    /**
     * Writes the count, a space, then a label: singleMsg for 1, multipleMsg above 1, and
     * defaultMsg for 0 or any negative count.
     */
    public static String formatCountLabel (String defaultMsg, String singleMsg, String multipleMsg, int notificationCount) {
        StringBuilder builder = new StringBuilder();
        builder.append(notificationCount);
        builder.append(" ");
        if (notificationCount == 1) {
            builder.append(singleMsg);
        } else if (notificationCount > 1) {
            builder.append(multipleMsg);
        } else {
            builder.append(defaultMsg);
        }
        return builder.toString();
    }

    public static boolean isDarkColor (int color) {
        // Uses the Rec. 709 luminance weights on 0 to 255 channels and ignores alpha. The
        // threshold of 190 is well above the midpoint, so pure green (about 182) counts as dark
        // and only fairly light colors do not.
        double luminance = Color.red(color) * 0.2126 + Color.green(color) * 0.7152 + Color.blue(color) * 0.0722;
        return (luminance < 190);
    }

    /**
     * Resets all four theme colors to resource defaults, then overrides them from any valid
     * #RRGGBB strings. A call with invalid strings therefore drops earlier custom colors. primary
     * and secondary must not be null, since isHexColor would throw on them; text may be null or
     * empty.
     */
    public static void applyThemeColors (String primary, String secondary, String text) {
        //Set defaults
        primaryColor = ContextCompat.getColor(AndroidApplication.getAppContext(), R.color.colorPrimary);
        ThemeSeed themeSeed = ThemeSeed.INSTANCE;
        // The theme seed follows primaryColor: the resource default first, then any valid custom
        // primary.
        themeSeed.setSeed(primaryColor);
        secondaryColor = ContextCompat.getColor(AndroidApplication.getAppContext(), R.color.colorTextPrimary);
        textColor = ContextCompat.getColor(AndroidApplication.getAppContext(), R.color.colorTextPrimary);
        highlightColor = ContextCompat.getColor(AndroidApplication.getAppContext(), R.color.colorPrimary);


        if (isHexColor(primary)) {
            primaryColor = Color.parseColor(primary);
            themeSeed.setSeed(primaryColor);
            // The highlight is the primary color with alpha byte 40, for example #40016fab.
            highlightColor = Color.parseColor("#40" + primary.substring(1));
            // textColor takes the primary color only when no text color was given. A text color
            // that was given but is invalid leaves the resource default.
            if (TextUtils.isEmpty(text)) {
                textColor = Color.parseColor(primary);
            }
        }

        if (isHexColor(secondary)) {
            secondaryColor = Color.parseColor(secondary);
        }

        if (!TextUtils.isEmpty(text)) {
            if (isHexColor(text)) {
                textColor = Color.parseColor(text);
            }
        }
    }

    private static boolean isHexColor (String colorName) {
        String colorPattern = "^#([A-Fa-f0-9]{6})$";
        // Accepts exactly '#' and six hex digits. Short #RGB and eight-digit #AARRGGBB forms are
        // rejected, and a null argument throws.
        return Pattern.compile(colorPattern).matcher(colorName).matches();
    }

    /**
     * Returns a new list of the categories of types 5, 6 and 7, in their original order; the input
     * list is not changed.
     */
    public static ArrayList<Category> filterSocialCategories (ArrayList<Category> category) {
        ArrayList<Category> categoryArray = new ArrayList<>();
        for (Category c: category) {
            if (c.getType() == 7
             || c.getType() == 6
             || c.getType() == 5) {
                //Type 7 = ideas, type 6 = suggestions, type 5 = publications
                categoryArray.add(c);
            }
        }
        return categoryArray;
    }

    /**
     * Looks up session strings by key, plural or singular, for types 4 to 7. Every other type gets
     * the "DETAIL" string, whatever plural is.
     */
    public static String getCategoryLabel (boolean plural, int type) {
        String label;
        switch (type) {
            case 7:
                label = plural ? AppSession.getSessionString("IDEAS") : AppSession.getSessionString("IDEA");
                break;
            case 6:
                label = plural ? AppSession.getSessionString("SUGGESTIONS") : AppSession.getSessionString("SUGGESTION");
                break;
            case 5:
                label = plural ? AppSession.getSessionString("PUBLICATIONS") : AppSession.getSessionString("PUBLICATION");
                break;
            case 4:
                label = plural ? AppSession.getSessionString("SURVEYS") : AppSession.getSessionString("SURVEY");
                break;
            default:
                label = AppSession.getSessionString("DETAIL");
        }
        return label;
    }

    public static String getVideoThumbnailUrl (String videoUrl, String domain) {
        String thumb = "";
        try {
            //XXX = file name without extension
            //YYY = domain
            thumb = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
            // Removes the extension. If the last segment has no dot, lastIndexOf gives -1,
            // substring throws, and the catch returns "". For example, "intro.v2.mp4" gives
            // "intro.v2".
            thumb = thumb.substring(0, thumb.lastIndexOf("."));
            // The file stem fills XXX and the domain fills YYY in the fixed thumbnail template. A
            // null domain leaves YYY in place.
            thumb = replaceTwoPlaceholders("https://admin.platform.example/storage_client/YYY/videos/XXX_thumb.jpg", thumb, domain);
        } catch (StringIndexOutOfBoundsException e) {
            AppLogger.logException("Utils", "get video id", e);
            thumb = "";
        }
        return thumb;
    }

    /**
     * Goes through replaceXxxPlaceholder, so a null first replacement gives "" for the whole
     * result, not just an unfilled XXX.
     */
    public static String replaceTwoPlaceholders (String pattern, String replacement, String replacement2) {
        pattern = replaceXxxPlaceholder(pattern, replacement);
        if (replacement2 != null) {
            pattern = pattern.replace("YYY", replacement2);
        }
        return pattern;
    }

    /**
     * Applies XXX and YYY first, then ZZZ, each replacing every occurrence.
     */
    public static String replaceThreePlaceholders (String pattern, String replacement, String replacement2, String replacement3) {
        pattern = replaceTwoPlaceholders(pattern, replacement, replacement2);
        if (replacement3 != null) {
            pattern = pattern.replace("ZZZ", replacement3);
        }
        return pattern;
    }

    /**
     * Returns only the text after the final slash; a string with no slash comes back whole.
     */
    public static String removeLastUrlSegment(String string) {
        return string.substring(string.lastIndexOf("/") + 1);
    }

    /**
     * characterGroupCount picks the strength rule. Every rule uses Pattern.matches, which must
     * match the whole password, so any whitespace fails it. A null password throws for counts 1 to
     * 3.
     */
    public static boolean validatePassword (int characterGroupCount, String newPassword) {
        boolean isValidPassword = false;
        switch (characterGroupCount) {
            case 3:
                // Requires a lowercase letter, an uppercase letter and a digit, and at least 8
                // non-whitespace characters in total.
                if (Pattern.matches("(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[_^\\w])[\\S]{8,}", newPassword)) {
                    isValidPassword = true;
                }
                break;
            case 2:
                // Requires at least one letter and one digit, and at least 8 non-whitespace
                // characters.
                if (Pattern.matches("(?=.*[A-Za-z])(?=.*\\d)[\\S]{8,}", newPassword)) {
                    isValidPassword = true;
                }
                break;
            case 1:
                // Requires only 4 or more non-whitespace characters.
                if (Pattern.matches("[\\S]{4,}", newPassword)) {
                    isValidPassword = true;
                }
                break;
            // Any other count, such as 0, 4 or a negative number, accepts every password.
            default:
                isValidPassword = true;
                break;
        }
        return isValidPassword;
    }

    //date/time utilities
    public static int getTimezoneOffsetHours () {
        TimeZone timezone = TimeZone.getDefault();
        // Uses the offset at the current moment, so it includes daylight saving time when it is in
        // effect.
        int timezoneOffsetMs = timezone.getOffset(new Date().getTime());
        // Integer division truncates toward zero, so +5:30 reports 5 and -3:30 reports -3.
        long timezoneOffsetHours = timezoneOffsetMs / (60 * 60 * 1000);
        return (int) timezoneOffsetHours;
    }

    /**
     * Builds a two-line badge: the bold day number, then a smaller uppercase day label. The label
     * is the short weekday name, or the session "TODAY_CALENDAR" text when today is true.
     */
    public static SpannableString buildDayBadge (String datetimeString, boolean today) {
        Calendar cal = Calendar.getInstance();
        Date d = DateUtils.parseDate(datetimeString);
        cal.setTime(d);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        String dayNumber = String.valueOf(day);
        // Calendar numbers days with Sunday as 1; getShortDayName turns that into keys that run
        // from Monday (1) to Sunday (7).
        String dayOfWeekStr = AppUtils.getShortDayName(dayOfWeek);

        //If today, today label, otherwise the short day name
        String displayDay = today ? AppSession.getSessionString("TODAY_CALENDAR") : dayOfWeekStr;

        dayOfWeekStr = displayDay.toUpperCase();
        SpannableString ss = new SpannableString(dayNumber + "\n" + dayOfWeekStr);
        // For day 15, the bold span covers [0, 2) and the smaller span starts at 3, just after the
        // newline.
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, dayNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(0.6f), dayNumber.length() + 1, dayNumber.length() + dayOfWeekStr.length() + 1, 0); // set size
        // The whole badge is colored: colorError for today, otherwise colorTextPrimary.
        if (today) {
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AndroidApplication.getAppContext(), R.color.colorError)), 0, ss.length(), 0);
        } else {
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AndroidApplication.getAppContext(), R.color.colorTextPrimary)), 0, ss.length(), 0);
        }
        return ss;
    }

    public static SpannableString buildDayMonthHeader (String datetimeString) {
        // The quoted '\n' in the pattern puts a line break between the day and the month
        // abbreviation.
        String displayDate = DateUtils.formatStringDate(datetimeString, "dd'\n'MMM.");
        displayDate = displayDate.toUpperCase();
        SpannableString ss = new SpannableString(displayDate);
        // The bold span covers only the day digits, up to the newline.
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, displayDate.indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The smaller size starts at the newline and runs to the end, so it covers the month line.
        ss.setSpan(new RelativeSizeSpan(0.6f), displayDate.indexOf("\n"), displayDate.length(), 0);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AndroidApplication.getAppContext(), R.color.colorTextPrimary)), 0, ss.length(), 0);
        return ss;
    }

    /**
     * Prepares rich text markup for display in a fixed order: wrap in a div, add breaks after
     * headings, turn color spans into font tags, rename list and heading tags, strip tabs, and
     * trim trailing whitespace.
     */
    public static String cleanHtml(String html){
        html = openingTag("div") + html + closingTag("div");
        // Must run before normalizeHtmlTags, because it searches for closing h1 to h5 tags that
        // the renaming step changes into h1span and the like.
        html = addHeadingBreaks(html);
        // Runs on the raw string before Jsoup parses it, because it searches for the exact text of
        // the style attribute.
        html = replaceColorSpans(html); //Special case, replace span style="color: by font color=""
        html = normalizeHtmlTags(html);

        html = html.replace("\t", "");
        CharSequence removedWhiteSpaces = trimTrailingWhitespace(html.subSequence(0, html.length()));
        return removedWhiteSpaces.toString();
    }

    /**
     * Adds two line breaks after every closing h1 to h5 tag. Only the exact lowercase closing tags
     * are matched.
     */
    private static String addHeadingBreaks (String html) {
        String[] htmlBreaks = {"h1", "h2", "h3", "h4", "h5"};
        for (String htmlBreak : htmlBreaks) {
            html = addClosingTagBreaks(html, htmlBreak);
        }
        return html;
    }

    private static String addClosingTagBreaks (String html, String fragment) {
        String breakTags = selfClosingTag("br") + selfClosingTag("br");
        html = html.replace(closingTag(fragment), closingTag(fragment) + breakTags);
        return html;
    }

    /**
     * Rewrites each span whose style starts with "color:" into a font tag, one span per pass,
     * until none are left. For example, <span style="color: #ff0000;">red</span> becomes <font
     * color=' #ff0000'>red</font>.
     */
    private static String replaceColorSpans (String html) {
        String openingTag = "span style=\"color:";
        String closingTag = ">";

        while (html.contains(openingTag)) {

            int startTagPos = html.indexOf(openingTag);
            int endTagPos = html.indexOf(closingTag, startTagPos);
            // Takes the first closing span after the opening tag's '>'. A nested span would close
            // at its own end tag.
            int closeTagPos = html.indexOf("</span>", endTagPos);

            String openingTagOriginal = html.substring(startTagPos, endTagPos);

            // The closing tag is replaced first. It sits after endTagPos, so startTagPos and
            // endTagPos stay valid for the splice below.
            html = html.substring(0, closeTagPos) + "</font>" + html.substring(closeTagPos + 7);

            // Replacing the attribute prefix and then the trailing ;" and any remaining double
            // quotes turns the attribute into font color='…' with single quotes.
            String color = openingTagOriginal;
            color = color.replace(openingTag, "font color='");
            color = color.replace(";\"", "'");
            color = color.replace("\"", "'");

            html = html.substring(0, startTagPos) + color + html.substring(endTagPos);
        }

        return html;
    }

    private static String normalizeHtmlTags (String html) {
        //Rename list and heading tags

        Document d = Jsoup.parse(html);
        // getAllElements includes the wrapper elements Jsoup adds; their names are not in the map,
        // so they keep their names.
        Elements elements = d.getAllElements();
        String tagName;
        for (Element e: elements) {
            tagName = e.tagName();
            e.tagName(mapTagName(tagName));
        }

        // Returns only the body's inner markup, so the html, head and body wrappers Jsoup added
        // are dropped.
        return d.body().html();
    }

    private static String closingTag (String tag) {
        return "</" + tag + ">";
    }

    private static String openingTag (String tag) {
        return "<" + tag + ">";
    }

    private static String selfClosingTag (String tag) {
        return "<" + tag + "/>";
    }

    /**
     * Names found in createTagMap are swapped; every other tag keeps its name. The cast is needed
     * because createTagMap returns a raw Map.
     */
    private static String mapTagName (String tag) {
        //Map list and heading tags to replacement names, others stay
        return (String) createTagMap().getOrDefault(tag, tag);
    }

    /**
     * Builds a new map each time it is called.
     */
    private static Map createTagMap () {
        Map<String, String> map = new HashMap<>();
        //li
        map.put("li", "ra");
        //ul
        map.put("ul", "rb");
        //ol
        map.put("ol", "rc");
        //h1-h5
        map.put("h1", "h1span");
        map.put("h2", "h2span");
        map.put("h3", "h3span");
        map.put("h4", "h4span");
        map.put("h5", "h5span");
        return map;
    }

    public static Spanned fromHtml(String html){
        // Legacy mode is the one that separates block-level elements with blank lines.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Autolinks plain URLs, emails and phone numbers in the text, and keeps the links that were
     * already in it.
     */
    public static SpannableString relinkUrls (Spanned spanned) {
        // The existing links are collected before Linkify runs, because Linkify removes any
        // URLSpans already on the text it processes.
        URLSpan[] currentSpans = spanned.getSpans(0, spanned.length(), URLSpan.class);

        //Regenerate spans
        SpannableString buffer = new SpannableString(spanned);
        Linkify.addLinks(buffer, Linkify.ALL);

        for (URLSpan span : currentSpans) {
            int end = spanned.getSpanEnd(span);
            int start = spanned.getSpanStart(span);
            // Each original link goes back at its old range, so anchor text that is not itself a
            // URL keeps its target.
            buffer.setSpan(span, start, end, 0);
        }

        return buffer;
    }

    /**
     * Removes trailing whitespace only; leading whitespace stays. For example, "ab \n" gives "ab".
     * All-whitespace input gives "", and null gives "".
     */
    public static CharSequence trimTrailingWhitespace(CharSequence source) {

        if(source == null)
            return "";

        int i = source.length();

        // loop back to the first non-whitespace character
        while(--i >= 0 && Character.isWhitespace(source.charAt(i))) {
        }

        // When the loop stops, i is the last non-whitespace index, or -1 if there is none, so i +
        // 1 is the length to keep.
        return source.subSequence(0, i+1);
    }

    public static String trimTrailingBreaks(String html) {

        // Repeatedly removes a trailing "<br/>" or newline and trims after each removal. trim also
        // strips leading whitespace. "<br>" and "<br />" are not matched.
        while (html.endsWith("<br/>") || html.endsWith("\n")) {
            if (html.endsWith("<br/>")) {
                int size = ("<br/>").length();
                html = html.substring(0, html.length() - size).trim();
            } else if (html.endsWith("\n")) {
                int size = ("\n").length();
                html = html.substring(0, html.length() - size).trim();
            }
        }

        return html;
    }

    /**
     * Returns the next index of substring, or the string's length when there is none, so a URL at
     * the end of the text ends at the end.
     */
    private static int indexOfOrLength (String string, String substring, int targetIndex) {
        int result = string.indexOf(substring, targetIndex);
        if (result == -1) {
            //Case where url is at the end of the string
            result = string.length();
        }

        return result;
    }

    /**
     * Percent-encodes { and } inside each URL-like token that starts with "http" or "www", and
     * leaves other text alone.
     */
    public static String encodeUrlBraces (String text) {
        boolean searching = true;
        String result = text;
        int searchFrom = 0;

        while (searching) {
            // Searches are made on the original text, while replacements go into result, so
            // positions found in text stay valid after earlier edits.
            int urlStart = text.indexOf("http", searchFrom);
            int wwwStart = text.indexOf("www", searchFrom);
            // Chooses the earlier of the two starts. When only one is found, that one is used;
            // when neither is found, urlStart stays -1.
            if (urlStart == -1 || urlStart >= wwwStart && wwwStart != -1) {
                urlStart = wwwStart;
            }
            if (urlStart == -1) {
                searching = false;
                continue;
            }

            // the url ends at the first space, line break or tab
            ArrayList<Integer> ends = new ArrayList<>();
            ends.add(indexOfOrLength(text, " ", urlStart));
            ends.add(indexOfOrLength(text, "\n", urlStart));
            ends.add(indexOfOrLength(text, "\t", urlStart));
            Collections.sort(ends);
            // The token ends at the nearest space, newline or tab, or at the end of the text. The
            // next search resumes there, and the loop stops once no start is found past it.
            searchFrom = ends.get(0);

            String url = text.substring(urlStart, searchFrom);
            // String.replace changes every occurrence of the token in result. For example, a www
            // token containing "{id}" gets "%7Bid%7D".
            result = result.replace(url, url.replace("{", "%7B").replace("}", "%7D"));
        }

        return result;
    }

    public static int withAlpha(int baseColor, float alpha) {
        // The factor scales the color's existing alpha, not full opacity. For example, alpha 128
        // with 0.5 gives 64.
        int alphaFactor = Math.round(Color.alpha(baseColor) * alpha);
        return Color.argb(alphaFactor, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
    }

    /**
     * Returns the MD5 digest as 32 lowercase hex characters, or null if the algorithm is missing.
     */
    public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            // getBytes without a charset uses the platform default charset.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            // OR-ing in 0x100 always gives three hex digits, so dropping the first keeps a
            // zero-padded pair. For example, byte 0x0A becomes "10a", then "0a".
            for (byte aMessageDigest : messageDigest)
                hexString.append(Integer.toHexString(0xFF & aMessageDigest | 0x100).substring(1, 3));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            AppLogger.logException("Utils", "security error", e);
        }
        return null;
    }

    /**
     * Bolds, on each line, the text from the line start through its first colon. For "Name:
     * A\nAge: 3\nnote", the spans are [0, 5) "Name:" and [8, 12) "Age:".
     */
    public static SpannableString boldTextBeforeColons (StringBuilder sb) {
        SpannableString ss = new SpannableString(sb);
        int currentPosition = 0;
        int newLinePosition = 0;
        int colonPosition = sb.indexOf(":");
        if (colonPosition != -1) {
            while (newLinePosition != -1 && colonPosition != -1) {
                // The end is one past the colon, so the colon itself is bold.
                ss.setSpan(new StyleSpan(Typeface.BOLD), newLinePosition, colonPosition + 1 /* after colon */, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                currentPosition = colonPosition;
                newLinePosition = sb.indexOf("\n", currentPosition);
                // Moves past the newline so the next bold span starts on the new line, not on the
                // newline character.
                if (newLinePosition != -1) newLinePosition += 1; //bold after the new line
                // The next colon is searched from the start of the next line. The loop ends when
                // there are no more newlines or colons.
                colonPosition = sb.indexOf(":", newLinePosition);
            }
        }
        return ss;
    }

    /**
     * Decodes the query string into an ordered map. A repeated key keeps its last value.
     */
    public static Map parseQueryParams (URL url) throws UnsupportedEncodingException {
        final Map<String, String> query_pairs = new LinkedHashMap<String, String>();
        // A URL without a query makes getQuery return null, so this split throws
        // NullPointerException. The callers in this class catch that.
        final String[] pairs = url.getQuery().split("&");

        for (String pair : pairs) {
            // A pair without '=' gives -1, and substring(0, -1) throws
            // StringIndexOutOfBoundsException.
            final int idx = pair.indexOf("=");
            // URLDecoder also turns '+' into a space.
            final String key = URLDecoder.decode(pair.substring(0, idx), "UTF-8");
            final String value = URLDecoder.decode(pair.substring(idx + 1), "UTF-8");
            query_pairs.put(key, value);
        }
        return query_pairs;
    }

    /**
     * A parameter that is present with an empty value, as in "a=", still counts as present.
     */
    public static boolean hasUrlParam (String link, String paramName) {
        Map<String, String> params = new HashMap<>();
        String value;

        //Get query params
        try {
            params = parseQueryParams(new URL(link));
            value = params.get(paramName);
        } catch (Exception e) {
            Log.i("UTILS", "Cant get params from URL");
            value = null;
        }

        // A URL that cannot be parsed, or has no query, reports the parameter as absent.
        return !(value == null);
    }

    public static boolean urlParamContains (String link, String paramName, String key) {
        Map<String, String> params = new HashMap<>();
        String value;

        //Get query params
        try {
            params = parseQueryParams(new URL(link));
            value = params.get(paramName);
        } catch (Exception e) {
            Log.i("UTILS", "Cant get params from URL");
            // On failure the value is "", so the result is false unless key is also empty.
            value = "";
        }

        // A missing parameter gives false; otherwise this is a plain substring test on the decoded
        // value.
        return (value != null) && value.contains(key);
    }

    /**
     * Calendar numbering puts Sunday at 1, so Monday (2) maps to key 1 and Sunday maps to key 7. A
     * value outside 1 to 7 gives "".
     */
    private static String getShortDayName (int dayOfWeek) {
        String shortDayName = "";

        if (dayOfWeek == 2) {
            shortDayName = AppSession.getSessionString("DAYNAME_SHORT_1");
        } else if (dayOfWeek == 3) {
            shortDayName = AppSession.getSessionString("DAYNAME_SHORT_2");
        } else if (dayOfWeek == 4) {
            shortDayName = AppSession.getSessionString("DAYNAME_SHORT_3");
        } else if (dayOfWeek == 5) {
            shortDayName = AppSession.getSessionString("DAYNAME_SHORT_4");
        } else if (dayOfWeek == 6) {
            shortDayName = AppSession.getSessionString("DAYNAME_SHORT_5");
        } else if (dayOfWeek == 7) {
            shortDayName = AppSession.getSessionString("DAYNAME_SHORT_6");
        } else if (dayOfWeek == 1) {
            shortDayName = AppSession.getSessionString("DAYNAME_SHORT_7");
        }

        return shortDayName;
    }

    public static DateParts splitDateParts (String stringDate) {
        // The pattern puts hyphens between the day, the month abbreviation with its dot, and the
        // time, and splitting on them gives those three parts in order.
        String[] parts = DateUtils.formatStringDate(stringDate, "dd-MMM.-HH:mm").split("-");
        return new DateParts(parts[0], parts[1], parts[2]);
    }

    /**
     * Returns every http, https or www link in the text, in order. Null or empty text gives an
     * empty list.
     */
    public static ArrayList<String> extractUrls (String text) {
        ArrayList<String> result = new ArrayList<>();

        if (!TextUtils.isEmpty(text)) {
            // The last character class leaves out '.', ',', ';', '!', '?' and ':', so punctuation
            // after a link is not part of the match.
            String urlRegex = "\\(?\\b(http://|https://|www[.])[-A-Za-z0-9+&@#/%?=~_()|!:,.;*]*[-A-Za-z0-9+&@#/%=~_()|]";
            Matcher m = Pattern.compile(urlRegex).matcher(text);
            while (m.find()) {
                String urlStr = m.group();
                // An optional '(' may be matched before the link, and ')' is allowed as the last
                // character. A link wrapped in parentheses therefore comes back with both removed.
                if (urlStr.startsWith("(") && urlStr.endsWith(")"))
                {
                    urlStr = urlStr.substring(1, urlStr.length() - 1);
                }

                result.add(urlStr);
            }
        }

        return result;
    }

    public static ArrayList<TextMatch> extractEmails (String text) {
        // Matches email addresses in any case. The first alternative also matches parenthesized
        // text without nested parentheses when it sits next to word characters.
        String ePattern = "\\b(?:\\([^()]*\\)|[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6})\\b";
        Pattern pattern = Pattern.compile(ePattern, Pattern.CASE_INSENSITIVE);

        ArrayList<TextMatch> result = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            Matcher m = pattern.matcher(text);
            while (m.find()) {
                String matched = m.group();
                int start = m.start();
                int end = m.end();

                // start and end come from Matcher, so end is exclusive.
                result.add(new TextMatch(matched, start, end));
            }
        }

        return result;
    }

    //multimedia utilities
    public static boolean isContentUri (String path) {
        return path.contains("content://");
    }

    public static boolean isImageFileName (String fileName) {
        int dotPosition = fileName.lastIndexOf(".");
        boolean result = false;
        // The dot must come after the first character, so ".png" gives false. Unlike
        // isImageExtension, this takes a full file name.
        if (dotPosition > 0) {
            String ext = fileName.substring(dotPosition + 1).toLowerCase();
            if (ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("gif")) {
                result = true;
            }
        }
        return result;
    }

    private static Bitmap rotateBitmap (Bitmap bitmap,float degreesRot) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degreesRot);
        // Creates a new bitmap and leaves the original as it is. The filter flag smooths the
        // rotated pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Rotates a bitmap to match the EXIF orientation tag read from the stream. The stream is not
     * closed here, so the caller still owns it.
     */
    public static Bitmap rotateBitmapByExif (InputStream stream, Bitmap originalBitmap) {

        Bitmap rotatedBitmap = originalBitmap;

        try {
            ExifInterface exif = new ExifInterface(stream);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            // Only the 90, 180 and 270 degree tags rotate. Flipped, transposed, normal or missing
            // orientations return the original bitmap, as does a read error.
            switch(orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotatedBitmap = rotateBitmap(originalBitmap,90);

                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotatedBitmap = rotateBitmap(originalBitmap,180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotatedBitmap = rotateBitmap(originalBitmap,270);
                    break;
            }

        } catch (IOException e) {
            AppLogger.logException("Utils", "image rotation", e);
        }

        return rotatedBitmap;
    }

    public static String getMimeType (String url) {
        String mimeType = null;
        if (url != null) {
            // Takes everything after the last dot, or the whole string if there is none. Query
            // strings are not stripped, unlike in getFileExtension.
            String extension = url.substring(url.lastIndexOf(".") + 1);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            mimeType = mime.getMimeTypeFromExtension(extension);
        }

        return mimeType;
    }

    /**
     * Returns the lowercase extension of a file name or URL, or null when there is no dot. For
     * example, "dir/photo.JPG?x=1" gives "jpg".
     */
    public static String getFileExtension (String filename) {
        // The query string is cut first so that dots inside it are not taken for the extension.
        if (filename.contains("?")) {
            filename = filename.substring(0, filename.indexOf("?"));
        }

        if (filename.lastIndexOf(".") == -1) {
            return null;
        }
        else {
            String ext = filename.substring(filename.lastIndexOf(".")+1);
            // Anything from the first '%' on is dropped, so "report.pdf%20v2" gives "pdf".
            if (ext.contains("%")) {
                ext = ext.substring(0, ext.indexOf("%"));
            }
            // Cuts at a slash, for a URL whose last dot is in an earlier path segment. For
            // example, "a.b/c" gives "b".
            if (ext.contains("/")) {
                ext = ext.substring(0, ext.indexOf("/"));
            }
            return ext.toLowerCase();
        }
    }

    /**
     * Builds a local warning banner from a session string, with id "-2". It is dismissable, marked
     * custom, and has no link.
     */
    public static Banner createWhitelistBanner() {
        Banner b = new Banner();
        b.setId("-2");
        b.setColor(AppUtils.colorToHexFromResource(AndroidApplication.getAppContext(), R.color.card_color_4));
        b.setText(AppSession.getSessionString("WHITELIST_WARNING"));
        b.setImageSmall("push_banner");
        b.setUrl("");
        b.setDismissable(1);
        b.setCustomBanner(true);
        b.setType(Banner.BANNER_TYPE_WHITELIST);
        return b;
    }

    /**
     * Builds a local banner that points to the app's store page. It is marked custom and no id is
     * set.
     */
    public static Banner createUpdateBanner() {
        Banner b = new Banner();
        b.setColor(AppUtils.colorToHexFromResource(AndroidApplication.getAppContext(), R.color.card_color_6));
        b.setText(AppSession.getSessionString("UPDATE_AVAILABLE"));
        b.setImageSmall("update_banner");
        b.setUrl("market://details?id=com.example.app");
        b.setCustomBanner(true);
        b.setType(Banner.BANNER_TYPE_UPDATE);
        return b;
    }

    /**
     * The negative ids used by these factories match those of the area factories below; for
     * example, home is -7 in both.
     */
    public static Category createHomeCategory() {
        Category home = new Category();
        home.setName(AppSession.getSessionString("HOME"));
        home.setImage("");
        home.setId(String.valueOf(-7));
        // Home uses type 5, one of the types filterSocialCategories keeps.
        home.setType(5);
        home.setInteractiveEnabled(Category.ALL_INTERACTION);
        home.setCreateEnabled(1);
        home.setHelpMsg("");
        return home;
    }

    public static Category createPrivatePostsCategory() {
        Category newCategory = new Category();
        newCategory.setName(AppSession.getSessionString("PRIVATE_POSTS"));
        newCategory.setImage("");
        newCategory.setId(String.valueOf(-11));
        // Type 26 is not one of the types filterSocialCategories keeps.
        newCategory.setType(26);
        newCategory.setInteractiveEnabled(Category.NO_INTERACTION);
        newCategory.setCreateEnabled(0);
        newCategory.setInteractiveEnabled(Category.NO_INTERACTION);
        newCategory.setHelpMsg("");
        return newCategory;
    }

    public static Category createMyNetworkCategory() {
        Category network = new Category();
        network.setName(AppSession.getSessionString("MY_NETWORK"));
        network.setImage("");
        network.setId(String.valueOf(-2));
        // Like home, type 5 lets this category through filterSocialCategories.
        network.setType(5);
        network.setInteractiveEnabled(Category.ALL_INTERACTION);
        network.setCreateEnabled(1);
        network.setHelpMsg(AppSession.getSessionString("EMPTY_NETWORK_TEXT"));
        return network;
    }

    /**
     * For this and the remaining category factories, the type equals the negative id.
     */
    public static Category createMyEventsCategory() {
        Category c = new Category();
        c.setName(AppSession.getSessionString("MY_EVENTS"));
        c.setImage("");
        c.setId(String.valueOf(-9));
        c.setType(-9);
        c.setInteractiveEnabled(Category.ALL_INTERACTION);
        c.setCreateEnabled(1);
        return c;
    }

    public static Category createMySurveysCategory() {
        Category c = new Category();
        c.setName(AppSession.getSessionString("MY_SURVEYS"));
        c.setImage("");
        c.setId(String.valueOf(-10));
        c.setType(-10);
        c.setInteractiveEnabled(Category.ALL_INTERACTION);
        c.setCreateEnabled(1);
        return c;
    }

    public static Category createSettingsCategory() {
        Category settings = new Category();
        settings.setName(AppSession.getSessionString("SETTINGS"));
        settings.setImage("");
        settings.setId(String.valueOf(-6));
        settings.setType(-6);
        settings.setInteractiveEnabled(Category.ALL_INTERACTION);
        return settings;
    }

    public static Category createConversationsCategory() {
        Category c = new Category();
        c.setName(AppSession.getSessionString("CONVERSATIONS"));
        c.setImage("");
        c.setId(String.valueOf(-8));
        c.setType(-8);
        c.setInteractiveEnabled(Category.ALL_INTERACTION);
        return c;
    }

    public static Category createMyPersonalGroupsCategory() {
        Category c = new Category();
        c.setName(AppSession.getSessionString("MY_PERSONAL_GROUPS"));
        c.setImage("");
        c.setId(String.valueOf(-5));
        c.setType(-5);
        c.setInteractiveEnabled(Category.ALL_INTERACTION);
        return c;
    }

    /**
     * Matches createMyNetworkCategory's id -2 and type 5, with every interaction flag set to 1.
     */
    public static CompanyArea createMyNetworkArea() {
        CompanyArea my_network = new CompanyArea();
        my_network.setId(String.valueOf(-2));
        my_network.setName(AppSession.getSessionString("MY_NETWORK"));
        my_network.setIcon(String.valueOf(R.drawable.ic_my_network_menu));
        my_network.setInteractiveEnabled(1);
        my_network.setInteractiveReaction(1);
        my_network.setInteractiveComment(1);
        my_network.setInteractiveLike(1);
        my_network.setInteractiveShare(1);
        my_network.setType(String.valueOf(5));
        return my_network;
    }

    /**
     * The icon is either the given name or, when none is given, a drawable resource id as a
     * string.
     */
    public static CompanyArea createHomeArea(String segue_icon_name) {
        CompanyArea home = new CompanyArea();
        home.setId(String.valueOf(-7));
        home.setType(String.valueOf(-7));
        home.setName(AppSession.getSessionString("HOME"));

        if (TextUtils.isEmpty(segue_icon_name)) {
            home.setIcon(String.valueOf(R.drawable.cni_home_menu_blue));
        } else {
            home.setIcon(segue_icon_name);
        }

        home.setCategories(new ArrayList<Category>());
        home.setInteractiveEnabled(1);
        return home;
    }

    /**
     * Matches createPrivatePostsCategory's id -11; every interaction flag is 0.
     */
    public static CompanyArea createPrivateHomeArea () {
        CompanyArea privateHome = new CompanyArea();
        privateHome.setId(String.valueOf(-11));
        privateHome.setType(String.valueOf(-11));
        privateHome.setName(AppSession.getSessionString("HOME"));
        privateHome.setIcon(String.valueOf(R.drawable.ic_private_posts));

        privateHome.setCategories(new ArrayList<Category>());
        privateHome.setInteractiveEnabled(0);
        privateHome.setInteractiveReaction(0);
        privateHome.setInteractiveComment(0);
        privateHome.setInteractiveLike(0);
        privateHome.setInteractiveShare(0);
        return privateHome;
    }

    /**
     * The only area here with a positive id, 4.
     */
    public static CompanyArea createScheduleRegistryArea() {
        CompanyArea area = new CompanyArea();
        area.setId(String.valueOf(4));
        area.setName(AppSession.getSessionString("SCHEDULE_REGISTRY"));
        area.setIcon(String.valueOf(R.drawable.ic_schedule_registry));
        area.setInteractiveEnabled(1);
        return area;
    }

    public static CompanyArea createMyEventsArea() {
        CompanyArea area = new CompanyArea();
        area.setId(String.valueOf(-9));
        area.setName(AppSession.getSessionString("MY_EVENTS"));
        area.setIcon(String.valueOf(R.drawable.ic_my_events));
        area.setInteractiveEnabled(1);
        return area;
    }

    public static CompanyArea createMySurveysArea() {
        CompanyArea area = new CompanyArea();
        area.setId(String.valueOf(-10));
        area.setName(AppSession.getSessionString("MY_SURVEYS"));
        area.setIcon(String.valueOf(R.drawable.ic_my_surveys));
        area.setInteractiveEnabled(1);
        return area;
    }

    public static CompanyArea createConversationsArea() {
        CompanyArea area = new CompanyArea();
        area.setId(String.valueOf(-8));
        area.setName(AppSession.getSessionString("CONVERSATIONS"));
        area.setIcon(String.valueOf(R.drawable.ic_conversations_menu_blue));
        area.setInteractiveEnabled(1);
        return area;
    }

    public static CompanyArea createMyPersonalGroupsArea() {
        CompanyArea area = new CompanyArea();
        area.setId(String.valueOf(-5));
        area.setName(AppSession.getSessionString("MY_PERSONAL_GROUPS"));
        area.setIcon(String.valueOf(R.drawable.ic_my_personal_groups));
        area.setInteractiveEnabled(1);
        return area;
    }

    /**
     * Decodes each dot-separated token segment as base64url (a JWT's alphabet, with "-" and "_")
     * and parses the first one that contains "employee_number" or "sub". Returns null when none
     * matches.
     */
    public static ResponseOpenID parseOpenIdToken (String openIdToken) {
        //The token parts are joined by dots
        ResponseOpenID result = null;
        // Each dot-separated segment is tried in order, and the first segment whose decoded text
        // contains either key wins.
        String[] decodable = openIdToken.split("\\.");
        for (String s: decodable) {
            byte[] decoded;
            String decodedString;
            try {
                // A segment that is not valid base64url throws IllegalArgumentException, which is
                // logged, and the loop moves on to the next segment.
                decoded = Base64.decode(s, Base64.URL_SAFE);
                decodedString = new String(decoded, StandardCharsets.UTF_8);
                // A plain substring test, so the keys can also match inside longer words.
                if (decodedString.contains("employee_number")
                        || decodedString.contains("sub")) {
                    result = parseOpenIdResponse(decodedString);
                    break;
                }
            } catch (IllegalArgumentException e) {
                Log.i("OPENID", s + " was not able to be decoded.");
            }

        }

        return result;
    }

    public static ResponseOpenID parseOpenIdResponse (String string) {
        ResponseOpenID openId;
        try {
            Gson gson = new Gson();
            // Any Gson failure, such as malformed JSON, gives null.
            openId = gson.fromJson(string, ResponseOpenID.class);
        } catch (Exception e) {
            openId = null;
            Log.i("OPENID", "Can not convert text into ResponseOpenID.");
        }
        return openId;
    }

    /**
     * Reads the stream to its end in 1024-byte chunks and returns the bytes. The stream is left
     * open.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        final int bufLen = 1024;
        byte[] buf = new byte[bufLen];
        int readLen;

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        while ((readLen = inputStream.read(buf)) != -1)
            outputStream.write(buf, 0, readLen);

        return outputStream.toByteArray();
    }

    /**
     * Returns one frame of the video at path or URL. Any failure is logged and rethrown as a
     * Throwable whose message ends with the cause's message.
     */
    public static Bitmap extractVideoFrame (String videoPath) throws Throwable {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            Map<String, String> headers = new HashMap<>();
            // The headers map is empty, so no extra request headers are sent.
            mediaMetadataRetriever.setDataSource(videoPath, headers);

            // With no time given, the retriever chooses which frame to return.
            bitmap = mediaMetadataRetriever.getFrameAtTime();

        } catch (Exception e) {
            AppLogger.logException("Utils", "retrive video frame", e);
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)" + e.getMessage());

        } finally {
            // The retriever is released in finally, whether the frame was read or not.
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
                if (Build.VERSION.SDK_INT >= 29) {
                    mediaMetadataRetriever.release();
                }
            }
        }
        return bitmap;
    }

    /**
     * Reads a whole asset as text with the platform default charset, or returns null if it cannot
     * be read. The stream is closed in every case.
     */
    public static String readAssetAsString (AssetManager assetManager, String source) {
        InputStream is = null;
        byte[] buffer = null;

        try {
            is = assetManager.open(source);
            buffer = readAllBytes(is);
        } catch (IOException e) {
            AppLogger.logException("Utils", "inputstream error", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    //pass
                }
            }
        }
        if (buffer != null) {
            return new String(buffer);
        } else {
            return null;
        }
    }

    /**
     * Encodes a picked image or PDF as a base64 data URL. Other extensions, "jpeg" included, and
     * any IOException give "".
     */
    public static String uriToDataUrl (Context context, Uri imageUri, String fileExtension) {
        String dataUrl = "";
        try {
            switch (fileExtension.toLowerCase()) {
                case "png":
                case "jpg":
                    // The image is loaded scaled before encoding, with 1600 as the size argument.
                    Bitmap bitmap = ContextUtils.loadScaledBitmap(context, imageUri, 1600);
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    InputStream exifStream = context.getContentResolver().openInputStream(imageUri);
                    // The image is rotated to its EXIF orientation before it is compressed, so the
                    // encoded picture is upright.
                    bitmap = AppUtils.rotateBitmapByExif(exifStream, bitmap);
                    // PNG input is also re-encoded as JPEG at quality 90, so the prefix is always
                    // image/jpeg.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                    byte[] imageBytes = outputStream.toByteArray();
                    // The DEFAULT flag breaks the base64 text into lines.
                    String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                    dataUrl = "data:image/jpeg;base64," + encodedImage;
                    break;
                // The PDF bytes are encoded as they are, with no scaling or re-encoding.
                case "pdf":
                    InputStream inputStream = context.getContentResolver().openInputStream(imageUri);
                    byte [] pdfBytes = readAllBytes(inputStream);
                    String encodedPdf = Base64.encodeToString(pdfBytes, Base64.DEFAULT);
                    dataUrl = "data:application/pdf;base64," + encodedPdf;
                    break;
            }
        } catch (IOException e) {
            AppLogger.logException("UTILS", e.getMessage(), e);
        }
        return dataUrl;
    }

    public static Spannable boldSubstring (String patternText, String substring) {
        patternText = replaceXxxPlaceholder(patternText, substring);
        // Bolds the first occurrence of substring after XXX is filled in, which may be an earlier
        // natural occurrence. If substring does not appear at all, start is -1 and setSpan throws.
        int start = patternText.indexOf(substring);
        SpannableString ss = new SpannableString(patternText);
        ss.setSpan(new StyleSpan(Typeface.BOLD), start, start + substring.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Fills XXX and YYY, then bolds the first occurrence of each replacement; both must appear in
     * the result.
     */
    public static Spannable boldTwoSubstrings (String patternText, String substring, String substring2) {
        patternText = replaceTwoPlaceholders(patternText, substring, substring2);
        int start = patternText.indexOf(substring);
        int start2 = patternText.indexOf(substring2);
        SpannableString ss = new SpannableString(patternText);
        ss.setSpan(new StyleSpan(Typeface.BOLD), start, start + substring.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), start2, start2 + substring2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Lists each option's value on its own line, with no newline after the last, and bolds only
     * enabled options.
     */
    public static Spannable buildBoldItemsText (List<FieldOption> options) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        for (int i = 0; i < options.size(); i++) {
            FieldOption o = options.get(i);
            int start = ssb.length();
            ssb.append(o.getValue());
            if (i != options.size() - 1) {
                ssb.append("\n");
            }

            // The bold span covers the value only, not the newline after it.
            if (o.getEnabled()) {
                ssb.setSpan(new StyleSpan(Typeface.BOLD), start, start + o.getValue().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return ssb;
    }

    /**
     * Finds web URLs and colors them without making them links.
     */
    public static SpannableString colorLinks (String rawText, int color) {
        SpannableString ss = new SpannableString(rawText);
        Linkify.addLinks(ss,Linkify.WEB_URLS);
        URLSpan[] urlSpans=ss.getSpans(0,ss.length(), URLSpan.class);

        for(URLSpan urlSpan : urlSpans) {
            int start = ss.getSpanStart(urlSpan);
            int end = ss.getSpanEnd(urlSpan);
            // The URLSpan is removed, so the text is colored but tapping it opens nothing.
            ss.removeSpan(urlSpan);
            ss.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }
}
