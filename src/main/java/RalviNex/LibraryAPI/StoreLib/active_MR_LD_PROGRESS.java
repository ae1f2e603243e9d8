/*
 * Flags for a virtual drive's running background jobs, one boolean each, unlike the int flags kept
 * for drives.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class active_MR_LD_PROGRESS implements Serializable
{
	public boolean cc;
	public boolean recon;
	public boolean bgi;
	public boolean fgi;

	public boolean getcc() { return cc; }
	public boolean getrecon() { return recon; }
	public boolean getbgi() { return bgi; }
	public boolean getfgi() { return fgi; }
}
