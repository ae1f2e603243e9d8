/*
 * Holder of four battery records. Its package-private fields are written by SASBatteryBackUp in
 * this package, and the getters return whatever the latest refresh stored.
 */
package RalviNex.SASAdapter;

import RalviNex.LibraryAPI.StoreLib.MR_BBU_CAPACITY_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_BBU_DESIGN_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_BBU_PROPERTIES;
import RalviNex.LibraryAPI.StoreLib.MR_BBU_STATUS;

// The cached data of a battery backup unit; SASBatteryBackUp.refresh() re-reads it in place.
public class SASBBUInformation
{
	/**
	 * Filled in order: status, design, capacity, properties. A refresh that throws midway leaves
	 * the later fields holding older data.
	 */
	MR_BBU_STATUS status;
	MR_BBU_DESIGN_INFO designInfo;
	MR_BBU_CAPACITY_INFO capacityInfo;
	MR_BBU_PROPERTIES properties;

	public MR_BBU_STATUS getStatus() { return status; }
	public MR_BBU_DESIGN_INFO getDesignInfo() { return designInfo; }
	public MR_BBU_CAPACITY_INFO getCapacityInfo() { return capacityInfo; }
	public MR_BBU_PROPERTIES getProperties() { return properties; }
}
