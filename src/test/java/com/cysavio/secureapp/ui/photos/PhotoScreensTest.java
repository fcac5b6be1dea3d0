/*
 * Tests the photo and video screens against the app's own repository: each test imports files
 * through ElementsInteractor, opens a screen with the intent its caller builds, works its menus,
 * dialogs, buttons or touch events, then checks the repository, the screen's result or its views.
 * @Before opens the launcher screen and takes the interactor from the photo search presenter by
 * reflection, so every helper has it. open and next record each controller in opened, and @After
 * closes them newest first before the fresh install. await and photo turn the interactor's Rx
 * results into plain values by settling in a bounded loop or by blocking with a timeout.
 */
package com.cysavio.secureapp.ui.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.state.loading.model.LoadingInfo;
import app.data.local.store.file.LocalFileStorage;
import app.di.factory.AppLocator;
import app.elements.usecase.ElementsInteractor;
import app.main.ViewIds;
import app.photos.media.element.model.DocumentType;
import app.photos.media.element.model.MediaType;
import app.photos.media.element.model.PhotoElement;
import app.photos.media.element.model.VaultItem;

import com.cysavio.secureapp.R;
import com.cysavio.secureapp.ui.photos.crop.CropImageActivity;
import com.cysavio.secureapp.ui.photos.detail.DetailPhotoActivity;
import com.cysavio.secureapp.ui.photos.search.PhotoSearchActivity;
import com.cysavio.secureapp.ui.photos.video.DetailVideoActivity;
import com.cysavio.securephoto.AppDriver;
import com.cysavio.securephoto.VaultTestRunner;
import com.google.android.exoplayer2.ExoPlayer;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The photo and video screens, each opened by the intent its caller builds (the photo list, the detail
 * screen), after the app's first start, with items imported through the app's own repository.
 */
