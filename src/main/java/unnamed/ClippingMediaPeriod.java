/*
 * Wraps a child media period (cy2) and keeps every position it reports inside the clip window from
 * startUs to endUs; an endUs of Long.MIN_VALUE means the clip has no end. In c() each child sample
 * stream is wrapped in a ta0 that keeps the child in its field a, and the wrappers are written
 * back into the caller's array. m() installs this object as the child's callback, so a() and b()
 * can be relayed to the caller's by2. An initial discontinuity held in pendingStartPositionUs is
 * reported once by l(), which also clamps the child's own discontinuities and drops repeats.
 */
package unnamed;

import java.util.Objects;

public final class ClippingMediaPeriod implements cy2, by2 {

    public final cy2 mediaPeriod;

    /**
     * The caller's by2, stored by m(). a() and b() cast it back and throw NullPointerException if
     * m() has not run.
     */
    public Object callback;

    public ta0[] sampleStreams;

    /**
     * The start position to report as a discontinuity. It holds -9223372036854775807
     * (Long.MIN_VALUE + 1) when none is pending.
     */
    public long pendingStartPositionUs;

    /**
     * The last position l() reported, so the same clamped child discontinuity is not returned
     * twice.
     */
    public long lastReadPositionUs;

    public long startUs;

    public long endUs;

    public wa0 loadError;

    public boolean released;

    /**
     * Set to true once l() has handed out the pending start, or when c() runs after d(). From then
     * on isPendingInitialDiscontinuity() is false.
     */
    public boolean pendingInitialDiscontinuity;

    public ClippingMediaPeriod(cy2 mediaPeriod, boolean enableInitialDiscontinuity, long startUs, long endUs, int flags) {
        this.mediaPeriod = mediaPeriod;
        this.sampleStreams = new ta0[0];
        // When the flag is set, the clip start itself is queued as the first discontinuity.
        this.pendingStartPositionUs = enableInitialDiscontinuity ? startUs : -9223372036854775807L;
        this.lastReadPositionUs = -9223372036854775807L;
        this.startUs = startUs;
        this.endUs = endUs;
    }

    @Override
    public final void a(cy2 period) {
        // While loadError is set, the child's a() is not relayed.
        if (this.loadError != null) {
            return;
        }
        Object sampleCallback = this.callback;
        Objects.requireNonNull(sampleCallback);
        ((by2) sampleCallback).a(this);
    }

    @Override
    public final void b(xs5 source) {
        Object sampleCallback = this.callback;
        Objects.requireNonNull(sampleCallback);
        ((by2) sampleCallback).b(this);
    }

    @Override
    public final long c(qh1[] selections, boolean[] mayRetainStreamFlags, oo5[] streams, boolean[] streamResetFlags, long positionUs) {
        // The first pass unwraps each slot, putting its child stream (ta0.a) or null into
        // childStreams for the child's c().
        this.sampleStreams = new ta0[streams.length];
        oo5[] childStreams = new oo5[streams.length];
        int i = 0;
        while (true) {
            int length = streams.length;
            if (i >= length) {
                break;
            }
            ta0[] clippingStreams = this.sampleStreams;
            ta0 stream = (ta0) streams[i];
            clippingStreams[i] = stream;
            childStreams[i] = stream != null ? stream.a : null;
            i++;
        }
        long selectedPositionUs = this.mediaPeriod.c(selections, mayRetainStreamFlags, childStreams, streamResetFlags, positionUs);
        long endUs = this.endUs;
        // The result never lies before the requested position or past endUs. For example,
        // positionUs 2000000 with child 1500000 gives 2000000, and child 6000000 with endUs
        // 5000000 gives 5000000.
        long max = Math.max(selectedPositionUs, positionUs);
        if (endUs != Long.MIN_VALUE) {
            max = Math.min(max, endUs);
        }
        boolean anyDiscontinuity = false;
        int index = 0;
        while (true) {
            int length2 = streams.length;
            if (index >= length2) {
                break;
            }
            oo5 childStream = childStreams[index];
            if (childStream == null) {
                this.sampleStreams[index] = null;
            } else {
                ta0 existing = this.sampleStreams[index];
                // A new wrapper is made only for an empty slot or for one whose child stream
                // changed. Unchanged slots keep their wrapper and its state.
                if (existing == null || existing.a != childStream) {
                    boolean discontinuity;
                    if (isPendingInitialDiscontinuity()) {
                        // While the start is pending, a stream is flagged if the child snapped
                        // back before positionUs. For a nonzero child position with a selection,
                        // it is flagged unless x13.a accepts the selected format's p and l values.
                        if (selectedPositionUs < positionUs) {
                            discontinuity = true;
                        } else if (selectedPositionUs != 0L) {
                            qh1 selection = selections[index];
                            if (selection != null) {
                                gr1 format = selection.h();
                                discontinuity = !x13.a(format.p, format.l);
                            } else {
                                discontinuity = false;
                            }
                        } else {
                            discontinuity = false;
                        }
                    } else {
                        discontinuity = false;
                    }
                    ta0 clippingStream = new ta0(this, Objects.requireNonNull(childStreams[index]), discontinuity);
                    this.sampleStreams[index] = clippingStream;
                    anyDiscontinuity |= discontinuity;
                }
            }
            // The caller's array ends up holding the wrappers, or null where the child gave no
            // stream.
            streams[index] = this.sampleStreams[index];
            index++;
        }
        // If any stream was flagged, the clamped position is queued for l(). Otherwise any pending
        // start is cleared.
        this.pendingStartPositionUs = anyDiscontinuity ? max : -9223372036854775807L;
        if (this.released) {
            this.pendingInitialDiscontinuity = true;
        }
        return max;
    }

