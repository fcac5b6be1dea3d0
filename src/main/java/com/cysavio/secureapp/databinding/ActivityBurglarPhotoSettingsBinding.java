/*
 * Gives typed access to the views of the burglar photo settings layout. inflate creates the view
 * tree and passes it to bind, which looks up each required view by id and stops at the first one
 * that is absent. The private constructor only stores the references, and getRoot exposes the
 * LinearLayout at the top of the tree.
 */
package com.cysavio.secureapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cysavio.secureapp.R;

/**
 * View binding for the layout {@code activity_burglar_photo_settings}.
 */
public final class ActivityBurglarPhotoSettingsBinding {

    /**
     * The root stays private and is reached through getRoot; the child fields are public and
     * final, set once through bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FrameLayout burglarPhotoClickableArea;

    @NonNull
    public final SwitchCompat switchToggle;

    @NonNull
    public final TextView tvDeleteAll;

    @NonNull
    public final RecyclerView rvRecords;

    private ActivityBurglarPhotoSettingsBinding(
            @NonNull LinearLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull FrameLayout burglarPhotoClickableArea,
            @NonNull SwitchCompat switchToggle,
            @NonNull TextView tvDeleteAll,
            @NonNull RecyclerView rvRecords
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.burglarPhotoClickableArea = burglarPhotoClickableArea;
        this.switchToggle = switchToggle;
        this.tvDeleteAll = tvDeleteAll;
        this.rvRecords = rvRecords;
    }

    /**
     * Binds the given root view to the fields of this binding.
     *
     * @throws NullPointerException if an expected view is missing.
     */
    @NonNull
    public static ActivityBurglarPhotoSettingsBinding bind(@NonNull View rootView) {
        // Each lookup searches the view tree under the root; the first id not found stops binding
        // with its resource name in the message, so later views are not checked.
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.toolbar));
        }

        FrameLayout burglarPhotoClickableArea = rootView.findViewById(R.id.burglarPhotoClickableArea);
        if (burglarPhotoClickableArea == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.burglarPhotoClickableArea));
        }

        SwitchCompat switchToggle = rootView.findViewById(R.id.switchToggle);
        if (switchToggle == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.switchToggle));
        }

        TextView tvDeleteAll = rootView.findViewById(R.id.tvDeleteAll);
        if (tvDeleteAll == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.tvDeleteAll));
        }

        RecyclerView rvRecords = rootView.findViewById(R.id.rvRecords);
        if (rvRecords == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.rvRecords));
        }

        // The root is cast, so bind throws ClassCastException if the outermost view of the layout
        // is not a LinearLayout.
        return new ActivityBurglarPhotoSettingsBinding(
                (LinearLayout) rootView,
                toolbar,
                burglarPhotoClickableArea,
                switchToggle,
                tvDeleteAll,
                rvRecords
        );
    }

    @NonNull
    public static ActivityBurglarPhotoSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout parameters that depend on a parent are
        // not resolved and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBurglarPhotoSettingsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach
    ) {
        // Inflates with attachToRoot false and adds the view afterwards, so parent is still used
        // to build layout parameters; attach true requires a non-null parent.
        View view = inflater.inflate(R.layout.activity_burglar_photo_settings, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the outermost view of the layout.
     */
    @NonNull
    public LinearLayout getRoot() {
        // The same LinearLayout that bind received, not a copy.
        return rootView;
    }
}
