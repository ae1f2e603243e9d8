/*
 * Battery design data: the capacity, the transparent learn flag, and two fixed character buffers
 * of 32 and 16 for the module version and device name.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class MR_BBU_DESIGN_INFO implements Serializable
{
	public int designCapacity; // Joules for a TMMC unit
	public char[] ModuleVersion = new char[32];
	public char[] deviceName = new char[16];
	public int transparentLearns; // 1: the unit learns transparently

	public int getdesignCapacity() { return designCapacity; }
	public char[] getModuleVersion() { return ModuleVersion; }
	public char[] getdeviceName() { return deviceName; }
	public int gettransparentLearns() { return transparentLearns; }
}
