package app.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.room.RoomDatabase;
import app.R;
import app.billing.api.PurchaseFlow;
import app.billing.result.PurchaseState;
import app.billing.state.loading.FilesSyncManager;
import app.billing.state.loading.model.SyncStatus;
import app.cloud.entry.ListEntry;
import app.cloud.entry.OrderingItem;
import app.cloud.entry.RemovedEntry;
import app.container.model.FileContainerItem;
import app.crypt.ElementSerializer;
import app.crypt.FileMetaCrypter;
import app.crypt.ItemMetaCrypter;
import app.crypto.keys.SecureKeys;
import app.data.source.FileDataSource2;
import app.data.source.KeyVault;
import app.data.source.LocalSyncStore;
import app.files.util.FileUtils;
import app.photos.media.element.model.DocumentType;
import app.photos.media.element.model.MediaType;
import app.photos.media.element.model.PhotoElement;
import app.photos.media.element.model.VaultItem;
import app.task.contract.TaskQueue;
import cloud.rendalia.AuthRepository;
import cloud.rendalia.CloudFileRepository;
import cloud.rendalia.CredentialStore;
import cloud.rendalia.PreferenceStore;
import com.cysavio.secureapp.data.crypt.CryptoProvider;
import com.cysavio.secureapp.ui.sync.setup.SetupSyncActivity;
import com.cysavio.securephoto.AppDriver;
import com.cysavio.securephoto.VaultTestRunner;
import com.cysavio.securephoto.di.AppComponents;
import com.google.gson.Gson;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import javax.inject.Provider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;
import standin.drive.DriveServer;
import standin.dropbox.DropboxServer;

/**
 * Cloud sync against the Dropbox and Google Drive stand-ins. Sync is for subscribers only and no
 * purchase can verify here, so the Sync screen shows it refused until a test sets the purchase state
 * a verified purchase sets; the sync below that check is also run through the objects the app's
 * component hands out.
 */
@RunWith(VaultTestRunner.class)
public class CloudSyncTest {

    private static final String PASSWORD = "correct-horse-9";

    @Test
    public void withoutAPurchaseTheSyncScreenRefusesToSync() throws Exception {
        DropboxServer dropbox = new DropboxServer();
        dropbox.start();
        dropbox.configureApp();
        ActivityController<SetupSyncActivity> screen = null;
        try {
            install();
            Application app = RuntimeEnvironment.getApplication();
            screen = Robolectric.buildActivity(SetupSyncActivity.class, new Intent(app, SetupSyncActivity.class)).setup();
            AppDriver.settle();
            assertTrue(AppDriver.texts(screen.get()).contains(app.getString(R.string.sync_screen_subscription_required)));

            AppDriver.tap(screen.get(), app.getString(R.string.sync_screen_dropbox));

            assertTrue(AppDriver.texts(screen.get()).contains(app.getString(R.string.error_no_subscription)));
            assertEquals(Collections.emptyList(), dropbox.list("/"));
        } finally {
            if (screen != null) screen.pause().stop().destroy();
            dropbox.stop();
            DropboxServer.clearApp();
        }
    }

    @Test
    public void dropboxSyncsPhotosBetweenInstalls() throws Exception {
        withDropbox(dropbox -> syncsPhotosBetweenInstalls(() -> signIn(dropbox), R.string.sync_screen_dropbox, () -> dropbox.list("/files")));
    }

    @Test
    public void googleDriveSyncsPhotosBetweenInstalls() throws Exception {
        DriveServer drive = new DriveServer();
        drive.start();
        drive.configureApp();
        try {
            // The Google sign-in as the Sync screen's stand-in does it: the account named by its email.
            syncsPhotosBetweenInstalls(() -> {
                String account = System.getProperty(DriveServer.ACCOUNT_PROPERTY);
                return Completable.fromAction(() -> graph(CredentialStore.class).saveGoogleDriveAccount(account, account));
            }, R.string.sync_screen_google_drive, () -> drive.list("Files"));
        } finally {
            drive.stop();
            DriveServer.clearApp();
        }
    }

