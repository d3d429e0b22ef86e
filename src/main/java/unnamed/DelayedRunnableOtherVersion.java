package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

/**
 * DelayedRunnable's rating-dialog form, moved here unchanged: no code in the tree constructs it
 * (RateUsDialog starts its confetti and pager steps itself), and its body names members and
 * confetti types the running classes do not have. This file stays on left-out.txt.
 */
final class DelayedRunnableOtherVersion {
    /**
     * Mode 0 restarts the confetti; any other mode advances the pager.
     */
    static final class DelayedRunnable implements Runnable {
    public final int mode;
    public final RateUsDialog dialog;

    public DelayedRunnable(RateUsDialog rateUsDialog, int i) {
        this.mode = i;
        this.dialog = rateUsDialog;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        RateUsDialog dialog = this.dialog;
        switch (mode) {
            case 0:
                {
                    // Restart the confetti, emitted along a line just above the view
                    dialog.konfettiView.reset();
                    TimeUnit unit = TimeUnit.SECONDS;
                    Preconditions.checkNotNull(unit, "timeUnit");
                    EmitterConfig emitterConfig = new EmitterConfig();
                    // 600000 seconds becomes 600,000,000 ms, so the emitter runs far longer than
                    // any visit to the dialog.
                    emitterConfig.durationMillis = TimeUnit.MILLISECONDS.convert(600000L, unit);
                    // About 0.0067, one emission per 150 units of the emitter's rate.
                    emitterConfig.emissionRate = 1.0F / 150;
                    PartyBuilder partyBuilder = new PartyBuilder(emitterConfig);
                    partyBuilder.colors(dialog.confettiColors);
                    partyBuilder.spread();
                    partyBuilder.shapes(ShapeSet.DEFAULT);
                    partyBuilder.speed();
                    partyBuilder.damping();
                    partyBuilder.sizes();
                    partyBuilder.timeToLive(700L);
                    partyBuilder.rotation(RotationConfig.DEFAULT);
                    // The emit line runs from 50 px left of the view to 50 px past its width at y
                    // = -50. Particles therefore start just off-screen across the full width.
                    AbsolutePosition start = new AbsolutePosition(-50.0F, -50.0F);
                    AbsolutePosition end = new AbsolutePosition(dialog.konfettiView.getWidth() + 50.0F, -50.0F);
                    partyBuilder.position(new PositionRange(start, end));
                    Party party = (Party) partyBuilder.party;
                    dialog.konfettiView.start(party);
                    return;
                }
            default:
                {
                    // Advance the pager one page at a time, wrapping to the first page after the last
                    Handler handler = dialog.handler;
                    // With no handler the loop stops and nothing is rescheduled.
                    if (handler != null) {
                        SlideAdapter adapter = dialog.viewPager.getAdapter();
                        // Past the last page: post the reset and jump to page 0 without animation.
                        // This branch does not repost itself.
                        if (dialog.currentPage >= dialog.pageCount) {
                            handler.post(dialog.resetRunnable);
                            dialog.viewPager.setCurrentItem(0, false);
                        } else {
                            if (adapter != null) {
                                dialog.currentPage = dialog.viewPager.getCurrentItem() + 1;
                                int pageStep = RateUsDialog.pageStep;
                            }
                            dialog.viewPager.setCurrentItem(dialog.currentPage, true);
                            // On the adapter's last page the next step is posted at once instead
                            // of after 1500 ms.
                            if (dialog.currentPage == dialog.viewPager.getAdapter().getCount() - 1) {
                                handler.post(this);
                            } else {
                                handler.postDelayed(this, 1500L);
                            }
                        }
                    }
                    return;
                }
        }
    }
    }
}
