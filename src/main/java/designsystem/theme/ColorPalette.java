/*
 * Defines the app's fixed colours once, as static packed Compose colour values, and hands out a
 * subset through static getters. ThemeKt reads several of the numbered getters to fill its light
 * colour scheme, and ThemeSeed takes its starting seed from getSwatch01. Role-named getters such
 * as getPrimary and getBackground return the same fields as numbered ones, so changing a field
 * changes every getter that returns it.
 */
package designsystem.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Abstract and made only of static members, so it cannot be instantiated directly and every value
 * is read through a static getter.
 */
public abstract class ColorPalette {

    /**
     * ColorKt.Color reads its argument as 0xAARRGGBB, with alpha in the top byte, and returns the
     * packed colour; from Java that value is a long, which is why every field is long rather than
     * Color.
     */
    private static final long Swatch01 = ColorKt.Color(4294916489L);

    private static final long Swatch02 = ColorKt.Color(4289472349L);

    private static final long Swatch03 = ColorKt.Color(4282478853L);

    private static final long Swatch04 = ColorKt.Color(4286103072L);

    private static final long Swatch05 = ColorKt.Color(4294954240L);

    private static final long Swatch06 = ColorKt.Color(4294856704L);

    private static final long Swatch07 = ColorKt.Color(4292084253L);

    private static final long Swatch08 = ColorKt.Color(4287346920L);

    private static final long Swatch09 = ColorKt.Color(4281191635L);

    private static final long Swatch10 = ColorKt.Color(4293256677L);

    private static final long Swatch11 = ColorKt.Color(4294638330L);

    private static final long Swatch12 = ColorKt.Color(4294952815L);

    private static final long Swatch13 = ColorKt.Color(4294965716L);

    private static final long Swatch14 = ColorKt.Color(4278190080L);

    /**
     * From Swatch14 down to Swatch24 the arguments fall steadily, ending at 0; getScrollbarColor
     * takes Swatch21 from this run.
     */
    private static final long Swatch15 = ColorKt.Color(3858759680L);

    private static final long Swatch16 = ColorKt.Color(3422552064L);

    private static final long Swatch17 = ColorKt.Color(3003121664L);

    private static final long Swatch18 = ColorKt.Color(2566914048L);

    private static final long Swatch19 = ColorKt.Color(2147483648L);

    /**
     * From here the arguments fit in a Java int and carry no L suffix, so the Color(int) overload
     * is called; Swatch19 above needs the long overload because 2147483648 is Integer.MAX_VALUE
     * plus one. Both overloads read the same 32 ARGB bits, so the suffix does not change the
     * resulting colour.
     */
    private static final long Swatch20 = ColorKt.Color(1711276032);

    private static final long Swatch21 = ColorKt.Color(1291845632);

    private static final long Swatch22 = ColorKt.Color(855638016);

    private static final long Swatch23 = ColorKt.Color(436207616);

    private static final long Swatch24 = ColorKt.Color(0);

    private static final long Swatch25 = ColorKt.Color(4281216558L);

    private static final long Swatch26 = ColorKt.Color(4283782485L);

    private static final long Swatch27 = ColorKt.Color(4289374890L);

    private static final long Swatch28 = ColorKt.Color(4291151301L);

    private static final long Swatch29 = ColorKt.Color(4293914607L);

    /**
     * Swatch30 through Swatch39 are built from the same argument and so hold equal values; only
     * Swatch30 has a getter, which ThemeKt passes in two slots of its light scheme.
     */
    private static final long Swatch30 = ColorKt.Color(4294967295L);

    private static final long Swatch31 = ColorKt.Color(4294967295L);

    private static final long Swatch32 = ColorKt.Color(4294967295L);

    private static final long Swatch33 = ColorKt.Color(4294967295L);

    private static final long Swatch34 = ColorKt.Color(4294967295L);

    private static final long Swatch35 = ColorKt.Color(4294967295L);

    private static final long Swatch36 = ColorKt.Color(4294967295L);

    private static final long Swatch37 = ColorKt.Color(4294967295L);

    private static final long Swatch38 = ColorKt.Color(4294967295L);

    private static final long Swatch39 = ColorKt.Color(4294967295L);

    private static final long Swatch40 = ColorKt.Color(4294675236L);

    private static final long Swatch41 = ColorKt.Color(4294685220L);

    private static final long Swatch42 = ColorKt.Color(4283340264L);

    private static final long Swatch43 = ColorKt.Color(4283678443L);

    private static final long Swatch44 = ColorKt.Color(4293604169L);

    private static final long Swatch45 = ColorKt.Color(4294204483L);

    private static final long Swatch46 = ColorKt.Color(4279988595L);

    private static final long Swatch47 = ColorKt.Color(4280845683L);

    private static final long Swatch48 = ColorKt.Color(4283544621L);

    private static final long Swatch49 = ColorKt.Color(4287746128L);

    private static final long Swatch50 = ColorKt.Color(4279609799L);

    private static final long Swatch51 = ColorKt.Color(4283751391L);

    private static final long Swatch52 = ColorKt.Color(4292976909L);

    private static final long Swatch53 = ColorKt.Color(4293181548L);

