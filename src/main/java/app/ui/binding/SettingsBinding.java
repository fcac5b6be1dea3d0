package app.ui.binding;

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

import app.main.LayoutIds;
import app.main.ViewIds;

/**
 * View binding for the layout {@link LayoutIds#settings}.
 */
public final class SettingsBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwitchCompat switchToggle;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private SettingsBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout container,
            @NonNull RecyclerView recyclerView,
            @NonNull SwitchCompat switchToggle,
            @NonNull Toolbar toolbar,
            @NonNull TextView subtitleText,
            @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.switchToggle = switchToggle;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * Binds provided root view to corresponding fields in this binding.
     *
     * @param rootView the root view of the inflated layout.
     * @return a new instance of {@link SettingsBinding}.
     * @throws NullPointerException if any expected view is missing.
     */
    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // Lookups run in this order and the first missing view throws. The message then names only
        // that one ID. getResourceName itself throws Resources.NotFoundException if the ID is not
        // a resource.
        FrameLayout container = rootView.findViewById(ViewIds.container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.container));
        }

        RecyclerView recyclerView = rootView.findViewById(ViewIds.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.recyclerView));
        }

        SwitchCompat switchToggle = rootView.findViewById(ViewIds.switchToggle);
        if (switchToggle == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.switchToggle));
        }

        Toolbar toolbar = rootView.findViewById(ViewIds.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.toolbar));
        }

        // The subtitle is looked up under the caption ID. MainScreenBinding reads the same ID for
        // its footer caption, so renaming it in one layout affects both bindings.
        TextView subtitleText = rootView.findViewById(ViewIds.captionText);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.captionText));
        }

        TextView titleText = rootView.findViewById(ViewIds.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.titleText));
        }

        // The outermost view of the layout must be a LinearLayout, or this cast throws
        // ClassCastException.
        return new SettingsBinding(
                (LinearLayout) rootView,
                container,
                recyclerView,
                switchToggle,
                toolbar,
                subtitleText,
                titleText
        );
    }

    /**
     * Inflates a new {@link SettingsBinding} from the given {@link LayoutInflater}.
     *
     * @param inflater the layout inflater.
     * @return a new instance of {@link SettingsBinding}.
     */
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater ignores the root element's layout_ attributes, and the view
        // is returned unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new {@link SettingsBinding} from the given {@link LayoutInflater}.
     *
     * @param inflater the layout inflater.
     * @param parent   optional parent ViewGroup.
     * @param attach   whether to attach the inflated layout to the parent.
     * @return a new instance of {@link SettingsBinding}.
     */
    @NonNull
    public static SettingsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach
    ) {
        // The parent is passed with attachToRoot false so its layout params apply to the root. The
        // inflater then returns the inflated root itself instead of the parent, which is what bind
        // needs.
        View view = inflater.inflate(LayoutIds.settings, parent, false);
        // When attach is true, parent must be non-null or addView throws NullPointerException. The
        // view is added before bind runs, so if bind throws, the view stays in the parent.
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the root view (the outermost view of this layout).
     *
     * @return the root view.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
