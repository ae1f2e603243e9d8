/*
 * Enclosure state; only the fault flag is modelled.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class MR_ENCL_INFO implements Serializable
{
	public int isFault; // 1: fault

	public int getisFault() { return isFault; }
}
