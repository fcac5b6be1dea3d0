package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Utility methods for showing and hiding the UI for a view with animations.
 */
public class ViewVisibilityUtils {

  private static final int VISIBILITY_IN_DURATION_MS = 150;
  private static final int VISIBILITY_OUT_DURATION_MS = 120;

  private static final Map<View, Animator> sRunningAnimators = new WeakHashMap<>();
  private static final Map<View, Integer> sRunningTargets = new WeakHashMap<>();

  public static void animateVisibility(final View view, int visibility) {
    animateVisibilityThen(view, visibility, null);
  }

  /**
   * Animates alpha towards the target visibility and runs the action afterwards. If the view is
   * already at the target and has no transient state, the action runs at once.
   */
  public static void animateVisibilityThen(final View view,
                                           final int visibility,
                                           final Runnable action) {
    Animator running = sRunningAnimators.get(view);
    // A fade towards another state is stopped; one towards this state is left to finish.
    if (running != null && sRunningTargets.get(view) != visibility) {
      sRunningAnimators.remove(view);
      running.removeAllListeners();
      running.cancel();
    } else {
      running = null;
    }
    if (running == null && view.getVisibility() == visibility && !view.hasTransientState()) {
      if (action != null)
        action.run();
      return;
    }
    final Animator animator = createVisibilityAnimator(view, visibility);
    // Showing takes 150 ms with deceleration, and hiding takes 120 ms with acceleration.
    animator.setDuration((visibility == View.VISIBLE) ? VISIBILITY_IN_DURATION_MS :
        VISIBILITY_OUT_DURATION_MS);
    TimeInterpolator interpolator = (visibility == View.VISIBLE) ?
        new DecelerateInterpolator() : new AccelerateInterpolator();
    animator.setInterpolator(interpolator);
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator a) {
        super.onAnimationEnd(a);
        // Visibility is set again after the animator's own end listener, so the action runs only
        // once the final state is applied.
        if (sRunningAnimators.get(view) == a) {
          sRunningAnimators.remove(view);
        }
        view.clearAnimation();
        view.setVisibility(visibility);
        if (action != null)
          action.run();
      }
    });
    sRunningAnimators.put(view, animator);
    sRunningTargets.put(view, visibility);
    animator.start();
  }

  /**
   * Shows the given view while the scroll view is scrolled away from the top.
   */
  @SuppressLint("RestrictedApi")
  public static void bindScrollVisibility(NestedScrollView sv, final View button) {
    // An offset above 0 means the view is scrolled away from the top, so the button starts out
    // visible.
    int initialVisibility = (sv.computeVerticalScrollOffset() > 0) ? View.VISIBLE : View.INVISIBLE;;
    button.setVisibility(initialVisibility);
    sv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override
      public void onScrollChange(
          NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // A scrollY of 0 is the top position, where the button is hidden.
        int targetVisibility = (scrollY > 0) ? View.VISIBLE : View.INVISIBLE;
        animateVisibility(button, targetVisibility);
      }
    });
  }

  /**
   * Shows the given view while the recycler view is scrolled away from the top.
   */
  public static void bindRecyclerScrollVisibility(RecyclerView rv, final View button) {
    int initialVisibility = (rv.computeVerticalScrollOffset() > 0) ? View.VISIBLE : View.INVISIBLE;;
    button.setVisibility(initialVisibility);
    rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Uses the total offset rather than dy, since dy is only the change since the last
        // callback.
        int targetVisibility = (recyclerView.computeVerticalScrollOffset() > 0) ? View.VISIBLE : View.INVISIBLE;
        animateVisibility(button, targetVisibility);
      }
    });
  }

  public static Animator createVisibilityAnimator(final View view, final int visibility) {
    // The fade starts from full opacity only if the view is visible now, so a hidden view fades in
    // from 0.
    float alpha0 = (view.getVisibility() == View.VISIBLE) ? 1f : 0f;
    ValueAnimator animator =
        ObjectAnimator.ofFloat(view, "alpha", alpha0, (visibility == View.VISIBLE) ? 1f : 0f);
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator a) {
        super.onAnimationStart(a);
        if (visibility == View.VISIBLE) {
          // Alpha is reset before showing, so the view does not flash at its previous alpha.
          view.setAlpha(alpha0);
          view.setVisibility(View.VISIBLE);
        }
      }
      @Override
      public void onAnimationEnd(Animator a) {
        super.onAnimationEnd(a);
        view.clearAnimation();
        // Hidden states are applied only at the end, so the fade-out stays visible while it runs.
        if (visibility != View.VISIBLE) {
          view.setVisibility(visibility);
        }
      }
    });
    return animator;
  }

  public static void setLongClickAction(View view, final Runnable action) {
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        action.run();
        // Returning true consumes the long click, so no normal click follows.
        return true;
      }
    });
  }

  public static void focusItemAt(final RecyclerView recyclerView, final int position) {
    // Posting defers the lookup until after pending layout. Nothing happens if no view is attached
    // at the position.
    recyclerView.post(new Runnable() {
      @Override
      public void run() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
          View targetView = layoutManager.findViewByPosition(position);
          if (targetView != null) {
            targetView.requestFocus();
          }
        }
      }
    });
  }

  /**
   * Sets the checked value with a slight optimization to prevent state changes with no
   * effect. This also has the side-effect of immediately jumping to the state without
   * animating it.
   */
  public static void setCheckedIfChanged(CompoundButton view, boolean newState) {
    if (view.isChecked() != newState) {
      view.setChecked(newState);
      view.jumpDrawablesToCurrentState();
    }
  }

  /**
   * Sets the text of an EditText and moves the cursor position to the end if the given
   * text is not null and the cursor is at the start.
   */
  public static void setTextAndCursorToEnd(EditText editText, String text) {
    editText.setText(text);
    if (text != null) {
      if (editText.getSelectionEnd() == 0) {
        editText.setSelection(text.length());
      }
    }
  }

  /**
   * Shows the text in the given view, or hides it and the detail views when the text is empty.
   */
  public static void setTextOrHide(String text, TextView valueText, View ...detailViews) {
    int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
    // When hiding, the text is left unchanged, so the old text stays in the gone view.
    if (visibility == View.VISIBLE) {
      valueText.setText(text);
    }
    valueText.setVisibility(visibility);
    for (View view : detailViews) {
      view.setVisibility(visibility);
    }
  }
}
