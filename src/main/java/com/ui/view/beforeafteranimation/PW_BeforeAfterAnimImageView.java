/*
 * Draws two images split at a vertical divider: the left one is clipped to the first progress
 * fraction of the width, the right one to the rest, both inside a rounded clip, with a label on
 * each side of the divider. When either drawable is missing, it falls back to stretching a single
 * bitmap over the view. initialize, or any of its aliases, must run first, because it stores the
 * context that label text and font are read from and the loader that the image setters use.
 * playAnimation runs a two-step animator set through listener objects, and onDraw builds its
 * rects, path and paints through prepareDrawing on each frame.
 */
package com.ui.view.beforeafteranimation;

import com.bumptech.glide.Priority;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.planner.journal.R;

import unnamed.BitmapPool;
import unnamed.ColorResources;
import unnamed.DelayedRunnable;
import unnamed.DensityUtils;
import unnamed.EaseInterpolator;
import unnamed.ErrorCallback3;
import unnamed.ErrorHandler;
import unnamed.FontResources;
import unnamed.ImageCallback;
import com.bumptech.glide.request.RequestOptions;
import unnamed.MultiPurposeAnimatorListener;
import unnamed.ValueUpdateListener;

/**
 * An ImageView for showing before / after views with an animation
 */
public class PW_BeforeAfterAnimImageView extends AppCompatImageView {
	public final static int DEFAULT_STATE = 0;
	/**
	 * Set by initialize; prepareDrawing reads the default labels and the font through it, so it
	 * must be non-null before the first draw that reaches prepareDrawing.
	 */
	public Context context;
	
	public Bitmap bitmap;
	// to display animation image
	public Drawable rightDrawable, leftDrawable;
	public String beforeImageUrl, afterImageUrl;
	public BitmapPool imageLoader;
	public ImageView linkedImageView;
	/**
	 * Created on first use by prepareDrawing; the two label bounds are measured only once, so
	 * later label changes keep the old widths.
	 */
	public Rect rect, viewRect, rightLabelBounds, leftLabelBounds;
	public Paint textPaint, linePaint;
	public AnimatorSet animatorSet;
	public Path clipPath;
	// fraction of the width shown by the left image
	public float progress;
	/**
	 * 14 dp in pixels, fixed at construction; at density 2 it is 28 px, so label baselines sit 28
	 * px above the bottom edge.
	 */
	public final float textMargin;
	/**
	 * Only chooses which default strings fill null labels; initialize sets it true, so the left
	 * label reads as after.
	 */
	public boolean afterOnLeft = false;
	public Matrix scaleMatrix;
	/**
	 * Copied into linePaint only when that paint is first created; onDraw also uses it as the
	 * line's glow colour on every frame.
	 */
	public int lineColor = Color.BLACK;
	public String leftLabel, rightLabel;
	
