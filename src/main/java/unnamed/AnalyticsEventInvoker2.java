/*
 * Delivers one input-format-changed analytics event to each listener that a ListenerSet passes to
 * invoke, choosing the audio or video callbacks by eventType. The event time, format and decoder
 * reuse evaluation are fixed in the constructor and passed unchanged to every listener.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker2 implements ListenerSet.Event {
    public final Format format;
    public final AnalyticsListener.EventTime eventTime;
    public final DecoderReuseEvaluation decoderReuseEvaluation;
    public final int eventType;

    public AnalyticsEventInvoker2(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.format = format;
        this.decoderReuseEvaluation = decoderReuseEvaluation;
    }

    @Override
    public final void invoke(Object obj) {
        // Type 0 selects the audio callbacks and every other value selects video. In both cases
        // the two-argument form is called first, then the form that also takes the decoder reuse
        // evaluation.
        switch (this.eventType) {
            case 0:
                ((AnalyticsListener) obj).onAudioInputFormatChanged(this.eventTime, this.format);
                ((AnalyticsListener) obj).onAudioInputFormatChanged(this.eventTime, this.format, this.decoderReuseEvaluation);
                return;
            default:
                ((AnalyticsListener) obj).onVideoInputFormatChanged(this.eventTime, this.format);
                ((AnalyticsListener) obj).onVideoInputFormatChanged(this.eventTime, this.format, this.decoderReuseEvaluation);
                return;
        }
    }
}
