/*
 * Image choice callback tagged by a key: a string list on choose, or only the key on cancel.
 */
package com.pribero.tiyushe.myinterface;

import java.util.ArrayList;

public interface UploadImagListener {
    void onChoose(ArrayList<String> list, String key);
    void onCancel(String key);
}
