/*
 * Virtual-drive capabilities of a controller. SupportSSCWriteBack is a boolean; the other three
 * are raw ints returned unchanged.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class ldOperations_MR_CTRL_INFO implements Serializable
{
	public boolean SupportSSCWriteBack;
	public int SupportPSMaxWithCache;
	public int SupportPowerSavings;
	public int SupportBreakMirror;

	public boolean isSupportSSCWriteBack() { return SupportSSCWriteBack; }
	public int getSupportPSMaxWithCache() { return SupportPSMaxWithCache; }
	public int getSupportPowerSavings() { return SupportPowerSavings; }
	public int getSupportBreakMirror() { return SupportBreakMirror; }
}
