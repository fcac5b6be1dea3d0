/*
 * Lets the user pick a color, from a palette picker or a color table, and a shirt pattern. It
 * shows the choice on a preview sized for a password, card or note entry and returns it to the
 * caller. Launch arguments travel as intent extras built by createIntentFull, and createPresenter
 * reads the color and shirt extras to build the presenter. The presenter then drives the screen
 * through the SelectColorView methods, while user actions go back to it. Every
 * showSelectedColorAndShirt call rewrites the activity result with the current color, the shirt
 * and the unchanged id extra.
 */
package com.cysavio.secureapp.ui.common.color;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.ColorIds;
import app.main.DimenRes;
import app.main.core.IntegerRes;
import app.main.LayoutIds;
import app.main.core.MenuIds;
import app.main.StringIds;
import app.main.ViewIds;
import app.di.factory.AppLocator;
import app.model.info.Shirt;
import app.ui.util.ShirtPatternUtils;
import app.view.DeferredValue;

import com.cysavio.secureapp.ui.common.color.type.EntryType;
import com.cysavio.secureapp.ui.common.color.picker.ColorPickerController;
import com.cysavio.secureapp.ui.common.color.view.colors.ColorItemAdapter;
import com.cysavio.secureapp.ui.common.color.view.shirts.ShirtAdapter;
import com.cysavio.secureapp.ui.common.lock.SecureActivity;
import com.cysavio.secureapp.ui.util.views.BackgroundFrameLayout;
import com.cysavio.secureapp.ui.util.views.custom.ColorPickerView;

