/*
 * Robolectric tests that build tab views in an Activity that has been set up, then check the
 * inflated layout. They cover centred gravity, badge visibility, and the text, icon and content
 * description each tab exposes.
 */
package app.tabs;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.melvovio.amwaynorthamericaevents7910.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void badgedTabInflatesCentredAndTogglesBadge() {
		BadgedTab tab = new BadgedTab(activity);
		assertEquals(Gravity.CENTER, tab.getGravity());
		// Hiding and then showing checks that the badge toggles between GONE and VISIBLE in both
		// directions.
		tab.hideBadge();
		assertEquals(View.GONE, tab.findViewById(R.id.badge).getVisibility());
		tab.showBadge();
		assertEquals(View.VISIBLE, tab.findViewById(R.id.badge).getVisibility());
		tab.setContentDescription("Agenda");
		assertEquals("Agenda", tab.getContentDescription());
	}

	@Test
	public void iconTextTabShowsTextAndDescribesItselfWithOrWithoutBadge() {
		IconTextTab plain = new IconTextTab(activity, "Home");
		TextView text = plain.getTextView();
		// assertSame confirms that the accessors return the inflated child views themselves, found
		// by id.
		assertSame(plain.findViewById(R.id.textView), text);
		assertSame(plain.findViewById(R.id.icon), plain.getImageView());
		assertEquals("Home", text.getText().toString());
		assertEquals(View.VISIBLE, text.getVisibility());
		assertEquals(View.GONE, plain.findViewById(R.id.badge).getVisibility());
		// Without an explicit description, the two-argument tab is expected to use its text as the
		// description and keep the badge hidden.
		assertEquals("Home", plain.getContentDescription());

		// The third argument turns the badge on, and the fourth replaces the description read
		// aloud.
		IconTextTab badged = new IconTextTab(activity, "Inbox", true, "Inbox, 3 new");
		assertEquals(View.VISIBLE, badged.findViewById(R.id.badge).getVisibility());
		assertEquals("Inbox, 3 new", badged.getContentDescription());
	}
}
