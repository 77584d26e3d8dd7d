/*
 * Maps the client-code login response into login-layer objects. toWrapper unwraps the response's
 * client and passes it to toEntity, which defaults nullable strings and calls toItem for the
 * custom text block. The results nest as a ClientWrapper holding a Client holding a CustomText.
 * All three functions allocate new objects and keep no state.
 */
package app.response;

import app.clientcode.response.ClientCodeResponse;
import app.clientcode.response.ClientResponse;
import app.clientcode.response.CustomTextResponse;

import app.login.Client;
import app.login.ClientWrapper;
import app.login.CustomText;

import kotlin.jvm.internal.Intrinsics;

public abstract class ResponseMappersKt {
    /**
     * Display and login strings that may be null become "", so Client gets non-null values
     * for them. Client id, login type, logo resource, password and registration URLs and profile
     * image pass through as received. The int flags are also passed unchanged.
     */
    public static final Client toEntity(ClientResponse clientResponse) {
        Intrinsics.checkNotNullParameter(clientResponse, "<this>");
        int clientId = clientResponse.getClientId();
        String name = clientResponse.getName();
        if (name == null) {
            name = "";
        }
        int typeLogin = clientResponse.getTypeLogin();
        int logoResource = clientResponse.getLogoResource();
        String logo = clientResponse.getLogo();
        if (logo == null) {
            logo = "";
        }
        String logoBn = clientResponse.getLogoBn();
        if (logoBn == null) {
            logoBn = "";
        }
        String color = clientResponse.getColor();
        if (color == null) {
            color = "";
        }
        String secondColor = clientResponse.getSecondColor();
        if (secondColor == null) {
            secondColor = "";
        }
        String thirdColor = clientResponse.getThirdColor();
        if (thirdColor == null) {
            thirdColor = "";
        }
        String clientApi = clientResponse.getClientApi();
        if (clientApi == null) {
            clientApi = "";
        }
        // rememberPassword, registrationEnable and the other int fields are primitives, so they
        // can never be null and need no default.
        int rememberPassword = clientResponse.getRememberPassword();
        String passwordUrl = clientResponse.getPasswordUrl();
        int registrationEnable = clientResponse.getRegistrationEnable();
        String registrationUrl = clientResponse.getRegistrationUrl();
        int publicUser = clientResponse.getPublicUser();
        // toItem rejects a null argument, so a response without custom text makes the whole
        // toEntity call throw instead of yielding a Client with empty text.
        CustomText item = toItem(clientResponse.getCustomText());
        int mode = clientResponse.getMode();
        String modeMsg = clientResponse.getModeMsg();
        if (modeMsg == null) {
            modeMsg = "";
        }
        String domains = clientResponse.getDomains();
        if (domains == null) {
            domains = "";
        }
        String loginHost = clientResponse.getLoginHost();
        if (loginHost == null) {
            loginHost = "";
        }
        String loginRedirect = clientResponse.getLoginRedirect();
        if (loginRedirect == null) {
            loginRedirect = "";
        }
        String loginPlatformName = clientResponse.getLoginPlatformName();
        if (loginPlatformName == null) {
            loginPlatformName = "";
        }
        // loginUserInfo and identifierPlaceholder are not defaulted, so a null in the response
        // reaches Client as null.
        String loginUserInfo = clientResponse.getLoginUserInfo();
        int registered = clientResponse.getRegistered();
        int loginExternal = clientResponse.getLoginExternal();
        String profileImage = clientResponse.getProfileImage();
        String identifierPlaceholder = clientResponse.getIdentifierPlaceholder();
        // The argument order must match the Client constructor exactly. Several neighbours
        // share a type (strings, booleans), so a swap still compiles.
        return new Client(clientId, name, typeLogin, logoResource, logo, logoBn, color, secondColor, thirdColor, clientApi, rememberPassword, passwordUrl, registrationEnable, registrationUrl, publicUser, item, mode, modeMsg, domains, loginHost, loginRedirect, loginPlatformName, loginUserInfo, registered, loginExternal, profileImage, identifierPlaceholder);
    }

    /**
     * A null client inside the response fails at toEntity's own null check, so no wrapper is ever
     * built around a missing client.
     */
    public static final ClientWrapper toWrapper(ClientCodeResponse clientCodeResponse) {
        Intrinsics.checkNotNullParameter(clientCodeResponse, "<this>");
        return new ClientWrapper(toEntity(clientCodeResponse.getClient()));
    }

    /**
     * Copies forgot1, forgot2, register1 and register2 in that order, without the empty-string
     * defaulting that toEntity applies.
     */
    public static final CustomText toItem(CustomTextResponse customTextResponse) {
        Intrinsics.checkNotNullParameter(customTextResponse, "<this>");
        return new CustomText(customTextResponse.getForgot1(), customTextResponse.getForgot2(), customTextResponse.getRegister1(), customTextResponse.getRegister2());
    }
}
