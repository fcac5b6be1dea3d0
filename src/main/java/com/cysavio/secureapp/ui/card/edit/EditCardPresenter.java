/*
 * Drives the card edit screen. On first attach it sets the delete and save controls to their idle
 * states, requests category suggestions and subscribes to the card for cardId, keeping each
 * emitted CardModel in card. Later input handlers write straight into that shared card object, and
 * many redraw the view with it, so any handler that touches card needs the load to have emitted
 * first. Save checks nfcChecker.isBlocked before saving, and delete checks it before showing the
 * confirmation. Both then set a view state, run a request, close the screen on success and restore
 * the state on failure. Every subscription goes into one CompositeDisposable that onDestroy
 * disposes.
 */
package com.cysavio.secureapp.ui.card.edit;

import app.billing.sync.SubscriptionSync;
import app.catalog.PaymentSystem;
import app.data.remote.RemoteDataSource;
import app.util.RxUtils;

import c.f.b.w.c.vault.card.CardModel;
import c.f.b.w.c.vault.field.CustomField;

import com.cysavio.secureapp.ui.card.common.CardTextUtils;
import com.cysavio.secureapp.ui.util.nfc.NfcCardReadResult;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import org.threeten.bp.LocalDateTime;

@InjectViewState
public class EditCardPresenter extends MvpPresenter<EditCardView> {
    /**
     * Serves the suggestion, card, payment system, save and delete requests.
     */
    private RemoteDataSource cardUseCase;
    /**
     * Only isBlocked is read: while it is true, save and delete are refused with
     * showHellLockDialog.
     */
    private SubscriptionSync nfcChecker;

    /**
     * Holds every request subscription and is disposed in onDestroy; RxJava disposes anything
     * added after that at once.
     */
    private CompositeDisposable disposables;

    /**
     * There is one handle per kind of request. Each old handle goes to RxUtils.removeIfNotDisposed
     * before it is overwritten, so only one handle of each kind is ever held.
     */
    private Disposable loadDisposable;
    private Disposable deleteDisposable;
    private Disposable nameDisposable;
    private Disposable saveDisposable;

    private String cardId;

    /**
     * Null until onCardLoaded runs; the handlers below mutate this object in place and hand the
     * same reference to the view.
     */
    private CardModel card;

    /**
     * cardId is null for a new card.
     */
    public EditCardPresenter(RemoteDataSource cardUseCase, SubscriptionSync nfcChecker, String cardId) {
        this.cardUseCase = cardUseCase;
        this.nfcChecker = nfcChecker;
        this.cardId = cardId;
        this.disposables = new CompositeDisposable();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Puts the delete and save controls in their idle forms, the same tags that deleteCard and
        // onSaveClicked later switch.
        getViewState().clearDeleteState();
        getViewState().confirmSaveState();

        startCardLoad();
    }

    private void startCardLoad() {
        // Retry skips this step and reloads only the card.
        disposables.add(cardUseCase.loadCategories()
                .subscribe(getViewState()::showSuggestions, Throwable::printStackTrace));

        loadCard();
    }

    void retry() {
        loadCard();
    }

    private void loadCard() {
        getViewState().showLoadingState();

        RxUtils.removeIfNotDisposed(loadDisposable, disposables);
        loadDisposable = cardUseCase.observeItem(cardId)
                .subscribe(this::onCardLoaded, this::onCardLoadFailed);
        disposables.add(loadDisposable);
    }

    /**
     * Each emission from observeItem replaces card and redraws the whole form.
     */
    private void onCardLoaded(CardModel card) {
        this.card = card;
        getViewState().showCardLoaded(card);
    }

    private void onCardLoadFailed(Throwable error) {
        error.printStackTrace();
        getViewState().showLoadError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        disposables.dispose();
    }

    void onCardNumberChanged(String cardNumber) {
        // All whitespace is stripped before storing and lookup, e.g. "4111 1111 1111 1111" becomes
        // "4111111111111111".
        String cleanNumber = cardNumber.replaceAll("\\s", "");
        card.setNumber(cleanNumber);

        RxUtils.removeIfNotDisposed(nameDisposable, disposables);
        nameDisposable = cardUseCase.loadChildren(cleanNumber)
                .subscribe(this::onPaymentSystemFound, Throwable::printStackTrace);
        disposables.add(nameDisposable);
    }

    /**
     * The payment system is set on the same card object, and the whole form is redrawn.
     */
    private void onPaymentSystemFound(PaymentSystem paymentSystem) {
        card.setPaymentSystem(paymentSystem);
        getViewState().showCardLoaded(card);
    }

