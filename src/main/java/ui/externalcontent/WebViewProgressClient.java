/*
 * Passes the fragment and its progress bar unchanged to ProgressWebClient and adds no behavior of
 * its own.
 */
package ui.externalcontent;

import android.widget.ProgressBar;

import webcontent.ProgressWebClient;

public class WebViewProgressClient extends ProgressWebClient {

    //region CONSTRUCTORS
    public WebViewProgressClient(ExternalContentWebviewFragment fragment, ProgressBar progress) {
        super(fragment, progress);
    }
    //endregion

}
