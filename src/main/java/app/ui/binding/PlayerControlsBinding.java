/*
 * Binds the player-controls layout: inflate builds it from LayoutIds.playerControls, optionally
 * adds it to a parent, and calls bind. bind requires nine child views, checked in order, and
 * throws a NullPointerException naming the first id it cannot find; a view of the wrong type under
 * an id throws ClassCastException instead. Fields give direct access to the close and play buttons
 * and the title, subtitle and time text views, with the root ConstraintLayout behind getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.main.LayoutIds;
import app.main.ViewIds;

import com.google.android.material.button.MaterialButton;

public final class PlayerControlsBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final MaterialButton playButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView timeText;

    /**
     * Private, reached only from bind after every argument is known to be non-null; five TextView
     * parameters sit side by side, so argument order matters.
     */
    private PlayerControlsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout controlsContainer,
            @NonNull ImageButton closeButton,
            @NonNull MaterialButton playButton,
            @NonNull ImageView imagePreview,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView descriptionText,
            @NonNull TextView statusText,
            @NonNull TextView timeText
    ) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.playButton = playButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }

    @NonNull
    public static PlayerControlsBinding bind(@NonNull View rootView) {
        // The controls container must be a LinearLayout; a different ViewGroup under this id fails
        // with ClassCastException.
        LinearLayout controlsContainer = rootView.findViewById(ViewIds.controlsContainer);
        if (controlsContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.controlsContainer));
        }

        // ImageButton is required, so a plain ImageView under the closeButton id would fail the
        // cast.
        ImageButton closeButton = rootView.findViewById(ViewIds.closeButton);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.closeButton));
        }

        // The play button must be a MaterialButton; a plain Button would not satisfy the cast.
        MaterialButton playButton = rootView.findViewById(ViewIds.playButton);
        if (playButton == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.playButton));
        }

        ImageView imagePreview = rootView.findViewById(ViewIds.imagePreview);
        if (imagePreview == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.imagePreview));
        }

        // Looked up under playerTitleText rather than a shared title id; it becomes the titleText
        // field.
        TextView titleText = rootView.findViewById(ViewIds.playerTitleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.playerTitleText));
        }

        TextView subtitleText = rootView.findViewById(ViewIds.playerSubtitleText);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.playerSubtitleText));
        }

        TextView descriptionText = rootView.findViewById(ViewIds.descriptionText);
        if (descriptionText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.descriptionText));
        }

        TextView statusText = rootView.findViewById(ViewIds.statusText);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.statusText));
        }

        // The last of the nine lookups; reaching the return means every id resolved.
        TextView timeText = rootView.findViewById(ViewIds.timeText);
        if (timeText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.timeText));
        }

        // Positional arguments must match the constructor order; for example, swapping
        // subtitleText and descriptionText would compile and make subtitleText hold the
        // description view.
        return new PlayerControlsBinding(
                (ConstraintLayout) rootView,
                controlsContainer,
                closeButton,
                playButton,
                imagePreview,
                titleText,
                subtitleText,
                descriptionText,
                statusText,
                timeText
        );
    }

    /**
     * Inflates with no parent and leaves the view unattached.
     */
    @NonNull
    public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerControlsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach
    ) {
        // attachToRoot stays false so the inflated root, not parent, is handed to bind and cast to
        // ConstraintLayout; attach true requires a non-null parent for addView.
        View view = inflater.inflate(LayoutIds.playerControls, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the ConstraintLayout root that bind received.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
