/*
 * Gives typed access to the views of the control-panel layout so callers need not look each one up
 * by id. The one-argument inflate delegates to the three-argument one, which builds the layout
 * from LayoutIds.controlPanel, adds it to parent only when asked, and passes the new view to bind.
 * bind resolves every required ViewIds entry under the given root, throws on the first one that is
 * absent, and wraps the root as a FrameLayout. All fields are final and set once in the private
 * constructor, so a binding always reflects the tree it was made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.main.LayoutIds;
import app.main.ViewIds;

import com.google.android.material.button.MaterialButton;

public final class ControlPanelBinding {

    /**
     * Kept private and exposed through getRoot; it is the same object that was passed to bind,
     * cast to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialButton buttonMain;

    @NonNull
    public final ImageView iconNext;

    @NonNull
    public final ImageView iconPlay;

    @NonNull
    public final ImageView iconStop;

    @NonNull
    public final TextView labelStart;

    @NonNull
    public final TextView labelEnd;

    @NonNull
    public final ConstraintLayout controlsLayout;

    /**
     * Only reachable through bind, which has checked every argument for null before construction.
     */
    private ControlPanelBinding(
            @NonNull FrameLayout rootView,
            @NonNull MaterialButton buttonMain,
            @NonNull FrameLayout playbackPanel,
            @NonNull ImageView iconPrevious,
            @NonNull View separatorStart,
            @NonNull View separatorMiddle,
            @NonNull View separatorEnd,
            @NonNull ImageView iconForward,
            @NonNull ImageView iconNext,
            @NonNull ImageView iconPlay,
            @NonNull ImageView iconStop,
            @NonNull TextView labelStart,
            @NonNull TextView labelEnd,
            @NonNull ConstraintLayout controlsRoot
    ) {
        this.rootView = rootView;
        this.buttonMain = buttonMain;
        this.iconNext = iconNext;
        this.iconPlay = iconPlay;
        this.iconStop = iconStop;
        this.labelStart = labelStart;
        this.labelEnd = labelEnd;
        this.controlsLayout = controlsRoot;
    }

    /**
     * Lookups run in a fixed order, so when several ids are absent only the first in this sequence
     * is reported; for example, with both iconPlay and labelEnd absent the exception names
     * iconPlay. findViewById also tests the root itself before its descendants.
     */
    @NonNull
    public static ControlPanelBinding bind(@NonNull View rootView) {
        // Assigning the generic findViewById result to a MaterialButton inserts a cast, so a view
        // of another type under this id fails here with ClassCastException rather than with the
        // NullPointerException below.
        MaterialButton buttonMain = rootView.findViewById(ViewIds.buttonMain);
        if (buttonMain == null) {
            // getResourceName turns the numeric id into its package:type/name form, so the message
            // says which layout element is absent.
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.buttonMain));
        }

        FrameLayout playbackPanel = rootView.findViewById(ViewIds.playbackPanel);
        if (playbackPanel == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.playbackPanel));
        }

        ImageView iconPrevious = rootView.findViewById(ViewIds.iconPrevious);
        if (iconPrevious == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.iconPrevious));
        }

        View separatorStart = rootView.findViewById(ViewIds.separatorStart);
        if (separatorStart == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.separatorStart));
        }

        View separatorMiddle = rootView.findViewById(ViewIds.separatorMiddle);
        if (separatorMiddle == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.separatorMiddle));
        }

        View separatorEnd = rootView.findViewById(ViewIds.separatorEnd);
        if (separatorEnd == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.separatorEnd));
        }

        ImageView iconForward = rootView.findViewById(ViewIds.iconForward);
        if (iconForward == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.iconForward));
        }

        ImageView iconNext = rootView.findViewById(ViewIds.iconNext);
        if (iconNext == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.iconNext));
        }

        ImageView iconPlay = rootView.findViewById(ViewIds.iconPlay);
        if (iconPlay == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.iconPlay));
        }

        ImageView iconStop = rootView.findViewById(ViewIds.iconStop);
        if (iconStop == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.iconStop));
        }

        TextView labelStart = rootView.findViewById(ViewIds.labelStart);
        if (labelStart == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.labelStart));
        }

        TextView labelEnd = rootView.findViewById(ViewIds.labelEnd);
        if (labelEnd == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.labelEnd));
        }

        ConstraintLayout controlsRoot = rootView.findViewById(ViewIds.controlsRoot);
        if (controlsRoot == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.controlsRoot));
        }

        // The root cast happens only after all child lookups succeed; a root that is not a
        // FrameLayout raises ClassCastException here.
        return new ControlPanelBinding(
                (FrameLayout) rootView,
                buttonMain,
                playbackPanel,
                iconPrevious,
                separatorStart,
                separatorMiddle,
                separatorEnd,
                iconForward,
                iconNext,
                iconPlay,
                iconStop,
                labelStart,
                labelEnd,
                controlsRoot
        );
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a parent and is not
     * attached anywhere.
     */
    @NonNull
    public static ControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControlPanelBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach
    ) {
        // attachToRoot is always false so inflate returns the layout's own root rather than
        // parent, which bind needs; parent, when given, still supplies layout params. Attaching is
        // done by hand below, so attach true requires a non-null parent.
        View view = inflater.inflate(LayoutIds.controlPanel, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
