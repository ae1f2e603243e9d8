/*
 * Holds a drive's progress data: a set of flags for running operations, created empty along with
 * the object.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class MR_PD_PROGRESS implements Serializable
{
	public active_MR_PD_PROGRESS active_MR_PD_PROGRESS1 = new active_MR_PD_PROGRESS();

	public active_MR_PD_PROGRESS getactive_MR_PD_PROGRESS1() { return active_MR_PD_PROGRESS1; }
}
