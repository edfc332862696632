/*
 * Shows a title and a body text passed in as intent extras, adding two TextViews it creates to the
 * bnln1 layout. The title is parsed as HTML; the body stays plain text with its links made
 * clickable.
 */
package iLog.YAM;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Benefits extends Activity {
	TextView tv;
	Activity thisAct = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.benefits);

		thisAct = this;

		Bundle extras = getIntent().getExtras();

		// Requires a numeric "pos" string among the extras; parseInt throws on anything else.
		int index = Integer.parseInt(extras.getString("pos"));
		String dt = extras.getString("dtitle");
		String desc = extras.getString("desc");

		LinearLayout ln = (LinearLayout) findViewById(R.id.bnln1);
		TextView tl = new TextView(this);
		ln.addView(tl);
		tl.setPadding(15, 5, 15, 5);
		tl.setTextSize(24);
		tl.setTextColor(Color.BLACK);
		tl.setText(Html.fromHtml(dt));

		tv = new TextView(this);
		tv.setPadding(15, 5, 15, 5);
		tv.setTextSize(14);
		tv.setTextColor(Color.BLACK);
		tv.setGravity(Gravity.FILL_HORIZONTAL);
		tv.setText(desc);
		// Works on the text already set, so it must follow setText.
		Linkify.addLinks(tv, Linkify.ALL);
		ln.addView(tv);

	}
}
