/*
 * Binds one CardModel to a card row made of a flippable card wrapper and two CustomSwipeLayout
 * panels, and routes clicks, long presses and swipes to callbacks supplied by the adapter. A tap
 * while either panel is offset closes both panels instead of flipping the card or opening details.
 * Each panel's two buttons use debounced clicks and report the item bound at click time. Any swipe
 * reports this holder through onSwipeAction. applySwipeLock briefly disables swiping, schedules a
 * reset, and is throttled by lastClickTime.
 */
package com.cysavio.secureapp.ui.card.list.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.LayoutIds;
import app.main.ViewIds;
import app.ui.ResultCallback;
import app.util.callback.Callback;
import app.util.callback.ForEachList;
import app.util.callback.Producer;
import c.f.b.w.c.vault.card.CardModel;

import com.cysavio.secureapp.ui.card.common.CardViewWrapper;
import com.cysavio.secureapp.ui.util.views.DebouncedClicks;
import com.cysavio.secureapp.ui.util.views.swipe_layout.CustomSwipeLayout;
import com.cysavio.secureapp.ui.util.views.swipe_layout.SwipeStateListener;

import java.util.List;

public class CardViewHolder extends RecyclerView.ViewHolder {

    @BindView(ViewIds.swipeLayoutFront)
    CustomSwipeLayout swipeLayoutFront;

    @BindView(ViewIds.swipeLayoutBack)
    CustomSwipeLayout swipeLayoutBack;

    /**
     * Holds the back panel, then the front one; forEach applies each operation to both panels in
     * that order.
     */
    private ForEachList<CustomSwipeLayout> swipeLayoutGroup = new ForEachList<>();

    private SwipeStateListener swipeListener;

    private CardModel currentItem;

    private CardViewWrapper cardWrapper;

    /**
     * Time of the last applied applySwipeLock, in epoch milliseconds; it starts at 0, so the first
     * call is never throttled.
     */
    private long lastClickTime;

    CardViewHolder(LayoutInflater inflater,
                   ViewGroup parent,
                   ResultCallback<CardModel> detailAction,
                   ResultCallback<CardModel> firstAction,
                   ResultCallback<CardModel> secondAction,
                   ResultCallback<CardViewHolder> thirdAction,
                   Callback<CardViewHolder> onSwipeAction,
                   Producer<Boolean> blockGuard,
                   Runnable clickAction,
                   Callback<Boolean> swipeState) {
        super(inflater.inflate(LayoutIds.CARD_ITEM, parent, false));
        ButterKnife.bind(this, this.itemView);
        // The wrapper receives clickAction and onCardClick; the two listeners set next add the
        // detail tap and the guarded long press.
        cardWrapper = new CardViewWrapper(this.itemView, clickAction, v -> onCardClick(v), true);
        cardWrapper.setClickListener(v -> onDetailClick(detailAction, v));
        cardWrapper.setLongClickListener(v -> onLongClick(blockGuard, thirdAction, v));

        swipeLayoutGroup.add(swipeLayoutBack);
        swipeLayoutGroup.add(swipeLayoutFront);

        View firstButtonFront = swipeLayoutFront.findViewById(ViewIds.PRIMARY_ACTION);
        View secondButtonFront = swipeLayoutFront.findViewById(ViewIds.SECONDARY_ACTION);
        // On both panels the primary button calls the constructor's secondAction and the secondary
        // button calls its firstAction, each with currentItem as it is at click time.
        DebouncedClicks.setDefaultDebouncedClickListener(firstButtonFront, () -> onFrontPrimaryAction(secondAction));
        DebouncedClicks.setDefaultDebouncedClickListener(secondButtonFront, () -> onFrontSecondaryAction(firstAction));


        View firstButtonBack = swipeLayoutBack.findViewById(ViewIds.PRIMARY_ACTION);
        View secondButtonBack = swipeLayoutBack.findViewById(ViewIds.SECONDARY_ACTION);
        DebouncedClicks.setDefaultDebouncedClickListener(firstButtonBack, () -> onBackPrimaryAction(secondAction));
        DebouncedClicks.setDefaultDebouncedClickListener(secondButtonBack, () -> onBackSecondaryAction(firstAction));

        // One listener instance serves both panels, so its opened flag is shared by swipes on
        // either one.
        swipeListener = new SwipeStateListener(() -> onSwipeCallback(onSwipeAction));
        swipeLayoutFront.setOnSwipeListener(swipeListener);
        swipeLayoutFront.setSwipeStateListener(swipeState);
        swipeLayoutBack.setOnSwipeListener(swipeListener);
        swipeLayoutBack.setSwipeStateListener(swipeState);
    }

