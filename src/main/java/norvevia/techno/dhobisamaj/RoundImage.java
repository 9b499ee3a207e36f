package norvevia.techno.dhobisamaj;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap as a circle. The bitmap is scaled to cover the largest square that fits the
 * bounds, centred, and cut to the circle in that square. The intrinsic size is the bitmap's, so an
 * ImageView sizes it like the plain bitmap. A null bitmap draws nothing.
 */
public class RoundImage extends Drawable
{
	private final Bitmap mBitmap;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private float cx, cy, radius;

	public RoundImage(Bitmap bitmap)
	{
		mBitmap = bitmap;
		if (bitmap != null)
		{
			mPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		}
	}

	/**
	 * Recomputes the circle and the shader's matrix, which maps the bitmap onto the circle's square.
	 */
	@Override
	protected void onBoundsChange(Rect bounds)
	{
		super.onBoundsChange(bounds);
		cx = bounds.exactCenterX();
		cy = bounds.exactCenterY();
		radius = Math.min(bounds.width(), bounds.height()) / 2f;
		if (mBitmap != null && mBitmap.getWidth() > 0 && mBitmap.getHeight() > 0)
		{
			float scale = 2f * radius / Math.min(mBitmap.getWidth(), mBitmap.getHeight());
			Matrix m = new Matrix();
			m.setScale(scale, scale);
			m.postTranslate(cx - mBitmap.getWidth() * scale / 2f, cy - mBitmap.getHeight() * scale / 2f);
			mPaint.getShader().setLocalMatrix(m);
		}
	}

	@Override
	public void draw(Canvas canvas)
	{
		if (mBitmap != null)
		{
			canvas.drawCircle(cx, cy, radius, mPaint);
		}
	}

	@Override
	public int getIntrinsicWidth()
	{
		return mBitmap != null ? mBitmap.getWidth() : -1;
	}

	@Override
	public int getIntrinsicHeight()
	{
		return mBitmap != null ? mBitmap.getHeight() : -1;
	}

	@Override
	public void setAlpha(int alpha)
	{
		mPaint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter cf)
	{
		mPaint.setColorFilter(cf);
		invalidateSelf();
	}

	/**
	 * Always translucent: the corners outside the circle are transparent.
	 */
	@Override
	public int getOpacity()
	{
		return PixelFormat.TRANSLUCENT;
	}
}
