/*
 * Receives loaded and saved block lists, keyed by block index, and the BlockDetailView to attach.
 */
package app.evaluations.blocks;

import java.util.ArrayList;

public interface BlockListCallback {

    void onQuestionsLoaded(int blockIndex, int periodBlockId, ArrayList questions, String cache, boolean hasQuestionView);

    void attachView(BlockDetailView view);

    void onBlockSaved(int status, int blockIndex, ArrayList questions, boolean hasQuestionView);

}
