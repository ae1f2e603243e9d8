package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

/**
 * Returned by SASAdapter.getMuxSettings(), which gives null when the read fails.
 */
public class MR_SAS_MUX_LIST implements Serializable
{
	public byte[] sasMuxMode = new byte[4]; // per quad: 0 none, 1 internal, 2 external, 3 auto

	public byte[] getsasMuxMode() { return sasMuxMode; }
}
