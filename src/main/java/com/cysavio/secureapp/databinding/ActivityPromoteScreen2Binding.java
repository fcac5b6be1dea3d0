/*
 * Binds the promotion screen layout. inflate builds the view tree from activity_promote_screen2,
 * and bind finds the close image, the three text views and the subscribe button by ID in a fixed
 * order. The private constructor stores them with the LinearLayout root. Callers reach the views
 * through the public final fields and the root through getRoot. An absent view stops bind with a
 * NullPointerException that names the resource, so a binding object exists only when every view
 * was found.
 */
package com.cysavio.secureapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cysavio.secureapp.R;

/**
 * View binding for the layout {@code activity_promote_screen2}.
 */
public final class ActivityPromoteScreen2Binding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView tvTryAndUse;

    @NonNull
    public final TextView tvTimer;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final Button btnSubscribe;

    private ActivityPromoteScreen2Binding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView btnClose,
            @NonNull TextView tvTryAndUse,
            @NonNull TextView tvTimer,
            @NonNull TextView tvPrice,
            @NonNull Button btnSubscribe
    ) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvTryAndUse = tvTryAndUse;
        this.tvTimer = tvTimer;
        this.tvPrice = tvPrice;
        this.btnSubscribe = btnSubscribe;
    }

    /**
     * Binds the given root view to the fields of this binding.
     *
     * @throws NullPointerException if an expected view is missing.
     */
    @NonNull
    public static ActivityPromoteScreen2Binding bind(@NonNull View rootView) {
        // Each lookup is checked before the next, so the first absent ID ends bind. A layout
        // lacking several views reports only the earliest in this order: close, try-and-use,
        // timer, price, subscribe.
        ImageView btnClose = rootView.findViewById(R.id.btn_close);
        if (btnClose == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.btn_close));
        }

        TextView tvTryAndUse = rootView.findViewById(R.id.tv_try_and_use);
        if (tvTryAndUse == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.tv_try_and_use));
        }

        TextView tvTimer = rootView.findViewById(R.id.tv_timer);
        if (tvTimer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.tv_timer));
        }

        TextView tvPrice = rootView.findViewById(R.id.tv_price);
        if (tvPrice == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.tv_price));
        }

        // The result is assigned to a Button variable. An ID that points at a view of another
        // class therefore fails with ClassCastException, not at the null check.
        Button btnSubscribe = rootView.findViewById(R.id.btn_subscribe);
        if (btnSubscribe == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.btn_subscribe));
        }

        // The root is cast to LinearLayout. A root of another type throws ClassCastException even
        // though every child lookup succeeded.
        return new ActivityPromoteScreen2Binding(
                (LinearLayout) rootView,
                btnClose,
                tvTryAndUse,
                tvTimer,
                tvPrice,
                btnSubscribe
        );
    }

    @NonNull
    public static ActivityPromoteScreen2Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach. The caller adds getRoot to
        // a window or container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPromoteScreen2Binding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach
    ) {
        // attachToRoot is always false here, so the returned view is the layout root that bind
        // expects. When attach is true, the root is then added to parent separately.
        View view = inflater.inflate(R.layout.activity_promote_screen2, parent, false);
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
        return rootView;
    }
}
