/*
 * Holds one card's display data, passed in at construction and exposed through getters only. The
 * content lists are raw ArrayLists, so callers must cast their elements.
 */
package app.profile.data2;

import java.util.ArrayList;

public class CardInfo
{
    private final String icon;
    private final String ratio;
    private final String label;
    private final String title;
    private final ArrayList codeContents;
    private final ArrayList contents;
    private final String value;
    private final String key;
    private final String type;
    private final double ratio2;

    /**
     * Getter names differ from field names here: getTitle returns the first argument,
     * getDescription returns the third, and getRatio returns the double ratio2, so arguments must
     * follow this order.
     */
    public CardInfo(String ratio, String label, String title, ArrayList contents, ArrayList codeContents, String type, double ratio2, String icon, String value, String key) {
        this.ratio = ratio;
        this.label = label;
        this.title = title;
        this.contents = contents;
        this.codeContents = codeContents;
        this.type = type;
        this.ratio2 = ratio2;
        this.icon = icon;
        this.value = value;
        this.key = key;
    }

    public double getRatio() {
        return ratio2;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return ratio;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return title;
    }

    public ArrayList getCodeContents() {
        return codeContents;
    }

    public ArrayList getContents() {
        return contents;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }
}
