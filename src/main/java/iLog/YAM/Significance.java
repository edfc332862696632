/*
 * Shows the significance text. The title is enlarged by a width-based size, the title's container
 * gets a bundled typeface with a shadow, and the string resource is rendered as HTML in a
 * transparent WebView.
 */
package iLog.YAM;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

public class Significance extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sig);

		TextView bt = (TextView) findViewById(R.id.sigtitle);
		// setTextSize takes sp; for example, a 1080 px width at scaledDensity 3 gives 1080/32 =
		// 33.75, then /3 = 11 after truncation, so 41 sp.
		bt.setTextSize(getFontSize(this, bt.getTextSize()) + 30);

		setAppFont(getApplicationContext(),
				(ViewGroup) bt.getParent(), true);

		WebView tx = (WebView) this.findViewById(R.id.textView1);
		// Transparent, so the activity background shows behind the page.
		tx.setBackgroundColor(Color.TRANSPARENT);

		// The resource text goes into the body unescaped, so any markup it holds is rendered, in
		// white.
		String htxt = "<html><head></head><body style='color: #FFF;padding: 6px;'>"
				+ getString(R.string.sig) + "</body></html>";
		tx.loadData(htxt, "text/html", "utf-8");

	}

	/**
	 * The result depends only on the screen width and the scaled density.
	 */
	public static int getFontSize(Activity activity, float f) {
		DisplayMetrics dMetrics = new DisplayMetrics();

		// Get Default display instance.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dMetrics);

		return (int) ((activity.getResources().getDisplayMetrics().widthPixels / 32.0f) / dMetrics.scaledDensity);
	}

	public void setAppFont(Context ctx, ViewGroup mContainer, boolean reflect) {
		if (mContainer == null)
			return;

		final int mCount = mContainer.getChildCount();
		// Each call, recursive ones included, creates the typeface from the assets again.
		Typeface mFont = Typeface.createFromAsset(ctx.getAssets(),
				"RobotoCondensed-Regular.ttf"); // Font path

		for (int i = 0; i < mCount; ++i) {
			final View mChild = mContainer.getChildAt(i);
			if (mChild instanceof TextView) {
				// Set the font if it is a TextView.
				((TextView) mChild).setTypeface(mFont);
				((TextView) mChild).setShadowLayer(1.0f, 1.0f, 1.0f, Color.BLACK);
			} else if (mChild instanceof ViewGroup) {
				// Recursively attempt another ViewGroup.
				setAppFont(ctx, (ViewGroup) mChild, reflect);
			}
		}
	}

}
