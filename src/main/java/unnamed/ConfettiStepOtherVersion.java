package unnamed;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;

import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * ConfettiStep's confetti steps, moved here unchanged: step 2 bursts confetti on the calendar's
 * KonfettiView through konfetti's party builder (the R8-merged copy in CallbackHandlerCopies; the
 * served konfetti-core has PartyFactory), step 3 fades the view out and step 4 (the default) stops
 * and hides it, each posting the next 1000 ms later. CalendarFragment, the one caller, builds
 * ConfettiStep only with steps 0 and 1, so nothing reaches them. They sit in a method of the
 * holder's shape, with its fields, so they still parse. This file stays on left-out.txt.
 */
final class ConfettiStepOtherVersion {
    public int action;
    public CalendarFragment host;

    public final void run() {
        int action = this.action;
        CalendarFragment host = this.host;
        switch (action) {
            case 2:
                KonfettiView konfettiView = host.confettiView;
                if (konfettiView != null) {
                    // Stops any running burst before a new one starts.
                    konfettiView.reset();
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    Preconditions.checkNotNullParameter(timeUnit, "timeUnit");
                    EmitterConfig party = new EmitterConfig();
                    // 600000 seconds converted to milliseconds is 600000000 ms.
                    party.durationMillis = TimeUnit.MILLISECONDS.convert(600000L, timeUnit);
                    // An emission rate of 1/300 per unit.
                    party.emissionRate = (float) 1.0F / (float) 300;
                    CallbackHandler c = new CallbackHandler(party);
                    c.setColors(host.confettiColors);
                    c.resetColors();
                    c.setEffects(DefaultInstanceProvider.INSTANCE, EffectProvider.INSTANCE);
                    c.resetStyle();
                    c.clearFonts();
                    c.clearBorder();
                    c.setDuration(1500L);
                    c.setFonts(FontPresets.STANDARD);
                    // The border reaches 50 px past the left, top and right edges but stops 50 px
                    // above the bottom edge.
                    AbsoluteOffset topLeft = new AbsoluteOffset(-50.0F, -50.0F);
                    View widthSource = host.confettiView;
                    Preconditions.checkNotNull(widthSource);
                    float right = (float) widthSource.getWidth() + 50.0F;
                    View heightSource = host.confettiView;
                    Preconditions.checkNotNull(heightSource);
                    float bottom = (float) heightSource.getHeight() - 50.0F;
                    c.setBorder(new OffsetRange(topLeft, new AbsoluteOffset(right, bottom)));
                    ConfettiParty particles = (ConfettiParty) c.target;
                    KonfettiView konfettiView2 = host.confettiView;
                    Preconditions.checkNotNull(konfettiView2);
                    konfettiView2.start(particles);
                    Handler handler = host.mainHandler;
                    if (handler != null) {
                        // Starts the fade one second after the burst. Without a handler the chain
                        // stops and the view stays visible.
                        handler.postDelayed(new ConfettiStep(host, 3), 1000L);
                    }
                }
                break;
            case 3:
                KonfettiView konfettiView3 = host.confettiView;
                if (konfettiView3 != null) {
                    // Fades the view out over 1000 ms. The animator is kept on host so it can be
                    // reached later.
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(konfettiView3, "alpha", 1.0f, 0.0f);
                    alphaAnimator.setDuration(1000L);
                    alphaAnimator.start();
                    host.calendarAnimatorAlt = alphaAnimator;
                    Handler handler2 = host.mainHandler;
                    if (handler2 != null) {
                        handler2.postDelayed(new ConfettiStep(host, 4), 1000L);
                    }
                }
                break;
            default:
                KonfettiView konfettiView4 = host.confettiView;
                if (konfettiView4 != null) {
                    konfettiView4.reset();
                }
                KonfettiView konfettiView5 = host.confettiView;
                if (konfettiView5 != null) {
                    // 8 is View.GONE; the view is hidden after it is stopped.
                    konfettiView5.setVisibility(8);
                }
                break;
        }
    }
}