    @Override
    public final void d() {
        this.released = true;
        this.mediaPeriod.d();
    }

    @Override
    public final long e() {
        long bufferedPositionUs = this.mediaPeriod.e();
        if (bufferedPositionUs != Long.MIN_VALUE) {
            long endUs = this.endUs;
            // Positions at or past endUs come back as Long.MIN_VALUE, just like the child's own
            // Long.MIN_VALUE. For example, with endUs 5000000, a child value of 5000000 gives
            // Long.MIN_VALUE and 4999999 passes through.
            if (endUs == Long.MIN_VALUE || bufferedPositionUs < endUs) {
                return bufferedPositionUs;
            }
        }
        return Long.MIN_VALUE;
    }

    @Override
    public final long f(long positionUs, xr5 seekParameters) {
        long startUs = this.startUs;
        // A request exactly at startUs returns startUs without asking the child.
        if (positionUs == startUs) {
            return startUs;
        }
        // pn6.i gets the before-tolerance with 0 and the distance back to startUs. The
        // after-tolerance gets 0 and the distance to endUs, or Long.MAX_VALUE when the clip has no
        // end.
        long toleranceBeforeUs = pn6.i(seekParameters.a, 0L, positionUs - startUs);
        long toleranceAfter = seekParameters.b;
        long endUs = this.endUs;
        long toleranceAfterUs = pn6.i(toleranceAfter, 0L, endUs == Long.MIN_VALUE ? Long.MAX_VALUE : endUs - positionUs);
        // A new xr5 is built only when either value changed; otherwise the caller's object goes to
        // the child as it is.
        if (toleranceBeforeUs != seekParameters.a || toleranceAfterUs != seekParameters.b) {
            seekParameters = new xr5(toleranceBeforeUs, toleranceAfterUs);
        }
        return this.mediaPeriod.f(positionUs, seekParameters);
    }

    @Override
    public final void g() {
        try {
            wa0 error = this.loadError;
            if (error != null) {
                throw error;
            }
            this.mediaPeriod.g();
        } catch (Throwable thrown) {
            // sneakyThrow lets the stored wa0, or a checked exception from the child, escape a
            // method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final long h(long positionUs) {
        // A seek drops any queued discontinuity and clears every wrapper's c flag before the child
        // seeks.
        this.pendingStartPositionUs = -9223372036854775807L;
        for (ta0 stream : this.sampleStreams) {
            if (stream != null) {
                stream.c = false;
            }
        }
        long seekPositionUs = this.mediaPeriod.h(positionUs);
        long startUs = this.startUs;
        long endUs = this.endUs;
        // For example, startUs 1000000 with child 800000 gives 1000000.
        long max = Math.max(seekPositionUs, startUs);
        if (endUs != Long.MIN_VALUE) {
            max = Math.min(max, endUs);
        }
        return max;
    }

    @Override
    public final void i(long positionUs) {
        this.mediaPeriod.i(positionUs);
    }

    @Override
    public final boolean j() {
        return this.mediaPeriod.j();
    }

    public final boolean isPendingInitialDiscontinuity() {
        return this.pendingStartPositionUs != -9223372036854775807L && !this.pendingInitialDiscontinuity;
    }

    @Override
    public final long l() {
        if (isPendingInitialDiscontinuity()) {
            // This is marked consumed first, so the recursive l() below takes the child branch
            // instead of this one.
            this.pendingInitialDiscontinuity = true;
            long pendingPositionUs = this.pendingStartPositionUs;
            this.pendingStartPositionUs = -9223372036854775807L;
            this.lastReadPositionUs = pendingPositionUs;
            // The child's own discontinuity wins when it differs from the pending start. For
            // example, with pending 1000000, a child value that is unset or equal to 1000000
            // returns 1000000, while 3000000 returns 3000000.
            long discontinuityUs = l();
            if (discontinuityUs != -9223372036854775807L) {
                return discontinuityUs;
            }
            return pendingPositionUs;
        }
        long discontinuityUs = this.mediaPeriod.l();
        if (discontinuityUs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        long startUs = this.startUs;
        long endUs = this.endUs;
        long max = Math.max(discontinuityUs, startUs);
        if (endUs != Long.MIN_VALUE) {
            max = Math.min(max, endUs);
        }
        // A clamped value equal to the last one reported is suppressed as unset.
        if (max == this.lastReadPositionUs) {
            return -9223372036854775807L;
        }
        this.lastReadPositionUs = max;
        return max;
    }

    @Override
    public final void m(by2 callback, long positionUs) {
        // The callback is stored before the child's m(), so calls the child makes from then on
        // find it set.
        this.callback = callback;
        this.mediaPeriod.m(this, positionUs);
    }

    @Override
    public final lf6 o() {
        return this.mediaPeriod.o();
    }

    @Override
    public final boolean r(bo2 loadingInfo) {
        return this.mediaPeriod.r(loadingInfo);
    }

    @Override
    public final long s() {
        long nextLoadPositionUs = this.mediaPeriod.s();
        if (nextLoadPositionUs != Long.MIN_VALUE) {
            long endUs = this.endUs;
            // Same end-of-window rule as e(), applied to the child's next load position.
            if (endUs == Long.MIN_VALUE || nextLoadPositionUs < endUs) {
                return nextLoadPositionUs;
            }
        }
        return Long.MIN_VALUE;
    }

    @Override
    public final void t(long positionUs) {
        this.mediaPeriod.t(positionUs);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
