/*
 * Robolectric tests of the vault's main screen: folders, imported photos, selection, search, the
 * drawer, the camera permission for intruder photos and folder colours. openMainScreen launches
 * the app as the launcher does, walking the onboarding on a first run, and waits for the folder
 * list. Most checks read the list fragment's private fields through field (adapter, presenter,
 * header views) and call the presenter directly instead of tapping rows. The list changes after
 * background work, so until polls the main looper up to ten seconds, and the @After resets the
 * static state each test leaves behind.
 */
package com.cysavio.securephoto.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.billing.result.PurchaseState;
import app.main.ViewIds;
import app.photos.media.element.model.FolderElement;
import app.photos.media.element.model.SortOrder;
import app.photos.media.element.model.VaultItem;
import app.ui.AndroidUtils;
import com.cysavio.secureapp.ui.about.AboutActivity;
import com.cysavio.secureapp.ui.about.RateAppActivity;
import com.cysavio.secureapp.ui.common.toolbar.AdvancedToolbar;
import com.cysavio.secureapp.ui.photos.detail.DetailPhotoActivity;
import com.cysavio.secureapp.ui.photos.list.PhotoListFragment;
import com.cysavio.secureapp.ui.photos.list.PhotoListPresenter;
import com.cysavio.secureapp.ui.photos.list.diff.FileListAdapter;
import com.cysavio.secureapp.ui.photos.move.MoveFileActivity;
import com.cysavio.secureapp.ui.photos.search.PhotoSearchActivity;
import com.cysavio.secureapp.ui.settings.general.SettingsActivity;
import com.cysavio.secureapp.ui.util.views.custom.ColorItemView;
import com.cysavio.securephoto.AppDriver;
import com.cysavio.securephoto.R;
import com.cysavio.securephoto.VaultTestRunner;
import com.cysavio.securephoto.di.AppComponents;
import io.reactivex.subjects.BehaviorSubject;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(VaultTestRunner.class)
public class MainScreenTest {

    /**
     * The folders a new vault starts with, in sorted order, matching sorted(titles(...)).
     */
    private static final List<String> DEFAULT_FOLDERS = Arrays.asList("Documents", "Passports", "Photos");

    @After
    public void uninstall() throws Exception {
        // Clears the databases, click lock, keys and billing store that outlive the test.
        AppDriver.freshInstall();
    }

    @Test
    public void aFolderCreatedRenamedAndDeletedShowsInTheList() throws Exception {
        MainScreenActivity main = openMainScreen();
        PhotoListFragment root = list(main);
        // A new vault shows each default folder once.
        assertEquals(DEFAULT_FOLDERS, sorted(titles(root)));

        // The create row shows a dialog fragment tagged create_folder_tag in the list fragment.
        AppDriver.tap(main, main.getString(R.string.create_folder_title));
        enterText(dialog(root, "create_folder_tag"), "Trips");
        until(() -> titles(root).contains("Trips"));

        // showFolderInfo brings up the rename dialog for that folder.
        presenter(root).showFolderInfo(folder(root, "Trips"));
        AppDriver.settle();
        enterText(dialog(root, "rename_folder_tag"), "Holidays");
        until(() -> titles(root).contains("Holidays"));
        // Three defaults plus the renamed folder give four titles, so the rename replaced "Trips"
        // instead of adding a folder.
        assertEquals(4, titles(root).size());

        // For this folder, openFolder shows a dialog whose positive button (button1) removes it.
        presenter(root).openFolder(folder(root, "Holidays"));
        AppDriver.settle();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        until(() -> !titles(root).contains("Holidays"));
        // Only the three defaults are left.
        assertEquals(DEFAULT_FOLDERS, sorted(titles(root)));
    }

