/*
 * Builds a custom bottom bar with a title and a message, shown and hidden by a vertical scale
 * animation. make inflates the notification layout, wraps it in a ScaleAnimationCallback and tints
 * the bar from the secondaryBackground theme attribute. Callers then chain setTitle, setMessage,
 * setAction and setDismissAction before showing it. The views are bound in the constructor, so
 * these setters only work on instances returned by make.
 */
package com.cysavio.securephoto.ui.main.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.AndroidUtils;

import app.util.callback.Callback;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.ContentViewCallback;
import com.cysavio.securephoto.R;

public class SpecialSnackbar extends BaseTransientBottomBar<SpecialSnackbar> {

    /**
     * Runs once per dismissal through the callback added in the constructor, whatever the dismiss
     * event; null means nothing runs, and a later setDismissAction call replaces it.
     */
    private Runnable onDismissAction;
    @BindView(R.id.cl_snackbar_container)
    View rootView;
    @BindView(R.id.tv_snackbar_message)
    TextView tvMessage;
    @BindView(R.id.tv_snackbar_title)
    TextView tvTitle;

    private SpecialSnackbar(ViewGroup parent, View content, ContentViewCallback contentViewCallback) {
        super(parent, content, contentViewCallback);

        // Fills the @BindView fields from the inflated content, which every setter below depends
        // on; a missing view id fails here rather than later in a setter.
        ButterKnife.bind(this, content);

        addCallback(new BaseCallback<SpecialSnackbar>() {
            @Override
            public void onDismissed(SpecialSnackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);
                if (onDismissAction != null) {
                    onDismissAction.run();
                }
            }
        });
    }

    private void notifyActionClicked(Callback<SpecialSnackbar> action, View view) {
        // Hands this snackbar, not the clicked view, to the callback.
        action.accept(this);
    }

    public static SpecialSnackbar make(ViewGroup parent, int duration) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View content = inflater.inflate(R.layout.partial_snackbar_notification, parent, false);
        final ScaleAnimationCallback callback = new ScaleAnimationCallback(content);

        SpecialSnackbar snackbar = new SpecialSnackbar(parent, content, callback);
        snackbar.setDuration(duration);
        // view is the base class's bar layout that wraps the inflated content, so the color covers
        // the whole bar.
        snackbar.view.setBackgroundColor(AndroidUtils.getColorFromAttr(parent.getContext(), R.attr.secondaryBackground));

        return snackbar;
    }

    public SpecialSnackbar setAction(Callback<SpecialSnackbar> action) {
        // Makes the whole container clickable; calling this again replaces the previous listener.
        rootView.setOnClickListener((v) -> notifyActionClicked(action, v));
        return this;
    }

    public SpecialSnackbar setDismissAction(Runnable onDismissAction) {
        this.onDismissAction = onDismissAction;
        return this;
    }

    public SpecialSnackbar setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public SpecialSnackbar setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    // Shows and hides the content by scaling it vertically.
    private static class ScaleAnimationCallback implements ContentViewCallback {

        private final View view;

        ScaleAnimationCallback(View view) {
            this.view = view;
        }

        @Override
        public void animateContentIn(int startDelay, int duration) {
            // Resets to collapsed first so the bar grows from zero height; the animator starts by
            // itself on the next frame without a start call.
            view.setScaleY(0.0f);
            view.animate()
                    .scaleY(1)
                    .setDuration(duration)
                    .setStartDelay(startDelay);
        }

        @Override
        public void animateContentOut(int startDelay, int duration) {
            view.setScaleY(1.0f);
            view.animate()
                    .scaleY(0)
                    .setDuration(duration)
                    .setStartDelay(startDelay);
        }
    }
}
