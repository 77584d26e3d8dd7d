package app.evaluations.blocks;

import com.valtevel.woworker.beans.TalviTix;

/**
 * What a block's question rows call back: the answering calls of AttachItemView, plus opening a
 * question in the editor.
 */
public interface TalviTixView extends AttachItemView {

    void editQuestion(TalviTix question);
}
