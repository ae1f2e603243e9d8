/*
 * Per-drive SSD data, holding only the life curve status, where 90 marks throttling.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

// Returned by SASPhysicalDevice.getSSDInformation().
public class MR_SSD_INFO implements Serializable
{
	public int LifeCurveStatus; // 90: throttled

	public int getLifeCurveStatus() { return LifeCurveStatus; }
}
