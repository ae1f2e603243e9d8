package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class MR_CTRL_LOCK_KEY_PARAMS implements Serializable
{
	public String keyId = "";
	public String passPhrase = "";
	/**
	 * Unlike keyId and passPhrase, starts null rather than empty.
	 */
	public String optionalKeyStr; // null when none is given
}
