/*
 * Groups the per-type battery state objects within MR_BBU_STATUS.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

// Type-specific part of MR_BBU_STATUS.
public class MR_BBU_STATUS_DETAIL implements Serializable
{
	/**
	 * All three parts are allocated whatever the battery type. Two fields share their type's name,
	 * which Java allows because field and type names are kept apart.
	 */
	public MR_BBU_STATE MR_BBU_STATE = new MR_BBU_STATE();
	public MR_IBBU_STATE MR_iBBU_STATE = new MR_IBBU_STATE();
	public MR_TMMC_STATE MR_TMMC_STATE = new MR_TMMC_STATE();

	public MR_BBU_STATE getMR_BBU_STATE() { return MR_BBU_STATE; }
	public MR_IBBU_STATE getMR_iBBU_STATE() { return MR_iBBU_STATE; }
	public MR_TMMC_STATE getMR_TMMC_STATE() { return MR_TMMC_STATE; }
}
