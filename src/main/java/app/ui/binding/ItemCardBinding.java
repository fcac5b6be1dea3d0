/*
 * Wraps an already-inflated item-card view, exposing its thumbnail frame, thumbnail, badge and two
 * text views as final fields. bind finds each child by id, throws a NullPointerException naming
 * the first absent id, and then builds the binding through the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.main.ViewIds;

public final class ItemCardBinding {

    @NonNull
    public final FrameLayout thumbnailContainer;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    private ItemCardBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout thumbnailContainer,
            @NonNull ImageView thumbnail,
            @NonNull ImageView badge,
            @NonNull CardView media,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText
    ) {
        this.thumbnailContainer = thumbnailContainer;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * The root must be a ConstraintLayout, checked by the cast at the end after all six lookups
     * pass; a root of any other type fails with ClassCastException.
     */
    @NonNull
    public static ItemCardBinding bind(@NonNull View rootView) {
        // findViewById searches the root and its descendants and returns the first match if an id
        // repeats, so duplicate ids in the card layout bind whichever comes first in traversal.
        FrameLayout thumbnailContainer = rootView.findViewById(ViewIds.thumbnailContainer);
        if (thumbnailContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.thumbnailContainer));
        }

        ImageView thumbnailView = rootView.findViewById(ViewIds.thumbnail);
        if (thumbnailView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.thumbnail));
        }

        // The badge is looked up under ViewIds.photo; any ImageView, including a subclass,
        // satisfies the assignment.
        ImageView badgeView = rootView.findViewById(ViewIds.photo);
        if (badgeView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.photo));
        }

        CardView mediaCard = rootView.findViewById(ViewIds.mediaCard);
        if (mediaCard == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.mediaCard));
        }

        TextView titleText = rootView.findViewById(ViewIds.cardTitleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.cardTitleText));
        }

        // The view under ViewIds.cardDescriptionText is held here as contentDescription and
        // becomes the subtitleText field.
        TextView contentDescription = rootView.findViewById(ViewIds.cardDescriptionText);
        if (contentDescription == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.cardDescriptionText));
        }

        // Arguments follow the constructor's parameter order; swapping the two ImageView or the
        // two TextView arguments would still compile but bind the wrong views.
        return new ItemCardBinding(
                (ConstraintLayout) rootView,
                thumbnailContainer,
                thumbnailView,
                badgeView,
                mediaCard,
                titleText,
                contentDescription
        );
    }
}
