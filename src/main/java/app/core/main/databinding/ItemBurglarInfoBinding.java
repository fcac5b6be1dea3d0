/*
 * Binds the list-item layout for one captured photo entry: a FrameLayout root holding a clickable
 * area, a photo, date and hour text views, and a delete icon. inflate creates the tree unattached,
 * optionally adds it to a parent, and hands it to bind. bind checks the five children one at a
 * time and throws as soon as one is missing, so a binding exists only with every field non-null.
 * The adapter-side code reads the public fields directly.
 */
package app.core.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.main.R;

/**
 * View binding for the layout {@code item_burglar_info}.
 */
public final class ItemBurglarInfoBinding {

    /**
     * Exposed only through getRoot. Its value is the view bind was given, cast to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout itemClickableArea;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final TextView tvCreateTimeDate;

    @NonNull
    public final TextView tvCreateTimeHours;

    @NonNull
    public final ImageView ivDelete;

    private ItemBurglarInfoBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout itemClickableArea,
            @NonNull ImageView ivPhoto,
            @NonNull TextView tvCreateTimeDate,
            @NonNull TextView tvCreateTimeHours,
            @NonNull ImageView ivDelete
    ) {
        this.rootView = rootView;
        this.itemClickableArea = itemClickableArea;
        this.ivPhoto = ivPhoto;
        this.tvCreateTimeDate = tvCreateTimeDate;
        this.tvCreateTimeHours = tvCreateTimeHours;
        this.ivDelete = ivDelete;
    }

    /**
     * Binds the given root view to the fields of this binding.
     *
     * @throws NullPointerException if an expected view is missing.
     */
    @NonNull
    public static ItemBurglarInfoBinding bind(@NonNull View rootView) {
        // Each lookup is checked at once, so the exception names the first absent view in the
        // order itemClickableArea, ivPhoto, tvCreateTimeDate, tvCreateTimeHours, ivDelete. Views
        // after it are not looked up.
        FrameLayout itemClickableArea = rootView.findViewById(R.id.itemClickableArea);
        if (itemClickableArea == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.itemClickableArea));
        }

        ImageView ivPhoto = rootView.findViewById(R.id.ivPhoto);
        if (ivPhoto == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.ivPhoto));
        }

        TextView tvCreateTimeDate = rootView.findViewById(R.id.tvCreateTimeDate);
        if (tvCreateTimeDate == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.tvCreateTimeDate));
        }

        TextView tvCreateTimeHours = rootView.findViewById(R.id.tvCreateTimeHours);
        if (tvCreateTimeHours == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.tvCreateTimeHours));
        }

        ImageView ivDelete = rootView.findViewById(R.id.ivDelete);
        if (ivDelete == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.ivDelete));
        }

        // rootView is cast without a type check. A layout whose root is not a FrameLayout throws
        // ClassCastException here after all five lookups have passed.
        return new ItemBurglarInfoBinding(
                (FrameLayout) rootView,
                itemClickableArea,
                ivPhoto,
                tvCreateTimeDate,
                tvCreateTimeHours,
                ivDelete
        );
    }

    @NonNull
    public static ItemBurglarInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout params from XML are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBurglarInfoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach
    ) {
        // Always inflated unattached, so the returned view is the item's own root, which is what
        // bind expects. Attaching happens only through addView below.
        View view = inflater.inflate(R.layout.item_burglar_info, parent, false);
        if (attach) {
            // When attach is true, parent must be non-null, or this throws NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the outermost view of the layout.
     */
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
