/*
 * Connector index for each of a drive's two paths.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class pathInfo_MR_PD_INFO implements Serializable
{
	public byte[] connectorIndex = new byte[2]; // per path; 0xFF: none

	public byte[] getconnectorIndex() { return connectorIndex; }
}
