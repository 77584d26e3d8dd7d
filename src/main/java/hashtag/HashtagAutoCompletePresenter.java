/*
 * Presenter that watches a hashtag input, asks HashtagSearchInteractor for hashtags once the text
 * contains " #", and fills the input's autocomplete dropdown with the results. It both starts the
 * search and receives its results through showHashtags, having registered itself as the
 * interactor's listener. canSearch and hashtags gate searching, so at most one request is pending
 * at a time and none is made after a non-null list has arrived.
 */
package hashtag;

import android.widget.ArrayAdapter;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Hashtag;

import java.util.ArrayList;

public class HashtagAutoCompletePresenter implements HashtagView {

    private final HashtagInput view;
    private final HashtagSearch repository;

    private boolean canSearch = true;

    private ArrayList<Hashtag> hashtags = null;
    private HashtagListener listener;
    private String searchText = "";

    public HashtagAutoCompletePresenter(HashtagInput input) {
        this.view = input;
        repository = new HashtagSearchInteractor(view.getContext());
        repository.setListener(this);
    }

    @Override
    public void onUpdate() {
        final String text = view.getValue();
        // The search uses the stored searchText set through setSearchText, not the text just read;
        // canSearch stays false until showHashtags runs.
        if (hashtags == null && canSearch && text.contains(" #")) {
            canSearch = false;
            repository.search(searchText);
        }

        if (listener != null) listener.onUpdate();
    }

    @Override
    public void setListener(HashtagListener listener) {
        this.listener = listener;
    }

    @Override
    public void showHashtags(ArrayList<Hashtag> hashtags) {
        this.hashtags = hashtags;
        canSearch = true;

        if (hashtags != null) {
            String[] strings = new String[hashtags.size()];
            for (int i = 0; i < this.hashtags.size(); i++)
                strings[i] = this.hashtags.get(i).getHashtag();

            ArrayAdapter<String> adapter = new ArrayAdapter<>(view.getContext(), R.layout.dropdown_item_view, strings);
            view.setAdapterAutoComplete(adapter);
        }
    }

    @Override
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
