/*
 * Rewrites an image file in one fixed Bitmap format. compress decodes the file, passes the bitmap
 * through ImageFileUtils.prepareBitmap, then writes it with ImageFileUtils.writeBitmap.
 * isCompressed compares the file's current format with the target.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public final class BitmapCompressor implements CompressionStep
{
	public final Bitmap.CompressFormat format;

	public BitmapCompressor(Bitmap.CompressFormat format)
	{
		this.format = format;
	}

	@Override
	public final File compress(File imageFile)
	{
		String label = ImageFileUtils.label;
		Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());

		Bitmap preparedBitmap = ImageFileUtils.prepareBitmap(bitmap, imageFile);

		Bitmap.CompressFormat fmt = this.format;

		return ImageFileUtils.writeBitmap(imageFile, preparedBitmap, fmt, 0, 8);
	}

	@Override
	public final boolean isCompressed(File imageFile)
	{
		return this.format == ImageFileUtils.formatOf(imageFile);
	}

	/** The compression loop's question, answered by isCompressed: the file is in the format. */
	@Override
	public final boolean needsCompression(File imageFile)
	{
		return isCompressed(imageFile);
	}
}
