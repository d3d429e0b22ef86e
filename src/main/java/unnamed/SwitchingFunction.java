/*
 * Guava Function whose behaviour is picked by kind. Kind 0 escapes a String input with the
 * receiver as an Escaper, and other kinds pass a Track to the receiver's
 * FragmentedMp4Extractor.modifyTrack. A receiver that does not match its kind throws
 * ClassCastException.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.common.base.Function;
import com.google.common.escape.Escaper;

public final class SwitchingFunction implements Function {
    public final int kind;
    public final Object receiver;

    public SwitchingFunction(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        Object obj2 = this.receiver;
        switch (i) {
            case 0:
                return ((Escaper) obj2).escape((String) obj);
            // Every kind other than 0 takes this branch, not just 1.
            default:
                return ((FragmentedMp4Extractor) obj2).modifyTrack((Track) obj);
        }
    }
}
