/*
 * Guesses the charset of a byte array. A charset named under DecodeHintType.CHARACTER_SET wins.
 * Otherwise a UTF-16 byte order mark is checked, then one pass over the bytes tracks whether
 * UTF-8, ISO-8859-1 and Shift_JIS each stay possible and gathers counts. Fixed rules then choose
 * among the survivors, falling back to the platform default charset.
 */
package app.charset;

import com.google.zxing.DecodeHintType;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Map;

public abstract class CharsetGuesser 
{
	private static final Charset defaultCharset = Charset.defaultCharset();
	
	public static final Charset shiftJisCharset;
	public static final Charset gb2312Charset;
	private static final Charset eucJpCharset;
	private static final boolean defaultIsJapanese;
	/**
	 * Each lookup yields null when the runtime lacks the charset, and a null Shift_JIS charset
	 * rules that guess out for every input.
	 */
	static 
	{
		Charset charset;
		try {
			charset = Charset.forName("SJIS");
		} catch (final UnsupportedCharsetException e) {
			charset = null;
		}
		shiftJisCharset = charset;
		try {
			charset = Charset.forName("GB2312");
		} catch (final UnsupportedCharsetException e) {
			charset = null;
		}
		gb2312Charset = charset;
		try {
			charset = Charset.forName("EUC_JP");
		} catch (final UnsupportedCharsetException e) {
			charset = null;
		}
		eucJpCharset = charset;
		// True when the platform default is Shift_JIS or EUC-JP, which later tips any input that
		// is still valid Shift_JIS toward it.
		defaultIsJapanese = (shiftJisCharset != null && shiftJisCharset.equals(defaultCharset)) ||
				(eucJpCharset != null && eucJpCharset.equals(defaultCharset));
	}
	
