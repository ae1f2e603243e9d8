package GUIHelper;

import RalviNex.SASPhysical.SASCDROM;

import java.util.Observable;
import java.util.Observer;

// A CD-ROM drive on a controller's ports. It passes on its device's notifications.
public class CDROMHelper extends Observable implements Observer
{
	private SASCDROM cdrom;

	private AdapterHelper adapterHelper;

	public CDROMHelper(SASCDROM cdrom, AdapterHelper adapterHelper)
	{
		this.cdrom = cdrom;
		this.adapterHelper = adapterHelper;
		// Registered on the device until deleteObservers removes it.
		cdrom.addObserver(this);
	}

	public SASCDROM getDeviceObject()
	{
		return cdrom;
	}

	// the unsigned device id; 65535 (-1 signed) when the device is not in an enclosure
	public int getEnclosureID()
	{
		// The mask turns the signed short -1 into 65535.
		return cdrom.getInformation().getenclDeviceId() & 0xFFFF;
	}

	public String getText()
	{
		return "CD-ROM: " + cdrom.getID();
	}

	public String toString()
	{
		return getText();
	}

	public void update(Observable o, Object arg)
	{
		// Without setChanged, notifyObservers does nothing.
		setChanged();
		notifyObservers(arg);
	}

	// Also stops observing the device: the adapter helper drops this helper for a new one.
	public void deleteObservers()
	{
		super.deleteObservers();
		// Otherwise the device keeps a reference to this dropped helper.
		cdrom.deleteObserver(this);
	}
}
