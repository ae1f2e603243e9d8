package GUI;

import javax.swing.JDialog;

// Base of the program's dialogs: owned by the main window, disposed when closed.
public class VivaldiBaseDialog extends JDialog
{
	public VivaldiBaseDialog()
	{
		// The owner is the main window; it is null until that window is built.
		super(VivaldiStartupDialog.mainScreen);
		// Closing frees the dialog, so each use needs a new instance.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}
}
