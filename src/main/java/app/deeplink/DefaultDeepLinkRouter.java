/*
 * Adds nothing to DeepLinkHandler; NotificationRouter instantiates it to use that handler's
 * routing.
 */
package app.deeplink;

import app.deeplink2.DeepLinkHandler;

public class DefaultDeepLinkRouter extends DeepLinkHandler {
}
