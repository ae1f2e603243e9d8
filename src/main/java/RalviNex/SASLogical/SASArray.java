/*
 * Holds one drive group's configuration as last read from its controller: refresh sends a
 * configuration-read command for the array reference through the adapter and keeps the reply,
 * which getInformation then returns.
 */
package RalviNex.SASLogical;

import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKOperationFailedException;
import RalviNex.ISASObject;
import RalviNex.LibraryAPI.StoreLib.Constants.MR_DCMD;
import RalviNex.LibraryAPI.StoreLib.MR_ARRAY;
import RalviNex.SASAdapter.SASAdapter;

import java.util.Observable;

// A drive group, known by its array reference (read from the configuration).
public class SASArray extends Observable implements ISASObject
{
	private final SASAdapter adapter;
	private final short arrayRef;
	/**
	 * Null until refresh first succeeds; if send throws, the assignment is skipped and the
	 * previous value stays.
	 */
	private MR_ARRAY info;

	public SASArray(SASAdapter adapter, short arrayRef)
	{
		this.adapter = adapter;
		this.arrayRef = arrayRef;
	}

	public void refresh() throws VKNotRespondingException, VKOperationFailedException
	{
		info = (MR_ARRAY) adapter.send(MR_DCMD.MR_DCMD_CFG_READ, arrayRef);
	}

	public short getID() { return arrayRef; }
	public SASAdapter getAdapter() { return adapter; }
	public MR_ARRAY getInformation() { return info; }
}
