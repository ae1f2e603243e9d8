/*
 * Auto learn support flag within MR_BBU_STATUS_DETAIL.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class MR_BBU_STATE implements Serializable
{
	public int AutoLearnModeSupport; // non-zero: auto learn supported

	public int getAutoLearnModeSupport() { return AutoLearnModeSupport; }
}
