/*
 * Adapts a records store and a file store to LinkRepository for captured burglar entries. Watching
 * links reads only the records, and adding a link inserts only a record. Clearing and removing
 * change records first and files second, in one action. Each returned stream is lazy: nothing runs
 * until it is subscribed, and the work then runs on the injected scheduler rather than on the
 * caller's thread.
 */
package app.data.burglar.repository;

import app.data.source.FileDataSource2;
import cloud.rendalia.LinkRepository;
import com.cysavio.secureapp.data.source.local.db.security.dao.BurglarRecordsRepository;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import security.burglar.BurglarInfo;

public final class BurglarFileRepository implements LinkRepository {

    private final BurglarRecordsRepository burglarRecordsDaoWrapper;

    private final FileDataSource2 fileDataSource;

    /**
     * Every stream this class returns is moved onto this scheduler through subscribeOn, so each
     * DAO call and file call runs there.
     */
    private final Scheduler scheduler;

    public BurglarFileRepository(BurglarRecordsRepository burglarRecordsDaoWrapper, FileDataSource2 fileDataSource, Scheduler scheduler) {
        // Each null dependency throws NullPointerException at construction, before any field is
        // set.
        Intrinsics.checkNotNullParameter(burglarRecordsDaoWrapper, "burglarRecordsDaoWrapper");
        Intrinsics.checkNotNullParameter(fileDataSource, "fileDataSource");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.burglarRecordsDaoWrapper = burglarRecordsDaoWrapper;
        this.fileDataSource = fileDataSource;
        this.scheduler = scheduler;
    }

    @Override
    public Observable<List<BurglarInfo>> observeLinks() {
        // Emissions come straight from the records store. subscribeOn only changes the thread on
        // which the subscription to that source starts.
        Observable<List<BurglarInfo>> subscribeOn = this.burglarRecordsDaoWrapper.observeRecords().subscribeOn(this.scheduler);
        // Throws if subscribeOn gave back null. The string is only the message text.
        Intrinsics.checkNotNullExpressionValue(subscribeOn, "burglarRecordsDaoWrapper…  .subscribeOn(scheduler)");
        return subscribeOn;
    }

    @Override
    public Completable clearLinks() {
        // The records are deleted before the files. If clear throws, the files stay and the
        // Completable signals the error.
        Completable subscribeOn = Completable.fromAction(() -> {
            burglarRecordsDaoWrapper.clear();
            fileDataSource.clearBurglarFiles();
        }).subscribeOn(this.scheduler);
        Intrinsics.checkNotNullExpressionValue(subscribeOn, "Completable.fromAction {… }.subscribeOn(scheduler)");
        return subscribeOn;
    }

    @Override
    public Completable addLink(String fileName) {
        // A null name fails at call time, before any Completable exists. The insert itself waits
        // for a subscriber.
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        // Only the record for this file name is inserted here. The file itself is already written.
        Completable subscribeOn = Completable.fromAction(() -> burglarRecordsDaoWrapper.insertRecord(fileName)).subscribeOn(this.scheduler);
        Intrinsics.checkNotNullExpressionValue(subscribeOn, "Completable.fromAction {…  .subscribeOn(scheduler)");
        return subscribeOn;
    }

    @Override
    public Completable removeLink(BurglarInfo burglarInfo) {
        // The check fails fast on null, and the label in the message is "info", not the parameter
        // name.
        Intrinsics.checkNotNullParameter(burglarInfo, "info");
        // The record is deleted before the file. If the file call fails, the record is already gone
        // and the Completable errors.
        Completable subscribeOn = Completable.fromAction(() -> {
            burglarRecordsDaoWrapper.delete(burglarInfo);
            fileDataSource.deleteBurglarFile(burglarInfo);
        }).subscribeOn(this.scheduler);
        Intrinsics.checkNotNullExpressionValue(subscribeOn, "Completable.fromAction {… }.subscribeOn(scheduler)");
        return subscribeOn;
    }
}
