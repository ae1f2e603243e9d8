package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class MR_LD_ALLOWED_OPS_LIST implements Serializable
{
	/**
	 * Indexed by target id, so only ids 0..255 fit; e.g. target 3 is MrLDAllowedOps[3].
	 */
	public int[] MrLDAllowedOps = new int[256]; // bit mask per target id

	public int[] getMrLDAllowedOps() { return MrLDAllowedOps; }
}
