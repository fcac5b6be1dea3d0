/*
 * Builds a list of package name and label pairs for installed apps that have a launch intent and
 * are not in ExcludedApps. getItems only describes the work. The PackageManager query runs on the
 * given scheduler each time the returned Single is subscribed, and each subscription gets a new
 * list.
 */
package app.autofill;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.model.info.AppInfo;
import app.task.api.TaskSource;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * [TaskSource] collects information about all installed applications.
 * Excludes apps which couldn't launch anything (libs or services)
 *
 */
public final class InstalledAppsProvider implements TaskSource {
    private final Context context;
    private final Scheduler scheduler;

    public InstalledAppsProvider(Context context, Scheduler scheduler) {
        this.context = context;
        this.scheduler = scheduler;
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public Single<List<AppInfo>> getItems() {
        Single single = Single.fromCallable(new Callable<List<? extends AppInfo>>() {
            @Override
            public final List<AppInfo> call() {
                PackageManager packageManager = getContext().getPackageManager();
                List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

                ArrayList arrayList = new ArrayList();

                for (ApplicationInfo applicationInfo : installedApplications) {
                    String str = applicationInfo.packageName;

                    // Apps without a launch intent, such as libraries or pure services, are
                    // dropped. The exclusion check runs first, so excluded packages never cost a
                    // launch-intent lookup.
                    if (!ExcludedApps.getExcludedPackages().contains(str) && packageManager.getLaunchIntentForPackage(applicationInfo.packageName) != null) {
                        String string = packageManager.getApplicationLabel(applicationInfo).toString();
                        String str2 = applicationInfo.packageName;

                        // AppInfo takes the package name first, then the user-visible label.
                        arrayList.add(new AppInfo(str2, string));
                    }
                }

                return arrayList;
            }
        }).subscribeOn(scheduler);

        return single;
    }
}
