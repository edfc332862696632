/*
 * Loads a remote page into a WebView and uses a text view as the load status. The error and
 * page-finished callbacks share the loadFailed flag: an error shows a red message and hides the
 * WebView, and a finished page hides the status only if no error came first.
 */
package iLog.YAM;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;
import android.widget.TextView;

public class MoreApps extends Activity {
	TextView mtxt;
	boolean loadFailed = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moreapps);
		ScrollView view1 = (ScrollView) findViewById(R.id.mscroll);
		mtxt = (TextView) findViewById(R.id.mtxtView);

		WebView mwv = (WebView) findViewById(R.id.mwebView);
		mwv.setBackgroundColor(Color.BLACK);
		mwv.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				loadFailed = true;
				mtxt.setVisibility(View.VISIBLE);
				mtxt.setBackgroundColor(Color.RED);
				mtxt.setText("Could not load the apps list!");
				view.setVisibility(View.INVISIBLE);

				Log.e("err", description);
			}

			// This callback still runs after a failed load, so the flag keeps the error message on
			// screen.
			public void onPageFinished(WebView view, String url) {
				if (!loadFailed)
					mtxt.setVisibility(View.GONE);
			}

			// Returning false lets the WebView follow tapped links itself instead of handing them
			// to another app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}
		});
		mwv.loadUrl("http://www.appstudio.example/portfolio/");
	}
}
