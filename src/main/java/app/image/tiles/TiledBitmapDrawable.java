/*
 * Draws a grid of bitmap tiles as one Drawable, stretched to fill its bounds. Tiles, density and
 * paint live in a BitmapState that drawables made from the same constant state share. Without
 * mutate, alpha or color filter changes reach every drawable sharing that state. The constructor
 * derives the intrinsic size from the tiles. draw lays tiles out at pixel offsets and scales that
 * layout onto the bounds, and the bounds are worked out again only after a bounds change.
 */
package app.image.tiles;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import java.util.List;
import java.util.Objects;

public class TiledBitmapDrawable extends Drawable {
	private final Rect bounds = new Rect();
	/**
	 * Set by onBoundsChange and cleared in draw once the drawing rectangle has been worked out
	 * again.
	 */
	private boolean dirty;
	private int height;
	private boolean mutated;
	/**
	 * Running total of the allocation byte counts of all tiles.
	 */
	private int allocatedBytes;
	private BitmapState state;
	private int width;

	private static class BitmapState extends Drawable.ConstantState {
		/**
		 * One paint shared by every state, so it must never be changed.
		 */
		private static final Paint defaultPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

		int          density;
		Paint        paint = defaultPaint;
		final List<List<Bitmap>> tiles;

		void ensurePaint() {
			// Swaps in a private paint before the first change, so the shared default stays
			// untouched.
			if (defaultPaint == paint) {
				paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
			}
		}

		void applyAlpha(int alpha) {
			ensurePaint();
			paint.setAlpha(alpha);
		}

		void applyColorFilter(ColorFilter colorFilter) {
			ensurePaint();
			paint.setColorFilter(colorFilter);
		}

		public BitmapState(List<List<Bitmap>> tiles) {
			this.tiles = tiles;
		}

		public Drawable newDrawable() {
			return new TiledBitmapDrawable(this);
		}

		public Drawable newDrawable(Resources res) {
			return new TiledBitmapDrawable(this);
		}

		public int getChangingConfigurations() {
			return 0;
		}

		/**
		 * The copy shares the tile lists and density and takes its own copy of any private paint.
		 */
		BitmapState(TiledBitmapDrawable.BitmapState previous) {
			this(previous.tiles);
			density = previous.density;
			// The shared default paint stays shared, and only a private paint is copied so that
			// changes to the copy do not reach the original.
			if (previous.paint != defaultPaint) {
				paint = new Paint(previous.paint);
			}
		}
	}

	public TiledBitmapDrawable(List<List<Bitmap>> tiles) {
		this(new BitmapState(tiles));
	}

	public void draw(Canvas canvas) {
		if (dirty) {
			// Gravity.FILL makes the drawing rectangle the whole bounds, so the scale below
			// stretches freely. For example, an 8000 by 5000 grid in 1000 by 500 bounds is scaled
			// by 0.125 and 0.1.
			Gravity.apply(Gravity.FILL, width, height, getBounds(), bounds);
			dirty = false;
		}

		int saveCount = canvas.save();
		canvas.translate(bounds.left, bounds.top);
		canvas.scale((float) bounds.width() / width, (float) bounds.height() / height);

		int y = 0;

		for (List<Bitmap> tiles : state.tiles) {
			int x = 0;

			for (Bitmap tile : tiles) {
				// Tiles are laid out at pixel offsets, then mapped onto the bounds. Each row
				// advances by its first tile's height, so all tiles in a row must share one
				// height.
				canvas.drawBitmap(tile, (float) x, (float) y, state.paint);
				x += tile.getWidth();
			}

			// The next row starts below this row's first tile.
			y += tiles.get(0).getHeight();
		}

		canvas.restoreToCount(saveCount);
	}

	public int getIntrinsicHeight() {
		return height;
	}

	public int getIntrinsicWidth() {
		return width;
	}

	public int getOpacity() {
		// Opacity is judged from the top-left tile and the paint alpha only.
		Bitmap bitmap = state.tiles.get(0).get(0);
		return bitmap != null && !bitmap.hasAlpha() && state.paint.getAlpha() >= 255 ? PixelFormat.OPAQUE
																					 : PixelFormat.TRANSLUCENT;
	}

	public Drawable mutate() {
		// The state is copied only once, and only when the base mutate returns this drawable.
		if (!mutated && super.mutate() == this) {
			state = new BitmapState(state);
			mutated = true;
		}

		return this;
	}

	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		dirty = true;
	}

	public void setAlpha(int alpha) {
		// An unchanged alpha causes neither a new paint nor a redraw.
		if (state.paint.getAlpha() != alpha) {
			state.applyAlpha(alpha);
			invalidateSelf();
		}
	}

	public void setColorFilter(ColorFilter colorFilter) {
		state.applyColorFilter(colorFilter);
		invalidateSelf();
	}

	TiledBitmapDrawable(TiledBitmapDrawable.BitmapState state) {
		this.state = Objects.requireNonNull(state, "BitmapState must not be null");
		int density = state.density;
		boolean firstLine = true;

		for (List<Bitmap> tiles : state.tiles) {
			for (Bitmap tile : tiles) {
				// Width is summed over the first row only and height over the first tile of each
				// row. For example, a first row of tiles 4000 and 1000 wide gives a width of 5000.
				// With density left at 0, the bitmaps' own pixel sizes are used.
				allocatedBytes += tile.getAllocationByteCount();

				if (firstLine) {
					width += tile.getScaledWidth(density);
				}
			}

			firstLine = false;
			height += tiles.get(0).getScaledHeight(density);
		}
	}
}
