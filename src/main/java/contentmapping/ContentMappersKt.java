package contentmapping;

import app.content2.DefaultContent2;
import app.mapper.TrackMapperKt;
import content.DefaultContentResponse;

/**
 * Maps a card's code content response to the content model: its key and value, which the cards
 * screens put in the code.
 */
public abstract class ContentMappersKt {

    public static DefaultContent2 toContent(DefaultContentResponse response) {
        return TrackMapperKt.toModel(response);
    }
}
