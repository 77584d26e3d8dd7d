/*
 * Holds one client's immutable branding, login and registration settings as plain value fields.
 * Every field is final and set once by the constructor, and only the client API string has a
 * getter. Equality, hashing and the string form all cover every field in declaration order, with
 * the nested custom text compared by its own value equality, so two instances built from the same
 * arguments are interchangeable as map keys or set members.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

/** A client with its branding, login and registration settings. */
public final class Client {
  private final int clientId;
  private final String name;
  private final int typeLogin;
  private final int logoResource;
  private final String logo;
  private final String logoBn;
  private final String color;
  private final String secondColor;
  private final String thirdColor;
  private final String clientApi;
  private final int rememberPassword;
  private final String passwordUrl;
  private final int registrationEnable;
  private final String registrationUrl;
  private final int publicUser;
  private final CustomText customText;
  private final int mode;
  private final String modeMsg;
  private final String domains;
  private final String loginHost;
  private final String loginRedirect;
  private final String loginPlatformName;
  private final String loginUserInfo;
  private final int registered;
  private final int loginExternal;
  private final String profileImage;
  private final String identifierPlaceholder;

  /**
   * Reference arguments are checked for null one by one before any field is assigned, so a null
   * argument fails the constructor before an instance exists; the int arguments take any value,
   * including zero or negatives, with no range checks.
   */
  public Client(int clientId, String name, int typeLogin, int logoResource, String logo, String logoBn,
      String color, String secondColor, String thirdColor, String clientApi, int rememberPassword,
      String passwordUrl, int registrationEnable, String registrationUrl, int publicUser,
      CustomText customText, int mode, String modeMsg, String domains, String loginHost,
      String loginRedirect, String loginPlatformName, String loginUserInfo, int registered,
      int loginExternal, String profileImage, String identifierPlaceholder) {
    // The second argument is only the name reported in the exception, so it must stay in step with
    // the parameter name if one is renamed.
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(logo, "logo");
    Intrinsics.checkNotNullParameter(logoBn, "logoBn");
    Intrinsics.checkNotNullParameter(color, "color");
    Intrinsics.checkNotNullParameter(secondColor, "secondColor");
    Intrinsics.checkNotNullParameter(thirdColor, "thirdColor");
    Intrinsics.checkNotNullParameter(clientApi, "clientApi");
    Intrinsics.checkNotNullParameter(passwordUrl, "passwordUrl");
    Intrinsics.checkNotNullParameter(registrationUrl, "registrationUrl");
    Intrinsics.checkNotNullParameter(customText, "customText");
    Intrinsics.checkNotNullParameter(modeMsg, "modeMsg");
    Intrinsics.checkNotNullParameter(domains, "domains");
    Intrinsics.checkNotNullParameter(loginHost, "loginHost");
    Intrinsics.checkNotNullParameter(loginRedirect, "loginRedirect");
    Intrinsics.checkNotNullParameter(loginPlatformName, "loginPlatformName");
    Intrinsics.checkNotNullParameter(loginUserInfo, "loginUserInfo");
    Intrinsics.checkNotNullParameter(profileImage, "profileImage");
    Intrinsics.checkNotNullParameter(identifierPlaceholder, "identifierPlaceholder");
    // Assignments follow the checks, so every reference field is known non-null afterwards, which
    // hashCode relies on when it calls hashCode on each field directly.
    this.clientId = clientId;
    this.name = name;
    this.typeLogin = typeLogin;
    this.logoResource = logoResource;
    this.logo = logo;
    this.logoBn = logoBn;
    this.color = color;
    this.secondColor = secondColor;
    this.thirdColor = thirdColor;
    this.clientApi = clientApi;
    this.rememberPassword = rememberPassword;
    this.passwordUrl = passwordUrl;
    this.registrationEnable = registrationEnable;
    this.registrationUrl = registrationUrl;
    this.publicUser = publicUser;
    this.customText = customText;
    this.mode = mode;
    this.modeMsg = modeMsg;
    this.domains = domains;
    this.loginHost = loginHost;
    this.loginRedirect = loginRedirect;
    this.loginPlatformName = loginPlatformName;
    this.loginUserInfo = loginUserInfo;
    this.registered = registered;
    this.loginExternal = loginExternal;
    this.profileImage = profileImage;
    this.identifierPlaceholder = identifierPlaceholder;
  }

  /**
   * The only accessor: every other value can be read only through equals, hashCode or toString.
   */
  public final String getClientApi() {
    return clientApi;
  }

