/*
 * Gathers the images of a search response into one list without duplicates. Images of posts,
 * messages, ideas, suggestions and surveys come first, in that order, followed by document icons.
 * Each URL becomes a MultimediaFile with its extension and a download flag. Duplicates are
 * detected with contains, which relies on MultimediaFile equality.
 */
package app.search;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseSearch;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class SearchMediaCollector {

    private ArrayList<MultimediaFile> files = new ArrayList<>();

    public SearchMediaCollector(ResponseSearch result) {
        collectStoryImages(result.getPosts());
        collectStoryImages(result.getMessages());
        collectStoryImages(result.getIdeas());
        collectStoryImages(result.getSuggestions());
        collectStoryImages(result.getSurveys());

        ArrayList<Document> documents = result.getDocuments();

        for (Document document : documents) {
            // Null documents and empty icon URLs are skipped; download permission is turned into
            // the same integer flag that stories carry.
            if(document != null && document.getIconUrl().length() > 0) {
                addFile(document.getIconUrl(), !document.isCanDownload() ? 1 : 0);
            }
        }
    }

    private void addFile(String url, int downloadDisabled) {
        MultimediaFile file = new MultimediaFile(url, AppUtils.getFileExtension(url),
                !AppUtils.isFirstValue(downloadDisabled));
        // contains scans the whole list, so each addition costs time linear in the number of files
        // collected so far.
        if(!files.contains(file)) {
            files.add(file);
        }
    }

    private void addFiles(ArrayList<String> urls, int downloadDisabled) {

        for(String url : urls) {
            MultimediaFile file = new MultimediaFile(url, AppUtils.getFileExtension(url),
                    !AppUtils.isFirstValue(downloadDisabled));
            if(!files.contains(file)) {
                files.add(file);
            }
        }
    }

    private void collectStoryImages(ArrayList<Story> stories) {

        for(Story story : stories) {
            // Null stories and stories without images are skipped.
            if(story != null && story.getImages().size() > 0) {
                addFiles(story.getImages(), story.getDownloadDisabled());
            }
        }
    }

    public ArrayList<MultimediaFile> getFiles() {
        return files;
    }
}