	// Returns the charset named in the hints, or otherwise a guess based on the byte content
	public static Charset guessEncoding(byte[] bytes, Map hints) {
		if (hints != null) {
			final DecodeHintType characterSetECI = DecodeHintType.CHARACTER_SET;
			if (hints.containsKey(characterSetECI)) {
				return Charset.forName(hints.get(characterSetECI).toString());
			}
		}
		// This check needs at least 3 bytes, so a 2-byte array holding only a byte order mark is
		// not reported as UTF-16.
		if (bytes.length > 2) {
			final byte byte0 = bytes[0];
			final byte byte1 = bytes[1];
			if ((byte0 == (byte) 0xFE && byte1 == (byte) 0xFF) || (byte0 == (byte) 0xFF && byte1 == (byte) 0xFE)) {
				return StandardCharsets.UTF_16;
			}
		}
		final int length = bytes.length;
		boolean canBeISO88591 = true;
		boolean canBeShiftJIS = shiftJisCharset != null;
		boolean canBeUTF8 = true;
		boolean utf8bom = bytes.length > 3 && bytes[0] == (byte) 0xEF && bytes[1] == (byte) 0xBB && bytes[2] == (byte) 0xBF;
		int utf8BytesLeft = 0;
		int utf2BytesChars = 0;
		int utf3BytesChars = 0;
		int utf4BytesChars = 0;
		int sjisBytesLeft = 0;
		int sjisKatakanaChars = 0;
		int sjisCurKatakanaWordLength = 0;
		int sjisCurDoubleBytesWordLength = 0;
		int sjisMaxKatakanaWordLength = 0;
		int sjisMaxDoubleBytesWordLength = 0;
		int isoHighOther = 0;
		// The loop stops as soon as all three candidates are ruled out.
		for (int i = 0; i < length && (canBeISO88591 || canBeShiftJIS || canBeUTF8); i++) {
			final int value = bytes[i] & 0xFF;
			// UTF-8 stuff
			if (canBeUTF8) {
				// The high bits of a lead byte set how many continuation bytes are still expected:
				// 110xxxxx sets 1, 1110xxxx sets 2 and 11110xxx sets 3. For example, 0xE3 sets 2
				// and counts one 3-byte character. A stray 10xxxxxx, a 11111xxx byte, or an ASCII
				// byte where a continuation is due rules UTF-8 out.
				if (utf8BytesLeft > 0) {
					if ((bytes[i] & 0x80) == 0) {
						canBeUTF8 = false;
					} else {
						utf8BytesLeft--;
					}
				} else if ((bytes[i] & 0x80) != 0) {
					if ((bytes[i] & 0x40) == 0) {
						canBeUTF8 = false;
					} else {
						utf8BytesLeft++;
						if ((bytes[i] & 0x20) == 0) {
							utf2BytesChars++;
						} else {
							utf8BytesLeft++;
							if ((bytes[i] & 0x10) == 0) {
								utf3BytesChars++;
							} else {
								utf8BytesLeft++;
								if ((bytes[i] & 0x08) == 0) {
									utf4BytesChars++;
								} else {
									canBeUTF8 = false;
								}
							}
						}
					}
				}
			}
			// ISO-8859-1 stuff
			if (canBeISO88591) {
				// Bytes 0x80 to 0x9F rule ISO-8859-1 out, while isoHighOther counts 0xA0 to 0xBF
				// plus 0xD7 and 0xF7.
				if (value > 0x7F && value < 0xA0) {
					canBeISO88591 = false;
				} else if (value > 0x9F) {
					if (value < 0xC0 || value == 0xD7 || value == 0xF7) {
						isoHighOther++;
					}
				}
			}
			// Shift_JIS stuff
			if (canBeShiftJIS) {
				// A trail byte must lie in 0x40 to 0xFC and not be 0x7F. Lead bytes 0xA1 to 0xDF
				// count as single-byte katakana, and other high bytes start a two-byte character.
				// Runs of each kind are measured and reset by any other kind.
				if (sjisBytesLeft > 0) {
					if (value < 0x40 || value == 0x7F || value > 0xFC) {
						canBeShiftJIS = false;
					} else {
						sjisBytesLeft--;
					}
				} else if (value == 0x80 || value == 0xA0 || value > 0xEF) {
					canBeShiftJIS = false;
				} else if (value > 0xA0 && value < 0xE0) {
					sjisKatakanaChars++;
					sjisCurKatakanaWordLength++;
					if (sjisCurKatakanaWordLength > sjisMaxKatakanaWordLength) {
						sjisMaxKatakanaWordLength = sjisCurKatakanaWordLength;
					}
					sjisCurDoubleBytesWordLength = 0;
				} else if (value > 0x7F) {
					sjisBytesLeft++;
					sjisCurDoubleBytesWordLength++;
					if (sjisCurDoubleBytesWordLength > sjisMaxDoubleBytesWordLength) {
						sjisMaxDoubleBytesWordLength = sjisCurDoubleBytesWordLength;
					}
					sjisCurKatakanaWordLength = 0;
				} else {
					sjisCurKatakanaWordLength = 0;
					sjisCurDoubleBytesWordLength = 0;
				}
			}
		}
		// An unfinished multi-byte sequence at the end rules that encoding out.
		if (canBeUTF8 && utf8BytesLeft > 0) {
			canBeUTF8 = false;
		}
		if (canBeShiftJIS && sjisBytesLeft > 0) {
			canBeShiftJIS = false;
		}
		// Easy -- if there is BOM or at least 1 valid not-single byte character (and no evidence it can't be UTF-8), done
		if (canBeUTF8 && (utf8bom || utf2BytesChars + utf3BytesChars + utf4BytesChars > 0)) {
			return StandardCharsets.UTF_8;
		}
		// Easy -- if assuming Shift_JIS or >= 3 Hiragana/KataKana then it's Shift_JIS
		if (canBeShiftJIS && (defaultIsJapanese || sjisMaxKatakanaWordLength >= 3 || sjisMaxDoubleBytesWordLength >= 3)) {
			return shiftJisCharset;
		}
		// Both ISO-8859-1 and Shift_JIS are possible: decide by katakana count and share of high bytes
		if (canBeISO88591 && canBeShiftJIS) {
			// For example, 100 bytes with 10 counted in isoHighOther gives 100 >= 100, so
			// Shift_JIS. With 9 it is ISO-8859-1, unless exactly 2 katakana form a single run.
			return (sjisMaxKatakanaWordLength == 2 && sjisKatakanaChars == 2) || isoHighOther * 10 >= length
					? shiftJisCharset : StandardCharsets.ISO_8859_1;
		}
		if (canBeISO88591) {
			return StandardCharsets.ISO_8859_1;
		}
		if (canBeShiftJIS) {
			return shiftJisCharset;
		}
		if (canBeUTF8) {
			return StandardCharsets.UTF_8;
		}
		// Otherwise, guess at default vendor charset
		return defaultCharset;
	}
}
