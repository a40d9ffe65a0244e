/*
 * Robolectric tests for Cell that drive each constructor overload and setter, then read back
 * inflated children by id. They cover themed text and background, icon slots, HTML parsing with
 * link clicks, the title and separator setters, line limiting with an ellipsis, and click and
 * accessibility behaviour. The link test uses Robolectric shadows to capture the intents that were
 * started. The line test needs native graphics so that text is actually measured.
 */
package com.melvovio.app.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvovio.amwaynorthamericaevents7910.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import theme.ThemeColors;

@RunWith(RobolectricTestRunner.class)
public class CellTest {
	/**
	 * JUnit creates a new instance of the test class for each test method, so every test gets its
	 * own Activity and its own queue of started intents.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final Drawable left = new ColorDrawable(Color.RED), right = new ColorDrawable(Color.GREEN);

	/**
	 * Returns the drawable held by the ImageView with the given id, so tests can compare it by
	 * identity with the drawable that was passed in.
	 */
	private static Drawable icon(Cell cell, int id) {
		return ((ImageView) cell.findViewById(id)).getDrawable();
	}

	@Test
	public void textCellShowsThemedTextOnCellBackground() {
		Cell cell = new Cell(activity, "Keynote");
		assertEquals("Keynote", cell.textView.getText().toString());
		// The expected colour comes from the same ThemeColors table that UiUtils reads, not from a
		// fixed value.
		assertEquals(ThemeColors.getColor("textcolor"), cell.textView.getCurrentTextColor());
		assertTrue(cell.findViewById(R.id.innerwrapper).getBackground() instanceof StateListDrawable);
		assertEquals(View.GONE, cell.findViewById(R.id.icon).getVisibility());
		assertEquals("Room B", new Cell(activity, "Room B", true).textView.getText().toString());
	}

	@Test
	public void emptyTextInflatesNothingAndSeparatorCallsStillChain() {
		// Null text and empty text must both leave the cell with no children, yet the separator
		// setters must still return the cell.
		for (Cell cell : new Cell[] { new Cell(activity, (String) null), new Cell(activity, "", true) }) {
			assertEquals(0, cell.getChildCount());
			assertSame(cell, cell.setSeparatorBackground().hideSeparator());
		}
	}

	@Test
	public void iconsLandInTheirSlots() {
		Cell cell = new Cell(activity, "Map", right);
		assertSame(right, icon(cell, R.id.icon));
		assertEquals(View.VISIBLE, cell.findViewById(R.id.icon).getVisibility());

		// The boolean chooses the slot: true puts the drawable in left_icon and leaves the right
		// icon GONE, and a null drawable keeps the chosen slot hidden.
		cell = new Cell(activity, "Map", left, true);
		assertSame(left, icon(cell, R.id.left_icon));
		assertEquals(View.VISIBLE, cell.findViewById(R.id.left_icon).getVisibility());
		assertEquals(View.GONE, cell.findViewById(R.id.icon).getVisibility());
		assertEquals(View.GONE, new Cell(activity, "Map", (Drawable) null, false).findViewById(R.id.icon).getVisibility());

		cell = new Cell(activity, "Map", left, right);
		assertSame(left, icon(cell, R.id.left_icon));
		assertSame(right, icon(cell, R.id.icon));
		cell = new Cell(activity, "Map", (Drawable) null, (Drawable) null);
		assertEquals(View.GONE, cell.findViewById(R.id.left_icon).getVisibility());
		assertEquals(View.GONE, cell.findViewById(R.id.icon).getVisibility());

		// The Spanned overloads must place icons in the same slots as the String overloads.
		Spanned text = new SpannableString("Map");
		assertSame(right, icon(new Cell(activity, text, right), R.id.icon));
		cell = new Cell(activity, text, left, true);
		assertSame(left, icon(cell, R.id.left_icon));
		assertEquals(View.GONE, cell.findViewById(R.id.icon).getVisibility());
		assertEquals(View.GONE, new Cell(activity, text, null, false).findViewById(R.id.icon).getVisibility());

		cell = new Cell(activity, "Map");
		cell.setIconDrawable(left, true);
		assertEquals(View.VISIBLE, cell.findViewById(R.id.left_icon).getVisibility());
		// Moving the icon from the left slot to the right one must hide the left slot again.
		cell.setIconDrawable(right, false);
		assertSame(right, icon(cell, R.id.icon));
		assertEquals(View.VISIBLE, cell.findViewById(R.id.icon).getVisibility());
		assertEquals(View.GONE, cell.findViewById(R.id.left_icon).getVisibility());
	}

