/*
 * Drives the card screens end to end under Robolectric by clicking views, menu items and dialogs,
 * then checking list rows and reopened screens against what was saved. Every screen is built by
 * open, which records its controller in the static opened list; the @After hook closes them all
 * and resets the app, and the @Before hook opens the launcher first. The helpers chain: a click
 * starts an activity, idling the main looper runs what the click posted, and next turns the
 * recorded Intent into a live screen. The row helper forces measure and layout, so RecyclerView
 * children exist before they are read.
 */
package com.cysavio.secureapp.ui.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import com.cysavio.secureapp.ui.card.detail.DetailCardActivity;
import com.cysavio.secureapp.ui.card.edit.EditCardActivity;
import com.cysavio.secureapp.ui.card.list.CardListActivity;
import com.cysavio.secureapp.ui.card.list.CardListFragment;
import com.cysavio.secureapp.ui.util.views.custom.ColorItemView;
import com.cysavio.securephoto.AppDriver;
import com.cysavio.securephoto.VaultTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The card screens as the README opens them (CardListActivity.createIntent) on the app's own graph,
 * after the app's first start has made the vault's keys.
 */
@RunWith(VaultTestRunner.class)
public class CardVaultTest {

    /** Every screen a test opened; closed after it, so none is recreated under the next test's app. */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void firstStart() throws Exception {
        // Runs the launcher screen's startup before each test, so every card screen a test opens
        // comes after the app's first start.
        open(AppDriver.launcherIntent());
    }

    /**
     * Robolectric keeps the process (its class loader) from one test to the next: the screens are
     * closed, and the keystore stand-in and the one-per-process databases are wiped, as on a new device.
     */
    @After
    public void freshDevice() throws Exception {
        // Closes in the reverse of opening order, so a screen started from another (edit from
        // detail from list) is closed before the one that started it.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).close();
        opened.clear();
        // Runs only after every controller is closed, so no open screen still holds the app state
        // being reset.
        AppDriver.freshInstall();
    }

