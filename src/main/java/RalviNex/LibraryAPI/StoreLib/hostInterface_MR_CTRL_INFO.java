/*
 * Host-side interface of a controller: its type code from the listed set, a port count and eight
 * port address slots.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class hostInterface_MR_CTRL_INFO implements Serializable
{
	public int HostType; // 1 PCIX, 2 PCIE, 3 iSCSI, 4 SAS 3G
	public int portCount;
	public long[] portAddr = new long[8];

	public int getHostType() { return HostType; }
	public int getportCount() { return portCount; }
	public long[] getportAddr() { return portAddr; }
}