	@Test
	public void htmlCellParsesTagsAndOpensLinksDefensively() {
		// Tags in a Spanned argument are parsed, so the bold markup disappears and the cell shows
		// the plain text "Hall A".
		assertEquals("Hall A", new Cell(activity, new SpannableString("<b>Hall</b> A")).textView.getText().toString());

		Cell cell = new Cell(activity, new SpannableString("Go <a href='\"https://example.org/x\"'>here</a> now"));
		Spanned shown = (Spanned) cell.textView.getText();
		assertEquals("Go here now", shown.toString());
		URLSpan[] spans = shown.getSpans(0, shown.length(), URLSpan.class);
		assertEquals(1, spans.length);
		// The span is matched by the suffix of its nested class name, so the name of the enclosing
		// class does not matter.
		assertTrue(spans[0].getClass().getName().endsWith("$DefensiveURLSpan"));

		spans[0].onClick(cell.textView);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://example.org/x", opened.getDataString());
		assertNull("the link opens once", shadowOf(activity).getNextStartedActivity());
		// A click must also set leavingApp in the appstate preferences, the same file and key that
		// AppState.setLeavingApp writes.
		assertTrue(activity.getSharedPreferences("appstate", Context.MODE_PRIVATE).getBoolean("leavingApp", false));

		// With activity checking on, Robolectric throws ActivityNotFoundException when no activity
		// resolves the intent. The second click passes only if the span handles that failure
		// instead of letting it escape.
		shadowOf(activity.getApplication()).checkActivities(true);
		spans[0].onClick(cell.textView);
	}

	@Test
	public void titleAndTextAreSet() {
		Cell cell = new Cell(activity, "Old");
		cell.setTitle("Session");
		cell.setText("New");
		TextView title = cell.findViewById(R.id.title);
		assertEquals(View.VISIBLE, title.getVisibility());
		assertEquals("Session", title.getText().toString());
		assertEquals(ThemeColors.getColor("textcolor"), title.getCurrentTextColor());
		assertEquals("New", cell.textView.getText().toString());
	}

	@Test
	public void separatorIsColouredOrHidden() {
		Cell cell = new Cell(activity, "Sep");
		assertSame(cell, cell.setSeparatorBackground());
		// The separator is expected to take a fixed colour rather than one from ThemeColors, and
		// both setters return the cell for chaining.
		assertEquals(Color.parseColor("#f4f6f8"), ((ColorDrawable) cell.findViewById(R.id.sep).getBackground()).getColor());
		assertSame(cell, cell.hideSeparator());
		assertEquals(View.GONE, cell.findViewById(R.id.sep).getVisibility());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void maxLinesCutsAtLastVisibleLineWithEllipsis() {
		StringBuilder words = new StringBuilder();
		// Sixty words, word0 through word59, run well past two lines at the Activity's width.
		for (int i = 0; i < 60; i++)
			words.append("word").append(i).append(' ');
		String text = words.toString().trim();
		Cell cell = new Cell(activity, text);
		Cell unlimited = new Cell(activity, text);
		cell.setMaxLines(2);
		unlimited.setMaxLines(0);
		activity.setContentView(cell);
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
		activity.addContentView(unlimited, new android.view.ViewGroup.LayoutParams(-1, -2));
		// Idling the main looper runs layout and any posted work, so the truncation has happened
		// before the text is read.
		shadowOf(Looper.getMainLooper()).idle();

		String shown = cell.textView.getText().toString();
		assertTrue(shown, shown.endsWith("..."));
		assertEquals(2, cell.textView.getLineCount());
		// Line index 1 ending exactly at the shown text's length means the cut text, ellipsis
		// included, fills two lines with nothing after them. A limit of 0 must leave the full text
		// untouched.
		assertEquals(shown.length(), cell.textView.getLayout().getLineEnd(1));
		assertEquals(text, unlimited.textView.getText().toString());
	}

	@Test
	public void clickReachesListenerAndIsAnnouncedAsButton() {
		Cell cell = new Cell(activity, "Tap");
		boolean[] clicked = { false };
		cell.setOnClickListener(v -> clicked[0] = true);
		assertTrue(cell.performClick());
		assertTrue(clicked[0]);
		AccessibilityNodeInfo info = cell.createAccessibilityNodeInfo();
		// The cell must present itself to accessibility services as a Button and stay enabled.
		assertEquals("android.widget.Button", info.getClassName().toString());
		assertTrue(info.isEnabled());
	}
}
