/*
 * PCI identifiers of a controller. A short id above 0x7FFF reads negative, so mask it with 0xFFFF
 * to get its value.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class pci_MR_CTRL_INFO implements Serializable
{
	public short vendorId; // unsigned 16 bit
	public short subVendorId; // unsigned 16 bit
	public int devId;

	public short getvendorId() { return vendorId; }
	public short getsubVendorId() { return subVendorId; }
	public int getdevId() { return devId; }
}
