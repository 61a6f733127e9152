package com.pribero.tiyushe.testutil;

import java.util.TreeSet;

/** Reads the fields a request's form body carries for its own call. */
public final class Forms {

    private Forms() {
    }

    /** The body's fields, sorted and joined with "&", without the common ones every request carries. */
    public static String own(String body) {
        // A TreeSet sorts the fields and drops repeats: "b=2&uid=7&a=1" gives "a=1&b=2".
        TreeSet<String> own = new TreeSet<>();
        for (String field : body.split("&")) {
            // matches needs the whole field, so only these exact names before "=" count as common;
            // "uidx=1" stays.
            if (!field.matches("(clientOS|ajax|app|versionName|clientVer|from_app|uid|ssotoken|appPlatform)=.*")) {
                own.add(field);
            }
        }
        return String.join("&", own);
    }
}
