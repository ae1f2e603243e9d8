package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

// A drive group.
public class MR_ARRAY implements Serializable
{
	public short arrayRef;
	/**
	 * e.g. 2097152 blocks is 1 GiB (2097152 * 512 bytes).
	 */
	public long size; // 512-byte blocks
	public short[] pd = new short[0]; // device ids of its drives
	public short[] dedicatedSpares = new short[0]; // device ids of its dedicated hot spares
}
