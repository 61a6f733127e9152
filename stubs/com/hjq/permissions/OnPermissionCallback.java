// Stand-in for XXPermissions' OnPermissionCallback (com.hjq, not served).
package com.hjq.permissions;

import java.util.List;

/** Result of a permission request. */
public interface OnPermissionCallback {
    /** Some (all == true: all) of the asked permissions are granted. */
    void onGranted(List<String> permissions, boolean all);

    /** Some permissions are denied; never is whether they can't be asked again (always false here). */
    void onDenied(List<String> permissions, boolean never);
}
