/*
 * Tracks two renderer slots that serve one track index across a chain of PeriodHolder objects: a
 * primary that most methods use without a null check, and a secondary that may be null. It also
 * holds a mode number and a pending flag for each slot. Renderer states 0, 1 and 2 are stepped by
 * advanceState (1 to 2, calling onReadyToPlay), completeTransition (2 to 1, calling onStopped) and
 * releaseSlot (any state to 0, clearing the streams). getSelected, canUse and pollTrack all
 * compare a renderer's stream with the period's sampleStreams entry at trackIndex. pollTrack
 * builds on these: it enables a renderer whose stream changed, or releases it once it is ready and
 * then lets stopPending reset that slot.
 */
package unnamed;

import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;
import java.util.Objects;

public final class DualSlotState {

    /**
     * With values 2 and 4, isHeld and pollTrack match the primary slot; with 3 they match the
     * secondary. isDualMode is true for 2, 3 and 4.
     */
    public int mode;

    /**
     * Index used both into each period's sampleStreams and into the track selector result's
     * renderers and selections.
     */
    public int trackIndex;

    /**
     * Stored as Object and cast to TrackRenderer on each use.
     */
    public Object primary;

    /**
     * May be null; each use checks for that, except isEnabled when mode is not 0, 2 or 4.
     */
    public Object secondary;

    /**
     * Cleared by stopPending after it resets that slot's queue; stopPending does nothing for a
     * slot whose flag is false.
     */
    public boolean primaryPending;
    public boolean secondaryPending;

    /**
     * Only a renderer in state 2 changes (to 1, then onStopped runs); any other state is left as
     * it is, so releaseSlot can call this on any active renderer.
     */
    public static void completeTransition(TrackRenderer track) {
        if (track.state == 2) {
            Checks.check(track.state == 2);
            track.state = 1;
            track.onStopped();
        }
    }

    /**
     * Any nonzero state counts as active.
     */
    public static boolean isActive(TrackRenderer track) {
        if (track.state != 0) {
            return true;
        }
        return false;
    }

    /**
     * Every renderer gets the offset flag, but only an OffsetTrack stores the value.
     */
    public static void setOffset(TrackRenderer track, long offsetUs) {
        track.offsetSet = true;
        if (track instanceof OffsetTrack) {
            OffsetTrack offsetTrack = (OffsetTrack) track;
            Checks.check(offsetTrack.offsetSet);
            offsetTrack.offsetUs = offsetUs;
        }
    }

    /**
     * The renderer must occupy one of the two slots. An idle renderer is left alone. Otherwise it
     * is stopped if needed, its queue is reset, its streams and offset flag are cleared, and its
     * last start time is set to -9223372036854775807L (Long.MIN_VALUE + 1).
     */
    public void releaseSlot(TrackRenderer track, ReleaseContext releaseContext) {
        Checks.check(this.primary == track || this.secondary == track);
        if (!isActive(track)) {
            return;
        }
        // If the release context points at this renderer, the context drops its period and slot
        // and records that a release took place.
        if (track == releaseContext.slot) {
            releaseContext.period = null;
            releaseContext.slot = null;
            releaseContext.released = true;
        }
        // This must run before the check below, which requires state 1 and so would fail on a
        // renderer still in state 2.
        completeTransition(track);
        Checks.check(track.state == 1);
        track.sampleQueue.reset();
        track.state = 0;
        track.stream = null;
        track.lastStream = null;
        track.offsetSet = false;
        track.updateState();
        track.pendingInfo = null;
        track.lastStartUs = -9223372036854775807L;
    }

    /**
     * Counts the active slots, from 0 to 2; for example, an active primary and an idle or absent
     * secondary give 1.
     */
    public int getMinPriority() {
        int i = isActive((TrackRenderer) this.primary) ? 1 : 0;
        TrackRenderer secondary = (TrackRenderer) this.secondary;
        return i + (secondary != null && isActive(secondary) ? 1 : 0);
    }

