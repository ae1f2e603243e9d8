package Utils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;

public class GUIUtils
{
	public static void centerDialogOnScreen(Window w)
	{
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Clamped at 0 so a window larger than the screen keeps its top-left corner visible.
		w.setLocation(Math.max(0, (screen.width - w.getWidth()) / 2), Math.max(0, (screen.height - w.getHeight()) / 2));
	}

	// A bold font of the given name and point size, made smaller until its line height on comp
	// fits maxHeight pixels.
	public static Font getDefaultFont(int maxHeight, String name, int size, Component comp)
	{
		Font f = new Font(name, Font.BOLD, size);
		while (size > 1 && comp.getFontMetrics(f).getHeight() > maxHeight)
			f = f.deriveFont((float) --size);
		return f;
	}
}
