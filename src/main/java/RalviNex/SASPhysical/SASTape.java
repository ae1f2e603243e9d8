package RalviNex.SASPhysical;

import RalviNex.SASAdapter.SASAdapter;

// A tape on the controller's ports.
public class SASTape extends SASPhysicalDevice
{
	public SASTape(SASAdapter adapter, short deviceId)
	{
		// Carries no data of its own; refresh() reads only the device information.
		super(adapter, deviceId);
	}
}
