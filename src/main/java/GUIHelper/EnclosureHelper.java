package GUIHelper;

import RalviNex.LibraryAPI.StoreLib.MR_PD_INFO;
import RalviNex.LibraryAPI.StoreLib.SL_ENCL_STATUS_T;
import RalviNex.LibraryAPI.StoreLib.SL_TOPOLOGY_EXPANDER_NODE_T;
import RalviNex.LibraryAPI.StoreLib.SL_TOPOLOGY_GENERIC_NODE;
import RalviNex.SASPhysical.SASEnclosure;

import java.util.ArrayList;

// An enclosure or backplane of a controller.
public class EnclosureHelper
{
	private SASEnclosure enclosure;

	private AdapterHelper adapterHelper;

	/**
	 * One instance for the life of the helper; getEnclosureStatus refreshes its MR_ENCL_INFO and
	 * returns the same object.
	 */
	private SL_ENCL_STATUS_T status = new SL_ENCL_STATUS_T();

	private boolean backplane;

	private int phyNum = 0xFF; // no phy found: sorts last

	private int enclIndexInSortedList;

	private String partnerConnectorName;

	private String backplaneIdentifier;

	public EnclosureHelper(SASEnclosure enclosure, AdapterHelper adapterHelper)
	{
		this.enclosure = enclosure;
		this.adapterHelper = adapterHelper;
		// An enclosure has its own enclosure services processor, which the controller's topology
		// shows as an expander; a backplane has none. So: no expander node with the enclosure's
		// device id = a backplane. The expander's depth under the controller is the enclosure's
		// position in its daisy chain (1 = first).
		SL_TOPOLOGY_GENERIC_NODE head = enclosure.getAdapter().getTopologyHeadNode();
		// With no topology, the device counts as an enclosure first in its chain (depth 1).
		int depth = head == null ? 1 : expanderDepth(head, 0);
		backplane = depth < 0;
		// A backplane gets position 0.
		status.enclPosition = Math.max(depth, 0);
	}

	// depth of the expander with this enclosure's device id below node (at the given depth), -1 when none
	private int expanderDepth(SL_TOPOLOGY_GENERIC_NODE node, int depth)
	{
		// Searched depth first, and the first match wins. A match at the head itself gives depth
		// 0.
		if (node instanceof SL_TOPOLOGY_EXPANDER_NODE_T && node.getDeviceId() == getDeviceID())
			return depth;
		for (SL_TOPOLOGY_GENERIC_NODE child : node.getChildren())
		{
			int found = expanderDepth(child, depth + 1);
			if (found >= 0)
				return found;
		}
		return -1;
	}

	public SASEnclosure getDeviceObject()
	{
		return enclosure;
	}

	public short getDeviceID()
	{
		return enclosure.getID();
	}

	// true for this enclosure's device id or its partner's (not for -1, "no enclosure")
	boolean holds(short enclDeviceId)
	{
		MR_PD_INFO info = enclosure.getInformation();
		// The partner id lets drives reported under a dual-path partner count as being in this
		// enclosure.
		return enclDeviceId != -1 && (enclDeviceId == getDeviceID() || enclDeviceId == info.getenclPartnerDeviceId());
	}

	// the adapter's drives in this enclosure
	public PhysicalDriveHelper[] getPhysicalDrives()
	{
		ArrayList<PhysicalDriveHelper> list = new ArrayList<PhysicalDriveHelper>();
		PhysicalDriveHelper[] pds = adapterHelper.getPhysicalDrives();
		for (int i = 0; pds != null && i < pds.length; i++)
		{
			// Casting back to short turns 65535 into -1 again, which holds rejects.
			if (holds((short) pds[i].getEnclosureID()))
				list.add(pds[i]);
		}
		return list.toArray(new PhysicalDriveHelper[list.size()]);
	}

	// The enclosure's status as the controller reports it, with the position from the topology.
	public SL_ENCL_STATUS_T getEnclosureStatus()
	{
		// Re-read from the enclosure on every call.
		status.MR_ENCL_INFO = enclosure.getEnclosureInformation();
		return status;
	}

	public int getEnclosurePositionInDaisyChain()
	{
		return status.getenclPosition();
	}

	public boolean isBackplane()
	{
		return backplane;
	}

	// The controller connector the enclosure is reached through: the first path's connector
	// index that is set (0xFF: none).
	public int getConnectorIndex()
	{
		byte[] index = enclosure.getInformation().getpathInfo_MR_PD_INFO1().getconnectorIndex();
		for (byte b : index)
		{
			// 0xFF marks an unset entry; the mask returns 0 to 254 unsigned.
			if (b != (byte) 0xFF)
				return b & 0xFF;
		}
		return 0xFF;
	}

	public int getEnclConnectorIndex()
	{
		return getConnectorIndex();
	}

	public String getConnectorname()
	{
		return "Connector " + getConnectorIndex();
	}

	// The connector of the partner enclosure merged into this one (dual path), null when none
	public void setPartnerConnectorName(String name)
	{
		partnerConnectorName = name;
	}

	public String getPartnerConnectorName()
	{
		return partnerConnectorName;
	}

	public int getPhyNum()
	{
		return phyNum;
	}

	public void setPhyNum(int phyNum)
	{
		this.phyNum = phyNum;
	}

	public int getEnclIndexInSortedList()
	{
		return enclIndexInSortedList;
	}

	public void setEnclIndexInSortedList(int index)
	{
		enclIndexInSortedList = index;
	}

	// "A" to "D" when the controller has several backplanes
	public void setBackplaneIdentifier(String identifier)
	{
		backplaneIdentifier = identifier;
	}

	public String getText()
	{
		if (backplane)
			return "Backplane" + (backplaneIdentifier == null ? "" : " " + backplaneIdentifier);
		// The index is 0 until setEnclIndexInSortedList is called.
		return "Enclosure " + enclIndexInSortedList;
	}

	public String toString()
	{
		return getText();
	}
}
