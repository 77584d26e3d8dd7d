/*
 * Maps OpenID Connect claims, using standard names such as iss, sub, aud, exp, iat and nonce, plus
 * keys for the user's names, employee number, SCIM id and mail. Every field is a string left null
 * when absent, and only the employee number and the subject have getters.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseOpenID implements Serializable {

    @SerializedName("iss")
    private String iss;

    @SerializedName("sub")
    private String sub;

    @SerializedName("aud")
    private String aud;

    @SerializedName("exp")
    private String exp;

    @SerializedName("iat")
    private String iat;

    @SerializedName("jti")
    private String jti;

    @SerializedName("login_name")
    private String loginName;

    @SerializedName("nonce")
    private String nonce;

    @SerializedName("sid")
    private String sid;

    @SerializedName("user_uuid")
    private String userUUID;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("employee_number")
    private String employeeNumber;

    @SerializedName("scim_id")
    private String scim_id;

    @SerializedName("mail")
    private String mail;

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public String getSub(){return sub;}
}
