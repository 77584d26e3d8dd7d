/*
 * Static helpers that compare primitive arrays by content and render them as bracketed,
 * comma-separated text, handling null in both. The equality methods defer to java.util.Arrays, and
 * the string methods box each array through Kotlin's asList view before joining it.
 */
package app.arrays;

import kotlin.collections.ArraysKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.ArraysKt;

import kotlin.collections.CollectionsKt;

import java.util.Arrays;

abstract class ArrayUtils extends ArrayBase {
    public static boolean equalsShort(short[] a, short[] b) {
        if (a == null) a = null;
        if (b == null) b = null;
        // Arrays.equals gives true when both are null or both hold the same values in the same
        // order, and false when only one of them is null.
        return Arrays.equals(a, b);
    }

    public static boolean equalsInt(int[] a, int[] b) {
        if (a == null) a = null;
        if (b == null) b = null;
        return Arrays.equals(a, b);
    }

    public static boolean equalsByte(byte[] a, byte[] b) {
        if (a == null) a = null;
        if (b == null) b = null;
        return Arrays.equals(a, b);
    }

    public static boolean equalsLong(long[] a, long[] b) {
        if (a == null) a = null;
        if (b == null) b = null;
        return Arrays.equals(a, b);
    }

    public static String byteArrayToString(byte[] array) {
        String result = array == null
                ? "null"
                : CollectionsKt.joinToString(ArraysKt.asList(array), ", ", "[", "]", -1, "...", null);
        return result;
    }

    public static String intArrayToString(int[] array) {
        String result = array == null
                ? "null"
                : CollectionsKt.joinToString(ArraysKt.asList(array), ", ", "[", "]", -1, "...", null);
        return result;
    }

    public static String shortArrayToString(short[] array) {
        String result = array == null
                ? "null"
                : CollectionsKt.joinToString(ArraysKt.asList(array), ", ", "[", "]", -1, "...", null);
        return result;
    }

    public static String longArrayToString(long[] array) {
        String result = array == null
                ? "null"
                : CollectionsKt.joinToString(ArraysKt.asList(array), ", ", "[", "]", -1, "...", null);
        return result;
    }
}
