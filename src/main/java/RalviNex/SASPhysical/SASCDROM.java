package RalviNex.SASPhysical;

import RalviNex.SASAdapter.SASAdapter;

// A CD-ROM on the controller's ports.
public class SASCDROM extends SASPhysicalDevice
{
	public SASCDROM(SASAdapter adapter, short deviceId)
	{
		// Carries no data of its own; refresh() reads only the device information.
		super(adapter, deviceId);
	}
}
