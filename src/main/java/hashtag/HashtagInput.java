package hashtag;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * View-side contract the presenter reads input from and writes suggestions to.
 */
public interface HashtagInput {

    /**
     * Get the current input value
     * @return the current input value
     */
    String getValue();

    /**
     * Set the adapter used for auto completion
     * @param adapter the adapter to set
     */
    void setAdapterAutoComplete(ArrayAdapter adapter);

    /**
     * Get the {@link Context} from the current view
     * @return current context instance
     */
    Context getContext();

}
