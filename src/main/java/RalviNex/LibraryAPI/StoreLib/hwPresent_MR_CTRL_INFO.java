/*
 * Presence flags for controller hardware parts. SASAdapter.getBBUObject() and SASBatteryBackUp
 * test bbu against zero to decide whether a battery object exists or a query is invalid.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

// Non-zero: the part is present (bbu: 1).
public class hwPresent_MR_CTRL_INFO implements Serializable
{
	public int alarm;
	public int bbu;
	public int nvram;
	public int flash;
	public int memory;
	public int TempSensorROC;
	public int TempSensorCtrl;
	public int Expander;

	public int getalarm() { return alarm; }
	public int getbbu() { return bbu; }
	public int getnvram() { return nvram; }
	public int getflash() { return flash; }
	public int getmemory() { return memory; }
	public int getTempSensorROC() { return TempSensorROC; }
	public int getTempSensorCtrl() { return TempSensorCtrl; }
	public int getExpander() { return Expander; }
}
