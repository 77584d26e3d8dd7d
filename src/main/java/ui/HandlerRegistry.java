/*
 * Maps login types to handlers: 2 to LoginLogoutHandler, 5 to ExternalLogoutHandler and 8 to
 * OpenIdLoginHandler. findHandler returns null for any other type.
 */
package ui;

import java.util.HashMap;

public class HandlerRegistry {
    private HashMap handlers;

    public HandlerRegistry() {
        super();
        this.handlers = new HashMap();
        this.handlers.put(2, new LoginLogoutHandler());
        this.handlers.put(5, new ExternalLogoutHandler());
        this.handlers.put(8, new OpenIdLoginHandler());
    }

    public ClientCodeHandler findHandler(int loginType) {
        return (ClientCodeHandler) this.handlers.get(loginType);
    }
}