    @Test
    public void syncDropsTrashEntriesOlderThanNinetyDays() throws Exception {
        withDropbox(dropbox -> {
            SecureKeys keys = installSignedIn(dropbox);
            Gson gson = graph(Gson.class);
            FileMetaCrypter crypter = new FileMetaCrypter(gson, graph(CryptoProvider.class), new ElementSerializer(gson, graph(CryptoProvider.class)));
            LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
            Set<RemovedEntry> removed = new HashSet<>(Arrays.asList(
                    new RemovedEntry("removed-91-days-ago", now.minusDays(91)), new RemovedEntry("removed-89-days-ago", now.minusDays(89))));
            LocalSyncStore store = graph(LocalSyncStore.class);
            query(() -> {
                store.saveRecord(crypter.encryptMeta(new ListEntry.TrashEntry("trash", now, now, removed), keys));
                return true;
            });

            pushThenMerge();

            ListEntry.TrashEntry trash = (ListEntry.TrashEntry) query(() -> FileUtils.filterEntries(
                    store.getRecordsByState(FileContainerItem.ItemType.META), ListEntry.Kind.TRASH, crypter, keys));
            Set<String> kept = new HashSet<>();
            for (RemovedEntry entry : trash.getElements()) kept.add(entry.getId());
            assertEquals(Collections.singleton("removed-89-days-ago"), kept);
        });
    }

    @Test
    public void syncRemovesEveryTrashedIdFromTheSortOrder() throws Exception {
        withDropbox(dropbox -> {
            SecureKeys keys = installSignedIn(dropbox);
            ItemMetaCrypter crypter = new ItemMetaCrypter(graph(Gson.class), graph(CryptoProvider.class));
            LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
            Set<RemovedEntry> removed = new HashSet<>(Arrays.asList(new RemovedEntry("trashed-1", now), new RemovedEntry("trashed-2", now)));
            LocalSyncStore store = graph(LocalSyncStore.class);
            query(() -> store.mergeRecords(Arrays.asList(
                    crypter.encryptItemMeta(new OrderingItem.OrderItem("order", now, now, OrderingItem.OrderItem.SortType.MANUAL,
                            Arrays.asList("trashed-1", "trashed-2", "kept")), keys),
                    crypter.encryptItemMeta(new OrderingItem.TrashItem("trash", now, now, removed), keys)), store.getPendingRecords()));

            pushThenMerge();

            OrderingItem.OrderItem order = (OrderingItem.OrderItem) query(() -> FileUtils.filterItems(
                    store.getItems(), OrderingItem.ItemType.ORDER, crypter, keys));
            assertEquals(Collections.singletonList("kept"), order.getIds());
        });
    }

    @Test
    public void aPhotoWhoseDownloadFailedArrivesWhenTheFileSyncRunsAgain() throws Exception {
        withDropbox(dropbox -> {
            installAndLogIn();
            byte[] red = png(Color.RED);
            addPhotos(Collections.singletonMap("red.png", red));
            await(signIn(dropbox));
            await(graph(CredentialStore.class).sync(null, false));
            awaitFileSync();

            install();
            // Photos sync on Wi-Fi only and the device is on cellular, so the download waits.
            graph(PreferenceStore.class).setSyncByWifi(true);
            await(signIn(dropbox));
            await(graph(CredentialStore.class).sync(PASSWORD, false));
            dropbox.stop();
            graph(PreferenceStore.class).setSyncByWifi(false);
            rerunFileSync(); // the download fails: the server is gone

            dropbox.start();
            dropbox.configureApp();
            graph(FilesSyncManager.class).startSync();
            awaitFileSync();

            PhotoElement photo = photos().get("red.png");
            // Downloaded by the sync, not by opening it below, which fetches a missing file itself.
            assertTrue("not on the download list any more", graph(FileDataSource2.class).getFileNames().contains(photo.getId()));
            assertArrayEquals(red, content(photo));
        });
    }

    private interface DropboxTest {
        void run(DropboxServer dropbox) throws Exception;
    }

    /** Runs the test against a started Dropbox stand-in, stopped and forgotten by the app after it. */
    private static void withDropbox(DropboxTest test) throws Exception {
        DropboxServer dropbox = new DropboxServer();
        dropbox.start();
        try {
            test.run(dropbox);
        } finally {
            dropbox.stop();
            DropboxServer.clearApp();
        }
    }

    /** A fresh install with its vault opened by the master password. */
    private static void installAndLogIn() throws Exception {
        install();
        await(graph(AuthRepository.class).login("", PASSWORD, false));
    }

    /** A fresh install signed in to Dropbox; returns its vault's keys. */
    private static SecureKeys installSignedIn(DropboxServer dropbox) throws Exception {
        installAndLogIn();
        await(signIn(dropbox));
        return query(() -> graph(KeyVault.class).getSecureKeyStore());
    }

    /** Two syncs: the first pushes the local container, the second merges the local one with it. */
    private static void pushThenMerge() throws Exception {
        CredentialStore cloud = graph(CredentialStore.class);
        await(cloud.sync(null, false));
        await(cloud.sync(null, false));
    }

    /** The Dropbox sign-in as the Sync screen's stand-in does it: the account named "uid:token". */
    private static Completable signIn(DropboxServer dropbox) throws Exception {
        dropbox.configureApp();
        String account = System.getProperty(DropboxServer.ACCOUNT_PROPERTY);
        int colon = account.indexOf(':');
        return graph(CredentialStore.class).linkDropboxAccount(account.substring(0, colon), account.substring(colon + 1));
    }

