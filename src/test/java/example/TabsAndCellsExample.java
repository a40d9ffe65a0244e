/*
 * Builds a sample screen in Robolectric with a row of two tabs and several cells, each showing a
 * different kind of content. It then lets layout run and prints each tab's text and description
 * and each cell's text to standard output. Nothing is asserted, so it works as a runnable demo of
 * the views.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.SpannableString;
import android.widget.LinearLayout;

import app.tabs.IconTextTab;
import com.melvovio.app.views.Cell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// Run with: mvn -B test -Dtest=TabsAndCellsExample
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabsAndCellsExample {
	@Test
	public void showTabsAndCells() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout tabs = new LinearLayout(activity), cells = new LinearLayout(activity);
		cells.setOrientation(LinearLayout.VERTICAL);
		tabs.addView(new IconTextTab(activity, "Agenda"));
		// The second tab shows a badge and announces a custom description instead of its label.
		tabs.addView(new IconTextTab(activity, "Inbox", true, "Inbox, new messages"));
		cells.addView(tabs);

		StringBuilder longText = new StringBuilder();
		for (int i = 0; i < 60; i++)
			longText.append("word").append(i).append(' ');
		Cell titled = new Cell(activity, "Opening keynote");
		titled.setTitle("Monday 9:00");
		Cell limited = new Cell(activity, longText.toString().trim());
		limited.setMaxLines(2);
		cells.addView(new Cell(activity, "Welcome to the event"));
		cells.addView(titled);
		cells.addView(new Cell(activity, "Venue map", new ColorDrawable(Color.BLUE), true));
		cells.addView(new Cell(activity, new SpannableString("See <a href=\"https://example.org/faq\">the FAQ</a>")));
		cells.addView(limited);
		// hideSeparator returns the cell, so the result can be passed straight to addView, and the
		// last row loses its separator line.
		cells.addView(new Cell(activity, "Last row").hideSeparator());
		activity.setContentView(cells);
		// Idling the looper lets layout run, so the limited cell is cut to two lines before its
		// text is printed.
		shadowOf(Looper.getMainLooper()).idle();

		for (int i = 0; i < tabs.getChildCount(); i++)
			System.out.println("tab:  " + ((IconTextTab) tabs.getChildAt(i)).getTextView().getText()
					+ " (" + tabs.getChildAt(i).getContentDescription() + ")");
		// The loop starts at 1 because child 0 of cells is the tabs row, not a Cell, and casting
		// it would throw ClassCastException.
		for (int i = 1; i < cells.getChildCount(); i++)
			System.out.println("cell: " + ((Cell) cells.getChildAt(i)).textView.getText());
	}
}
