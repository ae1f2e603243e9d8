package Topology;

import GUIHelper.AdapterHelper;
import GUIHelper.ExpanderHelper;
import GUIHelper.PhysicalDriveHelper;
import RalviNex.LibraryAPI.StoreLib.SL_TOPOLOGY_GENERIC_NODE;

import java.util.ArrayList;

// A node of a controller's topology: the controller (head), an expander or a drive (end device).
// A node reached from several parents has several parents.
public class TopologyHelper
{
	private Object helper;

	private SL_TOPOLOGY_GENERIC_NODE node;

	/**
	 * Returned live by the getters below, so changes made through them change this node.
	 */
	private ArrayList<TopologyHelper> parents = new ArrayList<TopologyHelper>();

	private ArrayList<TopologyHelper> children = new ArrayList<TopologyHelper>();

	/**
	 * The typed constructors limit the helper to these three kinds.
	 */
	public TopologyHelper(AdapterHelper helper, SL_TOPOLOGY_GENERIC_NODE node)
	{
		this((Object) helper, node);
	}

	public TopologyHelper(ExpanderHelper helper, SL_TOPOLOGY_GENERIC_NODE node)
	{
		this((Object) helper, node);
	}

	public TopologyHelper(PhysicalDriveHelper helper, SL_TOPOLOGY_GENERIC_NODE node)
	{
		this((Object) helper, node);
	}

	private TopologyHelper(Object helper, SL_TOPOLOGY_GENERIC_NODE node)
	{
		this.helper = helper;
		this.node = node;
	}

	// the AdapterHelper, ExpanderHelper or PhysicalDriveHelper of this node
	public Object getHelper()
	{
		return helper;
	}

	public SL_TOPOLOGY_GENERIC_NODE getNode()
	{
		return node;
	}

	public ArrayList<TopologyHelper> getParentList()
	{
		return parents;
	}

	public ArrayList<TopologyHelper> getChildren()
	{
		return children;
	}

	public String getText()
	{
		// Depends on the helper's toString(); the tree shows this text.
		return helper.toString();
	}

	public String toString()
	{
		return getText();
	}
}
