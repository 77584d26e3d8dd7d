/*
 * Holds a String and an Object given to the constructor, with no setters; getName returns the
 * String and getValue the Object.
 */
package app.tag;

public class TaggedValue {

    private String value;
    private Object name;

    public TaggedValue(String value, Object name) {
        this.value = value;
        this.name = name;
    }

    public Object getValue() {
        return name;
    }

    public String getName() {
        return value;
    }
}
