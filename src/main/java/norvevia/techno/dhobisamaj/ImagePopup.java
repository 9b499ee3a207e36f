package norvevia.techno.dhobisamaj;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows one bitmap enlarged in a dialog. Set the options, hand over the picture with
 * initiatePopupWithPicasso, then call viewPopup on each tap. The context must be an Activity, as
 * for any Dialog.
 */
public class ImagePopup
{
	Context cont;
	Bitmap bitmap;
	int backgroundColor = Color.BLACK;
	boolean fullScreen, hideCloseIcon, imageOnClickClose;

	public ImagePopup(Context context)
	{
		this.cont = context;
	}

	public void setBackgroundColor(int color)
	{
		this.backgroundColor = color;
	}

	public void setFullScreen(boolean fullScreen)
	{
		this.fullScreen = fullScreen;
	}

	public void setHideCloseIcon(boolean hideCloseIcon)
	{
		this.hideCloseIcon = hideCloseIcon;
	}

	public void setImageOnClickClose(boolean imageOnClickClose)
	{
		this.imageOnClickClose = imageOnClickClose;
	}

	/**
	 * Keeps the bitmap for viewPopup. Null is allowed: the popup then shows only its background
	 * (and the close control unless hidden).
	 */
	public void initiatePopupWithPicasso(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	/**
	 * Builds and shows a new dialog with the options set so far. The back key closes it as well.
	 */
	public void viewPopup()
	{
		final Dialog dialog = fullScreen
				? new Dialog(cont, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
				: new Dialog(cont);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		FrameLayout root = new FrameLayout(cont);
		root.setBackgroundColor(backgroundColor);

		ImageView image = new ImageView(cont);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setAdjustViewBounds(true);
		if (bitmap != null)
		{
			image.setImageBitmap(bitmap);
		}
		root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		if (imageOnClickClose)
		{
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}

		if (!hideCloseIcon)
		{
			TextView close = new TextView(cont);
			close.setText("\u2715");
			close.setTextSize(24);
			close.setTextColor(Color.WHITE);
			close.setShadowLayer(2, 0, 0, Color.BLACK);
			close.setPadding(24, 24, 24, 24);
			close.setContentDescription("Close");
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
		}

		dialog.setContentView(root);
		if (fullScreen && dialog.getWindow() != null)
		{
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
		dialog.show();
	}
}
