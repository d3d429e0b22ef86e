/*
 * Cycles a text view through an array of texts, fading each one in and scheduling a follow-up
 * action on a main-thread Handler after a timeout. The texts, optional shuffling and the timeout
 * come from XML attributes. The timeout is kept as an encoded duration long and is extended by the
 * platform's long animation time. The attached flag, set by window attach and by setVisibility,
 * gates startAnimation, so no animation starts while it is false. Detaching, or replacing the
 * texts, drops every pending callback and cancels the running animation.
 */
package com.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.ActionListener;
import unnamed.Preconditions2;
import unnamed.BaseTextView;
import unnamed.FadeAnimationProvider;
import unnamed.FadeOutAnimationListener;
import unnamed.ArrayCollectionView;
import unnamed.Logger2;
import unnamed.DurationMath;
import unnamed.DurationUnitType;
import unnamed.AppInfoUtils;
import unnamed.ColorInterpolator;
import unnamed.LazyValue;

public final class FadingTextView extends BaseTextView {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Fifteen seconds, held in the same encoded duration form as timeout.
     */
    public static final long DEFAULT_TIMEOUT;
    public boolean attached;
    public int currentIndex;
    /**
     * Both animations are built from the context on first access rather than in the constructor.
     */
    public final LazyValue fadeInAnimation;
    public final LazyValue fadeOutAnimation;
    public final Handler handler;
    public CharSequence[] texts;
    public long timeout;

    static {
        int unitIndex = DurationMath.UNIT_INDEX;
        DEFAULT_TIMEOUT = ColorInterpolator.toDuration(15, DurationUnitType.SECONDS);
    }

