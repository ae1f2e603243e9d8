/*
 * Wraps a controller's battery backup unit and sends every request through SASAdapter.send. The
 * constructor refreshes at once, filling SASBBUInformation with four reads. getStatus and
 * getDesignInfo instead ask the controller anew, after checking its cached bbu flag. fireOperation
 * maps an opcode to its command, keeps any reply in the OperationDetails, then refreshes.
 */
package RalviNex.SASAdapter;

import KernelExceptions.VKInvalidOperationException;
import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKOperationFailedException;
import KernelServices.NotifyObject;
import RalviNex.ISASObject;
import RalviNex.LibraryAPI.StoreLib.Constants.MR_DCMD;
import RalviNex.LibraryAPI.StoreLib.MR_BBU_CAPACITY_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_BBU_DESIGN_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_BBU_PROPERTIES;
import RalviNex.LibraryAPI.StoreLib.MR_BBU_STATUS;
import RalviNex.LibraryAPI.StoreLib.MR_MFC_MFG_2;
import RalviNex.Operations.OperationDetails;

import java.util.Observable;

// The controller's battery backup unit.
public class SASBatteryBackUp extends Observable implements ISASObject
{
	private final SASAdapter adapter;
	/**
	 * Created once and updated in place, so a reference from getInformation() sees later
	 * refreshes.
	 */
	private final SASBBUInformation information = new SASBBUInformation();

	public SASBatteryBackUp(SASAdapter adapter) throws VKNotRespondingException, VKOperationFailedException
	{
		this.adapter = adapter;
		// A failure here escapes the constructor; SASAdapter.getBBUObject() catches it, leaves its
		// bbu null and tries again on the next call.
		refresh();
	}

	public short getID() { return 0; }
	public SASAdapter getAdapter() { return adapter; }
	public SASBBUInformation getInformation() { return information; }

	public void refresh() throws VKNotRespondingException, VKOperationFailedException
	{
		information.status = (MR_BBU_STATUS) adapter.send(MR_DCMD.MR_DCMD_BBU_GET_STATUS, null);
		information.designInfo = (MR_BBU_DESIGN_INFO) adapter.send(MR_DCMD.MR_DCMD_BBU_GET_DESIGN_INFO, null);
		information.capacityInfo = (MR_BBU_CAPACITY_INFO) adapter.send(MR_DCMD.MR_DCMD_BBU_GET_CAPACITY_INFO, null);
		information.properties = (MR_BBU_PROPERTIES) adapter.send(MR_DCMD.MR_DCMD_BBU_PROPERTIES_GET, null);
	}

	// Asks the controller directly; invalid when it reports no battery.
	private Object ask(int dcmd) throws VKInvalidOperationException, VKOperationFailedException, VKNotRespondingException
	{
		// Uses the adapter's cached controller info, so the check reflects the last adapter
		// refresh, not the live hardware.
		if (adapter.getInformation().gethwPresent_MR_CTRL_INFO().getbbu() == 0)
			throw new VKInvalidOperationException("No battery backup unit present");
		return adapter.send(dcmd, null);
	}

	public MR_BBU_STATUS getStatus() throws VKInvalidOperationException, VKOperationFailedException, VKNotRespondingException
	{
		return (MR_BBU_STATUS) ask(MR_DCMD.MR_DCMD_BBU_GET_STATUS);
	}

	public MR_BBU_DESIGN_INFO getDesignInfo() throws VKInvalidOperationException, VKOperationFailedException, VKNotRespondingException
	{
		return (MR_BBU_DESIGN_INFO) ask(MR_DCMD.MR_DCMD_BBU_GET_DESIGN_INFO);
	}

	public MR_MFC_MFG_2 getBatteryFRUProperties() throws VKNotRespondingException, VKOperationFailedException
	{
		// Unlike ask, this sends without the presence check.
		return (MR_MFC_MFG_2) adapter.send(MR_DCMD.MR_DCMD_CTRL_MFC_MFG_2_GET, null);
	}

	// 3 learn cycle start, 5 learn properties set; other codes pass as they are.
	private static int toDCMD(int opcode)
	{
		switch (opcode)
		{
		case 3: return MR_DCMD.MR_DCMD_BBU_LEARN;
		case 5: return MR_DCMD.MR_DCMD_BBU_PROPERTIES_SET;
		default: return opcode;
		}
	}

	/**
	 * The reply replaces the parameter only when non-null, so a command without a reply keeps its
	 * input in od. If refresh then throws, the command has already run and od is already updated.
	 */
	public void fireOperation(OperationDetails od) throws VKNotRespondingException, VKOperationFailedException
	{
		Object reply = adapter.send(toDCMD(od.getOpcode()), od.getParam());
		if (reply != null)
			od.setParameter(reply);
		refresh();
	}

	public void notifyEvent(NotifyObject notify)
	{
		// setChanged must come first; without it, notifyObservers sends nothing.
		setChanged();
		notifyObservers(notify);
	}
}
