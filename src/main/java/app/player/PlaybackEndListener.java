/*
 * Reduces ExoPlayer's event stream to two Kotlin callbacks: errors go straight to errorCallback,
 * and a state change to 4 fires onEnded. Every other event is handed to the Player.EventListener
 * default, so nothing else reacts here. No state is kept between events, so onEnded runs again
 * each time the player reports that state.
 */
package app.player;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A "playback ended" listener that ignores all other events except for
 * playback ended and errors.
 */
public final class PlaybackEndListener implements Player.EventListener {

    private final Function0<Unit> onEnded;
    private final Function1<ExoPlaybackException, Unit> errorCallback;

    public PlaybackEndListener(Function0<Unit> onEnded,
                               Function1<? super ExoPlaybackException, Unit> errorCallback) {
        this.onEnded = onEnded;
        // Narrowing the wildcard type is sound because a function that accepts any supertype of
        // ExoPlaybackException also accepts ExoPlaybackException itself.
        this.errorCallback = ((Function1<ExoPlaybackException, Unit>) errorCallback);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Each error is forwarded unchanged; the listener neither filters errors nor stops
        // receiving later events.
        this.errorCallback.invoke(error);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // playWhenReady is not read, so the end is reported whether or not playback was set to
        // continue.
        if (playbackState == 4) {
            onEnded.invoke();
        }

    }

    /**
     * The remaining overrides only hand off to the interface defaults, so these events cause no action here.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onIsPlayingChanged(boolean isLoading) {
        Player.EventListener.super.onIsPlayingChanged(isLoading);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int repeatMode) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(repeatMode);
    }

    @Override
    public void onRepeatModeChanged(int value) {
        Player.EventListener.super.onRepeatModeChanged(value);
    }

    @Override
    public void onLoadingChanged(boolean value) {
        Player.EventListener.super.onLoadingChanged(value);
    }

    @Override
    public void onPositionDiscontinuity(int value) {
        Player.EventListener.super.onPositionDiscontinuity(value);
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int value) {
        // This second onTimelineChanged overload, without the manifest argument, also only calls
        // the default.
        Player.EventListener.super.onTimelineChanged(timeline, value);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean value) {
        Player.EventListener.super.onShuffleModeEnabledChanged(value);
    }
}
