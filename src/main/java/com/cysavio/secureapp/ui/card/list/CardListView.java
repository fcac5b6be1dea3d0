/*
 * Declares what CardListFragment must show, each method tagged with the Moxy strategy that decides
 * whether the call is stored and replayed to a view attached later.
 */
package com.cysavio.secureapp.ui.card.list;

import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;
import c.f.b.w.c.vault.card.CardModel;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface CardListView extends MvpView {
    /**
     * SkipStrategy calls, such as navigation, moves and collapses, reach only views attached at
     * the time and are never replayed.
     */
    @StateStrategyType(SkipStrategy.class)
    void showCreateCardScreen();

    @StateStrategyType(SkipStrategy.class)
    void notifyItemMoved(int fromPosition, int toPosition);

    /**
     * The three list-state methods share the tag list_state under ReplaceByTagStrategy.
     */
    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "list_state")
    void showEmptyState();

    /**
     * The loaded cards; an empty list shows the empty view.
     */
    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "list_state")
    void showCards(List<CardModel> cards);

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "list_state")
    void showLoadError();

    /**
     * One-execution dialogs are kept until a view shows them once, then dropped.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showHellLockDialog();

    @StateStrategyType(SkipStrategy.class)
    void collapseAllItems();

    @StateStrategyType(SkipStrategy.class)
    void showPurchaseDialog(int selected);

    /**
     * Only the latest visibility is kept and replayed.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAddItemButton(boolean visible);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDeleteCardDialog(CardModel card);

    @StateStrategyType(SkipStrategy.class)
    void showDetailCardScreen(CardModel item);
}
