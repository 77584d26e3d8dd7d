/*
 * View contract, on top of BaseView, that shows an empty state or a client code, or receives a
 * service failure as HappyException.
 */
package app.clientview;

import base.BaseView;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ClientView extends BaseView {
    void showEmpty();

    void showClient(ResponseClientCode clientCode);

    void errorService(HappyException exception);
}
