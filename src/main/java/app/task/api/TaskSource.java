package app.task.api;

import app.model.info.AppInfo;

import io.reactivex.Single;

import java.util.List;

public interface TaskSource {

    /**
     * Supplies the items as a list of AppInfo through Single.
     */
    Single<List<AppInfo>> getItems();
}
