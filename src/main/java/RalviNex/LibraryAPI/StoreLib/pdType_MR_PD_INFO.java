package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class pdType_MR_PD_INFO implements Serializable
{
	public int isForeign; // 1: foreign configuration
	/**
	 * Has no getter, unlike isForeign; read the field directly.
	 */
	public int isGlobalSpare; // hot spares: 1 global, 0 dedicated

	public int getisForeign() { return isForeign; }
}
