/*
 * Operations the wiki presenter uses to register itself and fetch wiki data.
 */
package wiki2;

import com.valtevel.woworker.dto.response.ResponseWiki;

public interface WikiModelContract {

    void setPresenter(WikiView presenter);

    ResponseWiki fetchWiki(int clientId);

}
