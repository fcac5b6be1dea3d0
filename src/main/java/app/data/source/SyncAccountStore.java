/*
 * Holds the current SyncSettings account, which can be read directly, as a BehaviorSubject, or as
 * an Observable.
 */
package app.data.source;

import com.cysavio.secureapp.data.model.sync.SyncSettings;

import io.reactivex.Observable;

public interface SyncAccountStore {
    SyncSettings getAccount();
    void setAccount(SyncSettings account);
    io.reactivex.subjects.BehaviorSubject<SyncSettings> accountRelay();
    Observable<SyncSettings> observeAccount();
}
