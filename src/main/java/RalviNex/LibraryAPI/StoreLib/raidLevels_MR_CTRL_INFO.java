/*
 * RAID level support of a controller; only RAID 10 is held here.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class raidLevels_MR_CTRL_INFO implements Serializable
{
	public int raidLevel_10;

	public int getraidLevel_10() { return raidLevel_10; }
}
