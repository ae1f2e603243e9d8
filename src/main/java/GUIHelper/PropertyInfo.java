package GUIHelper;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

// One row of a property panel.
public class PropertyInfo
{
	public String name;

	public String description;

	public String value;

	public boolean isIconPresent;

	public ImageIcon icon;

	public boolean hasTooltip;

	public String tooltipValue;

	public String tooltip;

	public boolean isValueHyperLink;

	// null: the panel's default font
	public Font showFont;

	// called when a hyperlink value is clicked
	public ActionListener listener;

	/**
	 * Does nothing when no listener is set; the event's source is this row and its command string
	 * is the value.
	 */
	public void invokeListener()
	{
		if (listener != null)
			listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, value));
	}
}