import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class SelectColorActivity extends SecureActivity implements SelectColorView {

    /**
     * Holds the color-table adapter once showColors creates it; showSelectedColorAndShirt reaches
     * it only through subscribe, not through a direct reference.
     */
    private final DeferredValue<ColorItemAdapter> colorTableCallbacks = new DeferredValue<>();

    @InjectPresenter
    SelectColorPresenter presenter;

    @BindView(ViewIds.RV_SHIRTS)
    RecyclerView rvShirts;
    @BindView(ViewIds.TOOLBAR)
    Toolbar toolbar;
    @BindView(ViewIds.COLOR_PICKER_VIEW)
    ColorPickerView colorPickerView;
    @BindView(ViewIds.BTN_COLOR_TABLE)
    View btnColorTable;
    @BindView(ViewIds.BTN_COLOR_PALETTE)
    View btnColorPalette;
    @BindView(ViewIds.RV_COLOR_TABLE)
    RecyclerView rvColorTable;
    @BindView(ViewIds.BFL_PREVIEW)
    BackgroundFrameLayout bflPreview;
    @BindView(ViewIds.IV_CHIP_ICON)
    View ivChipIcon;

    private ShirtAdapter shirtsAdapter;
    private ColorPickerController colorAdapter;


    private int getColorArg() {
        // Integer.MIN_VALUE marks a missing extra and falls back to the ColorIds.DEFAULT resource,
        // so a caller that passes MIN_VALUE as the color also gets the default.
        int intColor = getIntent().getIntExtra("color_arg", Integer.MIN_VALUE);
        return intColor != Integer.MIN_VALUE ? intColor : ContextCompat.getColor(this, ColorIds.DEFAULT);
    }

    private String getShirtArg() {
        return getIntent().getStringExtra("shirt_arg");
    }

    private EntryType getDemoViewType() {
        // The cast returns whatever createIntentFull stored, or null if the extra is absent.
        return (EntryType) getIntent().getSerializableExtra("demo_view_arg");
    }

    private void onColorTableClick(View v) {
        // Both buttons only toggle. showPalettePicker enables only the button for the mode that is
        // hidden, so the toggle goes the way of the enabled button.
        presenter.togglePalette();
    }

    private void onPaletteClick(View v) {
        presenter.togglePalette();
    }

    private void onShirtCleared() {
        // The shirt list's add item clears the pattern by selecting a null shirt id.
        presenter.selectShirt(null);
    }

    public static Intent createIntent(Context c, int colorArg, String shirtArg, EntryType demoViewType) {
        // Shorthand that shows the shirt list and passes no id.
        return createIntentFull(c, colorArg, shirtArg, demoViewType, true, null);
    }

    public static Intent createIntentFull(Context c,
                                          int colorArg,
                                          String shirtArg,
                                          EntryType demoViewType,
                                          boolean showShirtView,
                                          String id) {
        Intent i = new Intent(c, SelectColorActivity.class);
        i.putExtra("color_arg", colorArg);
        i.putExtra("shirt_arg", shirtArg);
        i.putExtra("demo_view_arg", demoViewType);
        i.putExtra("show_shirts_arg", showShirtView);
        // This screen reads id_arg only to copy it into the result.
        i.putExtra("id_arg", id);
        return i;
    }

    @Override
    public void showColors(List<Integer> colors) {
        // Each call builds a new adapter that replaces any previous one; its clicks go to
        // presenter.selectColor.
        ColorItemAdapter colorItemAdapter = new ColorItemAdapter(colors);
        colorTableCallbacks.setValue(colorItemAdapter);
        colorItemAdapter.setClickListener(presenter::selectColor);
        rvColorTable.setAdapter(colorItemAdapter);
    }

    @Override
    public void showSelectedColorAndShirt(int color, String shirtId, boolean animated) {
        // shirtsAdapter is dereferenced here, so showShirts has to have run before the first call.
        shirtsAdapter.setSelectedId(shirtId);
        colorAdapter.setColor(color);
        colorTableCallbacks.subscribe(c -> c.setSelectedColor(color));

        // The animated flag is true only for presenter.selectColor. Shirt changes and the first
        // display set the fill at once, using the demo size code.
        if (animated) {
            bflPreview.animateToColor(color);
        } else {
            bflPreview.setFillColor(color, getDemoSizeCode());
        }

        bflPreview.setContentDrawable(ShirtPatternUtils.createShirtDrawable(this, shirtId));

        // The result is replaced with RESULT_OK on every selection, so leaving by back or up
        // returns the latest choice.
        Intent intent = new Intent();
        intent.putExtra("color_arg", color);
        intent.putExtra("shirt_arg", shirtId);
        intent.putExtra("id_arg", getIntent().getStringExtra("id_arg"));
        setResult(RESULT_OK, intent);
    }

    @Override
    public void showShirts(List<Shirt> shirts) {
        shirtsAdapter = new ShirtAdapter(shirts);
        shirtsAdapter.setAddClickListener(this::onShirtCleared);
        shirtsAdapter.setShirtClickListener(presenter::selectShirt);
        rvShirts.setAdapter(shirtsAdapter);
    }

    @Override
    public void showPalettePicker(boolean showPalette) {
        // INVISIBLE keeps both views' space in the layout, so toggling does not shift the rest of
        // the screen; each button is enabled only while its mode is hidden.
        colorPickerView.setVisibility(showPalette ? View.VISIBLE : View.INVISIBLE);
        rvColorTable.setVisibility(showPalette ? View.INVISIBLE : View.VISIBLE);
        btnColorTable.setEnabled(showPalette);
        btnColorPalette.setEnabled(!showPalette);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.SELECT_COLOR);
        // The views must be bound before any of the setup below touches them.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(StringIds.SELECT_COLOR_TITLE);

        rvShirts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The number of rows in the horizontal color grid comes from the SPAN_COUNT integer
        // resource.
        rvColorTable.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(IntegerRes.SPAN_COUNT), RecyclerView.HORIZONTAL, false));

        colorAdapter = new ColorPickerController(colorPickerView);
        // Picker changes go to the same presenter.selectColor as table clicks, so both paths
        // animate the preview.
        colorAdapter.setColorListener(presenter::selectColor);

        btnColorTable.setOnClickListener(v -> onColorTableClick(v));
        btnColorPalette.setOnClickListener(v -> onPaletteClick(v));

        EntryType demoViewType = getDemoViewType();
        // The chip icon appears only for card previews.
        ivChipIcon.setVisibility(demoViewType == EntryType.CARD ? View.VISIBLE : View.GONE);

        // applyPreviewSize changes the preview's existing params object in place; setting it back
        // requests a new layout.
        bflPreview.setLayoutParams(applyPreviewSize(demoViewType));

        // The shirt list is shown unless the caller passed false; a missing extra counts as true.
        boolean showShirts = getIntent().getBooleanExtra("show_shirts_arg", true);
        rvShirts.setVisibility(showShirts ? View.VISIBLE : View.GONE);
    }

    private ViewGroup.LayoutParams applyPreviewSize(EntryType type) {
        ViewGroup.LayoutParams params = bflPreview.getLayoutParams();
        // Any type other than the three listed keeps the layout's own size.
        switch (type) {
            case PASSWORD:
                params.width = getResources().getDimensionPixelSize(DimenRes.PASSWORD_WIDTH);
                params.height = getResources().getDimensionPixelSize(DimenRes.PASSWORD_HEIGHT);
                break;
            case CARD:
                params.width = getResources().getDimensionPixelSize(DimenRes.CARD_WIDTH);
                params.height = getResources().getDimensionPixelSize(DimenRes.CARD_HEIGHT);
                break;
            case NOTE:
                params.width = getResources().getDimensionPixelSize(DimenRes.NOTE_WIDTH);
                params.height = getResources().getDimensionPixelSize(DimenRes.NOTE_HEIGHT);
                break;
        }
        return params;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.SELECT_COLOR, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home finishes directly; the result set by the last selection still applies.
            case ViewIds.HOME:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes through the back path.
        onBackPressed();
        return true;
    }

    private int getDemoSizeCode() {
        // Codes passed to setFillColor together with the preview color; any type outside the three
        // listed throws.
        switch (getDemoViewType()) {
            case PASSWORD:
                return 26;
            case CARD:
                return 128;
            case NOTE:
                return 78;
            default:
                throw new IllegalArgumentException("unexpectedDemoView type");
        }
    }

    @ProvidePresenter
    SelectColorPresenter createPresenter() {
        // The presenter starts from the launch color, or the default color, and the launch shirt
        // id.
        return AppLocator.getSessionSlot(getColorArg(), getShirtArg()).selectColorPresenter();
    }
}
