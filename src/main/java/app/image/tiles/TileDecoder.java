package app.image.tiles;

import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import app.common.image.ExifBitmapUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class TileDecoder {
	/**
	 * Largest tile side in pixels. For example, a 9000x5000 image gives rows 4000 and 1000 high,
	 * each split into widths 4000, 4000 and 1000.
	 */
	private static final int         MAX_BLOCK_SIZE = 4000;

	private static List<Bitmap> decodeRow(int regionWidth, int y, int height, BitmapRegionDecoder decoder,
										  androidx.exifinterface.media.ExifInterface detector) throws IOException {
		List<Bitmap> list = new ArrayList<>();

		for (int x = 0; x < regionWidth; ) {
			int blockWidth = Math.min(regionWidth - x, MAX_BLOCK_SIZE);
			Bitmap block = decoder.decodeRegion(new Rect(x, y, x + blockWidth, y + height), null);
			// A null region aborts the whole decode with an IOException.
			if (block == null) {
				throw new IOException("error while read tile bitmap from stream");
			} else {
				// Every tile is turned upright by the detector's EXIF data before it is stored.
				list.add(ExifBitmapUtils.applyExif(block, detector));
				x += blockWidth;
			}
		}

		return list;
	}

	// Decodes the image as rows of tiles, each at most MAX_BLOCK_SIZE pixels per side.
	public static TiledBitmapDrawable decodeStream(InputStream stream, androidx.exifinterface.media.ExifInterface detector) throws IOException {
		BitmapRegionDecoder decoder = null;

		try {
			decoder = BitmapRegionDecoder.newInstance(stream, true);
			int width = decoder.getWidth();
			int height = decoder.getHeight();
			List<List<Bitmap>> rows = new ArrayList<>();

			for (int y = 0; y < height; ) {
				int rowHeight = Math.min(height - y, MAX_BLOCK_SIZE);
				rows.add(decodeRow(width, y, rowHeight, decoder, detector));
				y += rowHeight;
			}

			return new TiledBitmapDrawable(rows);
		} finally {
			if (decoder != null) {
				decoder.recycle();
			}
		}
	}
}
