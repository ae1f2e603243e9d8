package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

// Returned by SASLogicalDrive.getInformation().
public class MR_LD_INFO implements Serializable
{
	public short targetId;
	/**
	 * e.g. 4194304 blocks is 2 GiB.
	 */
	public long size; // 512-byte blocks
	/**
	 * Starts empty, not null, so loops need no null check.
	 */
	public short[] arrayRef = new short[0]; // drive groups its spans use
	public int isSSCD; // 1: SSD cache drive
	public int isLdCached; // 1: cached by an SSD cache drive
	public MR_LD_CONFIG ldConfig = new MR_LD_CONFIG();
	public MR_LD_PROGRESS progInfo = new MR_LD_PROGRESS();

	public MR_LD_CONFIG getldConfig() { return ldConfig; }
	public MR_LD_PROGRESS getprogInfo() { return progInfo; }
}
