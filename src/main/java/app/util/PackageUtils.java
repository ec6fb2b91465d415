/*
 * Checks whether an app is installed by scanning the list of installed packages.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

public class PackageUtils {
  /**
   * Flag 0 asks the package manager for no extra details per package.
   */
  public static List<PackageInfo> getInstalledPackages2(Context context) {
    return context.getPackageManager().getInstalledPackages(0);
  }

  public static boolean isPackageInstalled(Context context, String packageName) {
    List<PackageInfo> packageInfos = getInstalledPackages2(context);
    if (packageInfos != null) {
      for (int i = 0; i < packageInfos.size(); i++) {
        String name = packageInfos.get(i).packageName;
        // Only the installed name is lower-cased, so the argument matches only if it is already
        // lower-case.
        if (name.toLowerCase().equals(packageName)) {
          return true;
        }
      }
    }
    return false;
  }

  public static boolean isTaobaoInstalled(Context context) {
    // Checks a single fixed package name.
    return isPackageInstalled(context, "com.taobao.taobao");
  }
}
