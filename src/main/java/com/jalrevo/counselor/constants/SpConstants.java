/*
 * Holds the string names of a stored-info file and the keys for the user token, phone number and
 * privacy-policy flag.
 */
package com.jalrevo.counselor.constants;

public class SpConstants {
    public static final String SP_CONSELOR_INFO = "sp_conselor_info";
    public static final String SP_KEY_USER_TOKEN = "sp_key_user_token";
    public static final String SP_KEY_PHONE = "sp_key_phone";
    public static final String SP_KEY_IS_PRIVACY_POLICY = "sp_key_is_privacy_policy";
}
