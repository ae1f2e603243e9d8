/*
 * PCI location of a controller, given as its bus number and device number.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

// Returned by SASAdapter.getPciInformation().
public class MR_PCI_INFO implements Serializable
{
	public int busNumber;
	public int deviceNumber;

	public int getbusNumber() { return busNumber; }
	public int getdeviceNumber() { return deviceNumber; }
}
