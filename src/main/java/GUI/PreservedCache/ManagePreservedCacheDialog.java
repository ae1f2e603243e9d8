/*
 * Builds a modal dialog owned by the main window and asks the controller for its pinned list
 * before showing it; if that read fails, the dialog is disposed and never shown. Each target id
 * becomes a check box that carries the id as a client property. Discard Cache stays enabled only
 * while a box is checked. Discarding sends one discard command per checked box, refreshes the
 * adapter's properties and reloads the list, so discarded drives drop out.
 */
package GUI.PreservedCache;

import GUI.VivaldiBaseDialog;

import GUIHelper.AdapterHelper;

import KernelExceptions.VKOperationFailedException;

import RalviNex.LibraryAPI.StoreLib.Constants.MR_DCMD;
import RalviNex.Operations.OperationDetails;
import RalviNex.SASAdapter.SASAdapter;

import Utils.CustomMsgBox;
import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

// Lists the virtual drives whose cache the controller preserved (pinned) and discards the cache of
// the chosen ones. The server answers the pinned list with the target ids (short[]).
public class ManagePreservedCacheDialog extends VivaldiBaseDialog
{
	private AdapterHelper adapterHelper;

	private JPanel listPanel = new JPanel(new GridLayout(0, 1));

	private ArrayList<JCheckBox> boxes = new ArrayList<JCheckBox>();

	private JButton discardButton = new JButton(Resource.getString("BUTTON_DISCARD_CACHE", "Discard Cache"));

	public ManagePreservedCacheDialog(AdapterHelper adapterHelper)
	{
		this.adapterHelper = adapterHelper;
		setTitle(Resource.getString("TITLE_MANAGE_PRESERVED_CACHE", "Manage Preserved Cache"));
		// Because the dialog is modal, setVisible(true) below blocks the constructor until the
		// dialog is closed.
		setModal(true);

		JPanel main = new JPanel(new BorderLayout(0, 8));
		main.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		main.add(new JLabel(Resource.getString("DESC_MANAGE_PRESERVED_CACHE",
				"<html>The controller preserved the cache of these virtual drives.<br>"
				+ "Select the virtual drives whose preserved cache is to be discarded.</html>")), BorderLayout.NORTH);
		JPanel listHolder = new JPanel(new BorderLayout());
		// The list sits in NORTH so the boxes keep their own height rather than stretching over
		// the scroll area.
		listHolder.add(listPanel, BorderLayout.NORTH);
		JScrollPane scroll = new JScrollPane(listHolder);
		scroll.setPreferredSize(new Dimension(360, 160));
		main.add(scroll, BorderLayout.CENTER);

		JButton closeButton = new JButton(Resource.getString("BUTTON_CLOSE", "Close"));
		closeButton.addActionListener(e -> dispose());
		discardButton.addActionListener(e -> discardSelected());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(discardButton);
		buttons.add(closeButton);
		main.add(buttons, BorderLayout.SOUTH);
		getContentPane().add(main);

		// A failed read has already been reported or printed; the dialog is disposed without being
		// packed or shown.
		if (!loadPinnedList())
		{
			dispose();
			return;
		}
		pack();
		GUIUtils.centerDialogOnScreen(this);
		setVisible(true);
	}

	private SASAdapter getAdapter()
	{
		return (SASAdapter) adapterHelper.getDeviceObject();
	}

	// Reads the pinned list from the controller and fills the check boxes; false when it cannot be read.
	private boolean loadPinnedList()
	{
		// The parameter starts as null; fireOperation returns the pinned list in it, and it is
		// read below.
		OperationDetails od = new OperationDetails(MR_DCMD.MR_DCMD_LD_GET_PINNED_LIST, null);
		try
		{
			getAdapter().fireOperation(od);
		}
		catch (VKOperationFailedException e)
		{
			CustomMsgBox.errorMsg(e);
			return false;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
		// Any other answer, including null, counts as an empty list.
		short[] targetIds = od.getParam() instanceof short[] ? (short[]) od.getParam() : new short[0];

		// Clearing first lets a reload after a discard replace the old boxes rather than add to
		// them.
		listPanel.removeAll();
		boxes.clear();
		for (short targetId : targetIds)
		{
			JCheckBox box = new JCheckBox(Resource.getString("VIRTUAL_DRIVE_TEXT", "Virtual Drive") + " " + targetId);
			// The short is stored boxed as a Short and passed back later as the discard command's
			// parameter.
			box.putClientProperty("targetId", targetId);
			box.addActionListener(e -> updateDiscardButton());
			boxes.add(box);
			listPanel.add(box);
		}
		if (targetIds.length == 0)
			listPanel.add(new JLabel(Resource.getString("MSG_NO_PRESERVED_CACHE", "No virtual drive has preserved cache.")));
		// A fresh list has no box checked, so this call disables the button.
		updateDiscardButton();
		listPanel.revalidate();
		listPanel.repaint();
		return true;
	}

	private void updateDiscardButton()
	{
		boolean any = false;
		for (JCheckBox box : boxes)
			any |= box.isSelected();
		discardButton.setEnabled(any);
	}

	private void discardSelected()
	{
		try
		{
			// The try encloses the whole loop, so the first failing discard stops it and the
			// checked boxes after it are not sent.
			for (JCheckBox box : boxes)
			{
				if (box.isSelected())
					getAdapter().fireOperation(new OperationDetails(MR_DCMD.MR_DCMD_LD_DISCARD_PINNED, box.getClientProperty("targetId")));
			}
		}
		catch (VKOperationFailedException e)
		{
			CustomMsgBox.errorMsg(e);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// The controller's properties are refreshed, then the list is re-read, even after a
		// failure. If that read fails, loadPinnedList returns before clearing, so the old boxes
		// stay.
		adapterHelper.getAdapterProperties();
		loadPinnedList();
	}
}
