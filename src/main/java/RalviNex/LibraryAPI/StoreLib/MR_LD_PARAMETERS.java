package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class MR_LD_PARAMETERS implements Serializable
{
	public int PRL; // primary RAID level
	public int SRL; // secondary RAID level
	/**
	 * Compare exact codes; 1 and 2 are distinct degraded states.
	 */
	public int state; // 0 offline, 1 partially degraded, 2 degraded, 3 optimal
	public int EncryptionType; // 0 none, 1 controller based, 2 FDE
	public int spanDepth;
	/**
	 * Test against zero, not 1: any non-zero value means write back.
	 */
	public int writePolicy; // 0 write through, non-zero write back

	public int getPRL() { return PRL; }
	public int getSRL() { return SRL; }
	public int getstate() { return state; }
	public int getEncryptionType() { return EncryptionType; }
}
