/*
 * Running-operation flags of a drive, nested in MR_PD_PROGRESS and reached through
 * MR_PD_INFO.progInfo.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

// Non-zero: the operation is running.
public class active_MR_PD_PROGRESS implements Serializable
{
	public int rbld;
	public int Erase;

	public int getrbld() { return rbld; }
	public int getErase() { return Erase; }
}
