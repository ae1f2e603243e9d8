package GUIHelper;

import RalviNex.LibraryAPI.StoreLib.MR_PD_INFO;
import RalviNex.SASPhysical.SASPhysicalDrive;
import Services.KernelConstants;

import java.util.Observable;
import java.util.Observer;

// A physical drive of a controller. It passes on its drive's notifications.
public class PhysicalDriveHelper extends Observable implements Observer
{
	private SASPhysicalDrive drive;

	private AdapterHelper adapterHelper;

	public PhysicalDriveHelper(SASPhysicalDrive drive, AdapterHelper adapterHelper)
	{
		this.drive = drive;
		this.adapterHelper = adapterHelper;
		drive.addObserver(this);
	}

	// "Global" or "Dedicated" for a hot spare (state 2), "" for any other drive.
	public static String getHotspareType(SASPhysicalDrive pd)
	{
		// Any state other than 2 gives "". getStateText calls this only for state 2.
		if (pd.getState() != 2)
			return "";
		return pd.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().isGlobalSpare == 1 ? "Global" : "Dedicated";
	}

	public SASPhysicalDrive getDeviceObject()
	{
		return drive;
	}

	public MR_PD_INFO getInformation()
	{
		return drive.getInformation();
	}

	// the unsigned device id; 65535 (-1 signed) when the drive is not in an enclosure
	public int getEnclosureID()
	{
		// The mask turns the signed short -1 into 65535.
		return drive.getInformation().getenclDeviceId() & 0xFFFF;
	}

	// The enclosure the drive is in, null when none
	public EnclosureHelper getEnclosureHelper()
	{
		EnclosureHelper[] enclosures = adapterHelper.getEnclosures();
		for (int i = 0; enclosures != null && i < enclosures.length; i++)
		{
			// The first enclosure holding it wins, partner ids included. 65535 casts back to -1
			// and matches none.
			if (enclosures[i].holds((short) getEnclosureID()))
				return enclosures[i];
		}
		return null;
	}

	public boolean isSSDDrive()
	{
		// Only media type 1 counts.
		return drive.getMediatype() == 1;
	}

	public boolean isForeign()
	{
		return drive.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().getisForeign() == 1;
	}

	public boolean isPDPICapable()
	{
		return drive.getInformation().PICapable != 0;
	}

	// A locked drive whose key the controller gets from an external key server (key binding 4: EKM)
	public boolean isEKMSecuredLockedDrive()
	{
		// Both conditions are needed: the drive is locked and the controller's key binding is 4.
		return drive.getInformation().getSecurity_MR_PD_INFO().getLocked()
				&& adapterHelper.getAdapterInfo().getLockKeyBinding() == 4;
	}

	private String getStateText()
	{
		switch (drive.getState())
		{
		case 0: return "Unconfigured Good";
		case 1: return "Unconfigured Bad";
		case 2: return getHotspareType(drive) + " Hot Spare";
		case 16: return "Offline";
		case 17: return "Failed";
		case 20: return "Rebuild";
		case 24: return "Online";
		case 32: return "Copyback";
		case 64: return "System";
		// Unlisted values are shown by number, for example "State 99".
		default: return "State " + drive.getState();
		}
	}

	public String getText()
	{
		// For example: "Slot: 3, <converted size>, Online".
		return "Slot: " + drive.getInformation().getslotNumber() + ", "
				+ KernelConstants.getConvertedSize(drive.getInformation().getcoercedSize()) + ", " + getStateText();
	}

	public String toString()
	{
		return getText();
	}

	public void update(Observable o, Object arg)
	{
		setChanged();
		// Without setChanged, notifyObservers does nothing.
		notifyObservers(arg);
	}

	// Also stops observing the drive: the adapter helper drops this helper for a new one.
	public void deleteObservers()
	{
		super.deleteObservers();
		// Otherwise the drive keeps a reference to this dropped helper.
		drive.deleteObserver(this);
	}
}
