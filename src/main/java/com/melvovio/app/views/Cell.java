package com.melvovio.app.views;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvovio.app.utils.AppState;
import com.melvovio.app.utils.UiUtils;

import theme.ThemeColors;
import uk.co.chrisjenx.calligraphy.R;

public class Cell extends LinearLayout {
	public TextView textView;
	public ImageView iconView;
	public TextView unreadCountView;

	public Cell(Context context, String text) {
		super(context);

		// An empty or null text returns before initViews, so no layout is inflated and textView,
		// iconView and unreadCountView stay null.
		if (text == null || text.equals(""))
			return;

		initViews();
		textView.setText(text);

		findViewById(R.id.icon).setVisibility(GONE);
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(com.melvovio.amwaynorthamericaevents7910.R.layout.cell_info, this);
		UiUtils.applyStyle(this);
		textView = findViewById(R.id.text);
		textView.setTextColor(ThemeColors.getColor("textcolor"));
		findViewById(com.melvovio.amwaynorthamericaevents7910.R.id.innerwrapper).setBackgroundDrawable(UiUtils.getCellBackground());
		iconView = findViewById(R.id.icon);
		unreadCountView = findViewById(com.melvovio.amwaynorthamericaevents7910.R.id.txtvwUnreadCount);
	}

	public Cell setSeparatorBackground() {
		try {
			// A layout without a separator throws here, and that is ignored so the chained call
			// still returns this.
			findViewById(com.melvovio.amwaynorthamericaevents7910.R.id.sep).setBackgroundColor(Color.parseColor("#f4f6f8"));
		} catch (Exception e) {
		}
		return this;
	}

