/*
 * Device-side ports of a controller; SASAdapter.getPortCount() reads portCount from here.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

public class deviceInterface_MR_CTRL_INFO implements Serializable
{
	public int portCount;
	/**
	 * Always has eight slots, whatever portCount says.
	 */
	public long[] portAddr = new long[8];

	public int getportCount() { return portCount; }
	public long[] getportAddr() { return portAddr; }

	public void setportCount(int portCount) { this.portCount = portCount; }
}