    /**
     * Matches by reference and checks the primary first. The result is null for a null period, a
     * null stream entry at trackIndex, or a stream that neither slot reads.
     */
    public TrackRenderer getSelected(PeriodHolder period) {
        if (period != null) {
            SampleStreamItem sampleStreamItem = period.sampleStreams[this.trackIndex];
            if (sampleStreamItem != null) {
                TrackRenderer primary = (TrackRenderer) this.primary;
                if (primary.stream == sampleStreamItem) {
                    return primary;
                }
                TrackRenderer secondary = (TrackRenderer) this.secondary;
                if (secondary != null && secondary.stream == sampleStreamItem) {
                    return secondary;
                }
            }
        }
        return null;
    }

    /**
     * Returns true for a null renderer or one with no stream. A renderer on this period's stream
     * also passes if it has finished, or if this period is last in its period, the next one is
     * prepared, and the renderer is an OffsetTrack, is a PassthroughTrack, or has reached the next
     * period's start. Failing those, and also whenever its stream differs, it passes only if some
     * later period in the chain holds an equal stream at trackIndex.
     */
    public boolean canUse(PeriodHolder period, TrackRenderer track) {
        int i = this.trackIndex;
        if (track != null) {
            SampleStreamItem sampleStreamItem2 = period.sampleStreams[i];
            SampleStreamItem sampleStreamItem3 = track.stream;
            if (sampleStreamItem3 != null) {
                if (sampleStreamItem3 == sampleStreamItem2) {
                    if (sampleStreamItem2 == null) {
                        return true;
                    }
                    if (track.isFinished()) {
                        return true;
                    }
                    PeriodHolder next = period.next;
                    if (period.info.isLastInPeriod && next != null && next.isPrepared) {
                        if (track instanceof OffsetTrack) {
                            return true;
                        }
                        if (track instanceof PassthroughTrack) {
                            return true;
                        }
                        if (track.positionUs >= next.getStartPositionUs()) {
                            return true;
                        }
                    }
                }
                for (PeriodHolder next2 = period.next; next2 != null; next2 = next2.next) {
                    if (Objects.equals(next2.sampleStreams[i], track.stream)) {
                        return true;
                    }
                }
                return false;
            }
        }
        return true;
    }

    /**
     * An idle slot counts as ready, so the result is false only if an active slot reports not
     * ready. The non-short-circuit & still queries the secondary.
     */
    public boolean isReadyToPlay() {
        boolean isReady;
        TrackRenderer secondaryTrack = (TrackRenderer) this.secondary;
        TrackRenderer primaryTrack = (TrackRenderer) this.primary;
        if (isActive(primaryTrack)) {
            isReady = primaryTrack.isReady();
        } else {
            isReady = true;
        }
        if (secondaryTrack == null || secondaryTrack.state == 0) {
            return isReady;
        }
        return secondaryTrack.isReady() & isReady;
    }

    public boolean isDualMode() {
        int i = this.mode;
        return i == 2 || i == 4 || i == 3;
    }

    /**
     * Returns whether the period's selected renderer is the one reserved by the current mode.
     */
    public boolean isHeld(PeriodHolder periodHolder) {
        boolean isPeriodInL1 = (this.mode == 2 || this.mode == 4)
            && getSelected(periodHolder) == this.primary;
        boolean isPeriodInL2 = this.mode == 3
            && getSelected(periodHolder) == this.secondary;
        return isPeriodInL1 || isPeriodInL2;
    }

    public boolean hasSelection(PeriodHolder periodHolder) {
        return getSelected(periodHolder) != null;
    }

    /**
     * In modes 0, 2 and 4 this reports whether the primary is active; in any other mode it reads
     * the secondary's state, so the secondary must be non-null.
     */
    public boolean isEnabled() {
        return (this.mode != 0 && this.mode != 2 && this.mode != 4) ?
                ((TrackRenderer) this.secondary).state != 0 : isActive((TrackRenderer) this.primary);
    }

    /**
     * isFirst picks the primary or the secondary. A flagged slot must be idle; its queue and
     * pending data are then reset and the flag cleared.
     */
    public void stopPending(boolean isFirst) {
        if (isFirst) {
            if (this.primaryPending) {
                TrackRenderer trackRenderer = (TrackRenderer) this.primary;
                Checks.check(trackRenderer.state == 0);
                trackRenderer.sampleQueue.reset();
                trackRenderer.resetPending();
                this.primaryPending = false;
            }
        } else if (this.secondaryPending) {
            TrackRenderer trackRenderer2 = (TrackRenderer) this.secondary;
            Objects.requireNonNull(trackRenderer2);
            Checks.check(trackRenderer2.state == 0);
            trackRenderer2.sampleQueue.reset();
            trackRenderer2.resetPending();
            this.secondaryPending = false;
        }
    }

