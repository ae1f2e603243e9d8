/*
 * Phy connection list returned by SASAdapter.getPhyConnections(), which gives null when the read
 * fails.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

// The first count entries of phy are valid.
public class MR_SAS_PHY_CONNECTIONS implements Serializable
{
	public int count;
	/**
	 * Sixteen entries, each pre-built, so an entry past count has zero fields rather than being
	 * null.
	 */
	public MR_SAS_PHY_CONNECTION[] phy = filledMR_SAS_PHY_CONNECTION(16);

	public int getcount() { return count; }
	public MR_SAS_PHY_CONNECTION[] getphy() { return phy; }

	private static MR_SAS_PHY_CONNECTION[] filledMR_SAS_PHY_CONNECTION(int n)
	{
		MR_SAS_PHY_CONNECTION[] a = new MR_SAS_PHY_CONNECTION[n];
		for (int i = 0; i < n; i++)
			a[i] = new MR_SAS_PHY_CONNECTION();
		return a;
	}
}
