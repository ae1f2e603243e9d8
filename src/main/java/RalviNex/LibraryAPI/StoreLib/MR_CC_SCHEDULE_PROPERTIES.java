/*
 * Schedule of the CC operation. nextExec is a long, unlike the int next learn time in
 * MR_BBU_PROPERTIES.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class MR_CC_SCHEDULE_PROPERTIES implements Serializable
{
	public int opMode; // 0: no schedule
	public long nextExec; // seconds since 2000-01-01 00:00

	public int getopMode() { return opMode; }
	public long getnextExec() { return nextExec; }
}
