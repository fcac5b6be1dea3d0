/*
 * Holds the card list for CardListFragment: it subscribes to the storage for the current search
 * text, keeps a local copy that drags reorder in place, and sends each result to the view state. A
 * drag pauses that subscription; its end saves the new order when the end position differs from
 * the start, then subscribes again. Add and delete requests are checked against the subscription
 * limits first.
 */
package com.cysavio.secureapp.ui.card.list;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.state.ReadyStateSource;
import app.billing.sync.SubscriptionSync;
import app.data.remote.RemoteDataSource;
import app.util.CollectionUtils;
import app.util.RxUtils;
import c.f.b.w.c.vault.card.CardModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@InjectViewState
public class CardListPresenter extends MvpPresenter<CardListView> {

    private RemoteDataSource cardStorage;
    private ReadyStateSource toolbarController;
    private SubscriptionSync limits;
    private CompositeDisposable disposables;
    private Disposable loadDisposable;
    private Disposable deleteDisposable;

    private boolean selectionMode;
    /**
     * Local copy of the latest emission; swaps during a drag change it without touching the
     * storage's list.
     */
    private List<CardModel> cards;
    private String searchText;
    /**
     * Position passed when the last drag started, compared with the end position in
     * onSearchFinished.
     */
    private int selectedIndex;
    /**
     * Card awaiting delete confirmation, set by onDeleteRequested.
     */
    private CardModel selectedCard;

    public CardListPresenter(RemoteDataSource cardStorage, ReadyStateSource toolbarController, SubscriptionSync limits) {
        this.cardStorage = cardStorage;
        this.toolbarController = toolbarController;
        this.limits = limits;
        this.disposables = new CompositeDisposable();
        this.cards = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        runSearch();
    }

    private void runSearch() {
        // The loading indicator appears only when nothing is loaded yet; a new search over a shown
        // list keeps that list on screen until the new result arrives.
        if (cards.isEmpty()) {
            getViewState().showEmptyState();
        }

        // Drops the previous subscription, so only the newest search text delivers results.
        RxUtils.removeIfNotDisposed(loadDisposable, disposables);

        loadDisposable = cardStorage.observeItems(searchText)
                .subscribe(this::onCardsLoaded, this::onCardsLoadFailed);
        disposables.add(loadDisposable);
    }

    private void onCardsLoaded(List<CardModel> cards) {
        this.cards = new ArrayList<>(cards);
        getViewState().showCards(this.cards);
    }

    private void onCardsLoadFailed(Throwable error) {
        error.printStackTrace();
        getViewState().showLoadError();
    }

    private void swapItems(int i, int nextIndex) {
        Collections.swap(cards, i, nextIndex);
        getViewState().notifyItemMoved(i, nextIndex);
    }

    void openCardDetails(CardModel cardModel) {
        getViewState().showDetailCardScreen(cardModel);
    }

    void onAddClicked() {
        // The blocked state is checked before the limit; with 5 cards, canUpload(5) returning
        // false shows the purchase dialog with 5.
        if (limits.isBlocked()) {
            getViewState().showHellLockDialog();
        } else if (!limits.canUpload(cards.size())) {
            getViewState().showPurchaseDialog(cards.size());
        } else {
            getViewState().showCreateCardScreen();
        }
    }

    void onDeleteRequested(CardModel model) {
        if (limits.isBlocked()) {
            getViewState().showHellLockDialog();
        } else {
            selectedCard = model;
            getViewState().showDeleteCardDialog(model);
        }
    }

    void onDeleteConfirmed() {
        RxUtils.removeIfNotDisposed(deleteDisposable, disposables);

        // Uses selectedCard, so onDeleteRequested must run first; errors are only printed and
        // success does nothing here.
        deleteDisposable = cardStorage.findItem(selectedCard.getIdValue())
                .subscribe(() -> { }, Throwable::printStackTrace);
        disposables.add(deleteDisposable);
    }

    @SuppressLint("CheckResult")
    void onSearchFinished(int totalSelected) {
        selectionMode = false;
        toolbarController.setReady(false);

        // The list stopped following the store when the drag started; it follows it again once
        // a new order is kept.
        if (totalSelected != selectedIndex) {
            cardStorage.keepOrder(CollectionUtils.mapList(cards, CardModel::getIdValue))
                    .subscribe(this::runSearch, error -> runSearch());
        } else {
            runSearch();
        }
    }

    void onSelectionStarted(int totalSelected) {
        this.selectedIndex = totalSelected;
        selectionMode = true;

        // Pausing the subscription stops a storage emission from replacing the list while it is
        // being dragged.
        RxUtils.removeIfNotDisposed(loadDisposable, disposables);

        getViewState().collapseAllItems();
        toolbarController.setReady(true);
    }

    void onSearchModeToggled(boolean searchMode) {
        getViewState().showAddItemButton(!searchMode);
    }

    void moveItem(int start, int end) {
        // Moves one step at a time: 1 to 3 swaps (1,2) then (2,3), each reported to the view;
        // equal start and end swap nothing.
        if (start < end) {
            for (int i = start; i < end; i++) {
                swapItems(i, i + 1);
            }
        } else {
            for (int i = start; i > end; i--) {
                swapItems(i, i - 1);
            }
        }
    }

    void onSearchTextChanged(String searchText) {
        // TextUtils.equals treats two nulls as equal, so a first null text does not reload.
        if (!android.text.TextUtils.equals(this.searchText, searchText)) {
            this.searchText = searchText;
            runSearch();
        }
    }

    void loadCards() {
        runSearch();
    }
}
