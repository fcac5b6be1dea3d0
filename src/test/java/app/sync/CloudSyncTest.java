package app.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import androidx.room.RoomDatabase;
import app.photos.media.element.model.DocumentType;
import app.photos.media.element.model.MediaType;
import app.photos.media.element.model.PhotoElement;
import app.photos.media.element.model.VaultItem;
import app.task.contract.TaskQueue;
import cloud.rendalia.AuthRepository;
import cloud.rendalia.CloudFileRepository;
import cloud.rendalia.CredentialStore;
import app.R;
import com.cysavio.secureapp.data.crypt.CryptoException;
import com.cysavio.secureapp.ui.sync.setup.SetupSyncActivity;
import com.cysavio.securephoto.AppDriver;
import com.cysavio.securephoto.VaultTestRunner;
import com.cysavio.securephoto.di.AppComponents;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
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
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import javax.inject.Provider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import standin.drive.DriveServer;
import standin.dropbox.DropboxServer;

/**
 * Cloud sync against the Dropbox and Google Drive stand-ins. Sync is for subscribers only and no
 * purchase can verify here, so the Sync screen shows it refused; the sync below that check is run
 * through the objects the app's component hands out.
 */
@RunWith(VaultTestRunner.class)
public class CloudSyncTest {

    private static final String PASSWORD = "correct-horse-9";

    @Test
    public void withoutAPurchaseTheSyncScreenRefusesToSync() throws Exception {
        DropboxServer dropbox = new DropboxServer();
        dropbox.start();
        dropbox.configureApp();
        try {
            install();
            Application app = RuntimeEnvironment.getApplication();
            Activity screen = AppDriver.open(new Intent(app, SetupSyncActivity.class));
            assertTrue(AppDriver.texts(screen).contains(app.getString(R.string.sync_screen_subscription_required)));

            AppDriver.tap(screen, app.getString(R.string.sync_screen_dropbox));

            assertTrue(AppDriver.texts(screen).contains(app.getString(R.string.error_no_subscription)));
            assertEquals(Collections.emptyList(), dropbox.list("/"));
        } finally {
            dropbox.stop();
            DropboxServer.clearApp();
        }
    }

    @Test
    public void dropboxSyncsPhotosBetweenInstalls() throws Exception {
        DropboxServer dropbox = new DropboxServer();
        dropbox.start();
        try {
            syncsPhotosBetweenInstalls(() -> {
                dropbox.configureApp();
                String account = System.getProperty(DropboxServer.ACCOUNT_PROPERTY);
                int colon = account.indexOf(':');
                return graph(CredentialStore.class).saveGoogleDriveAccount(account.substring(0, colon), account.substring(colon + 1));
            }, () -> dropbox.list("/files"));
        } finally {
            dropbox.stop();
            DropboxServer.clearApp();
        }
    }

    @Test
    public void googleDriveSyncsPhotosBetweenInstalls() throws Exception {
        DriveServer drive = new DriveServer();
        drive.start();
        drive.configureApp();
        try {
            syncsPhotosBetweenInstalls(() -> {
                String account = System.getProperty(DriveServer.ACCOUNT_PROPERTY);
                return Completable.fromAction(() -> graph(CredentialStore.class).saveCredentials(account, account));
            }, () -> drive.list("Files"));
        } finally {
            drive.stop();
            DriveServer.clearApp();
        }
    }

    /**
     * One install uploads its container and photo files, a second one signed in to the same account
     * refuses a wrong master password, then downloads and shows the same photos with the right one,
     * and a photo it deletes is removed from the cloud by its next sync.
     */
    private void syncsPhotosBetweenInstalls(Callable<Completable> signIn, Callable<List<String>> remoteFiles) throws Exception {
        install();
        await(graph(AuthRepository.class).login("", PASSWORD, false));
        Map<String, byte[]> originals = new HashMap<>();
        originals.put("red.png", png(Color.RED));
        originals.put("blue.png", png(Color.BLUE));
        addPhotos(originals);
        await(signIn.call());
        await(graph(CredentialStore.class).updateDropboxAccount(null, false));
        awaitFileSync();
        Map<String, PhotoElement> first = photos();
        assertEquals(fileNames(first.values()), new HashSet<>(remoteFiles.call()));

        install();
        await(signIn.call());
        CredentialStore cloud = graph(CredentialStore.class);
        TestObserver<Void> wrong = cloud.updateDropboxAccount("wrong-password", false).test();
        assertTrue(wrong.await(30, TimeUnit.SECONDS));
        wrong.assertError(CryptoException.class);
        assertEquals(Collections.emptyMap(), photos());

        await(cloud.updateDropboxAccount(PASSWORD, false));
        awaitFileSync();
        Map<String, PhotoElement> second = photos();
        assertEquals(fileNames(first.values()), fileNames(second.values()));
        for (String title : originals.keySet()) {
            assertArrayEquals(title, originals.get(title), content(second.get(title)));
        }

        await(graph(CloudFileRepository.class).saveFolder(second.get("red.png")));
        await(cloud.clearDropbox());
        awaitFileSync();
        assertEquals(fileNames(Collections.singleton(second.get("blue.png"))), new HashSet<>(remoteFiles.call()));
    }

    /**
     * A fresh install: the app's databases, files, preferences and keystore keys are gone (also
     * those a test before left in static state), and the app starts from its launcher until the
     * vault exists and the next screen opens.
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
        app.onCreate();
        Activity start = AppDriver.launch();
        for (int i = 0; i < 20 && shadowOf(start).peekNextStartedActivity() == null; i++) {
            AppDriver.settle();
        }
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
        if (observer.valueCount() + observer.errorCount() == 0) {
            app.data.source.KeyVault kv = graph(app.data.source.KeyVault.class);
            System.out.println("POST locked=" + kv.isLocked());
            System.out.println("POST unlocked stream=" + kv.observeUnlocked().take(1).timeout(2, TimeUnit.SECONDS).map(String::valueOf).onErrorReturnItem("none").blockingFirst());
            Object lock = null; for (Field f : kv.getClass().getDeclaredFields()) if (f.getName().equals("authenticator")) { f.setAccessible(true); lock = f.get(kv); }
            Field ps = lock.getClass().getDeclaredField("pairSubject"); ps.setAccessible(true);
            Object pair = ((io.reactivex.subjects.BehaviorSubject<?>) ps.get(lock)).getValue();
            System.out.println("POST pair=" + pair);
            for (Field f : pair.getClass().getDeclaredFields()) { f.setAccessible(true); System.out.println("   " + f.getName() + "=" + f.get(pair)); }
            System.out.println("POST records=" + Single.fromCallable(() -> graph(app.data.source.LocalSyncStore.class).observeAllRecords().take(1).timeout(2, TimeUnit.SECONDS).map(l -> String.valueOf(l.size())).onErrorReturnItem("none").blockingFirst()).subscribeOn(Schedulers.io()).blockingGet());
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