    void onNfcCardRead(NfcCardReadResult result) {
        // The number is always overwritten, but expiry and holder keep their current values when
        // the read result lacks them; the reader is stopped before the redraw.
        card.setNumber(result.getNumber());
        String expireDate = result.getExpireDate();
        if (expireDate != null) {
            card.setExpirationDate(CardTextUtils.parseExpiryDate(expireDate));
        }
        String cardHolderName = result.getCardHolderName();
        if (cardHolderName != null) {
            card.setCardHolderName(cardHolderName);
        }

        getViewState().stopNfcReader();
        getViewState().showCardLoaded(card);
    }

    void onNfcClicked() {
        getViewState().showNfcDialog();
    }

    void onExpirationDateEntered(String dateStr) {
        LocalDateTime date = CardTextUtils.parseExpiryDate(dateStr);
        card.setExpirationDate(date);

        // Only the expiry control is updated here, not the whole form.
        getViewState().updateExpirationTime(date);
    }

    void removeCustomField(CustomField model) {
        card.getCustomFields().remove(model);

        // Passes the size after removal: with three fields, removing one sends 2. If no element
        // equals model, nothing is removed and the size is unchanged.
        getViewState().showCustomFieldFocus(card.getCustomFields().size());
        getViewState().showCardLoaded(card);
    }

    void addCustomField(CustomField field) {
        List<CustomField> fields = card.getCustomFields();
        // The size before adding is the new field's index: with two fields, the new one lands at
        // 2. Only that insertion is reported, with no full redraw.
        int position = fields.size();
        fields.add(field);

        getViewState().notifyCustomFieldInserted(position);
    }

    /**
     * This handler and the other text handlers below only update card; nothing is redrawn or
     * stored until onSaveClicked.
     */
    void onPinChanged(String value) {
        card.setPin(value);
    }

    void onCurrencyClicked() {
        getViewState().startSelectCurrencyScreen(card.getCurrency());
    }

    void onColorClicked() {
        getViewState().showColorSelectionScreen(card);
    }

    void onScanClicked() {
        getViewState().startScanScreen();
    }

    void onCurrencySelected(String currencyCode) {
        card.setCurrency(currencyCode);

        getViewState().showCardLoaded(card);
    }

    void onCardDataChanged(String color, String background) {
        card.setColor(color);
        card.setBackground(background);

        getViewState().showCardLoaded(card);
    }

    void onSaveClicked() {
        // While blocked, the dialog is shown and no save state or request is started.
        if (nfcChecker.isBlocked()) {
            getViewState().showHellLockDialog();
            return;
        }

        // requestSaveState is set before the request starts. Success closes the screen, and only a
        // failure brings back confirmSaveState.
        getViewState().requestSaveState();

        RxUtils.removeIfNotDisposed(saveDisposable, disposables);
        saveDisposable = cardUseCase.saveItem(card)
                .subscribe(getViewState()::closeScreen, this::onSaveFailed);
        disposables.add(saveDisposable);
    }

    private void onSaveFailed(Throwable error) {
        error.printStackTrace();
        getViewState().confirmSaveState();
    }

    void deleteCard() {
        // resetDeleteState is shown while findItem runs. Success closes the screen, and failure
        // restores clearDeleteState.
        getViewState().resetDeleteState();

        RxUtils.removeIfNotDisposed(deleteDisposable, disposables);
        deleteDisposable = cardUseCase.findItem(cardId)
                .subscribe(getViewState()::closeScreen, this::onDeleteFailed);
        disposables.add(deleteDisposable);
    }

    private void onDeleteFailed(Throwable error) {
        error.printStackTrace();
        getViewState().clearDeleteState();
    }

    void onDeleteClicked() {
        if (nfcChecker.isBlocked()) {
            getViewState().showHellLockDialog();
            return;
        }

        getViewState().showConfirmDeleteCardDialog(card);
    }

    void onCvvChanged(String value) {
        card.setCvv(value);
    }

    void onNoteChanged(String text) {
        // The note text is stored as the card's title.
        card.setTitle(text);
    }

    void onHolderChanged(String name) {
        card.setCardHolderName(name);
    }

    void onBankChanged(String name) {
        card.setBankName(name);
    }

    void onDescriptionChanged(String description) {
        card.setDescription(description);
    }

    void onNameChanged(String name) {
        // Name input is stored as the company name.
        card.setCompanyName(name);
    }
}
