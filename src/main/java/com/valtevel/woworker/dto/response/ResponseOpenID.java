package com.valtevel.woworker.dto.response;

import app.annotations.NameAlias;

import java.io.Serializable;

/**
 * Fields carry the OpenID Connect claim names; all stay null when a claim is absent.
 */
public class ResponseOpenID implements Serializable {

    @NameAlias("iss")
    private String iss;

    @NameAlias("sub")
    private String sub;

    @NameAlias("aud")
    private String aud;

    @NameAlias("exp")
    private String exp;

    @NameAlias("iat")
    private String iat;

    @NameAlias("jti")
    private String jti;

    @NameAlias("login_name")
    private String loginName;

    @NameAlias("nonce")
    private String nonce;

    @NameAlias("sid")
    private String sid;

    @NameAlias("user_uuid")
    private String userUUID;

    @NameAlias("first_name")
    private String firstName;

    @NameAlias("last_name")
    private String lastName;

    @NameAlias("employee_number")
    private String employeeNumber;

    @NameAlias("scim_id")
    private String scim_id;

    @NameAlias("mail")
    private String mail;

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public String getSub(){return sub;}
}
