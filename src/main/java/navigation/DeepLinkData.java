/*
 * Immutable holder for the fields of a deep link, which the routers read to choose and fill an
 * Intent. Only the category getter changes its value.
 */
package navigation;

public class DeepLinkData {

    private final String identifier;
    private final String type;
    private final String clientId;
    private final String category;
    private final String option;

    public DeepLinkData(String identifier, String type, String clientId, String category, String option) {
        this.identifier = identifier;
        this.type = type;
        this.clientId = clientId;
        this.category = category;
        this.option = option;
    }

    /**
     * Drops everything from the first "?" onward, so "news?x=1" yields "news". A null value, or
     * text without "?", is returned unchanged.
     */
    public String getCategory() {
        if (category != null && category.contains("?")) {
            String[] splits = category.split("\\?");
            return splits[0];
        }
        return category;
    }

    public String getClientId() {
        return clientId;
    }

    public String getOption() {
        return option;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getType() {
        return type;
    }
}
