package unnamed;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * One Runnable with several steps chosen by action. Steps 2, 3 and 4 chain through mainHandler,
 * each step 1000 ms apart.
 */
public final class ConfettiStep implements Runnable {
    public final int action;
    public final CalendarFragment host;

    public ConfettiStep(CalendarFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void run() {
        int action = this.action;
        CalendarFragment host = this.host;
        switch (action) {
            case 0:
                // Step 0 only clears the sheet flag.
                host.isSyncPending = false;
                break;
            case 1:
                LocalDate initialDate = (LocalDate) host.calendarState.first;
                // The initial date holder must be set before this step runs; a null value fails
                // here.
                Preconditions.checkNotNullValue(initialDate, "getPostedInitialDate(...)");
                host.selectDate(initialDate);
                break;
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
