package app.data.source;

import com.cysavio.secureapp.data.model.sync.SyncSettings;

import e.a.q;

public interface SyncAccountStore {
    SyncSettings getAccount();
    void setAccount(SyncSettings account);
    /**
     * CloudSyncManager reads and maps every account value through this relay.
     */
    e.a.l0.a_2<SyncSettings> accountRelay();
    q<SyncSettings> observeAccount();
}
