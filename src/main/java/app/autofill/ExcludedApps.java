package app.autofill;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * [ExcludedApps] holds the package names left out of the installed apps list
 *
 */
public final class ExcludedApps {
    public static final List<String> getExcludedPackages() {
        return excludedPackages;
    }

    /**
     * Exact package names. Matching uses List.contains, so a name must match in full, including
     * case.
     */
    private static final List<String> excludedPackages = CollectionsKt.listOf(new String[]{"com.cysavio.securex.passwordmanager",
            "com.cysavio.securecard",
            "com.cysavio.securephoto"});
}
