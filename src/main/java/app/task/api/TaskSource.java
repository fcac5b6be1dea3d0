package app.task.api;

import app.model.info.AppInfo;

import e.a.x;

import java.util.List;

public interface TaskSource {

    /**
     * Supplies the items as a list of AppInfo through x.
     */
    x<List<AppInfo>> getItems();
}
