package attachment;

import app.content2.DefaultContent2;
import content.DefaultContentResponse;

/**
 * Maps a user info value (key and value, such as an attached document) from its response to the
 * content model, unchanged.
 */
public abstract class AttachmentMapper {

    public static DefaultContent2 toModel(DefaultContentResponse response) {
        return new DefaultContent2(response.getKey(), response.getValue());
    }
}
