/*
 * Wraps AppOpsManager calls that exist only from Android M on, and returns fixed fallback values
 * on older versions so callers need no version checks of their own.
 */
package com.garmevan.fitt.workout;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

public final class PermissionOps {

  public static String permissionToOp(String permission) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      return AppOpsManager.permissionToOp(permission);
    } else {
      // Below M no lookup is possible, so callers get null, the same result as for a permission
      // that has no matching op.
      return null;
    }
  }

  public static int checkOp(Context context, String op, String pkgName) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
      // The NoThrow variant returns a mode rather than throwing a SecurityException when the check
      // fails.
      return appOpsManager.noteProxyOpNoThrow(op, pkgName);
    } else {
      // A caller that tests for MODE_ALLOWED will therefore treat the op as not allowed on older
      // devices.
      return AppOpsManager.MODE_IGNORED;
    }
  }
}
