/*
 * Wraps the photo-detail layout so callers get its views without looking them up. inflate builds
 * the view tree and bind finds the photo and close image views inside it, failing at once if
 * either ID is absent. The private constructor keeps the FrameLayout root with the two views, and
 * getRoot returns that root. The fields are final and set once, so a binding holds non-null views
 * from a single tree.
 */
package com.cysavio.secureapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cysavio.secureapp.R;

/**
 * View binding for the layout {@code activity_detail_burglar_photo}.
 */
public final class ActivityDetailBurglarPhotoBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView photoView;

    @NonNull
    public final ImageView btnClose;

    private ActivityDetailBurglarPhotoBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView photoView,
            @NonNull ImageView btnClose
    ) {
        this.rootView = rootView;
        this.photoView = photoView;
        this.btnClose = btnClose;
    }

    /**
     * Binds the given root view to the fields of this binding.
     *
     * @throws NullPointerException if an expected view is missing.
     */
    @NonNull
    public static ActivityDetailBurglarPhotoBinding bind(@NonNull View rootView) {
        // findViewById searches rootView and its descendants. A null result means the layout has
        // no such ID, so the error names the resource here instead of failing later at first use.
        ImageView photoView = rootView.findViewById(R.id.photoView);
        if (photoView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.photoView));
        }

        ImageView btnClose = rootView.findViewById(R.id.btnClose);
        if (btnClose == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.btnClose));
        }

        // The cast assumes the layout's outermost view is a FrameLayout. Binding any other root
        // view throws ClassCastException here, after both lookups have passed.
        return new ActivityDetailBurglarPhotoBinding(
                (FrameLayout) rootView,
                photoView,
                btnClose
        );
    }

    @NonNull
    public static ActivityDetailBurglarPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from XML are not resolved against any
        // container; the caller places getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailBurglarPhotoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach
    ) {
        // Passing parent with attachToRoot false lets the XML layout params resolve against
        // parent, and returns the layout root itself, which bind needs; the attach branch then
        // adds it by hand.
        View view = inflater.inflate(R.layout.activity_detail_burglar_photo, parent, false);
        if (attach) {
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
