/*
 * Keeps the card screen's state across view recreation: the last emitted card and the two
 * visibility flags. On first attach it subscribes to the card's storage stream. Each item is
 * stored and shown, and completion of the stream closes the screen. Copy, share and delete
 * confirmation act only after a card has arrived, and delete checks the subscription block first.
 */
package com.cysavio.secureapp.ui.card.detail;

import app.billing.sync.SubscriptionSync;
import app.data.remote.RemoteDataSource;
import c.f.b.w.c.vault.card.CardModel;

import io.reactivex.disposables.CompositeDisposable;

import moxy.InjectViewState;
import moxy.MvpPresenter;

/**
 * Shows one stored card and follows its changes; the screen closes once the card is deleted, here
 * or elsewhere. CVV and PIN start hidden.
 */
@InjectViewState
public class DetailCardPresenter extends MvpPresenter<DetailCardView> {

    private final RemoteDataSource cardStorage;
    private final SubscriptionSync limits;
    private final String cardId;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private CardModel card;
    private boolean cvvVisible;
    private boolean pinVisible;

    public DetailCardPresenter(RemoteDataSource cardStorage, SubscriptionSync limits, String cardId) {
        this.cardStorage = cardStorage;
        this.limits = limits;
        this.cardId = cardId;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Visibility goes out before the loading state and the card, so the view already has both
        // flags when the first card is bound.
        getViewState().showCardVerificationValueVisibility(cvvVisible);
        getViewState().showPinCodeVisibility(pinVisible);
        getViewState().loadingState();

        // onNext shows each version and errors are only printed. onComplete is treated as the card
        // being gone.
        disposables.add(cardStorage.observeItem(cardId)
                .subscribe(this::onCardLoaded, Throwable::printStackTrace, getViewState()::deleteState));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing ends the card subscription and any pending lookup. The composite stays
        // disposed, so anything added later is disposed at once.
        disposables.dispose();
    }

    private void onCardLoaded(CardModel card) {
        this.card = card;
        getViewState().showCardLoaded(card);
    }

    void onEditClicked() {
        getViewState().showEditCardScreen();
    }

    /**
     * A blocked vault deletes nothing; otherwise the user confirms first (performAction).
     */
    void onDeleteClicked() {
        // The block check comes first, so a blocked user sees the upgrade dialog even before the
        // card has loaded.
        if (limits.isBlocked()) {
            getViewState().showHellLockDialog();
        } else if (card != null) {
            getViewState().showConfirmDeleteCardDialog(card);
        }
    }

    /**
     * Deletes the card once the user confirmed.
     */
    void performAction() {
        // When findItem completes, the view is told the card is gone; errors are only printed.
        disposables.add(cardStorage.findItem(cardId)
                .subscribe(getViewState()::deleteState, Throwable::printStackTrace));
    }

    void onCvvVisibilityClicked() {
        // The flag lives here rather than in the view, so it survives recreation; the new value is
        // pushed to the view.
        cvvVisible = !cvvVisible;
        getViewState().showCardVerificationValueVisibility(cvvVisible);
    }

    void onPinVisibilityClicked() {
        pinVisible = !pinVisible;
        getViewState().showPinCodeVisibility(pinVisible);
    }

    void onCopyNumberClicked() {
        if (card != null) {
            getViewState().copyCardNumber(card.getNumber());
        }
    }

    void onShareClicked() {
        if (card != null) {
            getViewState().shareCard(card);
        }
    }
}
