/*
 * Tab view that inflates component_tab into itself, centers its content, and lets callers toggle
 * the badge view's visibility and set a content description.
 */
package app.tabs;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.melvovio.amwaynorthamericaevents7910.R;

public class BadgedTab extends LinearLayout{
	View inflatedView;
	
	
	public BadgedTab(Context context) {
		super(context);
		
		// Passing this as root attaches the layout's views to the tab, so findViewById on the tab
		// reaches the badge view.
		inflatedView = LayoutInflater.from(context).inflate(R.layout.component_tab, this);
		setGravity(Gravity.CENTER);
	}
	
	public void hideBadge(){
		findViewById(R.id.badge).setVisibility(View.GONE);
	}
	
	public void showBadge(){
		findViewById(R.id.badge).setVisibility(View.VISIBLE);
	}
	
	public void setContentDescription(String description){
		inflatedView.setContentDescription(description);
	}
}
