/*
 * Battery charge and capacity readings, with one public field per value and a matching getter.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class MR_BBU_CAPACITY_INFO implements Serializable
{
	public int relativeStateOfCharge; // percent
	public int absoluteStateOfCharge; // percent
	/**
	 * The three time fields are signed Java shorts holding unsigned values. Read them with &
	 * 0xFFFF, so that -1 becomes the 65535 marker and 40000 minutes is not seen as -25536.
	 * Comparing the raw short with 0xFFFF is always false.
	 */
	public short runTimeToEmpty; // minutes, unsigned 16 bit; 0xFFFF: discharged
	public short averageTimeToEmpty; // minutes, unsigned 16 bit; 0xFFFF: discharged
	public short averageTimeToFull; // minutes, unsigned 16 bit; 0xFFFF: charged
	public int maxError; // percent
	/**
	 * Both capacities are in mAh, so remainingCapacity * 100 / fullChargeCapacity gives a
	 * percentage: 1800 of 2000 is 90.
	 */
	public int fullChargeCapacity; // mAh
	public int remainingCapacity; // mAh
	public int cycleCount;

	public int getrelativeStateOfCharge() { return relativeStateOfCharge; }
	public int getabsoluteStateOfCharge() { return absoluteStateOfCharge; }
	public short getrunTimeToEmpty() { return runTimeToEmpty; }
	public short getaverageTimeToEmpty() { return averageTimeToEmpty; }
	public short getaverageTimeToFull() { return averageTimeToFull; }
	public int getmaxError() { return maxError; }
	public int getfullChargeCapacity() { return fullChargeCapacity; }
	public int getremainingCapacity() { return remainingCapacity; }
	public int getcycleCount() { return cycleCount; }
}
