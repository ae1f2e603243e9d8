/*
 * Manufacturing defaults. sasAddr uses all 64 bits of a long, so addresses with the top bit set
 * print negative unless formatted as unsigned, for example with Long.toHexString.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class MR_MFC_DEFAULTS implements Serializable
{
	public long sasAddr;
	public int disablePowerSavings;
	public boolean EnableShieldState;
	public int treatR1EAsR10;

	public long getsasAddr() { return sasAddr; }
	public int getdisablePowerSavings() { return disablePowerSavings; }
	public boolean isEnableShieldState() { return EnableShieldState; }
	public int gettreatR1EAsR10() { return treatR1EAsR10; }
}
