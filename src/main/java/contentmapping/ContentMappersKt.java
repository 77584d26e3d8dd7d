package contentmapping;

import content.DefaultContentResponse;

/**
 * Maps a card's code content response to the text the barcode card shows: its value.
 */
public abstract class ContentMappersKt {

    public static String toContent(DefaultContentResponse response) {
        return response.getValue();
    }
}
