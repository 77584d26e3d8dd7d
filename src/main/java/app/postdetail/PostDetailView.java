/*
 * The screen's side of the post load: onItemResult gets either the item or the error, with the
 * other null.
 */
package app.postdetail;

import base.BaseView;

import com.valtevel.woworker.dto.response.ResponseWallItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface PostDetailView extends BaseView {
    void onItemResult(ResponseWallItem responseWallItem, HappyException httpError);

    void errorService(HappyException httpError);
}
