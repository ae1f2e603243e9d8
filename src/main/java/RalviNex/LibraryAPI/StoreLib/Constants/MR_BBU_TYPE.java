/*
 * Plain int constants from 0 to 6. MR_BBU_STATUS.batteryType is a char, which widens to int when
 * compared, so batteryType == MR_BBU_TYPE_TMMC works directly.
 */
package RalviNex.LibraryAPI.StoreLib.Constants;

import java.io.Serializable;

// Battery types held in MR_BBU_STATUS.batteryType.
public class MR_BBU_TYPE implements Serializable
{
	public static final int MR_BBU_TYPE_NONE = 0;
	public static final int MR_BBU_TYPE_IBBU = 1;
	public static final int MR_BBU_TYPE_BBU = 2;
	public static final int MR_BBU_TYPE_ZCR_LEGACY = 3;
	public static final int MR_BBU_TYPE_ITBBU = 4;
	public static final int MR_BBU_TYPE_IBBU08 = 5;
	public static final int MR_BBU_TYPE_TMMC = 6;
}