@RunWith(VaultTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoScreensTest {

    /** Every screen a test opened; closed after it, so no presenter or player works on under the next test. */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    /**
     * Set in firstStart; importFile and the intents use it for the cache dir and as the Context.
     */
    private Application app;
    /**
     * Taken by reflection in firstStart; importFile, photo and the folder test depend on it.
     */
    private ElementsInteractor files;

    @Before
    public void firstStart() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The first start makes the vault's keys, then leaves the start screen for the next one.
        Activity start = open(AppDriver.launcherIntent());
        // Settles up to 40 times and stops as soon as the start screen has started another screen;
        // the assert after it fails if that never happens.
        for (int i = 0; i < 40 && shadowOf(start).peekNextStartedActivity() == null; i++) AppDriver.settle();
        assertNotNull("the start screen went on", shadowOf(start).peekNextStartedActivity());
        Object search = AppLocator.getSyncState().photoSearchPresenter();
        // Reads the presenter's private filesInteractor field. If that field is renamed, this
        // throws NoSuchFieldException and every test fails in setup.
        Field field = search.getClass().getDeclaredField("filesInteractor");
        field.setAccessible(true);
        files = (ElementsInteractor) field.get(search);
    }

    /** Robolectric keeps the process between tests: wipe the keystore stand-in and the databases. */
    @After
    public void freshDevice() throws Exception {
        // Newest first, so a screen is closed before the screen that opened it.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).close();
        AppDriver.settle();
        AppDriver.freshInstall();
    }

    @Test
    public void aPhotoIsRenamedAndDeletedFromItsDetailScreen() throws Exception {
        String id = importFile("holiday.png", MediaType.IMAGE);
        FragmentActivity detail = (FragmentActivity) open(DetailPhotoActivity.IntentBuilder.newIntent(app, id));

        shadowOf(detail).clickMenuItem(R.id.action_rename);
        AppDriver.settle();
        // The rename dialog is found by its fragment tag; its text field and positive button are
        // reached through the dialog the fragment holds.
        DialogFragment rename = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("rename_file_tag");
        ((EditText) rename.getDialog().findViewById(ViewIds.EDIT_TEXT)).setText("beach.png");
        positive(rename.getDialog()).performClick();
        AppDriver.settle();
        assertEquals("beach.png", photo(id).getTitle());

        shadowOf(detail).clickMenuItem(R.id.action_delete);
        AppDriver.settle();
        positive(ShadowDialog.getLatestDialog()).performClick();
        AppDriver.settle();
        assertTrue(detail.isFinishing());
        // photo returns null once the repository emits nothing for the id within its timeout or
        // reports an error.
        assertNull(photo(id));
    }

    @Test
    public void theDetailMenuShowsThePropertiesAndMovesThePhotoToAnotherFolder() throws Exception {
        await(files.createFolder("Trips", null));
        // The folder is made before any import, so it is taken as the first element the repository
        // lists.
        String folderId = files.getAllElements().timeout(10, TimeUnit.SECONDS).blockingFirst().get(0).id();
        String id = importFile("holiday.png", MediaType.IMAGE);
        Activity detail = open(DetailPhotoActivity.IntentBuilder.newIntent(app, id));

        shadowOf(detail).clickMenuItem(R.id.action_info);
        AppDriver.settle();
        Activity properties = next(detail);
        // Lays the list out at 480x800 so its rows exist before their texts are read.
        layout(properties.findViewById(ViewIds.rvProperties));
        List<String> shown = AppDriver.texts(properties);
        assertTrue(shown.toString(), shown.contains("holiday.png"));
        assertTrue(shown.toString(), shown.contains("Date"));
        // Needs a text ending in four digits, a space, then hours and two-digit minutes.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches(".*\\d{4} \\d{1,2}:\\d{2}")));

        shadowOf(detail).clickMenuItem(R.id.action_move);
        AppDriver.settle();
        Activity move = next(detail);
        layout(move.findViewById(ViewIds.recyclerView));
        AppDriver.tap(move, "Trips");
        assertTrue(move.isFinishing());
        // Tapping the folder's row must both close the move screen and change the photo's parent
        // in the repository.
        assertEquals(folderId, photo(id).getParentId());
    }

    @Test
    public void searchFindsAnItemByPartOfItsNameAndNotAnother() throws Exception {
        importFile("holiday.png", MediaType.IMAGE);
        importFile("receipt.png", MediaType.IMAGE);
        Activity search = open(new Intent(app, PhotoSearchActivity.class));
        EditText field = null;
        ViewGroup toolbar = search.findViewById(ViewIds.toolbar);
        // Finds the search field among the toolbar's direct children; the last EditText wins, and
        // if there is none, setText below throws NullPointerException.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof EditText) field = (EditText) toolbar.getChildAt(i);
        }
        field.setText("holi");
        AppDriver.settle();
        RecyclerView grid = search.findViewById(ViewIds.recyclerView);
        // "holi" matches only holiday.png, and "zzz" below matches neither file.
        assertEquals(1, grid.getAdapter().getItemCount());
        PhotoElement found = (PhotoElement) ((com.cysavio.secureapp.ui.photos.list.diff.FileListAdapter) grid.getAdapter()).getItem(0);
        assertEquals("holiday.png", found.getTitle());

        field.setText("zzz");
        AppDriver.settle();
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void tappingAVideoOpensThePlayerAndPlayPauseTogglesIt() throws Exception {
        // importFile writes PNG data whatever the name or type, so only MediaType.VIDEO marks this
        // item as a video.
        String id = importFile("clip.mp4", MediaType.VIDEO);
        Activity video = open(DetailVideoActivity.Companion.createIntent(app, id));
        video.findViewById(ViewIds.iv_photo).performClick();
        AppDriver.settle();
        assertEquals(View.VISIBLE, video.findViewById(ViewIds.player_view).getVisibility());
        View playPause = video.findViewById(ViewIds.iv_play_pause);
        assertEquals(View.VISIBLE, playPause.getVisibility());
        // The player is read from the activity's private field so the test can check playWhenReady
        // directly; the second click must restore the value it had at first.
        Field field = DetailVideoActivity.class.getDeclaredField("player");
        field.setAccessible(true);
        ExoPlayer player = (ExoPlayer) field.get(video);
        boolean before = player.getPlayWhenReady();

        playPause.performClick();
        AppDriver.settle();
        assertNotEquals(before, player.getPlayWhenReady());
        playPause.performClick();
        AppDriver.settle();
        assertEquals(before, player.getPlayWhenReady());
    }

    @Test
    public void aCropOfAPortraitImageToALandscapeRectReturnsTheSmallerImageAsAnId() throws Exception {
        File file = new File(app.getCacheDir(), "scan.png");
        writePng(file, 300, 400);
        String path = Uri.fromFile(file).toString();
        Activity crop = open(CropImageActivity.Companion.createIntent(app, path, true));
        CropImageView view = crop.findViewById(ViewIds.cropImageView);
        assertNotNull("image loaded", view.getCroppedImage());
        assertTrue("laid out", view.getWidth() > 0 && view.getHeight() > 0);

        // Drag the bottom edge of the crop rectangle up by half the image height: 300x400 -> 300x200.
        float width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        float height = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        float scale = Math.min(width / 300, height / 400);
        float x = view.getPaddingLeft() + width / 2;
        float bottom = view.getPaddingTop() + (height + 400 * scale) / 2;
        touch(view, MotionEvent.ACTION_DOWN, x, bottom);
        touch(view, MotionEvent.ACTION_MOVE, x, bottom - 200 * scale);
        touch(view, MotionEvent.ACTION_UP, x, bottom - 200 * scale);

        crop.findViewById(ViewIds.btnSave).performClick();
        AppDriver.settle();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        // The crop is written back over the file it came from, so the result carries the same path
        // and the file now decodes at 300x200.
        assertEquals(path, result.getStringExtra("path_arg"));
        assertEquals(DocumentType.ID, result.getSerializableExtra("image_type_arg"));
        Bitmap written = BitmapFactory.decodeFile(file.getPath());
        assertEquals(300, written.getWidth());
        assertEquals(200, written.getHeight());
    }

    @Test
    public void aPhotoWiderThanATileAndTurnedByItsExifDecodesUpright() throws Exception {
        // 4100 px wide: over the 4000 px tile limit, so the app decodes it in tiles.
        File file = new File(app.getCacheDir(), "panorama.jpg");
        // A rotate-90 EXIF tag on a 4100x100 JPEG must give a drawable 100 wide and 4100 tall, the
        // sides swapped.
        Bitmap bitmap = Bitmap.createBitmap(4100, 100, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        Drawable upright = new LocalFileStorage(app).decodeDrawable(Files.readAllBytes(file.toPath()));
        assertEquals(100, upright.getIntrinsicWidth());
        assertEquals(4100, upright.getIntrinsicHeight());
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume. Unlike the lock tests, the screen below is not
        // paused; the controller is recorded so freshDevice can close it.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        AppDriver.settle();
        return controller.get();
    }

    /** Opens the screen the activity started last. */
    private Activity next(Activity activity) throws Exception {
        // Unlike the waiting version in LockTest, this looks once, so the screen must already be
        // started when it is called.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        return open(intent);
    }

    private String importFile(String name, MediaType type) throws Exception {
        File file = new File(app.getCacheDir(), name);
        // Every import is a blank 60x80 PNG; the two fresh subjects only receive loading progress.
        writePng(file, 60, 80);
        await(files.addFiles(Collections.singletonList(Uri.fromFile(file).toString()), null, DocumentType.PHOTO, type,
                PublishSubject.<LoadingInfo>create(), PublishSubject.<LoadingInfo>create()));
        // Searches by the first three characters of the name and returns the item whose title is
        // the whole name. Names shorter than three characters make substring throw.
        for (VaultItem item : files.searchElements(name.substring(0, 3)).timeout(10, TimeUnit.SECONDS).blockingFirst()) {
            if (((PhotoElement) item).getTitle().equals(name)) return item.id();
        }
        throw new AssertionError("not imported: " + name);
    }

    /** The item as the repository has it now, or null when it is gone. */
    private PhotoElement photo(String id) {
        List<PhotoElement> found = new ArrayList<>();
        // Takes the first value within three seconds; a timeout or any error becomes an empty
        // stream, which photo reports as null.
        files.observePhoto(id).timeout(3, TimeUnit.SECONDS).take(1)
                .onErrorResumeNext(Observable.<PhotoElement>empty()).blockingSubscribe(found::add);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void await(io.reactivex.Completable completable) throws Exception {
        TestObserver<Void> observer = completable.test();
        // Settles up to 200 times and stops early once the completable completes or fails;
        // assertComplete then fails on an error or on one still pending.
        for (int i = 0; i < 200 && observer.completions() == 0 && observer.errorCount() == 0; i++) {
            AppDriver.settle();
        }
        observer.assertComplete();
    }

    private static void writePng(File file, int width, int height) throws Exception {
        // A new ARGB_8888 bitmap has all pixels zero, so the file is a fully transparent image of
        // the given size.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void layout(View view) {
        // Measures and places the view at exactly 480x800, whatever its layout params ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Each event gets its own down time and zero meta state, and is recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static android.widget.Button positive(android.app.Dialog dialog) {
        // Handles both the AndroidX and the framework AlertDialog; any other dialog type throws
        // ClassCastException.
        if (dialog instanceof AlertDialog) return ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
        return ((android.app.AlertDialog) dialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE);
    }
}
