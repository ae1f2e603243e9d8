/*
 * Drive-level controller capability: whether drive power states are supported.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class pdOperations_MR_CTRL_INFO implements Serializable
{
	public boolean SupportPowerState;

	public boolean isSupportPowerState() { return SupportPowerState; }
}
