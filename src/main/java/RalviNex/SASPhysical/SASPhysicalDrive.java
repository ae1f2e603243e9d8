package RalviNex.SASPhysical;

import RalviNex.SASAdapter.SASAdapter;

public class SASPhysicalDrive extends SASPhysicalDevice
{
	public SASPhysicalDrive(SASAdapter adapter, short deviceId)
	{
		super(adapter, deviceId);
	}

	// Firmware state: 0 unconfigured good, 1 unconfigured bad, 2 hot spare, 16 offline, 17 failed, 24 online, 64 system
	public int getState() { return info.fwState; }
	public byte getDriveType() { return info.intfType; }
	public byte getMediatype() { return info.mediaType; }
	public boolean isOSDrive() { return info.OSDrive; }
}
