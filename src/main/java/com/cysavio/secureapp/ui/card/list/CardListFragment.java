/*
 * Shows the vault's cards in a list and forwards user actions on it, such as taps, deletes, drags,
 * search text and the add buttons, to CardListPresenter, which answers through the CardListView
 * methods below. Views are bound in onViewCreated, where the adapter, drag helper, scroll listener
 * and the toolbar and floating button listeners are wired up. The toolbar, floating button and
 * coordinator layout come from the host activity, not from this fragment's layout. Expanded items
 * are collapsed on scroll, search toggles, drag starts and onStart.
 */
package com.cysavio.secureapp.ui.card.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.R;
import app.main.LayoutIds;
import app.main.StringIds;
import app.main.ViewIds;
import app.di.factory.AppLocator;
import app.ui.util.DialogUtils;
import app.ui.util.TextFormatter;
import app.ui.ViewVisibilityUtils;
import app.launch.ThrottledLauncher;
import app.keyboard.DelayedKeyboardHider;
import app.view.LoadingStateView;
import app.photos.media.element.ItemType;
import c.f.b.w.c.vault.card.CardModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.cysavio.secureapp.ui.card.detail.DetailCardActivity;
import com.cysavio.secureapp.ui.card.edit.EditCardActivity;
import com.cysavio.secureapp.ui.card.list.view.CardListAdapter;
import com.cysavio.secureapp.ui.card.list.view.CardViewHolder;
import com.cysavio.secureapp.ui.common.toolbar.AdvancedToolbar;
import com.cysavio.secureapp.ui.util.views.touch.ItemTouchCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class CardListFragment extends MvpAppCompatFragment implements CardListView {
    @InjectPresenter
    CardListPresenter presenter;
    @BindView(ViewIds.addCardView)
    View addCardView;
    @BindView(ViewIds.recyclerView)
    RecyclerView recyclerView;
    @BindView(ViewIds.emptyViewContainer)
    View emptyViewContainer;
    @BindView(ViewIds.tvEmpty)
    TextView tvEmpty;
    @BindView(ViewIds.tvAdd)
    TextView tvAdd;
    @BindView(ViewIds.titleShadow)
    View titleShadow;

    private AdvancedToolbar toolbar;
    /**
     * The list adapter, kept under this name; it is null until onViewCreated, so callbacks that
     * may run earlier check it first.
     */
    private CardListAdapter viewState;
    private ItemTouchHelper itemTouchHelper;
    private LoadingStateView stateHelper;
    /**
     * Hides the keyboard in two steps: requestHide before the share dialog, flushHide when the
     * fragment resumes.
     */
    private DelayedKeyboardHider dialogHelper;
    private FloatingActionButton fab;
    private CoordinatorLayout coordinatorLayout;

    /**
     * Holds the toolbar search-mode subscription of the current view; it is cleared, not disposed,
     * in onDestroyView so a recreated view can add to it again.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Moxy calls this through CardListFragment$$PresentersBinder, so the presenter is built with
     * its dependencies rather than a no-argument constructor.
     */
    @ProvidePresenter
    CardListPresenter providePresenter() {
        return AppLocator.getVaultAccess().cardListPresenter();
    }

    private void onAddCardClicked(View view) {
        presenter.onAddClicked();
    }

    /**
     * Same add flow as the inline add view, but expanded items are collapsed first.
     */
    private void onFabClicked(View view) {
        if (viewState != null) {
            viewState.collapseAll();
        }

        presenter.onAddClicked();
    }

    /**
     * Starts a manual drag only outside search; the drag's start, moves and end then reach the
     * presenter through the ItemTouchCallback listeners.
     */
    private void onCardHolderTouched(CardViewHolder holder) {
        if (!toolbar.isSearchActive()) {
            itemTouchHelper.startDrag(holder);
        }
    }

    private void onSearchModeChanged(boolean searchActive) {
        if (viewState != null) {
            viewState.collapseAll();
        }
    }

    private void showMessage() {
        Snackbar.make(coordinatorLayout, StringIds.snackbarMessage, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Share action given to the adapter: the keyboard hide is only requested here, and the
     * formatted card text, dialog title and collapseAllItems as follow-up action go to
     * DialogUtils.shareTextAfterConfirm.
     */
    private void updateCardDetails(CardModel card) {
        dialogHelper.requestHide();

        DialogUtils.shareTextAfterConfirm(
                requireContext(),
                TextFormatter.buildShareText(requireContext(), card),
                getString(StringIds.shareDialogTitle),
                this::collapseAllItems
        );
    }

    @Override
    public void showCreateCardScreen() {
        ThrottledLauncher.startActivityThrottled(requireContext(), EditCardActivity.createIntent(requireContext()));
    }

    @Override
    public void notifyItemMoved(int fromPosition, int toPosition) {
        viewState.moveItem(fromPosition, toPosition);
    }

    /**
     * Despite its name, shows neither list nor empty view but a delayed loading indicator; the
     * presenter calls it when a load starts while it holds no cards.
     */
    @Override
    public void showEmptyState() {
        recyclerView.setVisibility(View.INVISIBLE);
        emptyViewContainer.setVisibility(View.INVISIBLE);
        stateHelper.showLoadingDelayed();
    }

    /**
     * Shows the list, or the empty view when there is no card; adding becomes possible once the
     * cards are known.
     */
    @Override
    public void showCards(List<CardModel> cards) {
        stateHelper.hideLoading();
        viewState.setItems(cards);
        recyclerView.setVisibility(cards.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        emptyViewContainer.setVisibility(cards.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        fab.setEnabled(true);
    }

    /**
     * Hides both list and empty view behind the error message; the retry action set in
     * onViewCreated reloads through presenter.loadCards.
     */
    @Override
    public void showLoadError() {
        recyclerView.setVisibility(View.INVISIBLE);
        emptyViewContainer.setVisibility(View.INVISIBLE);
        stateHelper.showErrorWithoutIcon(getString(R.string.cards_load_error), true);
    }

    @Override
    public void showHellLockDialog() {
        DialogUtils.showUpgradeDialog(requireContext());
    }

    @Override
    public void collapseAllItems() {
        viewState.collapseAll();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragmentCardList, container, false);
    }

    /**
     * clear keeps the composite usable, whereas a disposed composite would dispose any later
     * addition at once.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        dialogHelper.flushHide();
    }

    /**
     * Each return to the screen starts with all items collapsed.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (viewState != null) {
            viewState.collapseAll();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before the steps below, which all use the bound views.
        ButterKnife.bind(this, view);

        // Layout parameter value is taken from a string resource.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) addCardView.getLayoutParams();
        layoutParams.dimensionRatio = getString(StringIds.addCardLayoutParam);

        stateHelper = new LoadingStateView(view);
        stateHelper.setRetryAction(presenter::loadCards);
        // Nothing is shown until the presenter sends a list state: loading hidden, list invisible.
        stateHelper.hideLoading();

        recyclerView.setVisibility(View.INVISIBLE);

        // The coordinator layout, toolbar and add button are looked up in the host activity, so
        // its layout must contain these ids.
        coordinatorLayout = requireActivity().findViewById(ViewIds.coordinatorLayout);

        dialogHelper = new DelayedKeyboardHider(requireActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        addCardView.setOnClickListener(this::onAddCardClicked);

        // Drag moves go to presenter.moveItem, which reorders its list and calls notifyItemMoved
        // back; drag start pauses the presenter's store subscription and drag end restores it.
        ItemTouchCallback callback = new ItemTouchCallback();
        callback.setOnMoveListener(presenter::moveItem);
        callback.setOnDragStartedListener(presenter::onSelectionStarted);
        callback.setOnDragFinishedListener(presenter::onSearchFinished);

        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Callbacks in order: open details, request delete, share, touch to drag, show snackbar,
        // search mode toggled.
        viewState = new CardListAdapter(
                recyclerView,
                presenter::openCardDetails,
                presenter::onDeleteRequested,
                this::updateCardDetails,
                this::onCardHolderTouched,
                this::showMessage,
                presenter::onSearchModeToggled
        );

        recyclerView.setAdapter(viewState);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only real vertical scrolls collapse items; dy is zero for horizontal scrolls and
                // layout passes.
                if (dy != 0) {
                    viewState.collapseAll();
                }
            }
        });

        ViewVisibilityUtils.bindRecyclerScrollVisibility(recyclerView, titleShadow);

        toolbar = requireActivity().findViewById(ViewIds.toolbar);
        // Both typing and confirming send the text to onSearchTextChanged, which ignores text
        // equal to the current one, so a confirm after typing does not search twice.
        disposables.add(toolbar.getSearchModeObservable().subscribe(this::onSearchModeChanged));
        toolbar.setTextChangeListener(presenter::onSearchTextChanged);
        toolbar.setSearchTextConfirmListener(presenter::onSearchTextChanged);

        fab = requireActivity().findViewById(ViewIds.fab);
        fab.setOnClickListener(this::onFabClicked);
        // The presenter's limit check in onAddClicked uses the size of its loaded list, which is
        // only known after showCards.
        fab.setEnabled(false);
    }

    /**
     * Called by onAddClicked when limits.canUpload rejects the current card count, which goes to
     * the dialog with ItemType.CARD.
     */
    @Override
    public void showPurchaseDialog(int selected) {
        DialogUtils.showItemDeleteDialog(requireContext(), ItemType.CARD, selected);
    }

    /**
     * The presenter hides the button while search mode is on and shows it again when search mode
     * ends.
     */
    @Override
    public void showAddItemButton(boolean visible) {
        if (visible) {
            fab.show();
        } else {
            fab.hide();
        }
    }

    /**
     * Confirming calls onDeleteConfirmed, which uses the card the presenter stored in
     * onDeleteRequested, not this argument; cancelling only collapses items.
     */
    @Override
    public void showDeleteCardDialog(CardModel card) {
        DialogUtils.showMessageConfirmWithCancel(
                requireContext(),
                card.getTitle(),
                presenter::onDeleteConfirmed,
                viewState::collapseAll
        );
    }

    /**
     * Only the card's id goes to the detail screen, started through the throttled launcher.
     */
    @Override
    public void showDetailCardScreen(CardModel card) {
        ThrottledLauncher.startActivityThrottled(
                requireContext(),
                DetailCardActivity.createIntent(requireContext(), card.getIdValue())
        );
    }
}
