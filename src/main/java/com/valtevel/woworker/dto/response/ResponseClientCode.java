/*
 * Holds a client's login and branding settings: colours, logos, the API base, the login mode,
 * password and registration links, external login data and custom texts. Most getters return
 * fields as parsed. getClientApi and getModeMsg turn null into an empty string, several int flags
 * become booleans through AppUtils.isFirstValue, and the two hasHttp checks test the URLs. Besides
 * Gson parsing, a second constructor builds a partial instance from seven values, and setState
 * lets the app store a state string.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

public class ResponseClientCode extends BaseDto implements Serializable {

  @SerializedName(value = "client_id")
  private int clientId = 0;
  @SerializedName(value = "name")
  private String name = "";
  @SerializedName(value = "type_login")
  private int typeLogin = 0;
  /**
   * Has no initializer, so it stays null unless the JSON has "domains". The same holds for
   * loginHost, loginRedirect and loginPlatformName.
   */
  @SerializedName(value = "domains")
  private String domains;

  @SerializedName(value = "logoResource")
  private int logoResource = 0;

  @SerializedName(value = "logo")
  private String logo = "";
  @SerializedName(value = "logo_bn")
  private String logoBn = "";
  @SerializedName(value = "color")
  private String color = "";
  @SerializedName(value = "second_color")
  private String secondColor = "";
  @SerializedName(value = "third_color")
  private String thirdColor = "";
  @SerializedName(value = "client_api")
  private String clientApi = "";
  @SerializedName(value = "remember_password")
  private int rememberPassword = 0;
  @SerializedName(value = "password_url")
  private String passwordUrl = "";
  @SerializedName(value = "registration_enabled")
  private int registrationEnable = 0;
  @SerializedName(value = "registration_url")
  private String registrationUrl = "";
  @SerializedName(value = "login_host")
  private String loginHost;
  @SerializedName(value = "public_user")
  private int publicUser = 0;
  /**
   * Starts as an empty CustomText, so getCustomText returns non-null unless the JSON sends null
   * for "custom_text".
   */
  @SerializedName(value = "custom_text")
  private CustomText customText = new CustomText();
  @SerializedName(value = "mode")
  private int mode = 0;
  @SerializedName(value = "mode_msg")
  private String modeMsg = "";

  @SerializedName(value = "login_external")
  private int loginExternal = 0;
  @SerializedName(value = "login_redirect")
  private String loginRedirect;

  @SerializedName(value = "login_platform_name")
  private String loginPlatformName;

  private String state = "";

  @SerializedName(value = "login_userinfo")
  private String loginUserInfo = "";

  @SerializedName(value = "registered")
  private int registered = 0;
  @SerializedName(value = "profile_image")
  private String profileImage = "";

  @SerializedName(value = "identifier_placeholder")
  private String identifierPlaceholder = "";

  public void setState(String state) {
    this.state = state;
  }

  /**
   * TextUtils.isEmpty is true for both null and "", so callers always get a non-null string.
   */
  public String getClientApi() {
    if (TextUtils.isEmpty(clientApi)) {
      return "";
    }
    return clientApi;
  }

  public int getClientId() {
    return clientId;
  }

  public String getColor() {
    return color;
  }

  public CustomText getCustomText() {
    return customText;
  }

  public String getDomains() {
    return domains;
  }

  public String getIdentifierPlaceholder() {
    return identifierPlaceholder;
  }

  public String getLoginHost() {
    return loginHost;
  }

  public String getLoginPlatformName() {
    return loginPlatformName;
  }

  public String getLoginRedirect() {
    return loginRedirect;
  }

  public String getLoginUserInfo() {
    return loginUserInfo;
  }

  public String getLogo() {
    return logo;
  }

  public int getLogoResource() {
    return logoResource;
  }

  public int getMode() {
    return this.mode;
  }

  public String getModeMsg() {
    // Stores the replacement as well, so the field itself is non-null after the first call.
    if (null == modeMsg) {
      modeMsg = "";
    }
    return modeMsg;
  }

  public String getPasswordUrl() {
    return passwordUrl;
  }

  public String getProfileImage() {
    return profileImage;
  }

  public int getPublicUser() {
    return publicUser;
  }

  public String getRegistrationUrl() {
    return registrationUrl;
  }

  public int getRememberPassword() {
    return rememberPassword;
  }

  public String getState() {
    return state;
  }

  public int getTypeLogin() {
    return typeLogin;
  }

  public boolean getLoginExternal() {
    return AppUtils.isFirstValue(loginExternal);
  }

  public boolean getRegistered() {
    return AppUtils.isFirstValue(registered);
  }

  public int getRegistrationEnable() {
    return registrationEnable;
  }

  /**
   * Needs a non-empty value that starts with "http". A value starting with "https" passes too,
   * while a relative path or an empty string gives false.
   */
  public boolean hasHttpPasswordUrl() {
    return !TextUtils.isEmpty(passwordUrl) && passwordUrl.startsWith("http");
  }

  /**
   * Applies the same test as hasHttpPasswordUrl to registrationUrl.
   */
  public boolean hasHttpRegistrationUrl() {
    return !TextUtils.isEmpty(registrationUrl) && registrationUrl.startsWith("http");
  }

  /**
   * Holds four login-screen texts from "custom_text". It must be Serializable because the
   * enclosing class is, and a non-serializable field would make Java serialization throw
   * NotSerializableException.
   */
  public static class CustomText implements Serializable {

    @SerializedName(value = "forgot_1")
    private String forgot1 = "";
    @SerializedName(value = "forgot_2")
    private String forgot2 = "";
    @SerializedName(value = "register_1")
    private String register1 = "";
    @SerializedName(value = "register_2")
    private String register2 = "";

    public String getForgot1() {
      return forgot1;
    }

    public String getForgot2() {
      return forgot2;
    }

    public String getRegister1() {
      return register1;
    }

    public String getRegister2() {
      return register2;
    }
  }

  /**
   * Gson uses this constructor when parsing, so every field keeps its initializer wherever the
   * JSON lacks the key.
   */
  public ResponseClientCode() {

  }

  /**
   * Builds an instance without JSON. Only the seven given values are stored and every other field
   * keeps its initializer, so domains, loginHost, loginRedirect and loginPlatformName stay null
   * and the other strings stay empty.
   */
  public ResponseClientCode(int clientId, String logo, int logoResource, int rememberPassword,
      int registrationEnable, int typeLogin, String color) {
    this.clientId = clientId;
    this.logo = logo;
    this.logoResource = logoResource;
    this.rememberPassword = rememberPassword;
    this.registrationEnable = registrationEnable;
    this.typeLogin = typeLogin;
    this.color = color;
  }
}
