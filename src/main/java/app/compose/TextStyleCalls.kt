// Java-callable form of the androidx.compose.ui.text.TextStyle constructor with defaults (synthetic): the same 24
// parameters in the same places; a parameter whose mask bit is set keeps TextStyle's default.
@file:JvmName("TextStyleCalls")

package app.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.TextUnit

/**
 * Parameter n, counting from 0, is governed by bit n of mask, and marker is never read.
 * Value-class parameters such as TextAlign, LineBreak and Hyphens can't take null, so their
 * defaults are the Unspecified constants; nullable ones default to null. For example, mask
 * 0xFFFFFE sets bits 1 through 23 but not bit 0, so the style takes only color from the caller.
 */
@JvmName("TextStyle")
fun textStyle(
    color: Color, fontSize: TextUnit, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: TextUnit, baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Color,
    textDecoration: TextDecoration?, shadow: Shadow?, drawStyle: DrawStyle?, textAlign: TextAlign,
    textDirection: TextDirection, lineHeight: TextUnit, textIndent: TextIndent?, platformStyle: PlatformTextStyle?,
    lineHeightStyle: LineHeightStyle?, lineBreak: LineBreak, hyphens: Hyphens, textMotion: TextMotion?,
    mask: Int, marker: Any?,
): TextStyle {
    // True when bit `bit` is set: with mask 6, d(1) and d(2) hold, so fontSize and fontWeight fall
    // back to defaults while color is used.
    fun d(bit: Int) = mask and (1 shl bit) != 0
    // Arguments go positionally in TextStyle's order, so each line must keep the bit of its own
    // parameter. Swapping two lines would apply one parameter's mask bit to another. A clear bit
    // passes the caller's value as it is, null included.
    return TextStyle(
        if (d(0)) Color.Unspecified else color,
        if (d(1)) TextUnit.Unspecified else fontSize,
        if (d(2)) null else fontWeight,
        if (d(3)) null else fontStyle,
        if (d(4)) null else fontSynthesis,
        if (d(5)) null else fontFamily,
        if (d(6)) null else fontFeatureSettings,
        if (d(7)) TextUnit.Unspecified else letterSpacing,
        if (d(8)) null else baselineShift,
        if (d(9)) null else textGeometricTransform,
        if (d(10)) null else localeList,
        if (d(11)) Color.Unspecified else background,
        if (d(12)) null else textDecoration,
        if (d(13)) null else shadow,
        if (d(14)) null else drawStyle,
        if (d(15)) TextAlign.Unspecified else textAlign,
        if (d(16)) TextDirection.Unspecified else textDirection,
        if (d(17)) TextUnit.Unspecified else lineHeight,
        if (d(18)) null else textIndent,
        if (d(19)) null else platformStyle,
        if (d(20)) null else lineHeightStyle,
        if (d(21)) LineBreak.Unspecified else lineBreak,
        if (d(22)) Hyphens.Unspecified else hyphens,
        if (d(23)) null else textMotion,
    )
}