  /**
   * Returns false at the first field that differs, checking the fields in declaration order; ints
   * are compared with != and references with the null-tolerant areEqual.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // The instanceof test also rejects null, so equals(null) returns false instead of throwing.
    if (!(other instanceof Client)) return false;
    Client client = (Client) other;
    if (clientId != client.clientId) return false;
    if (!Intrinsics.areEqual(name, client.name)) return false;
    if (typeLogin != client.typeLogin) return false;
    if (logoResource != client.logoResource) return false;
    if (!Intrinsics.areEqual(logo, client.logo)) return false;
    if (!Intrinsics.areEqual(logoBn, client.logoBn)) return false;
    if (!Intrinsics.areEqual(color, client.color)) return false;
    if (!Intrinsics.areEqual(secondColor, client.secondColor)) return false;
    if (!Intrinsics.areEqual(thirdColor, client.thirdColor)) return false;
    if (!Intrinsics.areEqual(clientApi, client.clientApi)) return false;
    if (rememberPassword != client.rememberPassword) return false;
    if (!Intrinsics.areEqual(passwordUrl, client.passwordUrl)) return false;
    if (registrationEnable != client.registrationEnable) return false;
    if (!Intrinsics.areEqual(registrationUrl, client.registrationUrl)) return false;
    if (publicUser != client.publicUser) return false;
    // Delegates to CustomText.equals, so two clients with separately built but equal custom texts
    // still compare equal.
    if (!Intrinsics.areEqual(customText, client.customText)) return false;
    if (mode != client.mode) return false;
    if (!Intrinsics.areEqual(modeMsg, client.modeMsg)) return false;
    if (!Intrinsics.areEqual(domains, client.domains)) return false;
    if (!Intrinsics.areEqual(loginHost, client.loginHost)) return false;
    if (!Intrinsics.areEqual(loginRedirect, client.loginRedirect)) return false;
    if (!Intrinsics.areEqual(loginPlatformName, client.loginPlatformName)) return false;
    if (!Intrinsics.areEqual(loginUserInfo, client.loginUserInfo)) return false;
    if (registered != client.registered) return false;
    if (loginExternal != client.loginExternal) return false;
    if (!Intrinsics.areEqual(profileImage, client.profileImage)) return false;
    if (!Intrinsics.areEqual(identifierPlaceholder, client.identifierPlaceholder)) return false;
    return true;
  }

  /**
   * Folds the fields in declaration order as result = result * 31 + fieldHash, matching the set of
   * fields used in equals so equal clients hash alike; int overflow simply wraps around.
   */
  @Override
  public int hashCode() {
    // Example: a clientId of 5 starts the result at 5, and the next step makes it 5 * 31 +
    // name.hashCode(), which is 155 plus the name's hash.
    int result = Integer.hashCode(clientId);
    result = result * 31 + name.hashCode();
    result = result * 31 + Integer.hashCode(typeLogin);
    result = result * 31 + Integer.hashCode(logoResource);
    result = result * 31 + logo.hashCode();
    result = result * 31 + logoBn.hashCode();
    result = result * 31 + color.hashCode();
    result = result * 31 + secondColor.hashCode();
    result = result * 31 + thirdColor.hashCode();
    result = result * 31 + clientApi.hashCode();
    result = result * 31 + Integer.hashCode(rememberPassword);
    result = result * 31 + passwordUrl.hashCode();
    result = result * 31 + Integer.hashCode(registrationEnable);
    result = result * 31 + registrationUrl.hashCode();
    result = result * 31 + Integer.hashCode(publicUser);
    result = result * 31 + customText.hashCode();
    result = result * 31 + Integer.hashCode(mode);
    result = result * 31 + modeMsg.hashCode();
    result = result * 31 + domains.hashCode();
    result = result * 31 + loginHost.hashCode();
    result = result * 31 + loginRedirect.hashCode();
    result = result * 31 + loginPlatformName.hashCode();
    result = result * 31 + loginUserInfo.hashCode();
    result = result * 31 + Integer.hashCode(registered);
    result = result * 31 + Integer.hashCode(loginExternal);
    result = result * 31 + profileImage.hashCode();
    result = result * 31 + identifierPlaceholder.hashCode();
    return result;
  }

  /**
   * Prints every field in declaration order, including the URL and API strings, and renders
   * customText through its own toString.
   */
  @Override
  public String toString() {
    return "Client(clientId=" + clientId + ", name=" + name + ", typeLogin=" + typeLogin
        + ", logoResource=" + logoResource + ", logo=" + logo + ", logoBn=" + logoBn + ", color=" + color
        + ", secondColor=" + secondColor + ", thirdColor=" + thirdColor + ", clientApi=" + clientApi
        + ", rememberPassword=" + rememberPassword + ", passwordUrl=" + passwordUrl
        + ", registrationEnable=" + registrationEnable + ", registrationUrl=" + registrationUrl
        + ", publicUser=" + publicUser + ", customText=" + customText + ", mode=" + mode + ", modeMsg="
        + modeMsg + ", domains=" + domains + ", loginHost=" + loginHost + ", loginRedirect=" + loginRedirect
        + ", loginPlatformName=" + loginPlatformName + ", loginUserInfo=" + loginUserInfo + ", registered="
        + registered + ", loginExternal=" + loginExternal + ", profileImage=" + profileImage
        + ", identifierPlaceholder=" + identifierPlaceholder + ")";
  }
}
