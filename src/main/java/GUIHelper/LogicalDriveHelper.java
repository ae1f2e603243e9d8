package GUIHelper;

import RalviNex.LibraryAPI.StoreLib.MR_LD_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_LD_PARAMETERS;
import RalviNex.SASLogical.SASLogicalDrive;
import Services.KernelConstants;

import java.util.Observable;
import java.util.Observer;

// A virtual drive of a controller. It passes on its drive's notifications.
public class LogicalDriveHelper extends Observable implements Observer
{
	/**
	 * Indexed by the state value 0 to 3; other values are shown as "State n".
	 */
	private static final String[] STATES = { "Offline", "Partially Degraded", "Degraded", "Optimal" };

	private SASLogicalDrive ld;

	private AdapterHelper adapterHelper;

	public LogicalDriveHelper(SASLogicalDrive ld, AdapterHelper adapterHelper)
	{
		this.ld = ld;
		this.adapterHelper = adapterHelper;
		// Registered on the drive until deleteObservers removes it.
		ld.addObserver(this);
	}

	public SASLogicalDrive getDeviceObject()
	{
		return ld;
	}

	public MR_LD_INFO getInformation()
	{
		return ld.getInformation();
	}

	public MR_LD_PARAMETERS getLdParameters()
	{
		return ld.getInformation().getldConfig().getparams();
	}

	// SSD cache drive
	public boolean isSSCD()
	{
		// Only the value 1 counts.
		return ld.getInformation().isSSCD == 1;
	}

	// cached by an SSD cache drive
	public boolean isLdCached()
	{
		return ld.getInformation().isLdCached == 1;
	}

	// true when this virtual drive uses the drive group with that reference
	public boolean isOnArray(short arrayRef)
	{
		// A spanned drive lists several references; any single match is enough.
		for (short ref : ld.getInformation().arrayRef)
		{
			if (ref == arrayRef)
				return true;
		}
		return false;
	}

	public String getText()
	{
		int state = getLdParameters().getstate();
		return "Virtual Drive: " + ld.getID() + ", " + KernelConstants.getConvertedSize(ld.getInformation().size) + ", "
				+ (state >= 0 && state < STATES.length ? STATES[state] : "State " + state);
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

	// Also stops observing the drive: the adapter helper drops this helper for a new one.
	public void deleteObservers()
	{
		super.deleteObservers();
		// Otherwise the drive keeps a reference to this dropped helper.
		ld.deleteObserver(this);
	}
}
