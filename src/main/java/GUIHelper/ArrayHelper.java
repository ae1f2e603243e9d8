package GUIHelper;

import RalviNex.LibraryAPI.StoreLib.MR_ARRAY;
import RalviNex.SASLogical.SASArray;

import java.util.ArrayList;

// A drive group of a controller.
public class ArrayHelper
{
	private SASArray array;

	private AdapterHelper adapterHelper;

	public ArrayHelper(SASArray array, AdapterHelper adapterHelper)
	{
		this.array = array;
		this.adapterHelper = adapterHelper;
	}

	public SASArray getDeviceObject()
	{
		return array;
	}

	// the adapter's virtual drives on this drive group
	public LogicalDriveHelper[] getLogicalDriveHelpers()
	{
		ArrayList<LogicalDriveHelper> list = new ArrayList<LogicalDriveHelper>();
		LogicalDriveHelper[] lds = adapterHelper.getLogicalDrives();
		// A virtual drive spanning several drive groups appears under each of them. Null adapter
		// drives give an empty array.
		for (int i = 0; lds != null && i < lds.length; i++)
		{
			if (lds[i].isOnArray(array.getID()))
				list.add(lds[i]);
		}
		return list.toArray(new LogicalDriveHelper[list.size()]);
	}

	// the adapter's drives among the device ids given
	private PhysicalDriveHelper[] getDrives(short[] deviceIds)
	{
		ArrayList<PhysicalDriveHelper> list = new ArrayList<PhysicalDriveHelper>();
		PhysicalDriveHelper[] pds = adapterHelper.getPhysicalDrives();
		// Results follow the order of deviceIds, and ids that are not among the adapter's drives
		// are skipped.
		for (short id : deviceIds)
		{
			for (int i = 0; pds != null && i < pds.length; i++)
			{
				if (pds[i].getDeviceObject().getID() == id)
					list.add(pds[i]);
			}
		}
		return list.toArray(new PhysicalDriveHelper[list.size()]);
	}

	public PhysicalDriveHelper[] getPhysicalDrives()
	{
		return getDrives(array.getInformation().pd);
	}

	// null when the drive group has no dedicated spare
	public PhysicalDriveHelper[] getDedicatedSpares()
	{
		PhysicalDriveHelper[] spares = getDrives(array.getInformation().dedicatedSpares);
		// Returns null rather than an empty array, unlike getPhysicalDrives.
		return spares.length == 0 ? null : spares;
	}

	// span depth of the virtual drives on this drive group (1 when it has none)
	public int getSpanDepth()
	{
		LogicalDriveHelper[] lds = getLogicalDriveHelpers();
		// Read from the first virtual drive only.
		return lds.length == 0 ? 1 : lds[0].getLdParameters().spanDepth;
	}

	// e.g. "5", "1E" or "10" (a spanned RAID 1), "" when the drive group has no virtual drive
	public String getRAIDLevel()
	{
		LogicalDriveHelper[] lds = getLogicalDriveHelpers();
		if (lds.length == 0)
			return "";
		int prl = lds[0].getLdParameters().getPRL();
		// 0x11 is shown as "1E". A span depth above 1 appends "0": PRL 1 spanned gives "10", and
		// PRL 5 spanned gives "50".
		String level = prl == 0x11 ? "1E" : String.valueOf(prl);
		return lds[0].getLdParameters().spanDepth > 1 ? level + "0" : level;
	}

	// a virtual drive on it is encrypted (encryption type 1 controller based, 2 FDE)
	public boolean isArrayEncrypted()
	{
		for (LogicalDriveHelper ld : getLogicalDriveHelpers())
		{
			if (ld.getLdParameters().getEncryptionType() != 0)
				return true;
		}
		return false;
	}

	// a virtual drive on it is encrypted by its self-encrypting drives (FDE)
	public boolean isFDEEncrypted()
	{
		for (LogicalDriveHelper ld : getLogicalDriveHelpers())
		{
			if (ld.getLdParameters().getEncryptionType() == 2)
				return true;
		}
		return false;
	}

	// The drive group's free space: its size (usable blocks) less the size of its virtual drives,
	// a virtual drive spanning several drive groups taking an equal part of each. One piece at most.
	public ArrayList<CapacityHelper> getCapacityHelpers()
	{
		MR_ARRAY info = array.getInformation();
		long free = info.size;
		for (LogicalDriveHelper ld : getLogicalDriveHelpers())
		{
			// A 2000-block virtual drive on 2 drive groups takes 1000 from each. Math.max avoids
			// dividing by zero for an empty arrayRef.
			free -= ld.getInformation().size / Math.max(1, ld.getInformation().arrayRef.length);
		}
		ArrayList<CapacityHelper> pieces = new ArrayList<CapacityHelper>();
		// When free is zero or less, the list is empty.
		if (free > 0)
			pieces.add(new CapacityHelper(this, free));
		return pieces;
	}

	public String getText()
	{
		String level = getRAIDLevel();
		return "Drive Group: " + array.getID() + (level.length() > 0 ? ", RAID " + level : "");
	}

	public String toString()
	{
		return getText();
	}
}
