/*
 * Extended controller capability values. Each is a raw int that its getter passes through
 * unchanged. No decoding happens here, so any meaning beyond zero versus non-zero rests with the
 * callers.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class adapterOperationsEx_MR_CTRL_INFO implements Serializable
{
	public int SupportShieldState;
	public int BlockSSDWriteCacheChange;
	public int SupportEmergencySpares;
	public int SupportPI;
	public int RealTimeScheduler;
	public int SupportSetLinkSpeed;

	public int getSupportShieldState() { return SupportShieldState; }
	public int getBlockSSDWriteCacheChange() { return BlockSSDWriteCacheChange; }
	public int getSupportEmergencySpares() { return SupportEmergencySpares; }
	public int getSupportPI() { return SupportPI; }
	public int getRealTimeScheduler() { return RealTimeScheduler; }
	public int getSupportSetLinkSpeed() { return SupportSetLinkSpeed; }
}