    private boolean isAnySwiped() {
        // Any nonzero offset counts, including a panel that is only partly dragged.
        return swipeLayoutFront.getOffset() != 0 || swipeLayoutBack.getOffset() != 0;
    }

    private void resetSwipeState() {
        // Swiping is re-enabled first and both panels are then reset; this is the delayed half of
        // applySwipeLock.
        swipeLayoutGroup.forEach(s -> s.setSwipeEnabled(true));
        swipeLayoutGroup.forEach(CustomSwipeLayout::reset);
    }

    private void onCardClick(View v) {
        // A tap while a panel is swiped only closes both panels and consumes the tap, so the card
        // does not flip under an open panel.
        if (isAnySwiped()) {
            swipeLayoutGroup.forEach(CustomSwipeLayout::close);
            return;
        }
        cardWrapper.flipCard();
    }

    private void onDetailClick(ResultCallback<CardModel> detailClickAction, View v) {
        if (isAnySwiped()) {
            swipeLayoutGroup.forEach(CustomSwipeLayout::close);
            return;
        }
        // currentItem is whatever the latest bind set; before any bind it is null.
        detailClickAction.onResult(currentItem);
    }

    private void onLongClick(Producer<Boolean> blockGuard, ResultCallback<CardViewHolder> longClickAction, View v) {
        // blockGuard is the adapter's open-swipe check across all tracked rows, this row included;
        // true suppresses the long press.
        if (!blockGuard.call()) {
            longClickAction.onResult(this);
        }
    }

    private void onFrontPrimaryAction(ResultCallback<CardModel> firstAction) {
        firstAction.onResult(currentItem);
    }

    private void onFrontSecondaryAction(ResultCallback<CardModel> second) {
        second.onResult(currentItem);
    }

    private void onBackPrimaryAction(ResultCallback<CardModel> firstAction) {
        firstAction.onResult(currentItem);
    }

    private void onBackSecondaryAction(ResultCallback<CardModel> second) {
        second.onResult(currentItem);
    }

    private void onSwipeCallback(Callback<CardViewHolder> swipeAction) {
        swipeAction.accept(this);
    }

    void bindItem(CardModel item) {
        this.currentItem = item;
        cardWrapper.bind(item);
    }

    void applySwipeLock(boolean lock) {
        long current = System.currentTimeMillis();
        // Calls within 200 ms of the last applied one are dropped. Example: applied at 1000, then
        // ignored at 1150 and 1200, then applied at 1201.
        if (current <= (lastClickTime + 200L)) {
            return;
        }
        // Swiping is disabled now and resetSwipeState runs 250 ms later on the view's message
        // queue; setLocked(lock) is applied after that reset has been queued.
        swipeLayoutGroup.forEach(s -> s.setSwipeEnabled(false));
        itemView.postDelayed(this::resetSwipeState, 250L);
        swipeLayoutGroup.forEach(s -> s.setLocked(lock));

        lastClickTime = current;
    }

    boolean canHandleBack() {
        // Needs both a nonzero offset and getOpened() true; a dragged panel whose listener has not
        // reported it opened does not count.
        return (swipeLayoutFront.getOffset() != 0 || swipeLayoutBack.getOffset() != 0) && swipeListener.getOpened();
    }

    void bindItemWithPayloads(CardModel item, List<Object> payloads) {
        // The payload list goes to bindChanges instead of a full bind, but currentItem is still
        // replaced so that button clicks report the new item.
        currentItem = item;
        cardWrapper.bindChanges(item, payloads);
    }
}