    @Test
    public void photosImportedFromTwoFilesShowInTheFolderFollowTheSortOrderAndOpen() throws Exception {
        MainScreenActivity main = openMainScreen();
        PhotoListFragment photos = importTwoPhotosInto(main, "Photos", "pic");

        presenter(photos).setOrderType(SortOrder.NAME_A_Z);
        // until, not an assertion, because the list reorders after background work.
        until(() -> titles(photos).equals(Arrays.asList("pic0.png", "pic1.png")));
        presenter(photos).setOrderType(SortOrder.NAME_Z_A);
        until(() -> titles(photos).equals(Arrays.asList("pic1.png", "pic0.png")));

        // After Z to A, position 0 holds pic1.png.
        View firstRow = recycler(photos).getLayoutManager().findViewByPosition(0);
        firstRow.performClick();
        AppDriver.settle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailPhotoActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void severalSelectedItemsAreMovedOrDeleted() throws Exception {
        MainScreenActivity main = openMainScreen();
        PhotoListFragment photos = importTwoPhotosInto(main, "Photos", "pic");
        // The header count uses the plural string for two items.
        until(() -> filesCount(photos).equals(items(main, 2)));

        // Both selected (a long press, then a tap), then moved to Documents through the move screen.
        select(photos, 0, 1);
        // With items selected the header shows the selected count instead of the folder name.
        assertEquals(main.getString(R.string.photo_list_selected, 2), tvFolder(photos).getText().toString());
        shadowOf(main).clickMenuItem(R.id.menu_move_selected);
        AppDriver.settle();
        Intent move = shadowOf(main).getNextStartedActivity();
        assertEquals(MoveFileActivity.class.getName(), move.getComponent().getClassName());
        // The move screen is opened as its own activity, and tapping "Documents" there moves both
        // items.
        Activity moveScreen = AppDriver.open(move);
        AppDriver.tap(moveScreen, "Documents");
        until(() -> titles(photos).isEmpty());

        // Back returns from Photos to the folder list.
        main.onBackPressed();
        AppDriver.settle();
        PhotoListFragment documents = openFolder(main, "Documents");
        until(() -> titles(documents).size() == 2);
        // Documents now reports two items in its header.
        assertEquals(items(main, 2), filesCount(documents));

        // Both selected again, then deleted.
        select(documents, 0, 1);
        shadowOf(main).clickMenuItem(R.id.menu_delete_selected);
        AppDriver.settle();
        // button1 confirms the delete dialog.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        until(() -> titles(documents).isEmpty());
        // The header reads the zero-items plural once both are gone.
        until(() -> filesCount(documents).equals(items(main, 0)));
    }

    @Test
    public void theSearchScreenFindsPhotosAndTheMainScreenIsAsBeforeOnReturn() throws Exception {
        MainScreenActivity main = openMainScreen();
        // Both imported names contain "holiday", so a search for it should find two.
        importTwoPhotosInto(main, "Photos", "holiday");
        main.onBackPressed();
        AppDriver.settle();
        AdvancedToolbar toolbar = main.findViewById(R.id.toolbar);
        // The title is taken before the search, to check it comes back unchanged.
        CharSequence title = toolbar.getTitle();

        shadowOf(main).clickMenuItem(R.id.menu_search);
        AppDriver.settle();
        Activity search = AppDriver.next(main);
        assertEquals(PhotoSearchActivity.class, search.getClass());
        ((EditText) field(search.findViewById(R.id.toolbar), "searchField")).setText("holiday");
        until(() -> adapter(search).getItemCount() == 2);
        // Finishing the search screen returns to the main screen.
        search.finish();
        AppDriver.settle();

        // Back on the main screen: its title, the drawer unlocked, no search mode.
        assertEquals(title, toolbar.getTitle());
        assertFalse(toolbar.isSearchModeEnabled());
        DrawerLayout drawer = main.findViewById(R.id.drawer);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
    }

    @Test
    public void theDrawerOpensSettingsAboutAndRateApp() throws Exception {
        MainScreenActivity main = openMainScreen();
        DrawerLayout drawer = main.findViewById(R.id.drawer);
        // Each row pairs a drawer item's string with the screen it must open.
        Object[][] items = {
                {R.string.menu_settings, SettingsActivity.class},
                {R.string.menu_about, AboutActivity.class},
                {R.string.menu_about_rate, RateAppActivity.class},
        };
        for (Object[] item : items) {
            // The drawer is opened again before each tap.
            drawer.openDrawer(GravityCompat.START, false);
            AppDriver.settle();
            AppDriver.tap(main, main.getString((Integer) item[0]));
            Activity opened = AppDriver.next(main);
            assertEquals(item[1], opened.getClass());
            // Each opened screen shows at least one text.
            assertTrue(AppDriver.texts(opened).size() > 0);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void withIntruderPhotosOnTheMainScreenAsksForTheCameraAndOffersSettingsOnlyWhenRefused() throws Exception {
        // This first main screen serves only to reach the settings.
        MainScreenActivity first = openMainScreen();
        // Premium: the state BillingManager sets once a purchase verifies (none can verify here).
        ((BehaviorSubject<PurchaseState>) field(AppComponents.getAppComponent().purchaseFlow(), "purchaseStateSubject"))
                .onNext(PurchaseState.Active.instance);
        // Intruder photos turned on in their settings screen with the camera allowed, which is later taken back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DrawerLayout drawer = first.findViewById(R.id.drawer);
        drawer.openDrawer(GravityCompat.START, false);
        AppDriver.settle();
        AppDriver.tap(first, first.getString(R.string.menu_settings));
        Activity settings = AppDriver.next(first);
        AppDriver.tap(settings, settings.getString(R.string.lock_burglar_photo));
        // The premium row opens the intruder photo screen, where the clickable area turns the
        // feature on.
        AppDriver.next(settings).findViewById(R.id.burglarPhotoClickableArea).performClick();
        AppDriver.settle();
        // The camera is taken back after the feature is on.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);

        // A new start of the main screen, now with the feature on and the camera denied.
        MainScreenActivity main = openMainScreen();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertNotNull("the camera permission was requested", asked);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
        // Before any answer comes back, no settings dialog shows.
        assertFalse(offersSettings(main));

        // Refused, and the system gives no rationale: settings is the only way left.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        // Lets the screen handle the refusal and show its dialog.
        AppDriver.settle();
        assertTrue(offersSettings(main));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFolderRecolouredLightInThePickerShowsItsNameAndCountInDarkText() throws Exception {
        MainScreenActivity main = openMainScreen();
        PhotoListFragment root = list(main);
        // Folder options start the colour picker for a result.
        presenter(root).openFolderOptions(folder(root, "Documents"));
        AppDriver.settle();
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity picker = AppDriver.open(asked);

        // a light swatch, not white, picked from the table: it shows the frame, the preview its colour
        RecyclerView table = picker.findViewById(R.id.RV_COLOR_TABLE);
        ColorItemView swatch = null;
        // Scans from the last swatch backwards until one is light and not white; scrollToPosition
        // binds that position so its view holder exists.
        for (int i = table.getAdapter().getItemCount() - 1; swatch == null; i--) {
            table.scrollToPosition(i);
            AppDriver.settle();
            ColorItemView item = table.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.color_item_view);
            if (AndroidUtils.isLightColor(item.getColor()) && item.getColor() != Color.WHITE) swatch = item;
        }
        ((View) swatch.getParent()).performClick();
        AppDriver.settle();
        int colour = swatch.getColor();
        // One pixel in from the left edge, at mid-height, the picked swatch shows the white frame.
        assertEquals(Color.WHITE, AppDriver.pixel(swatch, 1, swatch.getHeight() / 2));
        View preview = picker.findViewById(R.id.BFL_PREVIEW);
        // The preview's centre must match the colour within 40 per channel, the margin assertShows
        // allows.
        AppDriver.assertShows(colour, AppDriver.pixel(preview, preview.getWidth() / 2, preview.getHeight() / 2));

        picker.finish();
        // The picker's result is handed to the main screen by hand.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The folder stores its colour as the hex text formatColorHex gives.
        until(() -> AndroidUtils.formatColorHex(colour).equals(folder(root, "Documents").getColor()));
        AppDriver.settle();
        View row = null;
        // Finds the Documents row among the laid-out rows.
        for (int i = 0; row == null; i++) {
            View child = recycler(root).getChildAt(i);
            if ("Documents".contentEquals(((TextView) child.findViewById(R.id.tvName)).getText())) row = child;
        }
        // On a light fill the name and the count are drawn in a dark colour.
        assertFalse(AndroidUtils.isLightColor(((TextView) row.findViewById(R.id.tvName)).getCurrentTextColor()));
        assertFalse(AndroidUtils.isLightColor(((TextView) row.findViewById(R.id.tvChildrenCount)).getCurrentTextColor()));
    }

    // --- the main screen as the app opens it -------------------------------------------------

    private static MainScreenActivity openMainScreen() throws Exception {
        // A first run walks the onboarding.
        Activity first = nextScreen(AppDriver.launch());
        // Any screen other than the main one is the onboarding; three Continue taps end it, and
        // the next launch reaches the main screen.
        if (!(first instanceof MainScreenActivity)) {
            for (int i = 0; i < 3; i++) AppDriver.tap(first, "Continue");
            first = nextScreen(AppDriver.launch());
        }
        MainScreenActivity main = (MainScreenActivity) first;
        // Waits for at least the three default folders.
        until(() -> titles(list(main)).size() >= 3);
        return main;
    }

    /** The screen the launcher opens; the first start of a vault makes its keys first. */
    private static Activity nextScreen(Activity launcher) throws Exception {
        // The launcher starts the next screen only after some delay, so this waits for the start
        // instead of reading it at once.
        until(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        return AppDriver.next(launcher);
    }

    /** Opens the folder, then imports two pictures (name0.png, name1.png) into it from the system picker. */
    private static PhotoListFragment importTwoPhotosInto(MainScreenActivity main, String folder, String name) throws Exception {
        PhotoListFragment photos = openFolder(main, folder);
        photos.getView().findViewById(R.id.tvAdd).performClick();
        AppDriver.settle();
        // The add button shows a list of kinds; item 0 asks the system picker for files.
        AlertDialog kinds = (AlertDialog) ShadowDialog.getLatestDialog();
        kinds.getListView().performItemClick(null, 0, 0);
        AppDriver.settle();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());

        // The pictures are written to the cache directory and passed as file URIs.
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        Intent picked = new Intent();
        for (int i = 0; i < 2; i++) {
            File file = new File(dir, name + i + ".png");
            // 40x30 red and 50x30 blue, so the two files differ in size and content.
            Bitmap bitmap = Bitmap.createBitmap(40 + i * 10, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(i == 0 ? Color.RED : Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            // The first item creates the ClipData; the second is added to it.
            if (i == 0) picked.setClipData(new ClipData("pics", new String[]{"image/png"}, item));
            else picked.getClipData().addItem(item);
        }
        // Both files arrive in one result, as from a multiple selection.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, picked);
        until(() -> titles(photos).containsAll(Arrays.asList(name + "0.png", name + "1.png")));
        return photos;
    }

    /**
     * A long press starts the selection with the first row and a tap adds the second.
     */
    private static void select(PhotoListFragment list, int first, int second) throws Exception {
        recycler(list).getLayoutManager().findViewByPosition(first).performLongClick();
        AppDriver.settle();
        recycler(list).getLayoutManager().findViewByPosition(second).performClick();
        AppDriver.settle();
    }

    /**
     * selectFolder replaces the list fragment, so the list is looked up again afterwards.
     */
    private static PhotoListFragment openFolder(MainScreenActivity main, String title) throws Exception {
        PhotoListFragment root = list(main);
        presenter(root).selectFolder(0, folder(root, title));
        AppDriver.settle();
        PhotoListFragment folder = list(main);
        assertEquals(title, tvFolder(folder).getText().toString());
        return folder;
    }

    private static PhotoListFragment list(MainScreenActivity main) {
        // The list fragment sits inside the child fragment manager of the fragment in
        // fl_fragment_container.
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        return (PhotoListFragment) host.getChildFragmentManager().findFragmentById(ViewIds.fragmentContainer);
    }

    private static FileListAdapter adapter(Object screen) throws Exception {
        return (FileListAdapter) field(screen, "adapter");
    }

    private static List<String> titles(PhotoListFragment list) throws Exception {
        FileListAdapter adapter = adapter(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) titles.add(adapter.getItem(i).getTitle());
        return titles;
    }

    /**
     * Sorts the given list in place and returns that same list.
     */
    private static List<String> sorted(List<String> titles) {
        Collections.sort(titles);
        return titles;
    }

    private static FolderElement folder(PhotoListFragment list, String title) throws Exception {
        for (VaultItem item : adapter(list).getItems()) {
            if (title.equals(item.getTitle())) return (FolderElement) item;
        }
        // The message lists the titles present, to show what was there instead.
        throw new AssertionError("no folder " + title + " in " + titles(list));
    }

    private static PhotoListPresenter presenter(PhotoListFragment list) throws Exception {
        return (PhotoListPresenter) field(list, "presenter");
    }

    private static TextView tvFolder(PhotoListFragment list) throws Exception {
        return (TextView) field(list, "tvFolder");
    }

    /** The folder header's count, and what it reads for a count. */
    private static String filesCount(PhotoListFragment list) throws Exception {
        return ((TextView) field(list, "tvFolderFilesCount")).getText().toString();
    }

    private static String items(MainScreenActivity main, int count) {
        // The text the header shows for count items, for example for 2 and for 0.
        return main.getResources().getQuantityString(R.plurals.folderChildrenCount, count, count);
    }

    private static androidx.recyclerview.widget.RecyclerView recycler(PhotoListFragment list) throws Exception {
        return (androidx.recyclerview.widget.RecyclerView) field(list, "recyclerView");
    }

    /** The camera dialog whose button opens the app's system settings is showing. */
    private static boolean offersSettings(Activity activity) {
        Dialog latest = ShadowDialog.getLatestDialog();
        // True only for an AlertDialog that is showing and whose positive button reads the
        // settings string.
        return latest instanceof AlertDialog && latest.isShowing() && activity.getString(R.string.settings)
                .contentEquals(((AlertDialog) latest).getButton(DialogInterface.BUTTON_POSITIVE).getText());
    }

    private static Dialog dialog(PhotoListFragment list, String tag) {
        // The dialog of the DialogFragment the list added under this tag.
        return ((DialogFragment) list.getChildFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static void enterText(Dialog dialog, String text) throws Exception {
        ((EditText) dialog.findViewById(ViewIds.EDIT_TEXT)).setText(text);
        // button1 is the positive button that confirms the typed name.
        dialog.findViewById(android.R.id.button1).performClick();
        AppDriver.settle();
    }

    private static Object field(Object target, String name) throws Exception {
        // Walks up from the object's class; the first declaration found wins, so a subclass field
        // hides a superclass field of the same name.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        // No class in the chain declares the name.
        throw new NoSuchFieldException(name);
    }

    /** Runs the main looper until the condition holds, ten seconds at most. */
    private static void until(Callable<Boolean> condition) throws Exception {
        // 500 rounds of a 20 ms sleep give at least ten seconds, and each round runs up to 100 ms
        // of main-looper work.
        for (int i = 0; i < 500; i++) {
            if (condition.call()) return;
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // A last check after the rounds, so a condition that never held fails with this message.
        assertTrue("condition never held", condition.call());
    }
}
