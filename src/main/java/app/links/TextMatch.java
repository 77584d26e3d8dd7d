package app.links;

/**
 * A piece of text found in a longer one, with where it starts and ends there.
 */
public class TextMatch {

    private final String url;
    private final int start;
    private final int end;

    public TextMatch(String url, int start, int end) {
        this.url = url;
        this.start = start;
        this.end = end;
    }

    public String getUrl() {
        return url;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
