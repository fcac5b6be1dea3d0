package cloud.rendalia;

import io.reactivex.Observable;

public interface PreferenceStore {
    boolean isSecure();
    /**
     * Safe mode is read-only through this interface; no setter is declared.
     */
    boolean isSafeMode();
    boolean isHidden();
    boolean isSyncing();
    int getSortOrder();
    int getThemeIndex();
    void setSortOrder(int order);
    String getLanguage();
    void setLanguage(String tag);
    void setAutoUpload(boolean autoUpload);
    boolean isAutoUpload();
    void setWifiOnly(boolean wifiOnly);
    boolean isWifiOnly();
    /**
     * Offline mode has no getter here; it can only be read through observeOfflineMode.
     */
    void setOfflineMode(boolean offlineMode);
    void setThemeIndex(int themeIndex);
    void setSecure(boolean secure);
    void setHidden(boolean hidden);
    void setSyncing(boolean syncing);


    Observable<Boolean> observeAutoUpload();
    Observable<Boolean> observeSecure();
    Observable<Boolean> observeHidden();
    Observable<Boolean> observeSafeMode();
    Observable<Boolean> observeOfflineMode();
    Observable<Boolean> observeSyncing();
}
