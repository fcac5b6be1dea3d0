/*
 * Renders one stored card and passes the user's actions to DetailCardPresenter. The presenter
 * first sends the CVV and PIN visibility, then the loading state, then each version of the card
 * from storage. showCardLoaded fills the card face, number, description and custom field rows, and
 * bindSecrets combines the saved visibility flags with the current card. Menu items, the copy
 * button and the two toggles only call the presenter, which answers through the view methods here;
 * deleteState closes the screen.
 */
package com.cysavio.secureapp.ui.card.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.R;
import app.di.factory.AppLocator;
import app.launch.ThrottledLauncher;
import app.ui.AndroidUtils;
import app.ui.util.DialogUtils;
import app.ui.util.PasswordToggleHelper;
import app.ui.util.TextFormatter;
import app.view.LoadingStateView;
import c.f.b.w.c.vault.card.CardModel;
import c.f.b.w.c.vault.field.CustomField;

import com.cysavio.secureapp.ui.card.common.CardViewWrapper;
import com.cysavio.secureapp.ui.card.detail.view.CustomFieldViewWrapper;
import com.cysavio.secureapp.ui.card.edit.EditCardActivity;
import com.cysavio.secureapp.ui.common.lock.SecureActivity;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

/**
 * One stored card: its face, number with copy, CVV and PIN behind show/hide buttons, description
 * and custom fields; edit, share and delete from the menu.
 */
public class DetailCardActivity extends SecureActivity implements DetailCardView {

    /**
     * providePresenter and showEditCardScreen both read the card ID from the launch intent under
     * this key.
     */
    private static final String CARD_ID_ARG = "card_id_arg";

    @InjectPresenter
    DetailCardPresenter presenter;

    private LoadingStateView stateHelper;
    private CardViewWrapper cardWrapper;
    private TextView tvNumber;
    private TextView tvCvv;
    private TextView tvPin;
    private ImageView ivCvvToggle;
    private ImageView ivPinToggle;
    private TextView tvDescription;
    private ViewGroup customFieldsContainer;

    /**
     * Copies of the presenter's toggles, kept so bindSecrets can reapply them when a new version
     * of the card arrives.
     */
    private boolean cvvVisible;
    private boolean pinVisible;
    /**
     * Null until the first showCardLoaded; bindSecrets does nothing before then.
     */
    private CardModel card;

    public static Intent createIntent(Context context, String cardId) {
        Intent intent = new Intent(context, DetailCardActivity.class);
        intent.putExtra(CARD_ID_ARG, cardId);
        return intent;
    }

