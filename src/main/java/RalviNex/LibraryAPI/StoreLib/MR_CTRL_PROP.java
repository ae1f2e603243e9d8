/*
 * Controller property set, reached through MR_CTRL_INFO.properties. The on/off flags form a nested
 * object created along with it; the rest are plain numeric fields with one getter each.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class MR_CTRL_PROP implements Serializable
{
	public OnOffProperties_MR_CTRL_PROP OnOffProperties_MR_CTRL_PROP = new OnOffProperties_MR_CTRL_PROP();
	public int alarmEnable;
	/**
	 * An interval of 120 means a flush every two minutes.
	 */
	public int cacheFlushInterval; // seconds
	public char coercionMode;
	public int clusterEnable;
	public short rebuildRate;
	public int patrolReadRate;
	public int reconRate;
	public short bgiRate;
	public short ccRate;
	public int defaultLdPSPolicy; // -2 none, 1 auto, 2 max, 5 auto, 6 max (without cache)
	/**
	 * Counted from midnight, so a value of 90 is 01:30.
	 */
	public int disabledLdPSTime; // minutes after midnight
	/**
	 * Signed byte: intervals above 127 hours read negative unless masked with & 0xFF.
	 */
	public byte disabledLdPSInterval; // hours
	public short spinDownTime; // minutes

	public OnOffProperties_MR_CTRL_PROP getOnOffProperties_MR_CTRL_PROP() { return OnOffProperties_MR_CTRL_PROP; }
	public int getalarmEnable() { return alarmEnable; }
	public int getcacheFlushInterval() { return cacheFlushInterval; }
	public char getcoercionMode() { return coercionMode; }
	public int getclusterEnable() { return clusterEnable; }
	public short getrebuildRate() { return rebuildRate; }
	public int getpatrolReadRate() { return patrolReadRate; }
	public int getreconRate() { return reconRate; }
	public short getbgiRate() { return bgiRate; }
	public short getccRate() { return ccRate; }
	public int getdefaultLdPSPolicy() { return defaultLdPSPolicy; }
	public int getdisabledLdPSTime() { return disabledLdPSTime; }
	public byte getdisabledLdPSInterval() { return disabledLdPSInterval; }
	public short getspinDownTime() { return spinDownTime; }
}
