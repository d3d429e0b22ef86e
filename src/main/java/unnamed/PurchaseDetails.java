/*
 * Decodes GIF data held in a ByteBuffer into an animated drawable holder. canHandle accepts a
 * buffer only when animation is not disabled in the options and the registered header parsers
 * report a GIF. decode borrows a header reader from a shared pool, resets it and points it at a
 * read-only view of the buffer, calls decodeGif, and returns the reader to the pool in a finally
 * block. decodeGif parses the header, picks the bitmap format and a power-of-two sample size, and
 * decodes one frame to check the data. It returns null when the header is bad or no frame comes
 * out.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

public final class PurchaseDetails implements ResourceDecoder2 {
	/**
	 * These are static, so every instance shares one decoder factory and one reader pool; that is
	 * why decode locks the pool.
	 */
	public static final GifDecoderFactory DEFAULT_DECODER_FACTORY = new GifDecoderFactory(9);
	public static final ObjectPool DEFAULT_PARSER_POOL = new ObjectPool(0);

	public final Context appContext;
	public final GifDecoderFactory gifDecoderFactory;
	public final MultiHandler bitmapProvider;
	public final ObjectPool bufferPool;
	public final ArrayList parsers;

	public PurchaseDetails(Context context, ArrayList list, BitmapRecycler bitmapPool,
						   AssetLoader arrayPool) {
		appContext = context.getApplicationContext();
		parsers = list;
		gifDecoderFactory = DEFAULT_DECODER_FACTORY;
		// Frame bitmaps come through this provider, built with mode 4 from the two pools passed
		// in.
		bitmapProvider = new MultiHandler(4, bitmapPool, arrayPool);
		bufferPool = DEFAULT_PARSER_POOL;
	}

	@Override
	public boolean canHandle(@NonNull Object o, @NonNull DecodeOptions options) throws IOException {
		ByteBuffer byteBuffer = (ByteBuffer) o;
		return !((Boolean) options.get(GifOptionKeys.ANIMATION_DISABLED))
			&& AssetUtil.getType(parsers, byteBuffer) == ImageHeaderParser.ImageType.GIF;
	}

	@Override
	public DecodeResult decode(
		@NonNull Object o,
		int width,
		int height,
		@NonNull DecodeOptions options) {
		ByteBuffer byteBuffer = (ByteBuffer) o;
		ObjectPool pool = bufferPool;
		GifHeaderReader parser;
		// Reuse a pooled header reader and reset it for the new buffer
		synchronized (pool) {
			// When the pool is empty, a new reader is created; otherwise a used reader is reset
			// field by field below.
			GifHeaderReader pooled = (GifHeaderReader) pool.queue.poll();
			parser = pooled == null ? new GifHeaderReader() : pooled;
			parser.rawData = null;
			Arrays.fill(parser.block, (byte) 0);
			parser.header = new GifHeaderInfo();
			parser.blockSize = 0;
			// A read-only view parses from position 0 without moving the caller's buffer, and GIF
			// stores its multi-byte fields little-endian.
			parser.rawData = byteBuffer.asReadOnlyBuffer();
			((Buffer) parser.rawData).position(0);
			parser.rawData.order(ByteOrder.LITTLE_ENDIAN);
		}
		try {
			return decodeGif(byteBuffer, width, height, parser, options);
		} finally {
			// The reader goes back to the pool even when decoding throws.
			bufferPool.release(parser);
		}
	}

	public GifDrawableHolder decodeGif(ByteBuffer byteBuffer, int width, int height, GifHeaderReader parser, DecodeOptions options) {
		Bitmap.Config bitmapConfig;
		int sampleSize;

		int logTimeScale = LogTimer.scale;
		SystemClock.elapsedRealtimeNanos();

		try {
			GifHeaderInfo gifHeader = parser.parseHeader2();
			// Decoding goes on only for a header with at least one frame and status 0; otherwise
			// the result is null.
			if (gifHeader.frameCount > 0 && gifHeader.status == 0) {
				if (options.get(GifOptionKeys.DECODE_FORMAT) == PreferredFormat.PREFER_RGB_565) {
					bitmapConfig = Bitmap.Config.RGB_565;
				} else {
					bitmapConfig = Bitmap.Config.ARGB_8888;
				}

				// Example: a 400x300 GIF for a 100x100 target gives min(3, 4) = 3, and
				// highestOneBit rounds that down to 2. A target larger than the GIF gives 0, which
				// max raises to 1.
				sampleSize = Math.min(gifHeader.height / height, gifHeader.width / width);
				sampleSize = Math.max(1, sampleSize == 0 ? 0 : Integer.highestOneBit(sampleSize));
				MultiHandler frameDecoderProvider = bitmapProvider;

				GifFrameDecoder gifDecoder = new GifFrameDecoder(frameDecoderProvider, gifHeader, byteBuffer, sampleSize);
				gifDecoder.setDefaultBitmapConfig(bitmapConfig);
				// framePointer moves forward one step, wrapping at frameCount, before the first
				// getNextFrame call.
				gifDecoder.framePointer = (gifDecoder.framePointer + 1) % gifDecoder.header.frameCount;
				Bitmap bitmap = gifDecoder.getNextFrame();

				// When the first frame cannot be decoded, the whole decode returns null.
				if (bitmap == null) {
					if (Log.isLoggable("BufferGifDecoder", 2)) {
						SystemClock.elapsedRealtimeNanos();
					}
					return null;
				}
				Glide glide = Glide.get(appContext);


				// The loader gets the decoded first frame together with the requested size.
				GifFrameSequenceLoader loader = new GifFrameSequenceLoader(
					glide,
					gifDecoder,
					width,
					height,
					bitmap
				);

				FrameProvider frameProvider = new FrameProvider(loader, 1);
				CloseableFrameSource frameSource = new CloseableFrameSource(frameProvider);
				GifDrawableHolder drawableResource = new GifDrawableHolder(frameSource, 0);

				if (Log.isLoggable("BufferGifDecoder", 2)) {
					SystemClock.elapsedRealtimeNanos();
				}

				return drawableResource;
			} else {
				if (Log.isLoggable("BufferGifDecoder", 2)) {
					SystemClock.elapsedRealtimeNanos();
				}

				return null;
			}
		} catch (Throwable e) {
			if (Log.isLoggable("BufferGifDecoder", Log.VERBOSE)) {
				SystemClock.elapsedRealtimeNanos();
			}
			throw e;
		}
	}
}
