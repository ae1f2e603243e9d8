package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

// Device information of a drive, enclosure, CD-ROM or tape.
public class MR_PD_INFO implements Serializable
{
	public short deviceId;
	/**
	 * As a signed short this reads -1, so comparing it with the int literal 0xFFFF is never true.
	 */
	public short enclDeviceId; // 0xFFFF (-1): not in an enclosure
	public short enclPartnerDeviceId; // enclosures: device id of the partner, -1 none
	public short slotNumber;
	public int fwState; // 0 unconfigured good, 1 unconfigured bad, 2 hot spare, 16 offline, 17 failed, 24 online, 64 system (JBOD)
	public byte mediaType; // 0 hard disk, 1 SSD
	public byte intfType; // drive interface type (SAS, SATA, ...), compared for drive mixing
	/**
	 * Worked example: 0x5 means the drive is connected to ports 0 and 2.
	 */
	public int connectedAdapterPort; // bit n set: connected to port n
	public int PowerState; // 0 active, 1 power save, -1 transitioning
	public int disabledForRemoval;
	/**
	 * Compare with the value 0, not the character '0'.
	 */
	public char notSupported; // non-zero: drive not supported
	/**
	 * Bytes = coercedSize * 512; e.g. 1953125 blocks are 1,000,000,000 bytes.
	 */
	public long coercedSize; // 512-byte blocks
	public int PICapable; // non-zero: drive supports protection information
	public boolean OSDrive; // drive holds the operating system
	/**
	 * The nested objects start non-null, so chained getters work on a fresh object.
	 */
	public state_MR_PD_INFO state_MR_PD_INFO1 = new state_MR_PD_INFO();
	public Security_MR_PD_INFO Security_MR_PD_INFO = new Security_MR_PD_INFO();
	public pathInfo_MR_PD_INFO pathInfo_MR_PD_INFO1 = new pathInfo_MR_PD_INFO();
	public MR_PD_PROGRESS progInfo = new MR_PD_PROGRESS();

	public short getdeviceId() { return deviceId; }
	public short getenclDeviceId() { return enclDeviceId; }
	public short getenclPartnerDeviceId() { return enclPartnerDeviceId; }
	public short getslotNumber() { return slotNumber; }
	public int getconnectedAdapterPort() { return connectedAdapterPort; }
	public int getPowerState() { return PowerState; }
	public int getdisabledForRemoval() { return disabledForRemoval; }
	public char getnotSupported() { return notSupported; }
	public long getcoercedSize() { return coercedSize; }
	public state_MR_PD_INFO getstate_MR_PD_INFO1() { return state_MR_PD_INFO1; }
	public Security_MR_PD_INFO getSecurity_MR_PD_INFO() { return Security_MR_PD_INFO; }
	public pathInfo_MR_PD_INFO getpathInfo_MR_PD_INFO1() { return pathInfo_MR_PD_INFO1; }
	public MR_PD_PROGRESS getprogInfo() { return progInfo; }
}
