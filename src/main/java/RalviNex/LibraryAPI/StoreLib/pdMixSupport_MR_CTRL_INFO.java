package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

// Zero: that mix is not allowed in one virtual drive.
public class pdMixSupport_MR_CTRL_INFO implements Serializable
{
	/**
	 * Each value covers one kind of mix; the default of zero reads as not allowed.
	 */
	public int allowMixSSDHDDInLD;
	public int allowSSDMixInLD;
	public int allowMixInLD;

	public int getallowMixSSDHDDInLD() { return allowMixSSDHDDInLD; }
	public int getallowSSDMixInLD() { return allowSSDMixInLD; }
	public int getallowMixInLD() { return allowMixInLD; }
}
