/*
 * Checks three secondary screens. Robolectric records a start request instead of switching
 * screens, so each test taps the main screen, takes the recorded intent with
 * getNextStartedActivity and builds the target activity from it. MoreApps is built directly, with
 * no intent. The web screens are checked through ShadowWebView, which records what was loaded and
 * lets a test call the WebViewClient callbacks itself.
 */
package iLog.YAM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Significance, About (Benefits) and MoreApps, each opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void significanceTextOpensSignificance() throws Exception {
		Activity main = Launcher.launch().get();
		main.findViewById(R.id.txtSig).performClick();
		Activity sig = Robolectric.buildActivity(Significance.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		TextView title = sig.findViewById(R.id.sigtitle);
		// The expected size works out to 320 / 32 + 30 = 40.
		assertEquals(320 / 32 + 30, title.getTextSize(), 0);
		assertEquals(Typeface.createFromAsset(sig.getAssets(), "RobotoCondensed-Regular.ttf"),
				title.getTypeface());
		// getLastLoadData returns the arguments of the last loadData call, so the page is checked
		// as HTML that holds the white text rule and the sig string.
		ShadowWebView.LoadData page = shadowOf((WebView) sig.findViewById(R.id.textView1))
				.getLastLoadData();
		assertEquals("text/html", page.mimeType);
		assertTrue(page.data.contains("color: #FFF"));
		assertTrue(page.data.contains(sig.getString(R.string.sig)));
	}

	@Test
	public void aboutOpensBenefitsWithLinks() throws Exception {
		Activity main = Launcher.launch().get();
		// clickMenuItem goes through the activity's menu handling, so the About entry must start
		// Benefits.
		shadowOf(main).clickMenuItem(R.id.about);
		Activity about = Robolectric.buildActivity(Benefits.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		ViewGroup list = about.findViewById(R.id.bnln1);
		Spanned title = (Spanned) ((TextView) list.getChildAt(0)).getText();
		assertEquals("About Us", title.toString());
		// Only the first style span is checked, and it must be bold.
		StyleSpan bold = title.getSpans(0, title.length(), StyleSpan.class)[0];
		assertEquals(Typeface.BOLD, bold.getStyle());
		TextView text = (TextView) list.getChildAt(1);
		assertEquals(about.getString(R.string.aboutus), text.getText().toString());
		// The web link is expected at index 0 and the mail link at index 1, so a change in how the
		// links are added can reorder them and fail this test.
		URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
		assertEquals("http://www.appstudio.example", links[0].getURL());
		assertEquals("mailto:info@appstudio.example", links[1].getURL());
	}

	@Test
	public void moreAppsLoadsTheListAndHidesLoadingText() {
		Activity more = Robolectric.buildActivity(MoreApps.class).setup().get();
		WebView web = more.findViewById(R.id.mwebView);
		assertEquals("http://www.appstudio.example/portfolio/", shadowOf(web).getLastLoadedUrl());
		// Robolectric loads nothing, so the finish callback is invoked by hand; on a successful
		// load it alone must hide the loading text.
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertEquals(View.GONE, more.findViewById(R.id.mtxtView).getVisibility());
	}

	@Test
	public void moreAppsLoadErrorKeepsRedText() {
		Activity more = Robolectric.buildActivity(MoreApps.class).setup().get();
		WebView web = more.findViewById(R.id.mwebView);
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "no host",
				shadowOf(web).getLastLoadedUrl());
		client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		TextView text = more.findViewById(R.id.mtxtView);
		assertEquals(View.VISIBLE, text.getVisibility());
		assertEquals("Could not load the apps list!", text.getText().toString());
		assertEquals(Color.RED, ((ColorDrawable) text.getBackground()).getColor());
		assertEquals(View.INVISIBLE, web.getVisibility());
	}
}
