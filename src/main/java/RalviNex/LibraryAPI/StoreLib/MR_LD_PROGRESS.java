/*
 * Holds the active operation progress of a logical drive; reached through MR_LD_INFO.progInfo.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class MR_LD_PROGRESS implements Serializable
{
	public active_MR_LD_PROGRESS active_MR_LD_PROGRESS1 = new active_MR_LD_PROGRESS();

	public active_MR_LD_PROGRESS getactive_MR_LD_PROGRESS1() { return active_MR_LD_PROGRESS1; }
}
