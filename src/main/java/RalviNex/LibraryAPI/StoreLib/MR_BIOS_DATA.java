package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

// Returned by SASAdapter.getBIOSData().
public class MR_BIOS_DATA implements Serializable
{
	/**
	 * 16 and 1 are distinct bits; 17 would set both.
	 */
	public int EKMStatus; // 16: EKM client present, 1: BA present

	public int getEKMStatus() { return EKMStatus; }
}
