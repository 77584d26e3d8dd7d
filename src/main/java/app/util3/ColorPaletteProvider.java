/*
 * Maps a text key to a stable color string. The palette is read from a JSON asset on first use and
 * kept in a static field, and an MD5 digest of the key picks an entry, so one key keeps getting
 * one color.
 */
package app.util3;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valtevel.woworker.utils.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ColorPaletteProvider {

    public static ArrayList colorPalette = new ArrayList<String>();

    /**
     * Pick colors from the palette deterministically.
     *
     * @param gid text whose hash selects the color
     * @return the color as a hex string
     */
    public String pickColor(Context context, String gid){
        int primaryColorInt = androidx.core.content.ContextCompat.getColor(context, 2131099725);
        // Fallback when gid is null or empty: the resource color as six lowercase hex digits, with
        // alpha dropped by the 0xFFFFFF mask.
        String theColor = String.format("#%06x", (0xFFFFFF & primaryColorInt));

        if(colorPalette.size() == 0) {
            String json = AppUtils.readAssetAsString(context.getAssets(), "colors/color_palette.json");
            colorPalette = new ArrayList<String>();
            Type type = new com.google.gson.reflect.TypeToken<ArrayList<String>>() {}.getType();
            colorPalette = new Gson().fromJson(json, type);
        }

        if(!TextUtils.isEmpty(gid)) {
            String md5gid = AppUtils.md5(gid);
            // Six hex digits top out at 0xFFFFFF, which fits an int; e.g. a prefix of 00000a is
            // 10, and with 8 palette entries that picks index 2.
            int index = Integer.parseInt(md5gid.substring(0, 6), 16) % colorPalette.size();
            if(index < colorPalette.size()) {
                theColor = (String) colorPalette.get(index);
            }
        }
        return theColor;
    }
}