	public void setMaxLines(int maxLines) {
		// Zero means "leave the line limit as it is" and adds no truncating listener.
		if (maxLines == 0)
			return;

		textView.setMaxLines(maxLines);

		// Cut the text at the last visible line and end it with "..."
		textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Example: if the cut line ends at character 120, the text becomes its first 117
				// characters plus "...", keeping the length at 120.
				if (textView.getLineCount() > maxLines) {
					int lastCharShown = textView.getLayout().getLineEnd(maxLines - 1);
					int ellipsisLength = 3;
					String text = textView.getText().subSequence(0, lastCharShown - ellipsisLength) + "...";
					textView.setText(text);
				}
			}
		});

	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		// Any cell with a click listener is announced to accessibility services as an enabled
		// button.
		super.setOnClickListener(listener);

		setAccessibilityDelegate(new View.AccessibilityDelegate() {
			@Override
			public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
				super.onInitializeAccessibilityNodeInfo(host, info);
				info.setClassName(Button.class.getName());
				info.setEnabled(true);
			}
		});
	}

	public void setText(String txt) {
		textView.setText(txt);
	}

	public void setTitle(String txt) {
		TextView tw = findViewById(R.id.title);
		tw.setVisibility(View.VISIBLE);
		tw.setTextColor(ThemeColors.getColor("textcolor"));
		tw.setText(txt);
	}

	public void setIconDrawable(Drawable d, boolean isleft) {
		if (isleft) {
			((ImageView) findViewById(com.melvovio.amwaynorthamericaevents7910.R.id.left_icon)).setImageDrawable(d);
			findViewById(com.melvovio.amwaynorthamericaevents7910.R.id.left_icon).setVisibility(View.VISIBLE);
		} else {
			((ImageView) findViewById(R.id.icon)).setImageDrawable(d);
			findViewById(R.id.icon).setVisibility(View.VISIBLE);
			// A right icon always hides the left icon, but a left icon leaves the right one as it
			// was.
			findViewById(com.melvovio.amwaynorthamericaevents7910.R.id.left_icon).setVisibility(View.GONE);
		}

	}

	public Cell hideSeparator() {

		try {
			// As above, a missing separator is ignored and this is still returned for chaining.
			findViewById(com.melvovio.amwaynorthamericaevents7910.R.id.sep).setVisibility(View.GONE);
		} catch (Exception e) {
		}

		return this;
	}

	public Cell(Context context, String text, boolean editable) {
		super(context);

		if (text == null || text.equals(""))
			return;

		initViews();
		textView.setText(text);
	}

	public Cell(Context context, String text, Drawable icon) {
		super(context);

		if (text == null || text.equals(""))
			return;

		initViews();
		textView.setText(text);
		textView.setTextColor(ThemeColors.getColor("textcolor"));
		((ImageView) findViewById(R.id.icon)).setImageDrawable(icon);

	}

	public Cell(Context context, String text, Drawable icon, boolean isleft) {
		super(context);

		if (text == null || text.equals(""))
			return;

		initViews();
		textView.setText(text);
		textView.setTextColor(ThemeColors.getColor("textcolor"));

		if (isleft) {
			// A left icon replaces the right one, which is hidden even when icon is null.
			findViewById(R.id.icon).setVisibility(View.GONE);
			ImageView iconView = findViewById(com.melvovio.amwaynorthamericaevents7910.R.id.left_icon);
			iconView.setVisibility(View.VISIBLE);
			iconView.setImageDrawable(icon);
		} else {
			// With no icon the right slot is hidden rather than left empty.
			if (icon != null)
				((ImageView) findViewById(R.id.icon)).setImageDrawable(icon);
			else
				findViewById(R.id.icon).setVisibility(View.GONE);
		}
	}

	public Cell(Context context, String text, Drawable leftIcon, Drawable icon) {
		super(context);

		if (text == null || text.equals(""))
			return;

		initViews();
		textView.setText(text);
		textView.setTextColor(ThemeColors.getColor("textcolor"));

		if (leftIcon != null) {
			ImageView iconView = findViewById(com.melvovio.amwaynorthamericaevents7910.R.id.left_icon);
			iconView.setVisibility(View.VISIBLE);
			iconView.setImageDrawable(leftIcon);
		} else
			findViewById(com.melvovio.amwaynorthamericaevents7910.R.id.left_icon).setVisibility(View.GONE);

		if (icon != null) {
			ImageView iconView = findViewById(R.id.icon);
			iconView.setVisibility(View.VISIBLE);
			iconView.setImageDrawable(icon);
		} else
			findViewById(R.id.icon).setVisibility(View.GONE);
	}

	public Cell(Context context, Spanned text) {
		super(context);

		if (text == null || text.equals(""))
			return;

		initViews();

		Spanned parsed;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			// FROM_HTML_MODE_LEGACY exists only from API 24, and older devices use the
			// one-argument form.
			parsed = Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY);
		}else{
			parsed = Html.fromHtml(text.toString());
		}

		findViewById(R.id.icon).setVisibility(View.GONE);

		// Text without an anchor is shown as parsed HTML and needs no link handling.
		if (!text.toString().contains("</a>")) {
			textView.setText(parsed);
			textView.setTextColor(ThemeColors.getColor("textcolor"));
			return;
		}

		// Setting the movement method first makes the TextView keep its text as a Spannable, which
		// the cast below relies on.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setText(parsed);
		textView.setTextColor(ThemeColors.getColor("textcolor"));
		textView.setLinkTextColor(Color.BLUE);
		textView.setLinksClickable(true);
		// Replace the link spans with ones that open the link themselves
		SpannableString current = (SpannableString) textView.getText();
		URLSpan spans[] = current.getSpans(0, current.length(), URLSpan.class);
		for (URLSpan span : spans) {
			// Start and end are read before removeSpan, because a removed span no longer has a
			// position.
			final int start = current.getSpanStart(span);
			final int end = current.getSpanEnd(span);
			current.removeSpan(span);
			// Flags 0 gives the replacement span the default attachment behaviour.
			current.setSpan(new DefensiveURLSpan(context, span.getURL()), start, end, 0);
		}
	}




	public Cell(Context context, Spanned text, Drawable icon) {
		super(context);
		if (text == null || text.equals(""))
			return;

		initViews();
		textView.setText(text);
		textView.setTextColor(ThemeColors.getColor("textcolor"));
		((ImageView) findViewById(R.id.icon)).setImageDrawable(icon);

	}

	public Cell(Context context, Spanned text, Drawable icon, boolean isleft) {
		super(context);

		if (text == null || text.equals(""))
			return;

		initViews();
		textView.setText(text);
		textView.setTextColor(ThemeColors.getColor("textcolor"));

		if (isleft) {
			findViewById(R.id.icon).setVisibility(View.GONE);
			ImageView iconView = findViewById(com.melvovio.amwaynorthamericaevents7910.R.id.left_icon);
			iconView.setVisibility(View.VISIBLE);
			iconView.setImageDrawable(icon);
		} else {
			if (icon != null)
				((ImageView) findViewById(R.id.icon)).setImageDrawable(icon);
			else
				findViewById(R.id.icon).setVisibility(View.GONE);
		}
	}

	@SuppressLint("ParcelCreator")
	private static class DefensiveURLSpan extends URLSpan {
		Context context;
		String url;

		public DefensiveURLSpan(Context context, String url) {
			super(url);
			this.context = context;
			this.url = url;
		}

		@Override
		public void onClick(View view) {
			try {
				// Marks the app as being left before the browser or other viewer is started.
				AppState.instance.setLeavingApp(context, Boolean.TRUE);

				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Quotes are stripped so that a quoted href still parses as a URI.
				url = url.replace("\"", "");
				intent.setData(Uri.parse(url));
				// If no installed app can open the link, the ActivityNotFoundException is
				// swallowed and the click does nothing more.
				context.startActivity(intent);

			} catch (ActivityNotFoundException e) {
				//safely ignore
			}
		}
	}
}
