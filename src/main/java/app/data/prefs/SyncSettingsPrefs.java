/*
 * Holds the sync account settings in a BehaviorSubject that serves as the in-memory source of
 * truth, with the default shared preferences as a JSON backup. The constructor loads the stored
 * JSON, or a disabled default, into the subject and then subscribes a saver, so every later value,
 * whether from setAccount or pushed through accountRelay, is written back on an io thread.
 */
package app.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.data.source.SyncAccountStore;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cysavio.secureapp.data.model.sync.SyncSettings;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public final class SyncSettingsPrefs implements SyncAccountStore {

    private final SharedPreferences prefs;
    private final BehaviorSubject<SyncSettings> syncSettingsSubject;

    @Override
    public void setAccount(SyncSettings account) {
        // A null account is replaced by the same disabled default that loadSettings builds, so
        // getAccount and subscribers never receive null from this setter.
        syncSettingsSubject.onNext(account != null ? account : new SyncSettings(SyncSettings.SyncType.DISABLED, null, null, 6, null));
    }

    @Override
    public SyncSettings getAccount() {
        // The subject, not storage: saving happens off the calling thread, so storage may not hold
        // a value just passed to setAccount yet.
        return this.syncSettingsSubject.getValue();
    }

    public SyncSettingsPrefs(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        BehaviorSubject<SyncSettings> subject = BehaviorSubject.create();
        this.syncSettingsSubject = subject;
        // Seeding before the subscribe below matters: the BehaviorSubject replays this value to
        // the saver, so the loaded or default settings are written back once at startup, and
        // getAccount has a value from construction on.
        this.syncSettingsSubject.onNext(this.loadSettings());
        // Every emitted value is persisted off the calling thread
        this.syncSettingsSubject.observeOn(Schedulers.io()).subscribe(new Consumer<SyncSettings>() {

            @Override
            public final void accept(SyncSettings syncSettings) {
                SyncSettingsPrefs syncSettingsPrefs = SyncSettingsPrefs.this;
                syncSettingsPrefs.saveSettings(syncSettings);
            }
        });
    }

    @Override
    public BehaviorSubject<SyncSettings> accountRelay() {
        return this.syncSettingsSubject;
    }

    @Override
    public Observable<SyncSettings> observeAccount() {
        return this.syncSettingsSubject;
    }

    private final SyncSettings loadSettings() {
        String string = this.prefs.getString("sync_settings", null);
        if (string != null) {
            try {
                SyncSettings syncSettings = new Gson().fromJson(string, SyncSettings.class);
                return syncSettings;
            }
            catch (JsonSyntaxException jsonSyntaxException) {
                // Unparseable JSON is removed so the next load does not fail again, and the method
                // falls through to the disabled default, which the saver then stores.
                this.prefs.edit().remove("sync_settings").apply();
            }
        }
        return new SyncSettings(SyncSettings.SyncType.DISABLED, null, null, 6, null);
    }

    private final void saveSettings(SyncSettings syncSettings) {
        this.prefs.edit().putString("sync_settings", new Gson().toJson(syncSettings)).apply();
    }
}
