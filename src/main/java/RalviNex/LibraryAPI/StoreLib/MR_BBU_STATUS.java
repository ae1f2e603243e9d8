/*
 * Battery status snapshot: the type, electrical readings, the firmware flag set and the
 * type-specific detail. Both nested objects are created along with the status, so their getters
 * return non-null objects unless someone reassigns the public fields.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class MR_BBU_STATUS implements Serializable
{
	public char batteryType; // one of the MR_BBU_TYPE values
	public int subType;
	public int voltage; // mV
	public int current; // mA
	/**
	 * A signed short, so temperatures below zero read as negative numbers.
	 */
	public short temperature; // degrees C
	public MR_BBU_FW_STATUS MrbbufwStatus = new MR_BBU_FW_STATUS();
	public MR_BBU_STATUS_DETAIL Mr_bbu_status_detail = new MR_BBU_STATUS_DETAIL();

	public char getbatteryType() { return batteryType; }
	public int getsubType() { return subType; }
	public int getvoltage() { return voltage; }
	public int getcurrent() { return current; }
	public short gettemperature() { return temperature; }
	public MR_BBU_FW_STATUS getMrbbufwStatus() { return MrbbufwStatus; }
	public MR_BBU_STATUS_DETAIL getMr_bbu_status_detail() { return Mr_bbu_status_detail; }
}
