package RalviNex.SASPhysical;

import RalviNex.SASAdapter.SASAdapter;

// A enclosure on the controller's ports.
public class SASEnclosure extends SASPhysicalDevice
{
	public SASEnclosure(SASAdapter adapter, short deviceId)
	{
		super(adapter, deviceId);
	}
}
