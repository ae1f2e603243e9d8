/*
 * Shows modal JOptionPane boxes whose title title() picks from the message type, looked up in the
 * resource bundle with an English fallback; the confirm methods return true only when Yes is
 * pressed.
 */
package Utils;

import GUI.VivaldiStartupDialog;

import KernelExceptions.VKOperationFailedException;

import java.awt.Component;

import javax.swing.JOptionPane;

// Modal message and confirmation boxes; without a given parent they belong to the main window.
public class CustomMsgBox
{
	// information message
	public CustomMsgBox(String msg)
	{
		this(VivaldiStartupDialog.mainScreen, msg, JOptionPane.INFORMATION_MESSAGE);
	}

	// type is a JOptionPane message type (e.g. 2 = warning)
	public CustomMsgBox(Component parent, String msg, int type)
	{
		// Blocks until the box is closed; a type that title() does not list, such as
		// PLAIN_MESSAGE, gets the Information title.
		JOptionPane.showMessageDialog(parent, msg, title(type), type);
	}

	public static void errorMsg(VKOperationFailedException e)
	{
		// Only the exception's message text is shown, under the Error title.
		JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen, e.getMessage(),
				title(JOptionPane.ERROR_MESSAGE), JOptionPane.ERROR_MESSAGE);
	}

	// Yes/No with a warning, for operations that cannot be undone
	public static boolean confirmWithCheck(String msg)
	{
		return confirmWithCheck(VivaldiStartupDialog.mainScreen, title(JOptionPane.WARNING_MESSAGE), msg);
	}

	public static boolean confirmWithCheck(Component parent, String title, String msg)
	{
		// Closing the box without choosing returns CLOSED_OPTION, which counts as No.
		return JOptionPane.showConfirmDialog(parent, msg, title, JOptionPane.YES_NO_OPTION,
				JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION;
	}

	public static boolean confirm(Component parent, String msg)
	{
		return JOptionPane.showConfirmDialog(parent, msg, title(JOptionPane.QUESTION_MESSAGE),
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
	}

	private static String title(int type)
	{
		switch (type)
		{
		case JOptionPane.ERROR_MESSAGE:
			return Resource.getString("MSGBOX_ERROR_TITLE", "Error");
		case JOptionPane.WARNING_MESSAGE:
			return Resource.getString("MSGBOX_WARNING_TITLE", "Warning");
		case JOptionPane.QUESTION_MESSAGE:
			return Resource.getString("MSGBOX_CONFIRM_TITLE", "Confirm");
		default:
			return Resource.getString("MSGBOX_INFO_TITLE", "Information");
		}
	}
}
