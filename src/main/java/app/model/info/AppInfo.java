/*
 * Immutable value holding an application's package name and display name, both required non-null
 * at construction; equals, hashCode and toString cover both fields, so two instances match only
 * when both strings match exactly.
 */
package app.model.info;

import kotlin.jvm.internal.Intrinsics;

/**
 * App info.
 */
public final class AppInfo {
    /** Package name of application */
    private final String packageName;

    /** Name of application */
    private final String appName;

    public AppInfo(final String packageName, final String appName) {
        // Fails fast on a null argument, so later code can rely on both fields being set.
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        this.packageName = packageName;
        this.appName = appName;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof AppInfo) {
                AppInfo other = (AppInfo)o;
                // String comparison is case-sensitive, so package names "a" and "A" give unequal
                // objects.
                if (Intrinsics.areEqual(this.packageName, other.packageName) && Intrinsics.areEqual(this.appName, other.appName)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.packageName;
        int appNameHash = 0;
        int packageNameHash;
        if (value != null) {
            packageNameHash = value.hashCode();
        } else {
            packageNameHash = 0;
        }

        value = this.appName;
        if (value != null) {
            appNameHash = value.hashCode();
        }

        // Package hash times 31 plus name hash: for packageName "a" (97) and appName "b" (98) that
        // is 97*31 + 98 = 3105, and any int overflow simply wraps.
        return packageNameHash * 31 + appNameHash;
    }

    @Override
    public String toString() {
        return "AppInfo(packageName=" + this.packageName + ", appName=" + this.appName + ")";
    }
}
