/*
 * Combines several sequenceable loaders, each tagged with a list of track types, into one loader.
 * It reports the earliest next-load and buffered positions across them and drives them forward
 * together. Long.MIN_VALUE means "nothing more" throughout: children returning it are skipped, and
 * the composite returns it when every child does. bufferedPosition keeps the last minimum among
 * children tagged with type 1, 2 or 4 in cachedTime. It falls back to that value when no such
 * child has a position.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class CompositeSequenceableLoader implements SequenceableLoader {

    public final ImmutableList children;
    public long cachedTime;

    public CompositeSequenceableLoader(List loaders, List trackTypes) {
        ImmutableList.Builder builder = ImmutableList.builder();
        // Loaders and track-type lists are paired by index, so both lists must have the same
        // length.
        Checks.checkArgument(loaders.size() == trackTypes.size());
        for (int i = 0; i < loaders.size(); i++) {
            builder.add(new LoaderWithTrackTypes((SequenceableLoader) loaders.get(i), (List) trackTypes.get(i)));
        }
        this.children = builder.build();
        // Long.MIN_VALUE + 1 marks that nothing has been cached yet, and it stays distinct from
        // the Long.MIN_VALUE end marker.
        this.cachedTime = -9223372036854775807L;
    }

    @Override
    public final long nextLoadPosition() {
        long min = Long.MAX_VALUE;
        int i = 0;
        while (true) {
            ImmutableList list = this.children;
            if (i >= list.size()) {
                break;
            }
            long value = ((LoaderWithTrackTypes) list.get(i)).nextLoadPosition();
            if (value != Long.MIN_VALUE) {
                min = Math.min(min, value);
            }
            i++;
        }
        // Long.MAX_VALUE still here means no child had a position. For example, children returning
        // 500 and 300 give 300, while two children both returning MIN_VALUE give MIN_VALUE.
        return (min == Long.MAX_VALUE) ? Long.MIN_VALUE : min;
    }

    @Override
    public final boolean isLoading() {
        int i = 0;
        while (true) {
            ImmutableList list = this.children;
            if (i >= list.size()) {
                return false;
            }
            if (((LoaderWithTrackTypes) list.get(i)).isLoading()) {
                return true;
            }
            i++;
        }
    }

    @Override
    public final boolean continueLoading(LoadRequest x) {
        boolean changed = false;
        boolean progress;
        // Repeats rounds until no child makes progress. Each round advances every child whose next
        // position equals the overall minimum or lies at or before the request's playback
        // position. The result tells whether any round made progress.
        do {
            long next = nextLoadPosition();
            if (next == Long.MIN_VALUE) {
                return changed;
            }
            progress = false;
            int i = 0;
            while (true) {
                ImmutableList list = this.children;
                if (i < list.size()) {
                    LoaderWithTrackTypes child = (LoaderWithTrackTypes) list.get(i);
                    long childNext = child.loader.nextLoadPosition();
                    boolean within = childNext != Long.MIN_VALUE
                            && childNext <= x.playbackPosition;
                    if (childNext == next || within) {
                        progress |= ((LoaderWithTrackTypes) list.get(i)).loader.continueLoading(x);
                    }
                    i++;
                } else {
                    break;
                }
            }
            changed |= progress;
        } while (progress);
        return changed;
    }

    @Override
    public final long bufferedPosition() {
        long audioVideo = Long.MAX_VALUE;
        long any = Long.MAX_VALUE;
        int i = 0;
        while (true) {
            ImmutableList list = this.children;
            if (i >= list.size()) {
                break;
            }
            LoaderWithTrackTypes child = (LoaderWithTrackTypes) list.get(i);
            long value = child.bufferedPosition();
            ImmutableList types = child.trackTypes;
            boolean isAvOrTime = types.contains(Integer.valueOf(1))
                    || types.contains(Integer.valueOf(2))
                    || types.contains(Integer.valueOf(4));
            if (isAvOrTime && value != Long.MIN_VALUE) {
                audioVideo = Math.min(audioVideo, value);
            }
            if (value != Long.MIN_VALUE) {
                any = Math.min(any, value);
            }
            i++;
        }
        // Children tagged 1, 2 or 4 take priority. With 800 from a type-1 child and 200 from an
        // untagged child, 800 is returned and cached. If only the untagged child had a value, the
        // cached 800 would be returned instead of 200, or 200 if nothing had been cached.
        if (audioVideo != Long.MAX_VALUE) {
            this.cachedTime = audioVideo;
            return audioVideo;
        }
        if (any != Long.MAX_VALUE) {
            long cached = this.cachedTime;
            return (cached != -9223372036854775807L) ? cached : any;
        }
        return Long.MIN_VALUE;
    }

    @Override
    public final void reevaluateBuffer(long time) {
        int i = 0;
        while (true) {
            ImmutableList list = this.children;
            if (i >= list.size()) {
                return;
            }
            ((LoaderWithTrackTypes) list.get(i)).reevaluateBuffer(time);
            i++;
        }
    }
}
