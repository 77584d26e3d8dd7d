package contentmapping;

import app.content2.DefaultContent2;
import content.DefaultContentResponse;

/**
 * Maps a card's code content response to the content model: its key and value, which the cards
 * screens put in the code (as TrackMapperKt does for user information).
 */
public abstract class ContentMappersKt {

    public static DefaultContent2 toContent(DefaultContentResponse response) {
        return new DefaultContent2(response.getKey(), response.getValue());
    }
}
