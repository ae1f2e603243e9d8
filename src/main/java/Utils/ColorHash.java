package Utils;

import java.awt.Color;
import java.util.HashMap;

// Named colours of the views; an unknown name gives null (the parent's background).
public class ColorHash
{
	/**
	 * Filled only in the static block below.
	 */
	private static final HashMap<String, Color> colors = new HashMap<String, Color>();

	static
	{
		// alternating rows of the property view
		colors.put("PROPERTY_VIEW_COLOR1", new Color(255, 255, 255));
		colors.put("PROPERTY_VIEW_COLOR2", new Color(232, 238, 247));
	}

	public static Color getColor(String name)
	{
		// Names are case-sensitive.
		return colors.get(name);
	}
}
