package GUIHelper;

import RalviNex.ISASObject;
import RalviNex.Operations.OperationDetails;

import java.util.ArrayList;
import java.util.Observer;

import javax.swing.ImageIcon;

// A node the main window shows with properties and operations: the server, a controller, a BBU.
public interface GUIHelperInterface extends Observer
{
	ISASObject getDeviceObject();

	String getText();

	String getDescription();

	byte getType();

	ImageIcon getIcon();

	ImageIcon getStatusIcon();

	ArrayList<OperationDetails> getOperationList();

	/**
	 * MainFrame issues an operation only when this is true, except BBU opcode 5.
	 */
	boolean isOperationAllowed(int opcode);

	void issueOperation(OperationDetails details);

	ProgressInfo getProgressInfo();

	/**
	 * MainFrame reads this only for controllers and BBUs; null shows the node's text instead.
	 */
	ArrayList getPropertyList();

	GUIHelperInterface getParent();

	int getStatus();
}
