/*
 * Lock key state of a controller, held in MR_CTRL_INFO.AdapterStatus_MR_CTRL_INFO, with one getter
 * per flag.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class AdapterStatus_MR_CTRL_INFO implements Serializable
{
	public boolean LockKeyAssigned;
	public boolean LockKeyRebootRequired;

	public boolean isLockKeyAssigned() { return LockKeyAssigned; }
	public boolean isLockKeyRebootRequired() { return LockKeyRebootRequired; }
}
