package app.responses;

import com.valtevel.woworker.utils.AppUtils;

import java.util.HashMap;

import auth2.OpenIdRequest;

/**
 * The handler for each login type of the client code (2 credentials, 5 external account, 8 OpenID);
 * any other type has none. A login that was cleared on purpose (status) is not renewed.
 */
public class ResponseHandlerMap {
    private final HashMap<Integer, ResponseHandler> handlers = new HashMap<>();

    public ResponseHandlerMap() {
        ResponseHandler credentials = (view, clientCode, login, status, lastMail, extraTitle) -> {
            if (!status && AppUtils.isEmailInDomainList(lastMail.getFirst(), clientCode.getDomains())) {
                view.showClientError(lastMail, clientCode.getClientId());
            } else {
                view.dismissMenu();
            }
        };
        handlers.put(2, credentials);
        handlers.put(5, credentials);
        handlers.put(8, (view, clientCode, login, status, lastMail, extraTitle) -> {
            OpenIdRequest request = new OpenIdRequest(clientCode.getClientApi(), clientCode.getClientId(),
                    clientCode.getLoginHost(), clientCode.getLoginRedirect(), clientCode.getLoginUserInfo(), extraTitle);
            if (!status && request.hasHost()) {
                view.showNotice(request);
            } else {
                view.dismissMenu();
            }
        });
    }

    public ResponseHandler getHandler(int loginType) {
        return handlers.get(loginType);
    }
}
