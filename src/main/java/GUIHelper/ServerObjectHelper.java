/*
 * Builds the root of the GUI device tree from a SASServer. The constructor wraps each adapter the
 * server reports in an AdapterHelper and subscribes to it. update() then re-notifies this helper's
 * own observers with the unchanged argument, so a view watching only the server hears every
 * controller's changes. The other interface methods answer as an inert node with no device object,
 * icon, parent, progress or operations. The property list reports the operating system name and
 * the controller count.
 */
package GUIHelper;

import RalviNex.ISASObject;
import RalviNex.Operations.OperationDetails;
import RalviNex.SASAdapter.SASAdapter;
import RalviNex.SASServer;
import Utils.Resource;

import java.util.ArrayList;
import java.util.Observable;

import javax.swing.ImageIcon;

// The server node: the parent of one AdapterHelper per controller. It has no operations and
// passes on what its controllers' helpers notify.
public class ServerObjectHelper extends Observable implements GUIHelperInterface
{
	private SASServer server;

	private AdapterHelper[] adapterHelpers;

	public ServerObjectHelper(SASServer server)
	{
		this.server = server;
		SASAdapter[] adapters = server.getAdapters();
		adapterHelpers = new AdapterHelper[adapters.length];
		for (int i = 0; i < adapters.length; i++)
		{
			adapterHelpers[i] = new AdapterHelper(adapters[i], this);
			// Without this subscription, controller notifications would never reach update()
			// below.
			adapterHelpers[i].addObserver(this);
		}
	}

	public AdapterHelper[] getAdapterHelpers()
	{
		// Returns the internal array itself, not a copy, so callers share it with
		// getPropertyList's count.
		return adapterHelpers;
	}

	// The server is not a device object.
	public ISASObject getDeviceObject()
	{
		return null;
	}

	public String getText()
	{
		return Resource.getString("SERVER_TEXT", "Server");
	}

	public String toString()
	{
		return getText();
	}

	public String getDescription()
	{
		return getText();
	}

	public byte getType()
	{
		return 0;
	}

	public ImageIcon getIcon()
	{
		return null;
	}

	public ImageIcon getStatusIcon()
	{
		return null;
	}

	public ArrayList<OperationDetails> getOperationList()
	{
		return new ArrayList<OperationDetails>();
	}

	public boolean isOperationAllowed(int opcode)
	{
		return false;
	}

	public void issueOperation(OperationDetails details)
	{
		// isOperationAllowed refuses every opcode, so any call here throws. A null details throws
		// NullPointerException while the message is built.
		throw new UnsupportedOperationException("The server has no operation " + details.getOpcode());
	}

	public ProgressInfo getProgressInfo()
	{
		return null;
	}

	public ArrayList getPropertyList()
	{
		ArrayList<PropertyInfo> properties = new ArrayList<PropertyInfo>();
		PropertyInfo property = new PropertyInfo();
		property.name = Resource.getString("OS_NAME_TEXT", "Operating System");
		property.description = property.name;
		property.value = server.getInformation().OperatingSystemName();
		properties.add(property);
		property = new PropertyInfo();
		property.name = Resource.getString("CONTROLLER_COUNT_TEXT", "Controllers");
		property.description = property.name;
		// The helper count equals the adapter count at construction: three adapters give the value
		// "3".
		property.value = String.valueOf(adapterHelpers.length);
		properties.add(property);
		return properties;
	}

	public GUIHelperInterface getParent()
	{
		return null;
	}

	public int getStatus()
	{
		return 0;
	}

	// A controller helper notified its observers: pass it on.
	public void update(Observable o, Object arg)
	{
		// setChanged is required because Observable.notifyObservers does nothing unless the
		// changed flag is set; notifying clears the flag again.
		setChanged();
		notifyObservers(arg);
	}
}
