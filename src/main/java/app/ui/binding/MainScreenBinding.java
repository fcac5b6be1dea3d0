/*
 * Binds the main-screen layout: inflate builds it from LayoutIds.mainScreen and bind resolves
 * forty-three child views by their ViewIds entries, throwing a NullPointerException that names the
 * first id it cannot find. Every lookup must succeed before an instance exists, so a layout change
 * that removes or renames any of these ids makes binding fail at runtime rather than at compile
 * time. The instance holds the root LinearLayout, the FrameLayout container and the footer title
 * and subtitle text views as final fields set once. getRoot returns that root for whatever
 * displays it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.main.LayoutIds;
import app.main.ViewIds;

public final class MainScreenBinding {

    /**
     * The same object passed to bind, narrowed to LinearLayout by the final cast; kept private
     * behind getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The FrameLayout found under ViewIds.container, the first id checked in bind.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * Holds the view found under ViewIds.tvFooterTitle, passed in as the constructor's
     * tvFooterTitle argument, not a view with a titleText id.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Holds the view under ViewIds.tvFooterSubtitle; the footer caption, found under
     * ViewIds.captionText, is a different view.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null.
     */
    private MainScreenBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout container,
            @NonNull CoordinatorLayout contentContainer,
            @NonNull View containerCenter,
            @NonNull View containerHeader,
            @NonNull View containerPlaybackInfo,
            @NonNull View containerPlaybackButtons,
            @NonNull View containerMainButton,
            @NonNull View containerBottomButton,
            @NonNull View containerSecondaryButton,
            @NonNull FrameLayout containerRightPanel1,
            @NonNull FrameLayout containerRightPanel2,
            @NonNull FrameLayout containerRightPanel3,
            @NonNull FrameLayout containerRightPanel4,
            @NonNull Guideline guideFrom,
            @NonNull Guideline guideTo,
            @NonNull ImageView ivFlowLeft,
            @NonNull ImageView ivFlowRight,
            @NonNull ImageView ivFlowTop,
            @NonNull ImageView ivFlowBottom,
            @NonNull NestedScrollView scrollView,
            @NonNull ProgressBar progressBar,
            @NonNull FrameLayout bottomPanel,
            @NonNull SwitchCompat switchTest,
            @NonNull Toolbar toolbarFrom,
            @NonNull TextView tvFooterHeader1,
            @NonNull TextView tvFooterHeader2,
            @NonNull TextView tvFooterTitle,
            @NonNull TextView tvFooterCaption,
            @NonNull TextView tvFooterSubtitle,
            @NonNull TextView tvPeerInfoTitle,
            @NonNull TextView tvThisPeerConnection,
            @NonNull TextView tvCurrentDeviceInfo,
            @NonNull TextView tvBluetoothPeersId,
            @NonNull TextView tvThisAppPeersSubsystem,
            @NonNull TextView tvThisPeerInfoSubsystem,
            @NonNull TextView tvBluetoothPeersSubsystem,
            @NonNull TextView tvConnectedPeersId,
            @NonNull TextView tvConnectedPeersSubsystem,
            @NonNull TextView tvAdditionalPeersId,
            @NonNull TextView tvAdditionalPeersSubsystem,
            @NonNull TextView tvPeerStatusId,
            @NonNull TextView tvPeerStatusSubsystem,
            @NonNull TextView tvServerNameId
    ) {
        this.rootView = rootView;
        this.container = container;
        // Field names differ from parameter names here; rename either side with care so titleText
        // keeps pointing at the footer title.
        this.titleText = tvFooterTitle;
        this.subtitleText = tvFooterSubtitle;
    }

    /**
     * The check order follows the sequence below, so a layout lacking both container and toolbar
     * reports container; fixing one id may reveal the next absent one only on the following run.
     */
    @NonNull
    public static MainScreenBinding bind(@NonNull View rootView) {
        // findViewById is generic, so this assignment casts the result; if the container id
        // belongs to a view that is not a FrameLayout, a ClassCastException is thrown here before
        // the null check can fire.
        FrameLayout container = rootView.findViewById(ViewIds.container);
        if (container == null) {
            // The message is built only on failure, so getResourceName is not called when the view
            // exists; if the id itself had no resource entry, getResourceName would throw
            // Resources.NotFoundException instead.
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.container));
        }

        // The id looked up is ViewIds.coordinatorLayout while the local is named contentContainer;
        // the constructor receives it under that name.
        CoordinatorLayout contentContainer = rootView.findViewById(ViewIds.coordinatorLayout);
        if (contentContainer == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.coordinatorLayout));
        }

        // This and the next six lookups are typed as plain View, so any widget type satisfies
        // them; only their presence is enforced.
        View containerCenter = rootView.findViewById(ViewIds.containerCenter);
        if (containerCenter == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.containerCenter));
        }

        View containerHeader = rootView.findViewById(ViewIds.containerHeader);
        if (containerHeader == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.containerHeader));
        }

        View containerPlaybackInfo = rootView.findViewById(ViewIds.containerPlaybackInfo);
        if (containerPlaybackInfo == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.containerPlaybackInfo));
        }

        View containerPlaybackButtons = rootView.findViewById(ViewIds.containerPlaybackButtons);
        if (containerPlaybackButtons == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.containerPlaybackButtons));
        }

        View containerMainButton = rootView.findViewById(ViewIds.containerMainButton);
        if (containerMainButton == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.containerMainButton));
        }

        View containerBottomButton = rootView.findViewById(ViewIds.containerBottomButton);
        if (containerBottomButton == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.containerBottomButton));
        }

        View containerSecondaryButton = rootView.findViewById(ViewIds.containerSecondaryButton);
        if (containerSecondaryButton == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.containerSecondaryButton));
        }

        // The four right-panel slots must each be a FrameLayout; each has its own id, so one
        // absent panel fails binding even if the other three exist.
        FrameLayout containerRightPanel1 = rootView.findViewById(ViewIds.containerRightPanel1);
        if (containerRightPanel1 == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.containerRightPanel1));
        }

        FrameLayout containerRightPanel2 = rootView.findViewById(ViewIds.containerRightPanel2);
        if (containerRightPanel2 == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.containerRightPanel2));
        }

        FrameLayout containerRightPanel3 = rootView.findViewById(ViewIds.containerRightPanel3);
        if (containerRightPanel3 == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.containerRightPanel3));
        }

        // Panel four is the last FrameLayout panel; if only it is absent, the three earlier panel
        // lookups succeed and the message names panel four.
        FrameLayout containerRightPanel4 = rootView.findViewById(ViewIds.containerRightPanel4);
        if (containerRightPanel4 == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.containerRightPanel4));
        }

        // Guidelines are Views, so findViewById finds them like any other child even though they
        // draw nothing.
        Guideline guideFrom = rootView.findViewById(ViewIds.guideFrom);
        if (guideFrom == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.guideFrom));
        }

        // guideTo is checked separately from guideFrom; both must exist.
        Guideline guideTo = rootView.findViewById(ViewIds.guideTo);
        if (guideTo == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.guideTo));
        }

        // The four flow images are matched one id each; a layout that swapped the left and right
        // ids would still bind, since all four share the ImageView type.
        ImageView ivFlowLeft = rootView.findViewById(ViewIds.ivFlowLeft);
        if (ivFlowLeft == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.ivFlowLeft));
        }

        ImageView ivFlowRight = rootView.findViewById(ViewIds.ivFlowRight);
        if (ivFlowRight == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.ivFlowRight));
        }

        ImageView ivFlowTop = rootView.findViewById(ViewIds.ivFlowTop);
        if (ivFlowTop == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.ivFlowTop));
        }

        ImageView ivFlowBottom = rootView.findViewById(ViewIds.ivFlowBottom);
        if (ivFlowBottom == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.ivFlowBottom));
        }

        // Must be a NestedScrollView from androidx.core; a plain ScrollView under this id would
        // fail the implicit cast.
        NestedScrollView scrollView = rootView.findViewById(ViewIds.scrollView);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.scrollView));
        }

        // The platform ProgressBar type accepts any subclass placed under this id.
        ProgressBar progressBar = rootView.findViewById(ViewIds.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.progressBar));
        }

        // bottomPanel must be a FrameLayout; a LinearLayout or other ViewGroup under this id fails
        // with ClassCastException.
        FrameLayout bottomPanel = rootView.findViewById(ViewIds.bottomPanel);
        if (bottomPanel == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.bottomPanel));
        }

        // SwitchCompat is the appcompat switch; a platform Switch under this id would not satisfy
        // the cast.
        SwitchCompat switchTest = rootView.findViewById(ViewIds.switchTest);
        if (switchTest == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.switchTest));
        }

        // Looked up under ViewIds.toolbar and stored in a local named toolbarFrom; the type is the
        // appcompat Toolbar, not android.widget.Toolbar.
        Toolbar toolbarFrom = rootView.findViewById(ViewIds.toolbar);
        if (toolbarFrom == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.toolbar));
        }

        TextView tvFooterHeader1 = rootView.findViewById(ViewIds.tvFooterHeader1);
        if (tvFooterHeader1 == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.tvFooterHeader1));
        }

        TextView tvFooterHeader2 = rootView.findViewById(ViewIds.tvFooterHeader2);
        if (tvFooterHeader2 == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.tvFooterHeader2));
        }

        // This view becomes the titleText field through the constructor's tvFooterTitle parameter.
        TextView tvFooterTitle = rootView.findViewById(ViewIds.tvFooterTitle);
        if (tvFooterTitle == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.tvFooterTitle));
        }

        // The footer caption uses ViewIds.captionText rather than a footer-specific id, so any
        // view carrying that id anywhere under the root satisfies this lookup, the first in
        // traversal order if it repeats.
        TextView tvFooterCaption = rootView.findViewById(ViewIds.captionText);
        if (tvFooterCaption == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.captionText));
        }

        // This view becomes the subtitleText field.
        TextView tvFooterSubtitle = rootView.findViewById(ViewIds.tvFooterSubtitle);
        if (tvFooterSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.tvFooterSubtitle));
        }

        // From here to the last lookup every view is a TextView, found one id at a time in the
        // same pattern.
        TextView tvPeerInfoTitle = rootView.findViewById(ViewIds.tvPeerInfoTitle);
        if (tvPeerInfoTitle == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.tvPeerInfoTitle));
        }

        // The Id and Subsystem pairs below are distinct lookups, so a layout that provides only
        // one view of a pair still fails.
        TextView tvThisPeerConnection = rootView.findViewById(ViewIds.tvThisPeerConnection);
        if (tvThisPeerConnection == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.tvThisPeerConnection));
        }

        TextView tvCurrentDeviceInfo = rootView.findViewById(ViewIds.tvCurrentDeviceInfo);
        if (tvCurrentDeviceInfo == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.tvCurrentDeviceInfo));
        }

        TextView tvBluetoothPeersId = rootView.findViewById(ViewIds.tvBluetoothPeersId);
        if (tvBluetoothPeersId == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.tvBluetoothPeersId));
        }

        TextView tvThisAppPeersSubsystem = rootView.findViewById(ViewIds.tvThisAppPeersSubsystem);
        if (tvThisAppPeersSubsystem == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.tvThisAppPeersSubsystem));
        }

        TextView tvThisPeerInfoSubsystem = rootView.findViewById(ViewIds.tvThisPeerInfoSubsystem);
        if (tvThisPeerInfoSubsystem == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.tvThisPeerInfoSubsystem));
        }

        TextView tvBluetoothPeersSubsystem = rootView.findViewById(ViewIds.tvBluetoothPeersSubsystem);
        if (tvBluetoothPeersSubsystem == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.tvBluetoothPeersSubsystem));
        }

        TextView tvConnectedPeersId = rootView.findViewById(ViewIds.tvConnectedPeersId);
        if (tvConnectedPeersId == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.tvConnectedPeersId));
        }

        TextView tvConnectedPeersSubsystem = rootView.findViewById(ViewIds.tvConnectedPeersSubsystem);
        if (tvConnectedPeersSubsystem == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.tvConnectedPeersSubsystem));
        }

        TextView tvAdditionalPeersId = rootView.findViewById(ViewIds.tvAdditionalPeersId);
        if (tvAdditionalPeersId == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.tvAdditionalPeersId));
        }

        TextView tvAdditionalPeersSubsystem = rootView.findViewById(ViewIds.tvAdditionalPeersSubsystem);
        if (tvAdditionalPeersSubsystem == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.tvAdditionalPeersSubsystem));
        }

        TextView tvPeerStatusId = rootView.findViewById(ViewIds.tvPeerStatusId);
        if (tvPeerStatusId == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.tvPeerStatusId));
        }

        TextView tvPeerStatusSubsystem = rootView.findViewById(ViewIds.tvPeerStatusSubsystem);
        if (tvPeerStatusSubsystem == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.tvPeerStatusSubsystem));
        }

        // The last lookup; reaching the return below means all forty-three ids resolved to views
        // of the expected types.
        TextView tvServerNameId = rootView.findViewById(ViewIds.tvServerNameId);
        if (tvServerNameId == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(ViewIds.tvServerNameId));
        }

        // Forty-four arguments are passed positionally and most neighbours share a type, so the
        // order must match the constructor exactly; swapping two TextView arguments compiles but
        // stores the wrong view, for example exchanging tvFooterTitle and tvFooterCaption would
        // make titleText hold the caption view.
        return new MainScreenBinding((LinearLayout) rootView, container,
                contentContainer, containerCenter, containerHeader, containerPlaybackInfo,
                containerPlaybackButtons, containerMainButton, containerBottomButton,
                containerSecondaryButton, containerRightPanel1, containerRightPanel2,
                containerRightPanel3, containerRightPanel4, guideFrom, guideTo, ivFlowLeft,
                ivFlowRight, ivFlowTop, ivFlowBottom, scrollView, progressBar, bottomPanel,
                switchTest, toolbarFrom, tvFooterHeader1, tvFooterHeader2, tvFooterTitle,
                tvFooterCaption, tvFooterSubtitle, tvPeerInfoTitle, tvThisPeerConnection,
                tvCurrentDeviceInfo, tvBluetoothPeersId, tvThisAppPeersSubsystem,
                tvThisPeerInfoSubsystem, tvBluetoothPeersSubsystem, tvConnectedPeersId,
                tvConnectedPeersSubsystem, tvAdditionalPeersId, tvAdditionalPeersSubsystem,
                tvPeerStatusId, tvPeerStatusSubsystem, tvServerNameId);
    }

    /**
     * Builds the screen with no parent and without attaching it, leaving placement to the caller.
     */
    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainScreenBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach
    ) {
        // attachToRoot stays false so the returned view is the layout root that bind casts to
        // LinearLayout; passing true would return parent instead. With attach true the parent must
        // be non-null, since addView is called on it directly.
        View view = inflater.inflate(LayoutIds.mainScreen, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the same root that was inflated or passed to bind, typed as LinearLayout.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
