package Snapshot;

import GUI.VivaldiStartupDialog;

import GUIHelper.AdapterHelper;
import GUIHelper.LogicalDriveHelper;

import Utils.Resource;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

// Lists the controller's associated virtual drives (snapshot associations) that are missing, i.e.
// whose target id no longer belongs to a virtual drive, and shows that list in a message box.
// Nothing is shown when none is missing.
public class SnapshotMissedLDsDetailpanel extends JPanel
{
	public SnapshotMissedLDsDetailpanel(AdapterHelper adapterHelper)
	{
		super(new BorderLayout(0, 8));
		ArrayList<String> missing = new ArrayList<String>();
		byte[] ids = adapterHelper.getAssociatedLdIds();
		LogicalDriveHelper[] lds = adapterHelper.getLogicalDrives();
		if (ids != null)
		{
			for (byte id : ids)
			{
				// Ids are bytes, so they are masked: byte -56 is target id 200.
				int targetId = id & 0xFF;
				boolean present = false;
				// With no virtual drives at all, every associated id counts as missing.
				for (int i = 0; lds != null && i < lds.length && !present; i++)
					present = lds[i].getDeviceObject().getID() == targetId;
				if (!present)
					missing.add(Resource.getString("VIRTUAL_DRIVE_TEXT", "Virtual Drive") + " " + targetId);
			}
		}
		// The panel stays empty and no box is shown.
		if (missing.isEmpty())
			return;

		add(new JLabel(Resource.getString("MSG_SNAPSHOT_MISSED_LDS",
				"Controller " + adapterHelper.getText() + ": these virtual drives associated with snapshots are missing:")),
				BorderLayout.NORTH);
		add(new JScrollPane(new JList<Object>(missing.toArray())), BorderLayout.CENTER);
		// Modal; the constructor returns only after the box is closed.
		JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen, this,
				Resource.getString("TITLE_SNAPSHOT_MISSED_LDS", "Missing Associated Virtual Drives"),
				JOptionPane.WARNING_MESSAGE);
	}
}
