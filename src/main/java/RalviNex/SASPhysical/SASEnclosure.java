/*
 * Adds enclosure details to the common device data: refresh first reloads the device info, then
 * asks the server for the enclosure info by device id.
 */
package RalviNex.SASPhysical;

import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKOperationFailedException;
import RalviNex.LibraryAPI.StoreLib.MR_ENCL_INFO;
import RalviNex.SASAdapter.SASAdapter;
import RalviNex.SASServer;

// A enclosure on the controller's ports.
public class SASEnclosure extends SASPhysicalDevice
{
	private MR_ENCL_INFO enclInfo;

	public SASEnclosure(SASAdapter adapter, short deviceId)
	{
		super(adapter, deviceId);
	}

	public void refresh() throws VKNotRespondingException, VKOperationFailedException
	{
		// Runs first, so if it throws, enclInfo keeps its previous value.
		super.refresh();
		enclInfo = (MR_ENCL_INFO) adapter.send(SASServer.GET_ENCL_INFO, deviceId);
	}

	public MR_ENCL_INFO getEnclosureInformation() { return enclInfo; }
}
