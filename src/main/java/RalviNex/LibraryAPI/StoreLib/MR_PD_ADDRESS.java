package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

// Returned by getAddress() of drives, enclosures, CD-ROMs and tapes.
public class MR_PD_ADDRESS implements Serializable
{
	/**
	 * Plain public fields; the getters return them unchanged, with no range check.
	 */
	public int LowerPortNumber;
	public int UpperPortNumber;

	public int getLowerPortNumber() { return LowerPortNumber; }
	public int getUpperPortNumber() { return UpperPortNumber; }
}
