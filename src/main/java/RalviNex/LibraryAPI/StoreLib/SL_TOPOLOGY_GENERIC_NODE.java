/*
 * Shared base of the head, expander and end-device nodes.
 */
package RalviNex.LibraryAPI.StoreLib;

import java.io.Serializable;

// Node of the controller's topology tree.
public class SL_TOPOLOGY_GENERIC_NODE implements Serializable
{
	public int deviceId;
	/**
	 * Empty by default, so a leaf needs no null check.
	 */
	public SL_TOPOLOGY_GENERIC_NODE[] children = new SL_TOPOLOGY_GENERIC_NODE[0];

	public int getDeviceId() { return deviceId; }
	public SL_TOPOLOGY_GENERIC_NODE[] getChildren() { return children; }
}
