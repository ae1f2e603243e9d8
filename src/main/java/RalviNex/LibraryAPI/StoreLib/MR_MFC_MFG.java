/*
 * Manufacturing data holding an 8-character revision buffer.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class MR_MFC_MFG implements Serializable
{
	public char[] rev = new char[8]; // FRU

	public char[] getrev() { return rev; }
}