    /**
     * One install uploads its container and photo files; a second one, with a purchase, links the
     * same account on the Sync screen, is told a wrong master password is wrong, then downloads and
     * shows the same photos with the right one, and a photo it deletes is removed from the cloud by
     * its next sync.
     */
    private void syncsPhotosBetweenInstalls(Callable<Completable> signIn, int syncRow, Callable<List<String>> remoteFiles) throws Exception {
        installAndLogIn();
        Map<String, byte[]> originals = new HashMap<>();
        originals.put("red.png", png(Color.RED));
        originals.put("blue.png", png(Color.BLUE));
        addPhotos(originals);
        await(signIn.call());
        await(graph(CredentialStore.class).sync(null, false));
        awaitFileSync();
        Map<String, PhotoElement> first = photos();
        assertEquals(fileNames(first.values()), new HashSet<>(remoteFiles.call()));

        install();
        purchased();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SetupSyncActivity> screen = Robolectric.buildActivity(SetupSyncActivity.class, new Intent(app, SetupSyncActivity.class)).setup();
        try {
            AppDriver.settle();
            AppDriver.tap(screen.get(), app.getString(syncRow));
            DialogFragment setPassword = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("set_master_password");
            TextView message = setPassword.getDialog().findViewById(android.R.id.message);
            assertEquals(app.getString(R.string.set_master_password_message), message.getText().toString());

            enterPassword(setPassword, "correct-horse-8");
            assertEquals(app.getString(R.string.error_invalid_password), message.getText().toString());
            assertFalse(AppDriver.texts(screen.get()).toString(), AppDriver.texts(screen.get()).contains(app.getString(R.string.sync_in_progress)));
            assertEquals(Collections.emptyMap(), photos());

            enterPassword(setPassword, PASSWORD);
            assertNull(setPassword.getDialog());
        } finally {
            screen.pause().stop().destroy();
        }
        awaitFileSync();
        Map<String, PhotoElement> second = photos();
        assertEquals(fileNames(first.values()), fileNames(second.values()));
        for (String title : originals.keySet()) {
            assertArrayEquals(title, originals.get(title), content(second.get(title)));
        }

        // saveFolder deletes a photo (ElementsInteractor.deletePhoto calls it so).
        await(graph(CloudFileRepository.class).saveFolder(second.get("red.png")));
        await(graph(CredentialStore.class).syncInBackground());
        awaitFileSync();
        assertEquals(fileNames(Collections.singleton(second.get("blue.png"))), new HashSet<>(remoteFiles.call()));
    }

    /**
     * The purchase state that BillingManager sets once a purchase verifies; none can verify here, as
     * the app holds no licensing key.
     */
    @SuppressWarnings("unchecked")
    private static void purchased() throws Exception {
        PurchaseFlow billing = graph(PurchaseFlow.class);
        Field state = billing.getClass().getDeclaredField("purchaseStateSubject");
        state.setAccessible(true);
        ((BehaviorSubject<PurchaseState>) state.get(billing)).onNext(PurchaseState.Active.instance);
    }

