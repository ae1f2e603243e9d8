/*
 * Direct-drive data that SASAdapter reads at each refresh; isWarhawk() only tests whether it is
 * non-null. Each of the four is-methods tests DDStatus against one code, so a value outside 0, 1,
 * 2 and 255 makes all four false.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

// Returned by SASAdapter.getWhDDInfo().
public class MR_WH_DD_INFO implements Serializable
{
	public int SSDLifeLeft; // percent
	public int DDStatus; // 0 good, 1 warning, 2 error, 255 unknown
	public short AuxiliaryPowerPresent; // 0 not present, 1 present, 255 not supported
	public short LifeCurveStatus; // 100: no SSD throttled, 90: some throttled
	public int DriveLifeWarningThreshold;
	public int DriveLifeErrorThreshold;

	public int getSSDLifeLeft() { return SSDLifeLeft; }
	public int getDDStatus() { return DDStatus; }
	public short getAuxiliaryPowerPresent() { return AuxiliaryPowerPresent; }
	public short getLifeCurveStatus() { return LifeCurveStatus; }
	public int getDriveLifeWarningThreshold() { return DriveLifeWarningThreshold; }
	public int getDriveLifeErrorThreshold() { return DriveLifeErrorThreshold; }

	public boolean isDDStatusGood() { return DDStatus == 0; }
	public boolean isDDStatusWarning() { return DDStatus == 1; }
	public boolean isDDStatusError() { return DDStatus == 2; }
	/**
	 * 255 is its own code, not a catch-all for other values; DDStatus 7, for example, gives false
	 * here too.
	 */
	public boolean isDDStatusUnknown() { return DDStatus == 255; }
}
