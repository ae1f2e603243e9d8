/*
 * Battery learn settings. Setters cover the mode, the next learn time and the delay;
 * autoLearnPeriod has only a getter.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class MR_BBU_PROPERTIES implements Serializable
{
	public int autoLearnPeriod; // seconds
	/**
	 * A value of 86400 is exactly one day after the counting start.
	 */
	public int nextLeanTime; // seconds since 2000-01-01 00:00
	/**
	 * Read with & 0xFF: a delay of 200 hours is stored as the byte -56.
	 */
	public byte learnDelayInterval; // hours, unsigned
	public byte autoLearnMode; // 0 enabled, 1 disabled, 2 warn via event

	public int getautoLearnPeriod() { return autoLearnPeriod; }
	public int getnextLeanTime() { return nextLeanTime; }
	public byte getLeanDelayInterval() { return learnDelayInterval; }
	public byte getautoLearnMode() { return autoLearnMode; }

	public void setautoLearnMode(byte autoLearnMode) { this.autoLearnMode = autoLearnMode; }
	public void setnextLeanTime(int nextLeanTime) { this.nextLeanTime = nextLeanTime; }
	public void setLearnDelayInterval(byte learnDelayInterval) { this.learnDelayInterval = learnDelayInterval; }
}
