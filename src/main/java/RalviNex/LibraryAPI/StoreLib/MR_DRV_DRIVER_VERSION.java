/*
 * Driver name held in a fixed 32-character buffer.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class MR_DRV_DRIVER_VERSION implements Serializable
{
	public char[] driverName = new char[32];

	public char[] getdriverName() { return driverName; }
}
