/*
 * System information held as three fixed 128-character buffers; each getter hands out its array
 * itself, not a copy.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class ADV_SYSTEM_INFO implements Serializable
{
	public char[] MemStr = new char[128];
	public char[] OSStr = new char[128];
	public char[] ProcStr = new char[128];

	public char[] getMemStr() { return MemStr; }
	public char[] getOSStr() { return OSStr; }
	public char[] getProcStr() { return ProcStr; }
}
