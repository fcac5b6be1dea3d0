/*
 * Drives the vault's storage end to end through objects taken from the app's built dependency
 * graph. It covers photo import and export through the file repository, a master password change
 * with the card store alongside, rejection of records altered in the database, and a container
 * round trip under its password. The helpers obtain singletons by reflecting on the component's
 * Provider fields. They block on Rx types with 30-second timeouts or pump the main looper where
 * results arrive there. Every test assumes firstStart has already run the launcher, and that
 * uninstall resets the app state afterward.
 */
package app.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import app.billing.state.loading.model.LoadingInfo;
import app.container.model.Container;
import app.container.model.FileContainerItem;
import app.data.container.local.ContainerRepository;
import app.data.remote.RemoteDataSource;
import app.data.source.KeyVault;
import app.photos.media.element.model.DocumentType;
import app.photos.media.element.model.FolderElement;
import app.photos.media.element.model.MediaType;
import app.photos.media.element.model.PhotoElement;
import app.photos.media.element.model.VaultItem;
import c.f.b.w.c.cardfield.CardFieldKind;
import c.f.b.w.c.vault.card.CardModel;
import cloud.rendalia.AuthRepository;
import cloud.rendalia.CloudFileRepository;
import com.cysavio.secureapp.data.crypt.CryptoException;
import com.cysavio.secureapp.data.models.exceptions.InvalidPasswordException;
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase;
import com.cysavio.secureapp.remote.loader.RemoteContainerLoader;
import com.cysavio.securephoto.AppDriver;
import com.cysavio.securephoto.VaultTestRunner;
import com.cysavio.securephoto.di.AppComponents;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.inject.Provider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The vault's data core as the app wires it: each test is a new install started from the launcher
 * (whose first start makes the vault's keys), then works on the stores the app's graph built.
 */
@RunWith(VaultTestRunner.class)
public class VaultDataTest {

    /** Each test is a new install. */
    @After
    public void uninstall() throws Exception {
        // As an @After method this runs even when the test fails, so the next firstStart never
        // meets a vault left by an earlier test.
        AppDriver.freshInstall();
    }

    @Before
    public void firstStart() throws Exception {
        // Launches the launcher activity; the loop below waits for it to leave the start screen.
        Activity start = AppDriver.launch();
        // Settles at most 20 rounds and stops early once the start screen has queued its next
        // activity; if none is queued by then, the assertion below fails.
        for (int i = 0; i < 20 && shadowOf(start).peekNextStartedActivity() == null; i++) AppDriver.settle();
        assertNotNull("the start screen did not go on", shadowOf(start).peekNextStartedActivity());
    }

    @Test
    public void aPhotoImportedFromAFileComesBackIdenticalAfterExport() throws Exception {
        CloudFileRepository photos = bound(CloudFileRepository.class);
        Map<String, byte[]> files = new HashMap<>();
        files.put("small.png", png(40, 30));
        files.put("large.png", png(900, 800)); // over 2 MB: more than one buffer of the stream cipher
        String folder = firstFolder(photos);

        importFiles(photos, folder, files);

        List<PhotoElement> stored = photosIn(photos, folder);
        assertEquals(2, stored.size());
        for (PhotoElement photo : stored) {
            byte[] plain = files.get(photo.getTitle());
            // The stored form sits in the temp directory under the photo's id plus ".scf", the
            // same naming CloudSyncTest.fileNames uses for cloud files.
            File atRest = AppComponents.getAppComponent().getAdsController().getTempFile(photo.getId() + ".scf");
            // The plain bytes are found by title, which importFiles set to the map key, so the
            // comparison is between the same photo's source and stored forms.
            assertFalse("kept in plain", Arrays.equals(plain, Files.readAllBytes(atRest.toPath())));
            // export decrypts through collectPaths, so equality shows the cipher round trip kept
            // every byte, including the large file spanning more than one buffer.
            assertArrayEquals(photo.getTitle(), plain, export(photos, photo));
        }
    }

    @Test
    public void aWrongMasterPasswordIsRefusedAndAChangedOneReencryptsWhatIsStored() throws Exception {
        AuthRepository auth = bound(AuthRepository.class);
        KeyVault keys = bound(KeyVault.class);
        CloudFileRepository photos = bound(CloudFileRepository.class);
        RemoteDataSource cards = bound(RemoteDataSource.class);
        String folder = firstFolder(photos);
        byte[] plain = png(40, 30);
        // A photo and a card are both stored before the password change, so the checks after it
        // cover files and card records alike.
        importFiles(photos, folder, Collections.singletonMap("photo.png", plain));
        CardModel card = new CardModel();
        card.setBankName("First Bank");
        // The card store delivers on the main thread, so onMain pumps the looper; toSingleDefault
        // turns completion into a value onMain can wait for.
        onMain(cards.saveItem(card).toSingleDefault(true));

        auth.login(null, "first password", false).blockingAwait(); // the generated one needs no old password
        // On a Completable, blockingGet returns the error instead of throwing it, and null on
        // success; a success would show as "null" in the message and fail instanceof.
        Throwable refused = auth.login("not the password", "other password", false).blockingGet();
        assertTrue(String.valueOf(refused), refused instanceof InvalidPasswordException);
        // The correct old password is given, so this login replaces the master password.
        auth.login("first password", "second password", false).blockingAwait();

        // verifyPassword reads the key store, which refuses the main thread, hence off.
        assertTrue(off(() -> keys.verifyPassword("second password")));
        assertFalse(off(() -> keys.verifyPassword("first password")));
        List<PhotoElement> stored = photosIn(photos, folder);
        assertEquals(1, stored.size());
        // The photo still decrypts to its original bytes after the change, so the stored data
        // stayed readable under the new key.
        assertArrayEquals(plain, export(photos, stored.get(0)));
        // loadCategories maps each card field kind to its stored values; finding the bank name
        // shows the card record also survived the change.
        assertEquals(Collections.singletonList("First Bank"),
                onMain(cards.loadCategories()).get(CardFieldKind.CARD_BANK_NAME));
    }

    @Test
    public void anItemWhoseMacWasAlteredIsRejected() throws Exception {
        CloudFileRepository photos = bound(CloudFileRepository.class);
        String folder = firstFolder(photos);
        Map<String, byte[]> files = new HashMap<>();
        files.put("kept.png", png(40, 30));
        files.put("mac.png", png(30, 40));
        files.put("data.png", png(35, 35));
        importFiles(photos, folder, files);
        Map<String, String> ids = new HashMap<>();
        for (PhotoElement photo : photosIn(photos, folder)) ids.put(photo.getTitle(), photo.getId());

        ContainerDatabase db = bound(ContainerDatabase.class);
        // Flips the first character and keeps the rest: "Abc" becomes "Bbc" and "Xbc" becomes
        // "Abc", so the column always differs from what was signed.
        String alter = "UPDATE files SET %1$s = CASE WHEN substr(%1$s, 1, 1) = 'A' THEN 'B' ELSE 'A' END"
                + " || substr(%1$s, 2) WHERE id = ?";
        off(() -> {
            db.runInTransaction(() -> { // as anyone with the device's storage could
                db.getOpenHelper().getWritableDatabase().execSQL(String.format(alter, "signature"), new Object[] {ids.get("mac.png")});
                // here the MAC stays but no longer holds for the data it signs
                db.getOpenHelper().getWritableDatabase().execSQL(String.format(alter, "data"), new Object[] {ids.get("data.png")});
            });
            // Single.fromCallable in RxJava 2 treats a null result as an error, so the callable
            // returns a value.
            return true;
        });

        // Both altered items are left out of the listing; only the untouched one is returned.
        List<PhotoElement> left = photosIn(photos, folder);
        assertEquals(1, left.size());
        assertEquals("kept.png", left.get(0).getTitle());
    }

    @Test
    public void theContainerWrittenForTheCloudReadsBackWithItsPasswordOnly() throws Exception {
        AuthRepository auth = bound(AuthRepository.class);
        KeyVault keys = bound(KeyVault.class);
        ContainerRepository store = bound(ContainerRepository.class);
        RemoteContainerLoader loader = bound(RemoteContainerLoader.class);
        CloudFileRepository photos = bound(CloudFileRepository.class);
        firstFolder(photos); // the default folders of a new vault: records to carry
        // Sets the password the container is then written under; the null old password is accepted
        // for the generated one.
        auth.login(null, "cloud password", false).blockingAwait();

        // the container as the sync takes it from the local store
        Container local = new Container(off(keys::getKeyMaterial), off(store::getSnapshot),
                first(store.observeItems()), first(store.observeAllRecords()));
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Serialises the local container into memory rather than onto a cloud account.
        loader.writeContainer(written, local);
        // Makes sure the default folders gave the container records to carry, so the record
        // comparison below is not between two empty lists.
        assertFalse(local.getFileItems().isEmpty());

        Container read = loader.readContainerWithPassword(new ByteArrayInputStream(written.toByteArray()), "cloud password");
        // Equal key bytes show the password alone recovered the vault's encryption key.
        assertArrayEquals(local.getKeys().getSecure().getEncryptionKey().getValue(),
                read.getKeys().getSecure().getEncryptionKey().getValue());
        // records sorts its strings, so the order the loader returns items in does not matter.
        assertEquals(records(local.getFileItems()), records(read.getFileItems()));
        try {
            // A different password must fail to read; either exception type counts as a refusal.
            loader.readContainerWithPassword(new ByteArrayInputStream(written.toByteArray()), "another password");
            fail("read with another password");
        } catch (CryptoException | IOException expected) {
        }
    }

    // ---- helpers

    /**
     * The object the app's graph binds to this type. The component hands out presenters built on
     * these stores, not the stores themselves, so this reads the provider the graph keeps for the
     * type: the same single instance the app's own classes get.
     */
    @SuppressWarnings("unchecked")
    private static <T> T bound(Class<T> type) throws Exception {
        Object graph = AppComponents.getAppComponent();
        // Matches only a field typed Provider of exactly this class; a provider of a subtype or of
        // a generic type is not found.
        for (Field field : graph.getClass().getDeclaredFields()) {
            if (field.getGenericType() instanceof ParameterizedType
                    && ((ParameterizedType) field.getGenericType()).getRawType() == Provider.class
                    && ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0] == type) {
                field.setAccessible(true);
                // Calls the graph's own provider, so the test and the app share one instance.
                return ((Provider<T>) field.get(graph)).get();
            }
        }
        throw new AssertionError("the graph binds no " + type.getName());
    }

    /** Runs the work on a background thread, as the app does: the database refuses the main thread. */
    private static <T> T off(Callable<T> work) {
        // blockingGet rethrows the work's error here; the timeout turns a hung read into a failure
        // after 30 seconds.
        return Single.fromCallable(work).subscribeOn(Schedulers.io()).timeout(30, TimeUnit.SECONDS).blockingGet();
    }

    private static <T> T first(Flowable<T> items) {
        // An empty stream fails with an error rather than returning null; only the first emission
        // is taken, so later updates are ignored.
        return items.firstOrError().timeout(30, TimeUnit.SECONDS).blockingGet();
    }

    /** The first folder of the root; listing the root of a new vault makes its default folders. */
    private static String firstFolder(CloudFileRepository photos) {
        // Passing null as the parent lists the root.
        for (VaultItem item : first(photos.listChildren(null, null))) {
            if (item instanceof FolderElement) return ((FolderElement) item).getId();
        }
        throw new AssertionError("no folder");
    }

    private static void importFiles(CloudFileRepository photos, String folder, Map<String, byte[]> files) throws IOException {
        List<String> uris = new ArrayList<>();
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            // Each file is named after its map key, which becomes the photo's title that the tests
            // look up.
            File source = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), file.getKey());
            Files.write(source.toPath(), file.getValue());
            uris.add(Uri.fromFile(source).toString());
        }
        // The two subjects take progress reports that no one observes; blockingAwait throws if the
        // import fails.
        photos.uploadFiles(uris, folder, DocumentType.PHOTO, MediaType.IMAGE,
                PublishSubject.<LoadingInfo>create(), PublishSubject.<LoadingInfo>create()).blockingAwait();
    }

    private static List<PhotoElement> photosIn(CloudFileRepository photos, String folder) {
        List<PhotoElement> found = new ArrayList<>();
        for (VaultItem item : first(photos.listChildren(folder, null))) {
            if (item instanceof PhotoElement) found.add((PhotoElement) item);
        }
        return found;
    }

    private static byte[] export(CloudFileRepository photos, PhotoElement photo) throws IOException {
        List<String> paths = photos.collectPaths(Collections.singletonList(photo),
                PublishSubject.<LoadingInfo>create(), PublishSubject.<LoadingInfo>create()).blockingGet();
        // collectPaths writes one decrypted copy per photo, so a single photo gives a single path.
        return Files.readAllBytes(new File(paths.get(0)).toPath());
    }

    private static List<String> records(List<FileContainerItem> items) {
        List<String> records = new ArrayList<>();
        // Joins id, encrypted data and signature, so two lists match only when every stored field
        // is the same.
        for (FileContainerItem item : items) records.add(item.getId() + " " + item.getData() + " " + item.getSignature());
        Collections.sort(records);
        return records;
    }

    /** Runs what delivers on the main thread (the card store does), letting the main looper turn. */
    private static <T> T onMain(Single<T> single) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        // Both success and error land in the same reference, so the loop below can stop on either.
        single.subscribe(result::set, result::set);
        // At most 20 settles; if nothing arrived, the result stays null and null is returned.
        for (int i = 0; i < 20 && result.get() == null; i++) AppDriver.settle();
        if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }

    /** A PNG of noise, which no compression shrinks: about 3 bytes a pixel. */
    private static byte[] png(int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // The seed comes from the size, so each size always gives the same bytes and different
        // sizes differ: 40×30 seeds 1270, 30×40 seeds 970, 35×35 seeds 1120.
        Random random = new Random(width * 31L + height);
        for (int y = 0; y < height; y++) {
            // Any 24-bit RGB value. At 900×800 that is 720000 pixels, about 2.16 MB of
            // incompressible data.
            for (int x = 0; x < width; x++) image.setRGB(x, y, random.nextInt(0x1000000));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        // Only a PNG encoder needs to exist in ImageIO; the bytes are written out as the file's
        // content.
        return out.toByteArray();
    }
}