    private static final long Swatch54 = ColorKt.Color(4285350585L);

    private static final long Swatch55 = ColorKt.Color(4288707277L);

    private static final long Swatch56 = ColorKt.Color(4294940310L);

    private static final long Swatch57 = ColorKt.Color(4293122296L);

    private static final long Swatch58 = ColorKt.Color(4293545097L);

    private static final long Swatch59 = ColorKt.Color(4293557415L);

    private static final long Swatch60 = ColorKt.Color(4279506305L);

    private static final long Swatch61 = ColorKt.Color(4283520692L);

    private static final long Swatch62 = ColorKt.Color(4285370974L);

    private static final long Swatch63 = ColorKt.Color(4287415158L);

    private static final long Swatch64 = ColorKt.Color(4294965181L);

    private static final long Swatch65 = ColorKt.Color(4294896763L);

    private static final long Swatch66 = ColorKt.Color(4292474110L);

    private static final long Swatch67 = ColorKt.Color(4288865534L);

    /**
     * Text and icon colour on the light containers (Swatch30); the date picker reads it.
     */
    public static final long getContentColor() {
        // getTextColor returns this same field, so changing Swatch25 changes the colour of both
        // getters.
        return Swatch25;
    }

    /**
     * Title text on the light dialogs.
     */
    public static final long getTextColor() {
        return Swatch25;
    }

    /**
     * Primary colour of the light colour scheme (ThemeKt): the top bars' container.
     */
    public static final long getPrimary() {
        // getSwatch01 and ThemeSeed's initial seed read this same field, so the three agree until
        // ThemeSeed.setSeed replaces the seed.
        return Swatch01;
    }

    /**
     * Background of the light colour scheme (ThemeKt): screens, and the text on a primary top bar.
     */
    public static final long getBackground() {
        // getSwatch30 returns the same field, and ThemeKt reads that getter instead of this one.
        return Swatch30;
    }

    /**
     * The thumb of the lazy column's scrollbar: black at 30 %.
     */
    public static final long getScrollbarColor() {
        // Swatch21 has no numbered getter, so this is the only way to read it outside the class.
        return Swatch21;
    }

    /**
     * ThemeKt passes this as the first argument of lightColorScheme.
     */
    public static final long getSwatch01() {
        return Swatch01;
    }

    /**
     * Sixth argument of ThemeKt's lightColorScheme call.
     */
    public static final long getSwatch02() {
        return Swatch02;
    }

    public static final long getSwatch04() {
        return Swatch04;
    }

    public static final long getSwatch07() {
        return Swatch07;
    }

    /**
     * Thirty-first argument of ThemeKt's lightColorScheme call, the last colour slot before its
     * trailing ints.
     */
    public static final long getSwatch10() {
        return Swatch10;
    }

    public static final long getSwatch11() {
        return Swatch11;
    }

    /**
     * ThemeKt passes this twice, as the tenth and fifteenth lightColorScheme arguments.
     */
    public static final long getSwatch14() {
        return Swatch14;
    }

    public static final long getSwatch19() {
        return Swatch19;
    }

    public static final long getSwatch23() {
        return Swatch23;
    }

    public static final long getSwatch26() {
        return Swatch26;
    }

    /**
     * Seventeenth argument of ThemeKt's lightColorScheme call.
     */
    public static final long getSwatch27() {
        return Swatch27;
    }

    public static final long getSwatch28() {
        return Swatch28;
    }

    public static final long getSwatch29() {
        return Swatch29;
    }

    /**
     * ThemeKt passes this twice, as the second and fourteenth lightColorScheme arguments.
     */
    public static final long getSwatch30() {
        return Swatch30;
    }

    /**
     * This and each getter after it return the like-numbered field exactly as built at class load.
     */
    public static final long getSwatch40() {
        return Swatch40;
    }

    public static final long getSwatch41() {
        return Swatch41;
    }

    public static final long getSwatch42() {
        return Swatch42;
    }

    public static final long getSwatch43() {
        return Swatch43;
    }

    public static final long getSwatch44() {
        return Swatch44;
    }

    public static final long getSwatch45() {
        return Swatch45;
    }

    public static final long getSwatch46() {
        return Swatch46;
    }

    public static final long getSwatch47() {
        return Swatch47;
    }

    public static final long getSwatch48() {
        return Swatch48;
    }

    public static final long getSwatch49() {
        return Swatch49;
    }

    public static final long getSwatch50() {
        return Swatch50;
    }

    public static final long getSwatch51() {
        return Swatch51;
    }

    public static final long getSwatch52() {
        return Swatch52;
    }

    public static final long getSwatch53() {
        return Swatch53;
    }

    public static final long getSwatch54() {
        return Swatch54;
    }

    public static final long getSwatch55() {
        return Swatch55;
    }

    public static final long getSwatch58() {
        return Swatch58;
    }

    public static final long getSwatch59() {
        return Swatch59;
    }

    public static final long getSwatch60() {
        return Swatch60;
    }

    public static final long getSwatch61() {
        return Swatch61;
    }

    public static final long getSwatch62() {
        return Swatch62;
    }

    public static final long getSwatch63() {
        return Swatch63;
    }
}
