/*
 * Holds a fixed table of colours by name, filled once when the class loads, and getColor reads
 * from it.
 */
package theme;

import java.util.HashMap;
import java.util.Map;

import android.graphics.Color;

public class ThemeColors {
	// The app's colours by name
	private static final Map<String, Integer> colors = new HashMap<String, Integer>();

	static {
		colors.put("textcolor", Color.parseColor("#212121"));
		colors.put("cellbackground", Color.parseColor("#FFFFFF"));
		colors.put("cellpressed", Color.parseColor("#B3D4FC"));
	}

	/**
	 * Unboxing the map result means a name that is not in the table throws NullPointerException
	 * instead of returning a default.
	 */
	public static int getColor(String name) {
		return colors.get(name);
	}
}
