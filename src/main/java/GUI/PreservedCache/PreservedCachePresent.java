package GUI.PreservedCache;

import GUI.VivaldiStartupDialog;

import Utils.Resource;

import javax.swing.JOptionPane;

// The notice shown when the controller holds preserved (pinned) cache: it is shown modally by
// the constructor, before the operation it concerns is refused or carried on.
public class PreservedCachePresent
{
	public PreservedCachePresent()
	{
		// Blocks until closed. Before the main window exists, mainScreen is null, and JOptionPane
		// then uses its default frame.
		JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen,
				Resource.getString("MSG_PRESERVED_CACHE_PRESENT",
						"<html>The controller holds preserved cache of virtual drives that are offline or missing.<br>"
						+ "Operations that need the cache may not run until the preserved cache is managed.<br>"
						+ "Use Manage Preserved Cache on the controller to discard it.</html>"),
				Resource.getString("TITLE_PRESERVED_CACHE_PRESENT", "Preserved Cache Present"),
				JOptionPane.WARNING_MESSAGE);
	}
}
