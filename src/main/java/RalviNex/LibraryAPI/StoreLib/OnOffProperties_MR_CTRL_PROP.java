/*
 * Controller on/off settings read through MR_CTRL_PROP. Most are booleans, but ncqStatus and
 * EnablePI are ints, and ncqStatus reads inverted: zero means NCQ is enabled.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class OnOffProperties_MR_CTRL_PROP implements Serializable
{
	public boolean SSDSmartErEnabled;
	public int ncqStatus; // 0: enabled
	public boolean UseGlobalForEmergency;
	public boolean useUnconfiguredForEmergency;
	public boolean UseEmergencyForSMARTer;
	public boolean UseFdeOnly;
	public boolean SpinDownUnconfiguredDrivesEnabled;
	public boolean disableSpinDownHS;
	public int EnablePI;

	public boolean isSSDSmartErEnabled() { return SSDSmartErEnabled; }
	/**
	 * Returned raw, so a caller compares it with 0 to see enabled rather than treating it as a
	 * boolean.
	 */
	public int getncqStatus() { return ncqStatus; }
	public boolean getUseGlobalForEmergency() { return UseGlobalForEmergency; }
	public boolean getuseUnconfiguredForEmergency() { return useUnconfiguredForEmergency; }
	public boolean getUseEmergencyForSMARTer() { return UseEmergencyForSMARTer; }
	public boolean getUseFdeOnly() { return UseFdeOnly; }
	public boolean isSpinDownUnconfiguredDrivesEnabled() { return SpinDownUnconfiguredDrivesEnabled; }
	public boolean isdisableSpinDownHS() { return disableSpinDownHS; }
	public int getEnablePI() { return EnablePI; }
}