    @Test
    public void aCardAddedThroughTheEditScreenShowsInTheListAndItsEditsPersist() throws Exception {
        Activity list = openList();
        // With nothing saved yet, the list shows its empty view.
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyViewContainer).getVisibility());

        // addCard returns only after save has asserted the edit screen is finishing and has
        // settled, so the new row can be read right away.
        addCard(list, "Travel", "4111 1111 1111 1111", "12/49");
        assertEquals(Arrays.asList("Travel"), titles(list));
        assertEquals(View.INVISIBLE, list.findViewById(R.id.emptyViewContainer).getVisibility());

        // list row -> detail -> edit: a new title and holder are saved
        row(list, 0).findViewById(R.id.tvCardNumber).performClick();
        // Runs work the click posted, so the detail screen's start is recorded before next reads
        // it.
        ShadowLooper.idleMainLooper();
        Activity detail = next(list);
        assertEquals(DetailCardActivity.class, detail.getClass());
        // clickMenuItem returns true only when the selection was handled by the screen.
        assertTrue(shadowOf(detail).clickMenuItem(R.id.cardsMenuEdit));
        ShadowLooper.idleMainLooper();
        Activity edit = next(detail);
        assertEquals("Travel", text(edit, R.id.cardsEditTitle));
        type(edit, R.id.cardsEditTitle, "Groceries");
        type(edit, R.id.cardsEditHolder, "JANE DOE");
        save(edit);

        // a fresh list and a fresh edit screen read the saved values back from the vault
        Activity again = openList();
        assertEquals(Arrays.asList("Groceries"), titles(again));
        // Rebuilds the edit screen from the same Intent the detail screen sent, so it loads the
        // card that Intent points to.
        Activity reopened = open(edit.getIntent());
        assertEquals("JANE DOE", text(reopened, R.id.cardsEditHolder));
        assertEquals("4111 1111 1111 1111", text(reopened, R.id.cardsEditNumber));
        assertEquals("12/49", text(reopened, R.id.cardsEditExpiry));
    }

    @Test
    public void cardsDraggedToANewPlaceKeepItAndASwipeDeleteRemovesTheCard() throws Exception {
        Activity list = openList();
        addCard(list, "A", "4111111111111111", "");
        addCard(list, "B", "5500000000000004", "");
        addCard(list, "C", "340000000000009", "");
        assertEquals(Arrays.asList("C", "B", "A"), titles(list)); // newest first

        // drag C down past B and A, as the list's touch helper reports it
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        ItemTouchHelper.Callback drag = touchCallback(list);
        RecyclerView.ViewHolder c = rv.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder a = rv.findViewHolderForAdapterPosition(2);
        // Replays a drag as the touch helper would: select in drag state, then one onMove per
        // neighbour passed, then clearView to end it. C,B,A becomes B,C,A after the first move and
        // B,A,C after the second.
        drag.onSelectedChanged(c, ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onMove(rv, c, rv.findViewHolderForAdapterPosition(1));
        drag.onMove(rv, c, a);
        drag.clearView(rv, c);
        // Lets the reorder reach storage before the list and a fresh list are read.
        AppDriver.settle();
        assertEquals(Arrays.asList("B", "A", "C"), titles(list));
        // A new list screen shows the same order, so the order was stored and not only kept in the
        // adapter.
        assertEquals(Arrays.asList("B", "A", "C"), titles(openList()));

        // swipe action "delete" on A, confirmed
        row(list, 1).findViewById(R.id.SECONDARY_ACTION).performClick();
        // Runs the posted work that shows the delete confirmation dialog.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        // Position 1 in B,A,C is A, so confirming leaves B,C.
        assertEquals(Arrays.asList("B", "C"), titles(list));
        assertEquals(Arrays.asList("B", "C"), titles(openList()));
    }

    @Test
    public void aMalformedExpiryIsNotTakenAndAnExpiredOneIsMarkedExpired() throws Exception {
        Activity list = openList();
        list.findViewById(R.id.fab).performClick();
        ShadowLooper.idleMainLooper();
        Activity edit = next(list);
        // The expected error is read from resources, so the check holds in any locale.
        String invalid = edit.getString(R.string.cards_expiry_invalid);

        // month 13, and a one-digit month: no date is taken; only the complete one is marked
        type(edit, R.id.cardsEditExpiry, "13/29");
        // getError returns a CharSequence; String.valueOf turns it into text for the comparison.
        assertEquals(invalid, String.valueOf(((EditText) edit.findViewById(R.id.cardsEditExpiry)).getError()));
        assertEquals(View.GONE, edit.findViewById(R.id.tvExpirationDate).getVisibility());
        // One digit for the month is incomplete input: no error is set yet, but no date is taken
        // either.
        type(edit, R.id.cardsEditExpiry, "1/29");
        assertNull(((EditText) edit.findViewById(R.id.cardsEditExpiry)).getError());
        assertEquals(View.GONE, edit.findViewById(R.id.tvExpirationDate).getVisibility());

        // a past month is a date, shown on the card with the expired notice, and kept so
        type(edit, R.id.cardsEditExpiry, "01/20");
        assertNull(((EditText) edit.findViewById(R.id.cardsEditExpiry)).getError());
        // android.R.id.content is the whole edit screen, so the notice is found on the card
        // preview shown there.
        assertExpiredNotice(edit.findViewById(android.R.id.content));
        type(edit, R.id.cardsEditTitle, "Old card");
        save(edit);
        assertEquals(Arrays.asList("Old card"), titles(list));
        // The row shows the expiry exactly as typed.
        assertEquals("01/20", ((TextView) row(list, 0).findViewById(R.id.tvExpirationDate)).getText().toString());
        assertExpiredNotice(row(list, 0));
    }

    @Test
    public void aRowReusedFromARemovedPhoneFieldForATextFieldGetsTheTextKeyboardBack() throws Exception {
        Activity edit = newCard(openList());
        View phone = addField(edit, R.string.cards_field_phone);
        // Masking with TYPE_MASK_CLASS compares only the class bits and ignores the variation and
        // flag bits.
        assertEquals(InputType.TYPE_CLASS_PHONE, value(phone).getInputType() & InputType.TYPE_MASK_CLASS);

        // the phone field's menu "remove", then a text field: the list binds the same row again
        phone.findViewById(R.id.menuButton).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the remove item, as a tap on that item would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menuActionItem));
        AppDriver.settle();
        View text = addField(edit, R.string.cards_field_text);
        // The same view proves the RecyclerView reused the removed row, so the next check tests
        // that binding resets the keyboard type.
        assertSame(phone, text);
        assertEquals(InputType.TYPE_CLASS_TEXT, value(text).getInputType() & InputType.TYPE_MASK_CLASS);
    }

    @Test
    public void aTextFieldValueOfASavedCardIsSuggestedInTheTextFieldOfTheNextCard() throws Exception {
        Activity list = openList();
        Activity edit = newCard(list);
        // Set directly without idling; save settles afterwards.
        value(addField(edit, R.string.cards_field_text)).setText("Gym");
        save(edit);

        // The second card is started from the same list screen after the first was saved.
        ListAdapter suggestions = value(addField(newCard(list), R.string.cards_field_text)).getAdapter();
        assertNotNull("no suggestions for the text field", suggestions);
        // Exactly one suggestion: the single value saved so far.
        assertEquals(1, suggestions.getCount());
        assertEquals("Gym", String.valueOf(suggestions.getItem(0)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aColourPickedForACardFillsTheCardInTheList() throws Exception {
        Activity list = openList();
        Activity edit = newCard(list);
        type(edit, R.id.cardsEditTitle, "Coloured");
        edit.findViewById(R.id.cardsEditColor).performClick();
        AppDriver.settle();
        // Reads the Intent the edit screen started for a result, and open builds the picker from
        // it.
        Intent asked = shadowOf(edit).getNextStartedActivityForResult().intent;
        Activity picker = open(asked);
        // The third swatch; its colour is read back at the end, so which colour it is does not
        // matter.
        View swatch = ((RecyclerView) picker.findViewById(R.id.RV_COLOR_TABLE)).getChildAt(2);
        swatch.performClick();
        AppDriver.settle();
        picker.finish();
        // Screens built separately do not pass results to each other here, so the picker's result
        // Intent is handed to the edit screen by hand.
        shadowOf(edit).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        AppDriver.settle();
        save(edit);

        View top = row(list, 0).findViewById(R.id.bclCardTop);
        int colour = ((ColorItemView) swatch.findViewById(R.id.color_item_view)).getColor();
        // Samples 8 px in from the left at half height on the card's top part; real pixel values
        // come from the NATIVE graphics mode set on this test.
        AppDriver.assertShows(colour, AppDriver.pixel(top, 8, top.getHeight() / 2));
    }

    private static void assertExpiredNotice(View card) {
        // Both the visibility and the text must match, so a notice that is shown with other text
        // fails.
        TextView message = card.findViewById(R.id.tvExpirationMessage);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(card.getContext().getString(R.string.cardExpiredMessage), message.getText().toString());
    }

    private static Activity open(Intent intent) throws Exception {
        // The Intent must name its component explicitly; asSubclass throws if the named class is
        // not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the screen through create, start, resume and being made visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Recorded before settling, so the screen is still closed after the test if settling
        // fails.
        opened.add(controller);
        AppDriver.settle();
        return controller.get();
    }

    private static Activity next(Activity activity) throws Exception {
        // Takes the next started Intent; the caller must have started an activity first.
        return open(shadowOf(activity).getNextStartedActivity());
    }

    private static Activity openList() throws Exception {
        return open(CardListActivity.createIntent(RuntimeEnvironment.getApplication()));
    }

    private static Activity newCard(Activity list) throws Exception {
        list.findViewById(R.id.fab).performClick();
        ShadowLooper.idleMainLooper();
        return next(list);
    }

    /** The add-field button, the type picked from the sheet, its name confirmed as offered: the new field's row. */
    private static View addField(Activity edit, int type) throws Exception {
        edit.findViewById(R.id.cardsEditAddField).performClick();
        AppDriver.settle();
        // Picks the field type in the sheet by its visible label; the name dialog that follows is
        // the platform AlertDialog, unlike the appcompat one in the delete test.
        AppDriver.tap(ShadowDialog.getLatestDialog(), edit.getString(type));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        RecyclerView fields = edit.findViewById(R.id.cardsEditCustomFields);
        // The new field is taken to be the last item in the adapter.
        int last = fields.getAdapter().getItemCount() - 1;
        // findViewHolderForAdapterPosition gives a holder only for a row that has been laid out.
        return fields.findViewHolderForAdapterPosition(last).itemView;
    }

    private static AutoCompleteTextView value(View fieldRow) {
        return fieldRow.findViewById(R.id.fieldValue);
    }

    /** The add button, the form, save: the edit screen closes once the vault has the card. */
    private static void addCard(Activity list, String title, String number, String expiry) throws Exception {
        Activity edit = newCard(list);
        assertEquals(EditCardActivity.class, edit.getClass());
        type(edit, R.id.cardsEditNumber, number);
        type(edit, R.id.cardsEditExpiry, expiry);
        type(edit, R.id.cardsEditTitle, title);
        save(edit);
    }

    private static void save(Activity edit) throws Exception {
        assertTrue(shadowOf(edit).clickMenuItem(R.id.cardsMenuSave));
        AppDriver.settle();
        // isFinishing is true once save has closed the screen; otherwise the message names the
        // failure.
        assertTrue("the edit screen stayed open", edit.isFinishing());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // Runs work that setting the text posted, such as checks reacting to the typed value.
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View row(Activity list, int position) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // An exact 480 by 4000 size makes the RecyclerView create children for every row that
        // fits, so child index matches adapter position while no rows are scrolled off.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.getChildAt(position);
    }

    private static List<String> titles(Activity list) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        // Each call to row measures and lays out again before the title is read.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.tvCardName)).getText().toString());
        }
        return titles;
    }

    private static ItemTouchHelper.Callback touchCallback(Activity list) throws Exception {
        CardListFragment fragment = (CardListFragment) ((CardListActivity) list).getSupportFragmentManager()
                .findFragmentById(R.id.cardListContainer);
        // Reads the fragment's private touch helper and then that helper's private callback; a
        // renamed field makes getDeclaredField throw NoSuchFieldException.
        Field helper = CardListFragment.class.getDeclaredField("itemTouchHelper");
        helper.setAccessible(true);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        return (ItemTouchHelper.Callback) callback.get(helper.get(fragment));
    }
}
