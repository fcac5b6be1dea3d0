/*
 * Holds typed references to the seven child views of the onboarding promo layout and to its
 * FrameLayout root. The inflate overloads build the view tree without attaching it, optionally add
 * it to the parent, and then pass it to bind. bind looks up each child id in a fixed order and
 * builds the binding only when every lookup succeeds. Callers use the public fields instead of
 * their own findViewById calls, and getRoot gives the view to install.
 */
package app.core.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.main.R;

/**
 * View binding for the layout {@code activity_first_launch_promo}: the onboarding slides.
 */
public final class ActivityFirstLaunchPromoBinding {

    /**
     * Kept private and exposed only through getRoot. bind casts whatever root it is given to
     * FrameLayout, so a root of another type fails before this field is ever set.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivPromo1;

    @NonNull
    public final ImageView ivDeviceImage;

    @NonNull
    public final LinearLayout controlsLayout;

    @NonNull
    public final ImageView ivPromo2;

    @NonNull
    public final TextView tvPromo1;

    @NonNull
    public final TextView tvPromo2;

    @NonNull
    public final Button btnContinue;

    private ActivityFirstLaunchPromoBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView ivPromo1,
            @NonNull ImageView ivDeviceImage,
            @NonNull LinearLayout controlsLayout,
            @NonNull ImageView ivPromo2,
            @NonNull TextView tvPromo1,
            @NonNull TextView tvPromo2,
            @NonNull Button btnContinue
    ) {
        this.rootView = rootView;
        this.ivPromo1 = ivPromo1;
        this.ivDeviceImage = ivDeviceImage;
        this.controlsLayout = controlsLayout;
        this.ivPromo2 = ivPromo2;
        this.tvPromo1 = tvPromo1;
        this.tvPromo2 = tvPromo2;
        this.btnContinue = btnContinue;
    }

    /**
     * Binds the given root view to the fields of this binding.
     *
     * @throws NullPointerException if an expected view is missing.
     */
    @NonNull
    public static ActivityFirstLaunchPromoBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. If a lookup returns null, control drops out of the
        // nested ifs with id still holding that view's id, and the error message below names it.
        // Views later in the chain are never looked up.
        int id = R.id.ivPromo1;
        ImageView ivPromo1 = rootView.findViewById(id);
        if (ivPromo1 != null) {
            id = R.id.ivDeviceImage;
            ImageView ivDeviceImage = rootView.findViewById(id);
            if (ivDeviceImage != null) {
                id = R.id.controlsLayout;
                LinearLayout controlsLayout = rootView.findViewById(id);
                if (controlsLayout != null) {
                    id = R.id.ivPromo2;
                    ImageView ivPromo2 = rootView.findViewById(id);
                    if (ivPromo2 != null) {
                        id = R.id.tvPromo1;
                        TextView tvPromo1 = rootView.findViewById(id);
                        if (tvPromo1 != null) {
                            id = R.id.tvPromo2;
                            TextView tvPromo2 = rootView.findViewById(id);
                            if (tvPromo2 != null) {
                                id = R.id.btnContinue;
                                Button btnContinue = rootView.findViewById(id);
                                if (btnContinue != null) {
                                    // The cast is unchecked. A root that is not a FrameLayout
                                    // throws ClassCastException here, not the NullPointerException
                                    // that bind documents.
                                    return new ActivityFirstLaunchPromoBinding((FrameLayout) rootView,
                                            ivPromo1, ivDeviceImage, controlsLayout, ivPromo2,
                                            tvPromo1, tvPromo2, btnContinue);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. For example, if ivPromo2 is absent, id is
        // R.id.ivPromo2 and the message ends with that resource's full name as getResourceName
        // reports it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityFirstLaunchPromoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the layout params on the XML root element are not generated against
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFirstLaunchPromoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Always inflates with attachToRoot false, so the call returns the layout's own root
        // rather than the parent. Attaching is done separately below so that bind receives that
        // root.
        View root = inflater.inflate(R.layout.activity_first_launch_promo, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null despite its @Nullable mark, or
            // this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
