/*
 * Decodes an image stream into a grid of bitmap tiles no larger than MAX_BLOCK_SIZE pixels per
 * side and wraps them in a TiledBitmapDrawable. decodeStream walks the image top to bottom in row
 * bands, and decodeRow cuts each band left to right into tiles. Each tile is turned upright on its
 * own from the EXIF data, then arrangeUpright reorders the grid so that tile positions match the
 * same orientation. The region decoder is recycled in finally whether decoding succeeds or throws.
 */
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
	private static final int         MAX_BLOCK_SIZE = 4000;

	private static List<Bitmap> decodeRow(int regionWidth, int y, int height, BitmapRegionDecoder decoder,
										  androidx.exifinterface.media.ExifInterface detector) throws IOException {
		List<Bitmap> list = new ArrayList<>();

		for (int x = 0; x < regionWidth; ) {
			// The last block takes whatever width is left, so a width of 9000 gives blocks of
			// 4000, 4000 and 1000.
			int blockWidth = Math.min(regionWidth - x, MAX_BLOCK_SIZE);
			Bitmap block = decoder.decodeRegion(new Rect(x, y, x + blockWidth, y + height), null);
			// A single region that fails to decode aborts the whole decode with an IOException.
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

	// Reorders the grid of upright tiles so that it matches the EXIF orientation of the whole image.
	private static List<List<Bitmap>> arrangeUpright(List<List<Bitmap>> rows, int orientation) {
		int rowCount = rows.size();
		// An empty grid gives a column count of 0, so the result is empty too.
		int colCount = rows.isEmpty() ? 0 : rows.get(0).size();
		// Orientations 5 to 8 swap rows with columns, and the flips then reverse the order of
		// output rows or columns.
		boolean transpose = orientation >= 5 && orientation <= 8;
		boolean flipRows = orientation == 3 || orientation == 4 || orientation == 7 || orientation == 8;
		boolean flipCols = orientation == 2 || orientation == 3 || orientation == 6 || orientation == 7;
		int outRows = transpose ? colCount : rowCount;
		int outCols = transpose ? rowCount : colCount;
		List<List<Bitmap>> result = new ArrayList<>();
		for (int i = 0; i < outRows; i++) {
			int a = flipRows ? outRows - 1 - i : i;
			List<Bitmap> row = new ArrayList<>();
			for (int j = 0; j < outCols; j++) {
				int b = flipCols ? outCols - 1 - j : j;
				// Example: orientation 6 on a grid of 2 rows by 3 columns transposes and flips
				// columns, giving 3 rows by 2 columns whose first row is the old tiles at row 1
				// column 0, then row 0 column 0.
				row.add(transpose ? rows.get(b).get(a) : rows.get(a).get(b));
			}
			result.add(row);
		}
		return result;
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

			// A missing orientation tag falls back to normal, which leaves the grid order
			// unchanged.
			int orientation = detector.getAttributeInt(androidx.exifinterface.media.ExifInterface.TAG_ORIENTATION,
					androidx.exifinterface.media.ExifInterface.ORIENTATION_NORMAL);
			return new TiledBitmapDrawable(arrangeUpright(rows, orientation));
		} finally {
			if (decoder != null) {
				decoder.recycle();
			}
		}
	}
}
