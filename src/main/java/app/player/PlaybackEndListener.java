package app.player;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.e1.h_2;
import com.google.android.exoplayer2.l0;
import com.google.android.exoplayer2.n0;
import com.google.android.exoplayer2.o0;
import com.google.android.exoplayer2.source.z;
import com.google.android.exoplayer2.y0;

import kotlin.jvm.b.l;
import kotlin.q;

/**
 * A "playback ended" listener that ignores all other events except for
 * playback ended and errors.
 */
public final class PlaybackEndListener implements o0.a_2 {

    private final kotlin.jvm.b.a_2<q> onEnded;
    private final l<ExoPlaybackException, q> errorCallback;

    public PlaybackEndListener(kotlin.jvm.b.a_2<q> onEnded,
                               l<? super ExoPlaybackException, q> errorCallback) {
        this.onEnded = onEnded;
        this.errorCallback = ((l<ExoPlaybackException, q>) errorCallback);
    }

    @Override
    public void k(ExoPlaybackException error) {
        this.errorCallback.c(error);
    }

    @Override
    public void z(boolean playWhenReady, int playbackState) {
        // Reacts to state 4 whether or not playWhenReady is set, and again each time a change
        // reports that state.
        if (playbackState == 4) {
            onEnded.a();
        }

    }

    /**
     * The remaining overrides only hand off to n0, so these events cause no action here.
     */
    @Override
    public void C(y0 timeline, Object manifest, int reason) {
        n0.k(this, timeline, manifest, reason);
    }

    @Override
    public void K(z trackGroups, h_2 trackSelections) {
        n0.l(this, trackGroups, trackSelections);
    }

    @Override
    public void Q(boolean isLoading) {
        n0.a(this, isLoading);
    }

    @Override
    public void c(l0 playbackParameters) {
        n0.c(this, playbackParameters);
    }

    @Override
    public void d(int repeatMode) {
        n0.d(this, repeatMode);
    }

    @Override
    public void e(int value) {
        n0.g(this, value);
    }

    @Override
    public void f(boolean value) {
        n0.b(this, value);
    }

    @Override
    public void g(int value) {
        n0.f(this, value);
    }

    @Override
    public void m() {
        n0.h(this);
    }

    @Override
    public void o(y0 timeline, int value) {
        n0.j(this, timeline, value);
    }

    @Override
    public void v(boolean value) {
        n0.i(this, value);
    }
}
