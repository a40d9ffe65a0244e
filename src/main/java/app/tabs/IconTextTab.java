/*
 * Badged tab that shows a text label; the short constructor delegates with the badge hidden and
 * the label text reused as the content description.
 */
package app.tabs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import uk.co.chrisjenx.calligraphy.R;

public class IconTextTab extends BadgedTab{
	
	public IconTextTab(Context context, String text){
		this(context, text, false, text);
	}
	
	public ImageView getImageView(){
		return findViewById(R.id.icon);
	}
	
	public TextView getTextView(){
		return findViewById(com.melvovio.amwaynorthamericaevents7910.R.id.textView);
	}
	
	public IconTextTab(Context context, String text, boolean showBadge, String contentDescription) {
		super(context);
		
		findViewById(com.melvovio.amwaynorthamericaevents7910.R.id.textView).setVisibility(View.VISIBLE);
		
		((TextView) findViewById(com.melvovio.amwaynorthamericaevents7910.R.id.textView)).setText(text);
		// Without a badge the label text becomes the content description and the
		// contentDescription argument is ignored; with a badge that argument is used.
		if(!showBadge)setContentDescription(text);
		else setContentDescription(contentDescription);
		if(showBadge)showBadge();
		else hideBadge();
	}

}