    /** Enter password on the Set master password dialog, then the password and OK; waits for the answer. */
    private static void enterPassword(DialogFragment setPassword, String password) throws Exception {
        ((AlertDialog) setPassword.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        AlertDialog entry = (AlertDialog) ((DialogFragment) setPassword.getChildFragmentManager().findFragmentByTag("enter_master_password")).getDialog();
        ((TextView) entry.findViewById(R.id.etPassword)).setText(password);
        entry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView message = setPassword.getDialog().findViewById(android.R.id.message);
        String progress = setPassword.getString(R.string.set_master_password_progress);
        for (int i = 0; i < 30 && setPassword.getDialog() != null && progress.contentEquals(message.getText()); i++) {
            AppDriver.settle();
        }
    }

    /**
     * A fresh install: the app's databases, files, preferences and keystore keys are gone (also
     * those a test before left in static state), the Application is created again as in a new
     * process, and the app starts from its launcher until the vault exists and the next screen
     * opens.
     */
    private static void install() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (RoomDatabase database : graphAll(RoomDatabase.class)) {
            query(() -> {
                database.clearAllTables();
                return true;
            });
        }
        for (File dir : new File[] {app.getFilesDir(), app.getCacheDir()}) {
            for (File child : dir.listFiles()) deleteTree(child);
        }
        String[] preferences = new File(app.getDataDir(), "shared_prefs").list();
        for (String name : preferences == null ? new String[0] : preferences) {
            app.getSharedPreferences(name.replace(".xml", ""), 0).edit().clear().commit();
        }
        Security.getProvider("AndroidKeyStore").getClass().getMethod("wipe").invoke(null);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the previous install opened
        }
        app.onCreate();
        Intent launcher = AppDriver.launcherIntent();
        ActivityController<? extends Activity> start = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
        for (int i = 0; i < 20 && shadowOf(start.get()).getNextStartedActivity() == null; i++) {
            AppDriver.settle();
        }
        // Gone before the next install starts the app again, as in a new process.
        start.pause().stop().destroy();
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteTree(child);
        file.delete();
    }

    private static void addPhotos(Map<String, byte[]> photos) throws Exception {
        List<String> uris = new ArrayList<>();
        for (Map.Entry<String, byte[]> photo : photos.entrySet()) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), photo.getKey());
            Files.write(file.toPath(), photo.getValue());
            uris.add(Uri.fromFile(file).toString());
        }
        await(graph(CloudFileRepository.class).uploadFiles(uris, null, DocumentType.DOCUMENT, MediaType.IMAGE,
                PublishSubject.create(), PublishSubject.create()));
    }

    /** The vault's photos by title. */
    private static Map<String, PhotoElement> photos() throws Exception {
        Map<String, PhotoElement> photos = new HashMap<>();
        CloudFileRepository files = graph(CloudFileRepository.class);
        for (VaultItem item : query(() -> files.listRoot().blockingFirst())) {
            if (item instanceof PhotoElement) photos.put(item.getTitle(), (PhotoElement) item);
        }
        return photos;
    }

    /** The photo's content as the app decrypts it for sharing. */
    private static byte[] content(PhotoElement photo) throws Exception {
        List<String> paths = await(graph(CloudFileRepository.class).collectPaths(Collections.singleton(photo),
                PublishSubject.create(), PublishSubject.create()));
        return Files.readAllBytes(new File(paths.get(0)).toPath());
    }

    private static HashSet<String> fileNames(java.util.Collection<PhotoElement> photos) {
        HashSet<String> names = new HashSet<>();
        for (PhotoElement photo : photos) names.add(photo.getId() + ".scf");
        return names;
    }

    private static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Starts the file sync over, as each cloud sync does at its end (a run still checking the
     * network is ended first), and waits until its download step is over, failed or not.
     */
    private static void rerunFileSync() throws Exception {
        FilesSyncManager<?> files = graph(FilesSyncManager.class);
        files.cancelSync();
        Single<SyncStatus> downloadsOver = files.observeSyncState()
                .skipWhile(state -> state != SyncStatus.DOWNLOAD).filter(state -> state == SyncStatus.IDLE).firstOrError().cache();
        downloadsOver.subscribe();
        files.startSync();
        await(downloadsOver);
    }

    /** Waits until the file sync has no task left. */
    private static void awaitFileSync() throws Exception {
        TaskQueue<?> queue = graph(TaskQueue.class);
        for (int i = 0; i < 300 && !query(queue::isIdle); i++) Thread.sleep(50);
        assertTrue("file sync still has tasks", query(queue::isIdle));
    }

    private static void await(Completable work) throws Exception {
        await(work.toSingleDefault(true));
    }

    /** Waits for the work's result, letting the main looper run what the work posts to it. */
    private static <T> T await(Single<T> work) throws Exception {
        TestObserver<T> observer = work.test();
        for (int i = 0; i < 1500 && observer.errorCount() + observer.valueCount() == 0; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        return observer.assertNoErrors().assertValueCount(1).values().get(0);
    }

    /** Runs a read of the app's stores off the main thread, as the app does. */
    private static <T> T query(Callable<T> read) throws Exception {
        return await(Single.fromCallable(read).subscribeOn(Schedulers.io()));
    }

    /** The one object of this type that the app's component provides. */
    private static <T> T graph(Class<T> type) throws Exception {
        List<T> provided = graphAll(type);
        if (provided.size() != 1) throw new AssertionError("the app's component provides " + provided.size() + " " + type.getName());
        return provided.get(0);
    }

    /** The objects of this type (or its subtypes) that the app's component provides. */
    @SuppressWarnings("unchecked")
    private static <T> List<T> graphAll(Class<T> type) throws Exception {
        List<T> provided = new ArrayList<>();
        Object component = AppComponents.getAppComponent();
        for (Field field : component.getClass().getDeclaredFields()) {
            if (field.getGenericType() instanceof ParameterizedType) {
                Type value = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                Type raw = value instanceof ParameterizedType ? ((ParameterizedType) value).getRawType() : value;
                if (raw instanceof Class && type.isAssignableFrom((Class<?>) raw)) {
                    field.setAccessible(true);
                    provided.add(((Provider<T>) field.get(component)).get());
                }
            }
        }
        return provided;
    }
}
