/*
 * Name of the shared preferences file and key of the protocol-acceptance flag.
 */
package com.pribero.tiyushe.base.constant;

public class SpKeys {

    public static final String SHARED = "shared";
    public static final String KEY_ACCEPT = "is_accept_protocol";

}
