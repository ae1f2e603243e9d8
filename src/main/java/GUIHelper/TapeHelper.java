package GUIHelper;

import RalviNex.SASPhysical.SASTape;

import java.util.Observable;
import java.util.Observer;

// A tape drive on a controller's ports. It passes on its device's notifications.
public class TapeHelper extends Observable implements Observer
{
	private SASTape tape;

	private AdapterHelper adapterHelper;

	public TapeHelper(SASTape tape, AdapterHelper adapterHelper)
	{
		this.tape = tape;
		this.adapterHelper = adapterHelper;
		// Registers at construction; deleteObservers() undoes it.
		tape.addObserver(this);
	}

	public SASTape getDeviceObject()
	{
		return tape;
	}

	// the unsigned device id; 65535 (-1 signed) when the device is not in an enclosure
	public int getEnclosureID()
	{
		// Keeps only the low 16 bits, so any raw id maps to 0..65535.
		return tape.getInformation().getenclDeviceId() & 0xFFFF;
	}

	public String getText()
	{
		return "Tape: " + tape.getID();
	}

	public String toString()
	{
		return getText();
	}

	public void update(Observable o, Object arg)
	{
		// setChanged() must come first, or notifyObservers() sends nothing.
		setChanged();
		notifyObservers(arg);
	}

	// Also stops observing the device: the adapter helper drops this helper for a new one.
	public void deleteObservers()
	{
		super.deleteObservers();
		tape.deleteObserver(this);
	}
}
