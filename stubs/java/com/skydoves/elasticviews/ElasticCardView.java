package com.skydoves.elasticviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * Stand-in for the elastic-views library (not served by the registry): a CardView that shrinks to
 * {@link #getScale()} when clicked, springs back within {@link #getDuration()} ms, and then tells
 * its finish listener.
 */
public class ElasticCardView extends CardView {
    private final float scale = 0.9f;
    private final int duration = 400;
    private ElasticFinishListener finishListener;

    public ElasticCardView(Context context) {
        super(context);
    }

    public ElasticCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ElasticCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getDuration() {
        return duration;
    }

    public float getScale() {
        return scale;
    }

    public void setOnFinishListener(ElasticFinishListener listener) {
        finishListener = listener;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        animate().scaleX(scale).scaleY(scale).setDuration(duration / 2).withEndAction(() ->
                animate().scaleX(1f).scaleY(1f).setDuration(duration / 2).withEndAction(() -> {
                    if (finishListener != null) {
                        finishListener.onFinished();
                    }
                }));
        return handled;
    }
}
