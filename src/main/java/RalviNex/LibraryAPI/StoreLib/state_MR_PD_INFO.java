/*
 * Drive state wrapper holding the drive-type record, which is created with the object, so a new
 * instance always has one.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class state_MR_PD_INFO implements Serializable
{
	public pdType_MR_PD_INFO pdType_MR_PD_INFO1 = new pdType_MR_PD_INFO();

	public pdType_MR_PD_INFO getpdType_MR_PD_INFO1() { return pdType_MR_PD_INFO1; }
}
