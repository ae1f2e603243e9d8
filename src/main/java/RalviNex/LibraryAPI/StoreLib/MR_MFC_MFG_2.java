/*
 * Second manufacturing record: two 8-character FRU buffers, one for the battery and one for tmm.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class MR_MFC_MFG_2 implements Serializable
{
	public char[] BatteryFRU = new char[8];
	public char[] tmmFRU = new char[8];

	public char[] getBatteryFRU() { return BatteryFRU; }
	public char[] gettmmFRU() { return tmmFRU; }
}
