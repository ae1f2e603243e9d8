/*
 * Caches one virtual drive's info as last fetched from its controller: refresh replaces the cached
 * MR_LD_INFO, getWritePolicy reads from that cache, and getLDAllowedOps picks this drive's entry
 * from the adapter's allowed-operations list.
 */
package RalviNex.SASLogical;

import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKOperationFailedException;
import RalviNex.ISASObject;
import RalviNex.LibraryAPI.StoreLib.Constants.MR_DCMD;
import RalviNex.LibraryAPI.StoreLib.MR_LD_ALLOWED_OPS_LIST;
import RalviNex.LibraryAPI.StoreLib.MR_LD_INFO;
import RalviNex.SASAdapter.SASAdapter;

import java.util.Observable;

// A virtual drive, known by its target id.
public class SASLogicalDrive extends Observable implements ISASObject
{
	private final SASAdapter adapter;
	private final short targetId;
	private MR_LD_INFO info;

	public SASLogicalDrive(SASAdapter adapter, short targetId)
	{
		this.adapter = adapter;
		this.targetId = targetId;
	}

	public void refresh() throws VKNotRespondingException, VKOperationFailedException
	{
		info = (MR_LD_INFO) adapter.send(MR_DCMD.MR_DCMD_LD_GET_INFO, targetId);
	}

	public short getID() { return targetId; }
	public SASAdapter getAdapter() { return adapter; }
	public MR_LD_INFO getInformation() { return info; }
	/**
	 * Reads the cache, so it needs a successful refresh first; before one, info is null and this
	 * throws NullPointerException.
	 */
	public int getWritePolicy() { return info.ldConfig.params.writePolicy; }

	// The operations the controller allows on this drive now (null when it does not say).
	public SASLogicalDriveOperationsAllowed getLDAllowedOps()
	{
		MR_LD_ALLOWED_OPS_LIST list = adapter.getLDAllowedOpsList();
		// The target id is used as the list index, so a negative id or one past the end gives null
		// instead of an exception; for example, target 3 with a two-entry list gives null.
		if (list == null || targetId < 0 || targetId >= list.MrLDAllowedOps.length)
			return null;
		return new SASLogicalDriveOperationsAllowed(list.MrLDAllowedOps[targetId]);
	}
}
