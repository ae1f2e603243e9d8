package RalviNex.SASPhysical;

import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKOperationFailedException;
import RalviNex.ISASObject;
import RalviNex.LibraryAPI.StoreLib.Constants.MR_DCMD;
import RalviNex.LibraryAPI.StoreLib.MR_PD_ADDRESS;
import RalviNex.LibraryAPI.StoreLib.MR_PD_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_SSD_INFO;
import RalviNex.SASAdapter.SASAdapter;

import java.util.Observable;

// A device on the controller's ports (drive, enclosure, CD-ROM, tape), known by its device id.
public class SASPhysicalDevice extends Observable implements ISASObject
{
	protected final SASAdapter adapter;
	protected final short deviceId;
	/**
	 * Null until the first successful refresh(); getAddress() and subclass getters need it.
	 */
	protected MR_PD_INFO info;

	public SASPhysicalDevice(SASAdapter adapter, short deviceId)
	{
		this.adapter = adapter;
		this.deviceId = deviceId;
	}

	public void refresh() throws VKNotRespondingException, VKOperationFailedException
	{
		info = (MR_PD_INFO) adapter.send(MR_DCMD.MR_DCMD_PD_GET_INFO, deviceId);
	}

	public short getID() { return deviceId; }
	/**
	 * Same value as getID().
	 */
	public short getDeviceId() { return deviceId; }
	public SASAdapter getAdapter() { return adapter; }
	public MR_PD_INFO getInformation() { return info; }

	// The lowest and highest controller port the device is connected to (-1: none).
	public MR_PD_ADDRESS getAddress()
	{
		// A bit mask of connected controller ports: bit n set means port n.
		int ports = info.getconnectedAdapterPort();
		MR_PD_ADDRESS address = new MR_PD_ADDRESS();
		// Example: ports 0b0110 (6) gives a lowest port of 1 and a highest port of 2. With no bit
		// set, both are -1.
		address.LowerPortNumber = ports == 0 ? -1 : Integer.numberOfTrailingZeros(ports);
		address.UpperPortNumber = ports == 0 ? -1 : 31 - Integer.numberOfLeadingZeros(ports);
		return address;
	}

	// Life data of a built-in SSD (null when the controller has none for this device).
	public MR_SSD_INFO getSSDInformation() throws VKNotRespondingException, VKOperationFailedException
	{
		// Sent on every call and never cached.
		return (MR_SSD_INFO) adapter.send(MR_DCMD.MR_DCMD_CTRL_ENV_GET_DATA, deviceId);
	}
}
