/*
 * Drive security state, held in one flag: whether the drive is locked.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class Security_MR_PD_INFO implements Serializable
{
	public boolean Locked;

	public boolean getLocked() { return Locked; }
}
