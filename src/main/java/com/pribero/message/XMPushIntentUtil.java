/*
 * Declares an empty class with no members in the message package.
 */
package com.pribero.message;

public class XMPushIntentUtil {
}
