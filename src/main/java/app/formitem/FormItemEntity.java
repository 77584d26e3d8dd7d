/*
 * Holder for one form item's data: id, name, type, description, value, key, placeholder, maximum
 * length, tag and default value. Everything is filled once through the constructor and read
 * through getters, and the class has no setters.
 */
package app.formitem;

public class FormItemEntity {

    private String id;
    private String name;
    private String type;
    private String description;
    private String value;
    private final String key;
    private String placeholder;
    private int maxLength;
    private String tag;
    private String defaultValue;

    /**
     * The argument order differs from the field order: defaultValue is the ninth argument and tag
     * the tenth. No argument is checked, so any string may be null and maxLength may be any int,
     * including zero or negative.
     */
    public FormItemEntity(String id, String name, String type, String description, String value, String key, String placeholder, int maxLength, String defaultValue, String tag) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.description = description;
        this.value = value;
        this.key = key;
        this.placeholder = placeholder;
        this.maxLength = maxLength;
        this.defaultValue = defaultValue;
        this.tag = tag;
    }

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getDescription() {
        return description;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

}