    /**
     * Returns 1 when nothing is needed: the renderer is null or idle, the current mode holds it,
     * or it is enabled and still reads the period's stream. If the renderer is disabled or its
     * stream differs, one of three things happens. With no offset set, it is enabled with the
     * selection's formats and the period's stream and timing, and 3 is returned. With an offset
     * but not ready yet, 0 is returned. Once ready, it is released, and its slot's pending work is
     * stopped if it was disabled or dual mode is on; 1 is returned.
     */
    public int pollTrack(TrackRenderer track, PeriodHolder period, TrackSelectorResult result, ReleaseContext releaseContext) {
        boolean isFirstSlot;
        TrackSelectorResult trackSelectorResult = result;
        SampleStreamItem[] sampleStreamItemArr = period.sampleStreams;
        TrackRenderer trackRenderer = (TrackRenderer) this.primary;
        int i = this.trackIndex;
        if (track != null && track.state != 0) {
            if (track == trackRenderer && (this.mode == 2 || this.mode == 4)) {
                return 1;
            }
            if (track == this.secondary && this.mode == 3) {
                return 1;
            }
            boolean rendererEnabled = trackSelectorResult.isRendererEnabled(i);
            if (!rendererEnabled || track.stream != sampleStreamItemArr[i]) {
                if (!track.offsetSet) {
                    TrackSelection trackSelection = ((TrackSelection[]) trackSelectorResult.selections)[i];
                    // A missing selection gives an empty format array.
                    int length = trackSelection != null ? trackSelection.length() : 0;
                    VideoFrameData[] formatArr = new VideoFrameData[length];
                    for (int i2 = 0; i2 < length; i2++) {
                        formatArr[i2] = trackSelection.getFormat(i2);
                    }
                    SampleStreamItem sampleStreamItem = sampleStreamItemArr[i];
                    // The period must have a stream at trackIndex before the renderer can be
                    // enabled on it.
                    Objects.requireNonNull(sampleStreamItem);
                    track.enable(formatArr, sampleStreamItem, period.getStartPositionUs(), period.rendererOffset, period.info.startPositionUs);
                    return 3;
                } else if (!track.isReady()) {
                    return 0;
                } else {
                    releaseSlot(track, releaseContext);
                    if (!rendererEnabled || isDualMode()) {
                        if (track == this.primary) {
                            isFirstSlot = true;
                        } else {
                            isFirstSlot = false;
                        }
                        stopPending(isFirstSlot);
                    }
                }
            }
        }
        return 1;
    }

    /**
     * Stops pending work on each slot that is idle; a null secondary is skipped.
     */
    public void updateRelease() {
        boolean z;
        if (!isActive((TrackRenderer) this.primary)) {
            stopPending(true);
        }
        TrackRenderer secondary = (TrackRenderer) this.secondary;
        if (secondary != null) {
            if (secondary.state != 0) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                return;
            }
            stopPending(false);
        }
    }

    /**
     * Promotes at most one renderer from state 1 to 2 per call: the primary unless mode is 4,
     * otherwise the secondary unless mode is 3. When the primary is promoted, the secondary is not
     * examined.
     */
    public void advanceState() {
        TrackRenderer trackRenderer = (TrackRenderer) this.primary;
        if (trackRenderer.state == 1 && this.mode != 4) {
            Checks.check(trackRenderer.state == 1);
            trackRenderer.state = 2;
            trackRenderer.onReadyToPlay();
            return;
        }
        TrackRenderer trackRenderer2 = (TrackRenderer) this.secondary;
        if (trackRenderer2 != null && trackRenderer2.state == 1 && this.mode != 3) {
            Checks.check(trackRenderer2.state == 1);
            trackRenderer2.state = 2;
            trackRenderer2.onReadyToPlay();
        }
    }
}
