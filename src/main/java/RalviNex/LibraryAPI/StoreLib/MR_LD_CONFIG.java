/*
 * Wraps MR_LD_PARAMETERS; reached through MR_LD_INFO.ldConfig.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class MR_LD_CONFIG implements Serializable
{
	public MR_LD_PARAMETERS params = new MR_LD_PARAMETERS();

	public MR_LD_PARAMETERS getparams() { return params; }
}