	public PW_BeforeAfterAnimImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textMargin = DensityUtils.toPixels(14, getContext());
	}
	
	// moves the divider to the left edge and back again
	public static void playAnimation(PW_BeforeAfterAnimImageView view) {
		view.invalidate();
		// Any running set is paused and its reference dropped, so the old set stops driving this
		// view before the new one starts.
		if (view.animatorSet != null) {
			view.animatorSet.pause();
			view.animatorSet = null;
		}
		
		view.animatorSet = new AnimatorSet();
		view.animatorSet.addListener(new MultiPurposeAnimatorListener(view, 10));
		AnimatorSet set = view.animatorSet;
		
		// The first step runs the value from 1 to 0 over 2000 ms on an eased curve, and the second
		// runs it back from 0 to 1; playSequentially makes the whole run last 4000 ms.
		ValueAnimator hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
		hideAnimator.addUpdateListener(new ValueUpdateListener(view, 1));
		hideAnimator.setInterpolator(new EaseInterpolator(3));
		hideAnimator.setDuration(2000);
		
		ValueAnimator showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
		showAnimator.addUpdateListener(new ValueUpdateListener(view, 0));
		showAnimator.setInterpolator(new EaseInterpolator(3));
		showAnimator.setDuration(2000);
		
		set.playSequentially(hideAnimator, showAnimator);
		view.animatorSet.start();
	}
	
	public final void prepareDrawing() {
		if (rect == null)
			rect = new Rect();
		if (viewRect == null)
			viewRect = new Rect();
		if (scaleMatrix == null)
			scaleMatrix = new Matrix();
		if (clipPath == null)
			clipPath = new Path();
		
		// Rebuilt on every call so a size change is picked up; the corners have a 10 px radius,
		// and every layer drawn later is clipped to this shape.
		clipPath.reset();
		clipPath.addRoundRect(0, 0, getWidth(), getHeight(), 10, 10, Path.Direction.CW);
		viewRect.set(0, 0, getWidth(), getHeight());
		
		// Labels are filled only while null, so flipping afterOnLeft after the first draw leaves
		// the existing text in place.
		if (afterOnLeft) {
			if (leftLabel == null)
				leftLabel = context.getString(R.string.after);
			if (rightLabel == null)
				rightLabel = context.getString(R.string.before);
		} else {
			if (leftLabel == null)
				leftLabel = context.getString(R.string.before);
			if (rightLabel == null)
				rightLabel = context.getString(R.string.after);
		}
		
		// The paint is built once; onDraw changes its style and colour on each frame, so only the
		// font and size set here persist.
		if (textPaint == null) {
			textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			textPaint.setColor(Color.WHITE);
			textPaint.setTypeface(FontResources.getFont(R.font.urbanist_bold, context));
			textPaint.setTextSize(DensityUtils.toPixels(13, getContext()));
		}
		
		if (linePaint == null) {
			linePaint = new Paint();
			linePaint.setColor(lineColor);
			linePaint.setAntiAlias(true);
			linePaint.setStrokeWidth(DensityUtils.toPixels(1.5f, getContext()));
		}
		
		// Bounds are measured with the shadow layer set; onDraw uses only their width, to end the
		// left label just short of the divider.
		if (leftLabelBounds == null) {
			leftLabelBounds = new Rect();
			textPaint.setShadowLayer(2, 0.2f, 0.2f, Color.BLACK);
			textPaint.getTextBounds(leftLabel, 0, leftLabel.length(), leftLabelBounds);
		}
		if (rightLabelBounds == null) {
			rightLabelBounds = new Rect();
			textPaint.setShadowLayer(2, 0.2f, 0.2f, Color.BLACK);
			textPaint.getTextBounds(rightLabel, 0, rightLabel.length(), rightLabelBounds);
		}
	}
	
	public final void initialize(Context context, BitmapPool poster, PW_BeforeAfterAnimImageView linkedImageView, String beforeImageUrl, String afterImageUrl, ImageView helpView) {
		afterOnLeft = true;
		lineColor = ColorResources.getColor(context, R.color.colorStart);
		this.context = context;
		imageLoader = poster;
		this.linkedImageView = linkedImageView;
		this.beforeImageUrl = beforeImageUrl;
		this.afterImageUrl = afterImageUrl;
		
		if (helpView != null) {
			helpView.post(new DelayedRunnable(this, 3));
		}
	}
	
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if (leftDrawable != null && rightDrawable != null) {
			prepareDrawing();
			canvas.save();
			canvas.clipPath(clipPath);
			
			if (leftDrawable != null && rightDrawable != null) {
				canvas.save();
				// Each drawable is scaled so its bounds fill the whole view; for a 400x300 view,
				// 800x600 bounds give a 0.5 scale, and with progress 0.25 the left image shows
				// through x from 0 to 100.
				canvas.clipRect(0, 0, getWidth() * progress, getHeight());
				scaleMatrix.setScale(1.0f * getWidth() / leftDrawable.getBounds().width(), 1.0f * getHeight() / leftDrawable.getBounds().height());
				canvas.concat(scaleMatrix);
				leftDrawable.draw(canvas);
				canvas.restore();
				
				canvas.save();
				canvas.clipRect(getWidth() * progress, 0, getWidth(), getHeight());
				scaleMatrix.setScale(1.0f * getWidth() / rightDrawable.getBounds().width(), 1.0f * getHeight() / rightDrawable.getBounds().height());
				canvas.concat(scaleMatrix);
				rightDrawable.draw(canvas);
				canvas.restore();
				
				// Alpha is reset on every frame, so any change made to these paints elsewhere
				// lasts only until the next draw.
				textPaint.setAlpha(255);
				linePaint.setAlpha(255);
				
				linePaint.setShadowLayer(5, 0, 0, lineColor);
				canvas.drawLine(getWidth() * progress, 0, getWidth() * progress, getHeight(), linePaint);
				
				// First pass: a white rounded stroke with a black glow gives each label an
				// outline; the fill pass below must come after it so the black text sits on top.
				textPaint.setColor(Color.WHITE);
				textPaint.setStyle(Paint.Style.STROKE);
				textPaint.setStrokeCap(Paint.Cap.ROUND);
				textPaint.setAntiAlias(true);
				textPaint.setStrokeJoin(Paint.Join.ROUND);
				textPaint.setStrokeWidth(5);
				textPaint.setLetterSpacing(0.06f);
				textPaint.setShadowLayer(5, 0, 0, Color.BLACK);
				
				// With a 28 px margin and the divider at x=100, the left label ends at about 76.7
				// px and the right label starts at about 118.7 px.
				canvas.drawText(leftLabel, getWidth() * progress - textMargin / 1.2f - leftLabelBounds.width(), getHeight() - textMargin, textPaint);
				canvas.drawText(rightLabel, getWidth() * progress + textMargin / 1.5f, getHeight() - textMargin, textPaint);
				
				textPaint.clearShadowLayer();
				textPaint.setStyle(Paint.Style.FILL);
				textPaint.setColor(Color.BLACK);
				canvas.drawText(leftLabel, getWidth() * progress - textMargin / 1.2f - leftLabelBounds.width(), getHeight() - textMargin, textPaint);
				canvas.drawText(rightLabel, getWidth() * progress + textMargin / 1.5f, getHeight() - textMargin, textPaint);
			}
			canvas.restore();
		} else if (bitmap != null && !bitmap.isRecycled()) {
			prepareDrawing();
			canvas.save();
			canvas.clipPath(clipPath);
			canvas.drawBitmap(bitmap, null, viewRect, null);
			canvas.restore();
		}
	}
	
	public void setAfterImage(String bitmap) {
		// Needs imageLoader from initialize; loads at IMMEDIATE priority, handing the result and
		// any failure to callback objects of kind 1, where setBeforeImage uses kind 0.
		imageLoader.loadCircleImage(bitmap, new ImageCallback(this, 1), new ErrorHandler(this, 1), Priority.IMMEDIATE);
	}
	
	public void setBeforeImage(String bitmap) {
		imageLoader.loadCircleImage(bitmap, new ImageCallback(this, 0), new ErrorHandler(this, 0), Priority.IMMEDIATE);
	}
	
	public void setImageWithoutAnimation(String bitmapPath) {
		BitmapPool loader = imageLoader;
		ImageCallback listener = new ImageCallback(this, 2);
		ErrorHandler target = new ErrorHandler(this, 4);
		Priority priority = Priority.NORMAL;
		// The loader's store, editor and holder fields are cast to placeholder, default options
		// and Glide context, so they must hold those types or the casts throw.
		Drawable placeholder = (Drawable) loader.store;
		RequestOptions options = (RequestOptions) loader.editor;
		Context loaderContext = (Context) loader.holder;
		
		if (bitmapPath != null && !bitmapPath.isEmpty()) {
			Uri uri;
			String path;
			// Content URIs go to Glide as a Uri; any other string is resolved through
			// resolveAssetUri into a path.
			if (BitmapPool.isContentUri(bitmapPath)) {
				uri = BitmapPool.parseUri(bitmapPath);
				path = null;
			} else {
				path = BitmapPool.resolveAssetUri(bitmapPath);
				uri = null;
			}
			
			// Nothing is loaded when the loader's context is no longer alive, or when the path was
			// null or empty.
			if (loader.isContextAlive()) {
				// A resolved path wins over a Uri, and the early return keeps a second request
				// from being issued.
				if (path != null) {
					RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(loaderContext).setDefaultRequestOptions(options).asBitmap().load(path).placeholder(placeholder)).listener(listener).priority(priority);
					request.into(target);
					return;
				}
				if (uri != null) {
					RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(loaderContext).setDefaultRequestOptions(options).asBitmap().load(uri).placeholder(placeholder)).listener(listener).priority(priority);
					request.into(target);
				}
			}
		}
	}

	/** Sets the card's before and after images up, as initialize; the search results' name for it. */
	public final void bindImages(Context context, BitmapPool poster, PW_BeforeAfterAnimImageView linkedImageView, String beforeImageUrl, String afterImageUrl, ImageView helpView) {
		initialize(context, poster, linkedImageView, beforeImageUrl, afterImageUrl, helpView);
	}

	/** Sets the card's before and after images up, as initialize; the selectable list's name for it. */
	public final void loadBeforeAfter(Context context, BitmapPool poster, PW_BeforeAfterAnimImageView linkedImageView, String beforeImageUrl, String afterImageUrl, ImageView helpView) {
		initialize(context, poster, linkedImageView, beforeImageUrl, afterImageUrl, helpView);
	}

	/** Sets the card's before and after images up, as initialize; the favourites list's name for it. */
	public final void configure(Context context, BitmapPool poster, PW_BeforeAfterAnimImageView linkedImageView, String beforeImageUrl, String afterImageUrl, ImageView helpView) {
		initialize(context, poster, linkedImageView, beforeImageUrl, afterImageUrl, helpView);
	}

	/**
	 * Sets the card's before and after images up, as initialize; the template cards' name for it
	 * (TemplateCardAdapter). Their loader is an ImageLoader, the same Glide loader as a BitmapPool
	 * of kind 10 on that context, which initialize takes.
	 */
	public final void loadBeforeAfterImages(Context context, unnamed.ImageLoader loader, PW_BeforeAfterAnimImageView linkedImageView, String beforeImageUrl, String afterImageUrl, ImageView helpView) {
		// A BitmapPool of kind 10 is built on the given context on every call and handed to
		// initialize.
		initialize(context, new BitmapPool(context, 10), linkedImageView, beforeImageUrl, afterImageUrl, helpView);
	}

	/** As loadBeforeAfterImages; the template list's name for it (TemplateListAdapter). */
	public final void setupBeforeAfter(Context context, unnamed.ImageLoader loader, PW_BeforeAfterAnimImageView linkedImageView, String beforeImageUrl, String afterImageUrl, ImageView helpView) {
		loadBeforeAfterImages(context, loader, linkedImageView, beforeImageUrl, afterImageUrl, helpView);
	}
}