    @ProvidePresenter
    DetailCardPresenter providePresenter() {
        // The presenter comes from a component built for this card's ID.
        return AppLocator.getCardEditComponent(getIntent().getStringExtra(CARD_ID_ARG)).detailCardPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_card);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.cards_detail_title);

        stateHelper = new LoadingStateView(getWindow().getDecorView());
        // Loading stays hidden until the presenter calls loadingState.
        stateHelper.hideLoading();

        View root = findViewById(android.R.id.content);
        // The click lambda reads the cardWrapper field at click time, which is after this
        // assignment, so a tap flips the card face. Copies made from the card face show the
        // generic copied toast.
        cardWrapper = new CardViewWrapper(root, this::onTextCopied, v -> cardWrapper.flipCard(), false);
        tvNumber = findViewById(R.id.cardsDetailNumber);
        tvCvv = findViewById(R.id.cardsDetailCvv);
        tvPin = findViewById(R.id.cardsDetailPin);
        ivCvvToggle = findViewById(R.id.cardsDetailCvvToggle);
        ivPinToggle = findViewById(R.id.cardsDetailPinToggle);
        tvDescription = findViewById(R.id.cardsDetailDescription);
        customFieldsContainer = findViewById(R.id.cardsDetailCustomFields);

        findViewById(R.id.cardsDetailCopyNumber).setOnClickListener(v -> presenter.onCopyNumberClicked());
        ivCvvToggle.setOnClickListener(v -> presenter.onCvvVisibilityClicked());
        ivPinToggle.setOnClickListener(v -> presenter.onPinVisibilityClicked());
    }

    private void onTextCopied() {
        Toast.makeText(this, R.string.snackbarMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detail_card, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.cardsMenuEdit) {
            presenter.onEditClicked();
            return true;
        }
        if (id == R.id.cardsMenuShare) {
            presenter.onShareClicked();
            return true;
        }
        if (id == R.id.cardsMenuDelete) {
            presenter.onDeleteClicked();
            return true;
        }
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showEditCardScreen() {
        // The edit screen is opened with the same card ID this screen received.
        ThrottledLauncher.startActivityThrottled(this, EditCardActivity.createIntent(this, getIntent().getStringExtra(CARD_ID_ARG)));
    }

    @Override
    public void showConfirmDeleteCardDialog(CardModel card) {
        // The dialog gets the card's title and a DetailCardPresenterTask built around the
        // presenter.
        DialogUtils.showMessageConfirm(this, card.getTitle(), new DetailCardPresenterTask(presenter));
    }

    @Override
    public void showCardVerificationValueVisibility(boolean visible) {
        // The flag is stored before bindSecrets so the card face uses the new state. Before any
        // card is loaded, only the toggle icon and the field are updated.
        cvvVisible = visible;
        PasswordToggleHelper.updatePasswordField(visible, ivCvvToggle, tvCvv);
        bindSecrets();
    }

    @Override
    public void showHellLockDialog() {
        DialogUtils.showUpgradeDialog(this);
    }

    @Override
    public void showPinCodeVisibility(boolean visible) {
        pinVisible = visible;
        PasswordToggleHelper.updatePasswordField(visible, ivPinToggle, tvPin);
        bindSecrets();
    }

    /**
     * The card is gone: the screen closes.
     */
    @Override
    public void deleteState() {
        // Reached when the card stream completes and when the presenter's delete lookup completes.
        finish();
    }

    @Override
    public void copyCardNumber(String cardNumber) {
        AndroidUtils.copyToClipboardWithLabelRes(this, cardNumber, R.string.cardNumberLabel);
        Toast.makeText(this, R.string.cards_number_copied, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadingState() {
        stateHelper.showLoadingDelayed();
    }

    @Override
    public void showCardLoaded(CardModel card) {
        this.card = card;
        stateHelper.hideLoading();
        cardWrapper.bind(card);
        // The number is shown formatted, while the presenter copies the raw number.
        tvNumber.setText(TextFormatter.formatCardNumber(card.getNumber()));
        tvDescription.setText(card.getDescription());
        // TextUtils.isEmpty treats null and empty alike, so a card with no description hides the
        // row.
        tvDescription.setVisibility(TextUtils.isEmpty(card.getDescription()) ? View.GONE : View.VISIBLE);
        // Secrets are rebound for each new card, so the fields and the card face follow every
        // version the presenter sends.
        bindSecrets();
        bindCustomFields(card);
    }

    /**
     * The card face shows CVV and PIN only while they are shown here too.
     */
    private void bindSecrets() {
        if (card == null) {
            return;
        }
        // The detail fields always receive the real values, while the card face receives null for
        // a hidden secret.
        tvCvv.setText(card.getCvv());
        tvPin.setText(card.getPin());
        cardWrapper.setCvv(cvvVisible ? card.getCvv() : null);
        cardWrapper.setPin(pinVisible ? card.getPin() : null);
    }

    private void bindCustomFields(CardModel card) {
        // Rows are cleared first because the card can arrive several times. Without this, each
        // update would add another set of rows.
        customFieldsContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (CustomField field : card.getCustomFields()) {
            // Inflating with the container but without attaching gives the row its layout params;
            // addView then places the rows in field order.
            View row = inflater.inflate(R.layout.item_card_field, customFieldsContainer, false);
            new CustomFieldViewWrapper(row).bind(field);
            customFieldsContainer.addView(row);
        }
    }

    @Override
    public void shareCard(CardModel card) {
        DialogUtils.shareText(this, TextFormatter.buildShareText(this, card), getString(R.string.shareDialogTitle));
    }
}
