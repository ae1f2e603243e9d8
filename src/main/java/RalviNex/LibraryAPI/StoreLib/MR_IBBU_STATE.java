/*
 * Retention time of the battery state within MR_BBU_STATUS_DETAIL.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class MR_IBBU_STATE implements Serializable
{
	public int RetentionTime; // hours

	public int getRetentionTime() { return RetentionTime; }
}
