/*
 * Binds the photo-view layout: inflate builds it from LayoutIds.photoView and bind finds an image,
 * a coordinator layout, a constraint layout and a PhotoView by id, throwing a NullPointerException
 * that names the first absent id. Fields hold the root LinearLayout, the ImageView and the
 * PhotoView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.main.LayoutIds;
import app.main.ViewIds;

import com.github.chrisbanes.photoview.PhotoView;

public final class PhotoViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final PhotoView photoView;

    private PhotoViewBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView image,
            @NonNull CoordinatorLayout contentContainer,
            @NonNull ConstraintLayout root,
            @NonNull PhotoView photoView
    ) {
        this.rootView = rootView;
        this.image = image;
        this.photoView = photoView;
    }

    @NonNull
    public static PhotoViewBinding bind(@NonNull View rootView) {
        // ImageView accepts subclasses, so even a PhotoView placed under ViewIds.image would
        // satisfy this lookup.
        ImageView image = rootView.findViewById(ViewIds.image);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.image));
        }

        CoordinatorLayout coordinatorLayout = rootView.findViewById(ViewIds.coordinatorLayout);
        if (coordinatorLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.coordinatorLayout));
        }

        ConstraintLayout constraintLayout = rootView.findViewById(ViewIds.constraintLayout);
        if (constraintLayout == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.constraintLayout));
        }

        // PhotoView extends ImageView, but here the view under ViewIds.photo must be a PhotoView
        // itself; a plain ImageView with that id fails the cast with ClassCastException.
        PhotoView photoView = rootView.findViewById(ViewIds.photo);
        if (photoView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.photo));
        }

        // The root is cast to LinearLayout only after all four lookups succeed.
        return new PhotoViewBinding(
                (LinearLayout) rootView,
                image,
                coordinatorLayout,
                constraintLayout,
                photoView
        );
    }

    /**
     * Convenience form with no parent and no attaching.
     */
    @NonNull
    public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach
    ) {
        // attachToRoot is false so the returned view is the layout root that bind casts; attach
        // true then requires a non-null parent for addView.
        View view = inflater.inflate(LayoutIds.photoView, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
