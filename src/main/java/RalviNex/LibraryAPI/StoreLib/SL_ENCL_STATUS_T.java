/*
 * Pairs an enclosure's info record, created empty, with the enclosure's position number.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class SL_ENCL_STATUS_T implements Serializable
{
	public MR_ENCL_INFO MR_ENCL_INFO = new MR_ENCL_INFO();
	public int enclPosition;

	public MR_ENCL_INFO getMR_ENCL_INFO() { return MR_ENCL_INFO; }
	public int getenclPosition() { return enclPosition; }
}
