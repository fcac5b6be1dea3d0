/*
 * Drives a loading overlay with a delayed spinner, an error panel with optional icon and retry
 * button, and a hide or fade-out. One handler holds the pending delayed show. Every error, hide or
 * fade call clears it, so a load that ends within the 500 ms delay never shows the spinner. While
 * shown, the container is clickable so it takes touches, and it carries a content description for
 * accessibility.
 */
package app.view;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.main.StringIds;
import app.main.ViewIds;
import app.ui.ViewVisibilityUtils;

// view for the state of loading something
// not a state machine, just methods for changing what's shown
public class LoadingStateView {
   private View container;
   private ProgressBar progressBar;
   private TextView messageView;
   private View actionButton;
   private ImageView iconView;
   /**
    * new Handler() binds to the looper of the constructing thread, so this view must be built on a
    * thread that has a looper, normally the main one.
    */
   private Handler handler = new Handler();

   public LoadingStateView(View container) {
      this.progressBar = container.findViewById(ViewIds.loading_progress);
      this.messageView = container.findViewById(ViewIds.loading_message);
      this.actionButton = container.findViewById(ViewIds.loading_action);
      this.iconView = container.findViewById(ViewIds.loading_icon);
      // The container is looked up by id inside the passed view rather than being that view
      // itself.
      this.container = container.findViewById(ViewIds.loading_container);
   }

   private String getString2(int resId) {
      return iconView.getContext().getString(resId);
   }

   public void setRetryAction(Runnable retryAction) {
      actionButton.setOnClickListener(v -> retryAction.run());
   }

   // error, message, no icon
   public void showErrorWithoutIcon(String message, boolean showRetryButton) {
      // -1 marks that there is no icon, and showError checks for it below.
      showError(message, -1, showRetryButton);
   }

   // error with message and icon
   public void showError(String message, int imageResourceId, boolean showRetryButton) {
      container.setVisibility(View.VISIBLE);
      container.setClickable(true);
      container.setContentDescription(message);
      progressBar.setVisibility(View.GONE);
      messageView.setVisibility(View.VISIBLE);
      // A null message keeps the previous text but still makes the message view visible.
      if (message != null) {
         messageView.setText(message);
      }

      if (imageResourceId != -1) {
         iconView.setImageResource(imageResourceId);
         iconView.setVisibility(View.VISIBLE);
      } else {
         iconView.setVisibility(View.GONE);
      }

      if (showRetryButton) {
         actionButton.setVisibility(View.VISIBLE);
      } else {
         actionButton.setVisibility(View.GONE);
      }
      // Cancels a pending showLoadingDelayed so the spinner cannot replace the error afterwards.
      handler.removeCallbacksAndMessages(null);
   }

   public void hideLoading() {
      container.setVisibility(View.INVISIBLE);
      container.setClickable(false);
      handler.removeCallbacksAndMessages(null);
   }

   public void fadeOutLoading(Runnable callback) {
      ViewVisibilityUtils.animateVisibilityThen(container, View.INVISIBLE, callback);
      container.setClickable(false);
      handler.removeCallbacksAndMessages(null);
   }

   private void showLoading() {
      container.setContentDescription(getString2(StringIds.loading));
      container.setVisibility(View.VISIBLE);
      container.setClickable(true);
      progressBar.setIndeterminate(true);
      ViewVisibilityUtils.animateVisibility(progressBar, View.VISIBLE);
      messageView.setVisibility(View.GONE);
      actionButton.setVisibility(View.GONE);
      iconView.setVisibility(View.GONE);
   }

   public void showLoadingDelayed() {
      final LoadingStateView loadingStateView = this;
      handler.postDelayed(new Runnable() {
         @Override
         public void run() {
            loadingStateView.showLoading();
         }
      }, 500);
   }
}