    public FadingTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Preconditions2.checkNotNullParameter(context, "context");
        this.fadeInAnimation = AppInfoUtils.createLazy(new FadeAnimationProvider(context, 0));
        this.fadeOutAnimation = AppInfoUtils.createLazy(new FadeAnimationProvider(context, 1));
        // The Handler is bound to the main looper, so posted steps run on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.texts = new CharSequence[0];
        this.timeout = DEFAULT_TIMEOUT;

        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, com.planner.journal.R.styleable.FadingTextView);
            Preconditions2.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");

            // Attribute 1 is the text array. When it is absent, the empty array stays and
            // showNextText does nothing.
            CharSequence[] textArray = obtainStyledAttributes.getTextArray(1);
            if (textArray != null) {
                this.texts = textArray;
            }

            int unitIndex = DurationMath.UNIT_INDEX;
            DurationUnitType unit = DurationUnitType.MILLISECONDS;
            Preconditions2.checkNotNullParameter(unit, "unit");

            // The current timeout in milliseconds, clamped to the int range, becomes the default
            // for attribute 2, so an absent attribute keeps 15000 ms.
            int hasIntValue = (int) Logger2.clamp(DurationMath.toLong(this.timeout, unit), -2147483648L, 2147483647L);
            long timeout = ColorInterpolator.toDuration(obtainStyledAttributes.getInteger(2, hasIntValue), unit);

            long t0 = ColorInterpolator.toDuration(getResources().getInteger(android.R.integer.config_longAnimTime), unit);

            // Adds the long animation time to the configured timeout
            if (DurationMath.isInfinite(timeout)) {
                // (timeout ^ t0) >= 0 holds when both values have the same sign; infinities of
                // opposite sign cannot be summed.
                if (!DurationMath.isInfinite(t0) || (timeout ^ t0) >= 0) {
                    timeout = timeout;
                } else {
                    throw new IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.");
                }
            } else if (DurationMath.isInfinite(t0)) {
                timeout = t0;
            } else {
                // The lowest bit is a unit tag. A value whose bit is 1 holds milliseconds in its
                // upper bits, as showNextText reads it, and a value whose bit is 0 uses the other
                // unit.
                int i2 = (((int) timeout) & 1);
                if (i2 == (((int) t0) & 1)) {
                    long j3 = (t0 >> 1) + (timeout >> 1);
                    // With equal tags, the shifted halves are added directly. For tag 0, a sum
                    // outside the checked range is divided by 1000000 and stored as milliseconds
                    // instead.
                    timeout = i2 == 0 ? (-4611686018426999999L <= j3 && j3 < 4611686018427000000L) ? ColorInterpolator.nanosToDuration(j3) : ColorInterpolator.millisToDuration(j3 / 1000000) : ColorInterpolator.normalizedMillisToDuration(j3);
                } else if (i2 == 1) {
                    // With mixed tags, both branches pass the millisecond-tagged operand first.
                    timeout = DurationMath.addMixedRanges(timeout >> 1, t0 >> 1);
                } else {
                    timeout = DurationMath.addMixedRanges(t0 >> 1, timeout >> 1);
                }
            }

            this.timeout = timeout;

            // Attribute 0 requests shuffling. If no texts attribute was given, shuffleTexts throws
            // here.
            if (obtainStyledAttributes.getBoolean(0, false)) {
                this.shuffleTexts();
            }
            obtainStyledAttributes.recycle();
        }
    }

    private final Animation getFadeInAnimation() {
        Object value = this.fadeInAnimation.getValue();
        Preconditions2.checkNotNullExpressionValue(value, "getValue(...)");
        return (Animation) value;
    }

    private final Animation getFadeOutAnimation() {
        Object value = this.fadeOutAnimation.getValue();
        Preconditions2.checkNotNullExpressionValue(value, "getValue(...)");
        return (Animation) value;
    }

    /**
     * Attaches the listener to whatever getAnimation returns after the start request; the null
     * check covers a view with no animation set.
     */
    public static void fadeOut(FadingTextView view) {
        view.startAnimation(view.getFadeOutAnimation());
        Animation animation = view.getAnimation();
        if (animation != null) {
            animation.setAnimationListener(new FadeOutAnimationListener(view, 0));
        }
    }

    /**
     * Replaces texts with a shuffled copy; an empty array throws instead.
     */
    public final void shuffleTexts() {
        CharSequence[] charSequenceArr = this.texts;
        if (charSequenceArr.length == 0) {
            throw new IllegalArgumentException("You must provide a string array to the FadingTextView using the texts parameter");
        }
        ArrayCollectionView collection = new ArrayCollectionView(charSequenceArr, false);
        ArrayList arrayList = new ArrayList(collection);
        Collections.shuffle(arrayList);
        this.texts = (CharSequence[]) arrayList.toArray(new CharSequence[0]);
    }

    /**
     * Shows texts[currentIndex] and schedules FadeOutAnimationListener variant 1 after the
     * timeout, without changing currentIndex. In edit mode, or with an empty array, nothing
     * happens.
     */
    public final void showNextText() {
        if (!isInEditMode()) {
            CharSequence[] charSequenceArr = this.texts;
            if (charSequenceArr.length != 0) {
                setText(charSequenceArr[this.currentIndex]);
                startAnimation(this.getFadeInAnimation());

                Runnable actionListener = new FadeOutAnimationListener(this, 1);
                long timeout = this.timeout;

                long delayMillis;
                // A finite millisecond-tagged value is shifted right once to get milliseconds;
                // infinite values and the other unit go through DurationMath.toLong.
                if (((int) timeout & 1) == 1) {
                    if (!DurationMath.isInfinite(timeout)) {
                        delayMillis = timeout >> 1;
                    } else {
                        delayMillis = DurationMath.toLong(timeout, DurationUnitType.MILLISECONDS);
                    }
                } else {
                    int unitIndex = DurationMath.UNIT_INDEX;
                    delayMillis = DurationMath.toLong(timeout, DurationUnitType.MILLISECONDS);
                }

                this.handler.postDelayed(actionListener, delayMillis);
            }
        }
    }

    public final CharSequence[] getTexts() {
        return this.texts;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        this.showNextText();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attached = false;
        // A null token removes every pending callback, so no scheduled step fires after detach.
        this.handler.removeCallbacksAndMessages(null);
        Animation animation = this.getAnimation();
        if (animation != null) {
            animation.cancel();
        }
    }

    /**
     * Rejects an empty array, copies the strings, clears pending steps and the running animation,
     * then restarts from index 0.
     */
    public final void setTexts(String[] strArr) {
        Preconditions2.checkNotNullParameter(strArr, "texts");
        if (strArr.length == 0) {
            throw new IllegalArgumentException("There must be at least one text");
        }
        ArrayList arrayList = new ArrayList(strArr.length);
        for (String str : strArr) {
            arrayList.add(str);
        }
        this.texts = (CharSequence[]) arrayList.toArray(new CharSequence[0]);
        this.handler.removeCallbacksAndMessages(null);
        Animation animation = this.getAnimation();
        if (animation != null) {
            animation.cancel();
        }
        this.currentIndex = 0;
        this.showNextText();
    }

    /**
     * Takes an encoded duration, and zero or negative raw values throw. The new value takes effect
     * from the next showNextText call.
     */
    public final void setTimeout_LRDsOJo(long j) {
        int i = DurationMath.UNIT_INDEX;
        if (j <= 0) {
            throw new IllegalArgumentException("Timeout must be longer than 0");
        }
        this.timeout = j;
    }

    @Override
    public void setVisibility(int i) {
        super.setVisibility(i);
        // 0, 4 and 8 are VISIBLE, INVISIBLE and GONE; any other value leaves attached as it was.
        if (i == 0) {
            this.attached = true;
        } else if (i == 4 || i == 8) {
            this.attached = false;
        }
    }

    @Override
    public final void startAnimation(Animation animation) {
        Preconditions2.checkNotNullParameter(animation, "animation");
        // Requests made while attached is false are dropped, not queued.
        if (attached) {
            super.startAnimation(animation);
        }
    }

    /**
     * Loads a string-array resource and delegates, so the same empty check and restart apply.
     */
    public final void setTexts(int i) {
        String[] stringArray = getResources().getStringArray(i);
        Preconditions2.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        setTexts(stringArray);
    }
}
