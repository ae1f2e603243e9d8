/*
 * Controller capabilities: five rate values kept as ints, where non-zero means the rate is
 * adjustable, plus several feature flags, some int and some boolean.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

// Rates: non-zero means the rate can be set.
public class adapterOperations_MR_CTRL_INFO implements Serializable
{
	public int rbldRate;
	public int patrolRate;
	public int reconRate;
	public int bgiRate;
	public int ccRate;
	public boolean SupportSnapshot;
	/**
	 * An int, though it reads like a yes/no flag; the getter returns it raw.
	 */
	public int SupportMoreThan8Phys;
	public boolean SupportSecurity;
	public boolean SupportEKM;

	public int getrbldRate() { return rbldRate; }
	public int getpatrolRate() { return patrolRate; }
	public int getreconRate() { return reconRate; }
	public int getbgiRate() { return bgiRate; }
	public int getccRate() { return ccRate; }
	public boolean isSupportSnapshot() { return SupportSnapshot; }
	public int getSupportMoreThan8Phys() { return SupportMoreThan8Phys; }
	public boolean isSupportSecurity() { return SupportSecurity; }
	public boolean isSupportEKM() { return SupportEKM; }
}
