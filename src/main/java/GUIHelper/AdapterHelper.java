package GUIHelper;

import GUI.PremiumFeatures.PFKeyController;
import GUI.PreservedCache.PreservedCachePresent;
import GUI.VivaldiStartupDialog;
import KernelExceptions.VKOperationFailedException;

import RalviNex.ConfigurationHelpers.BaseConfigEngine;
import RalviNex.ISASObject;
import RalviNex.LibraryAPI.StoreLib.MR_CTRL_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_CTRL_PROP;
import RalviNex.LibraryAPI.StoreLib.MR_DRV_DRIVER_VERSION;
import RalviNex.Operations.OperationDetails;
import RalviNex.SASAdapter.SASAdapter;
import RalviNex.SASPhysical.SASPhysicalDrive;
import RalviNex.SASServer;

import Topology.TopologyHelper;
import Utils.MenuItemObj;
import Utils.Parser;
import Utils.Resource;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * We create the Helper for every Adapter, PhysicalDrive, LogicalDrive, BBU,
 * Ports etc for applying business logic , so that panels just call the helper
 * to get the complete details of the Device that needs to be displayed.
 */
public class AdapterHelper extends Observable implements GUIHelperInterface {
	
	/**
	 * 
	 * This method is used for getting the Phydrivehelper objects for global spares
	 * 
	 * 
	 */
	
	public PhysicalDriveHelper[] getGlobalSpares() {
		// Spares are read from the helper's current physical-drive list, so they reflect only the
		// drives known to this helper.
		PhysicalDriveHelper[] physicaldrHelpers = getPhysicalDrives();
		ArrayList al = new ArrayList();
		for (int i = 0; i < physicaldrHelpers.length; i++) {

			SASPhysicalDrive spd = (SASPhysicalDrive) (physicaldrHelpers[i]
					.getDeviceObject());
			// A drive is kept only if its state byte is 2 and its hotspare type is "Global".
			if ((spd.getState() == (byte) 2)&&(PhysicalDriveHelper.getHotspareType(spd).equals("Global"))&&!(PhysicalDriveHelper.getHotspareType(spd).equals(""))) {
				al.add(physicaldrHelpers[i]);
			}
		}
		// Returns null rather than an empty array when no global spare exists, so callers must
		// check for null.
		if (al.size() == 0) {
			return null;
		}
		PhysicalDriveHelper hotspares[] = new PhysicalDriveHelper[al.size()];
		for (int i = 0; i < hotspares.length; i++)
			hotspares[i] = (PhysicalDriveHelper) al.get(i);
		return hotspares;
	}

	/** Reference to the Adapter , it is the adaptee */
	private SASAdapter adapter;

	private MR_CTRL_PROP adapterProperties;

	private MR_CTRL_INFO adapterInfo;

	/** Reference to the Server object it is their parent */
	private ServerObjectHelper parent;

	/**
	 * Array of PhysicalDriveHelpers.
	 */
	private PhysicalDriveHelper[] pdHelpers = new PhysicalDriveHelper[0];

	/**
	 * Array of LogicalDriveHelpers.
	 */
	private LogicalDriveHelper[] ldHelpers = new LogicalDriveHelper[0];

	private EnclosureHelper[] encHelpers = new EnclosureHelper[0];

	private ArrayHelper[] arrayHelpers = null;

	private BBUHelper bbuHelper = null;

	

	private PortHelper[] portHelpers = new PortHelper[0];
	
	private TopologyHelper head = null;

	private boolean dirty = false;

	

	private CDROMHelper[] cdromHelper = new CDROMHelper[0];

	private TapeHelper[] tapeHelper = new TapeHelper[0];

	public static final int[] FW_HEADER_LOCATION = { 0x0000, 0x0020, 0xFF80,
			0x01FF80 };

	public static final String FW_FILE_HEADER_NAME = "APP";

	public final int FW_CHECKWORD_DOBSON = 0x32424F44;

	public final int FW_CHECKWORD_VEGA_ZCR = 0x32445256;

	public final int FW_CHECKWORD_1078 = 0x38373031;

	public final int FW_CHECKWORD_2108 = 0x38303132;

	public short MAX_LOGICAL_DRIVES;

	public short MAX_ARRAYS;

	public short MAX_ROW_SIZE;

	public short MIN_ROW_SIZE;

	public short MAX_LDS_PER_ARRAY;

	private static ArrayList<MenuItemObj> m_arrayMenuItem = Parser.getInstance().getSubMenuList("Controller");

	// config engine instance
	private BaseConfigEngine m_configEngine = null;

	MR_DRV_DRIVER_VERSION m_drvDriverVersion = null;

	public int[][] phySpeed = new int[8][2];

	
	
	// Dashboard status string and icon
	private String m_dashboardStatusString = "";

	private String m_dashboardStatusIcon = "";

	private boolean m_isControllerOptimal = false;

	private PFKeyController m_pfkeyHandle = null;

	byte[] m_associatedLdIds = null;

	private boolean m_isSSCEnabled = false;

	private boolean m_isWarhawk = false;

	private String m_strCDevCapacity = null;

	public static boolean displayed = false;

	public AdapterHelper(SASAdapter adp, ServerObjectHelper parntHelper) {
		adapter = adp;
		parent = parntHelper;

		// adapterInfo is read a few lines below, so these two calls must run first.
		getAdapterProperties();
		init();
		// The helper observes the adapter only when the MR API is compatible; otherwise it gets no
		// change notifications.
		if (!adapter.isMRApiIncompatible()) {
			adapter.addObserver(this);
		}
		m_isSSCEnabled = (adapterInfo.getMaxSSCsize() > 0);
		m_isWarhawk = adapter.isWarhawk();
		
	}

	public ISASObject getDeviceObject() {
		return adapter;
	}

	public String getText() {
		StringBuffer adapterName = new StringBuffer(Resource.zeroTrim(adapter
				.getInformation().getproductName()));
		// Without PCI information only the product name is shown, otherwise e.g. "Name (Bus 3,Dev
		// 0)".
		if (adapter.getPciInformation() != null) {
			adapterName.append(" (Bus "
					+ adapter.getPciInformation().getbusNumber() + ",Dev "
					+ (int) adapter.getPciInformation().getdeviceNumber() + ")");
		}

		return new String(adapterName);
	}

	public String toString() {
		return getText();
	}

	public String getDescription() {
		return getText();
	}

	public byte getType() {
		return 1;
	}

	public ImageIcon getIcon() {
		if (isSecuritySupported())
		{
			if (isLockKeyAssigned())
				return getImageIcon(Resource.getString("CONTROLLER_LOCK_IMAGE",
						"controller_lock.png"));
			return getImageIcon(Resource.getString("CONTROLLER_UNLOCK_IMAGE",
					"controller_unlock.png"));
		}
		else
			return getImageIcon(Resource.getString("CONTROLLER_STANDARD_IMAGE",
					"controller_standard.png"));
	}

	public ImageIcon getStatusIcon() {
		return null;
	}

	public String getDashboardStatusString() {
		return m_dashboardStatusString;
	}

	public String getDashboardStatusIcon() {
		return m_dashboardStatusIcon;
	}

	public ArrayList<OperationDetails> getOperationList() {
		ArrayList<OperationDetails> oprlist = new ArrayList<OperationDetails>();

		
		// An incompatible adapter gets an empty list, while a missing menu definition below gives
		// null, so callers see two different results.
		if(adapter.isMRApiIncompatible())return oprlist;

		if (m_arrayMenuItem == null) {
			System.out.println("/**********Xml is not populated correctly****************/");
			return null;
		}

		MenuItemObj sUserObj = new MenuItemObj();
		for (Iterator<MenuItemObj> it = m_arrayMenuItem.iterator(); it.hasNext();) {

			sUserObj = it.next();
			String str_ChildMenuName = sUserObj.getMenuItemName();
			String str_ChildDescName = sUserObj.getDescKey();
			int sSLCmdINT = sUserObj.getSLCmdInt();
			
			// disabling Link speed menu, if link speed is not supported.
					
			if((adapter.getInformation().getadapterOperationsEx_MR_CTRL_INFO().getSupportSetLinkSpeed() ==0) && (sSLCmdINT == 117506048))
				continue;
			
			Boolean parameterList = null;
			
			// "---" entries become separators with opcode 0 and skip the checks below.
			if (str_ChildMenuName.equals("---")) {
				oprlist.add(new OperationDetails(0,
						"---", "separator", null));
				continue;
			} else {
				str_ChildMenuName = Resource.getString(str_ChildMenuName,
						str_ChildMenuName);

				str_ChildDescName = Resource.getString(str_ChildDescName,
						str_ChildDescName);
			}

			String[] menuStrings = Resource.getResourceMnemonic(str_ChildMenuName);

			// Any parameter key other than "NOVALUE" marks the operation as taking parameters.
			if (sUserObj.getParamKey().equals("NOVALUE")) {
				parameterList = null;
			} else {
				parameterList = Boolean.TRUE;
			}
			OperationDetails od = new OperationDetails(sSLCmdINT,
					menuStrings[0], str_ChildDescName, parameterList);

			if (sUserObj.isSLCmd()) {
				addOperation(oprlist, od);
			} else {
				od.setDummyCmd(true);
				// For non-SL opcode 3, only the firmware-package entry is kept on Warhawk and only
				// the adapter operation 4 entry otherwise.
				if (od.getOpcode() == 0x03) {
					if (adapter.isWarhawk()) {
						if (od.getDescription().equals(Resource.getString("FIRMWARE_PACKAGE_UPDATE_DESC_TEXT")))
							oprlist.add(od);
					} else {
						if (od.getDescription().equals(Resource.getString("ADAPTER_OPERATION_4_DESC")))
							oprlist.add(od);
					}
				} else {
					oprlist.add(od);
				}
			}
			// The list holds this same object, so setting the mnemonic after adding it still takes
			// effect.
			if (menuStrings.length == 2) {
				od.setMnemonics(menuStrings[1].charAt(0));
			}
		}

		return oprlist;
	}

	/**
	 * @param oprlist
	 * @param od
	 */
	private void addOperation(ArrayList<OperationDetails> oprlist, OperationDetails od) {
		if ((od.getOpcode() == 17 || od.getOpcode() == 18)
				&& adapter.getAdapterType() == 1)
		{
			// These operations are offered but disabled unless there is an online drive and the
			// patrol read mode is not 0x02.
			if (getNoOfOnlinePds() > 0 && adapter.getPatrolReadProperties().getopMode() != (byte) 0x02)
				od.setDisabled(false);
			else
				od.setDisabled(true);
			checkAndAddSystemAllowedOperation(oprlist, od);
		} else if (od.getOpcode() == 0x2A) // passive disk power management
		{
			// 0x2A and 0x2B exclude each other: one needs the SSD SMART flag off, the other needs
			// it on.
			if (adapter.getAdapterType() == 1
					&& VivaldiStartupDialog.OEM_TYPE != 2561
					&& adapterInfo.getpdOperations_MR_CTRL_INFO()
							.isSupportPowerState()
					&& !adapterProperties.getOnOffProperties_MR_CTRL_PROP()
							.isSSDSmartErEnabled())
				checkAndAddSystemAllowedOperation(oprlist, od);
		} else if (od.getOpcode() == 0x2B) // disabling SSD SMART performance
		{
			if (adapter.getAdapterType() == 1
					&& VivaldiStartupDialog.OEM_TYPE != 2561
					&& adapterInfo.getpdOperations_MR_CTRL_INFO()
							.isSupportPowerState()
					&& adapterProperties.getOnOffProperties_MR_CTRL_PROP()
							.isSSDSmartErEnabled())
				checkAndAddSystemAllowedOperation(oprlist, od);

		} else if (od.getOpcode() == 18088704) {
			LogicalDriveHelper[] ldHelpers = getCCCapableLogicalDrives();
			// Only a non-null empty list disables the operation; a null list leaves it enabled.
			if (ldHelpers != null && ldHelpers.length <= 0) {
				od.setDisabled(true);
			}
			checkAndAddSystemAllowedOperation(oprlist, od);
		} else if ((od.getOpcode() == 0x8202)
				&& (od.getName().equalsIgnoreCase(Resource.getString("ENABLESMART_TEXT")))) {

			byte SystemType = ((SASServer) adapter.parent()).getInformation()
					.getSystemType();

			if ((VivaldiStartupDialog.OEM_TYPE == 2561)
					&& SystemType == 4) {

				try {
					// Enable is offered only while the mode is 1, with parameter 0; if the mode
					// cannot be read, the operation is left out.
					if (adapter.getSMARTMode() == 1) {
						od.setParameter((byte) 0x00);
						checkAndAddSystemAllowedOperation(oprlist, od);
					}
				} catch (VKOperationFailedException e) {

				}
			}
		} else if ((od.getOpcode() == 0x8202)
				&& (od.getName().equalsIgnoreCase(Resource
						.getString("DISABLESMART_TEXT")))) {
			byte SystemType = ((SASServer) adapter.parent()).getInformation()
					.getSystemType();

			if ((VivaldiStartupDialog.OEM_TYPE == 2561)
					&& SystemType == 4) {
				try {
					// Disable is offered only while the mode is 0, with parameter 1.
					if (adapter.getSMARTMode() == 0) {
						od.setParameter((byte) 0x01);
						checkAndAddSystemAllowedOperation(oprlist, od);
					}
				} catch (VKOperationFailedException e) {

				}

			}
		} else
			checkAndAddSystemAllowedOperation(oprlist, od);
	}

	/**
	 * @param oprlist
	 * @param od
	 */
	public void checkAndAddSystemAllowedOperation(
			ArrayList<OperationDetails> oprlist, OperationDetails od) {
		try {
			// Bit 0x8000 sends the check to the kernel; any other opcode is checked by the
			// adapter.
			if ((od.getOpcode() & 0x8000) == 0x8000) {
				if (adapter.isKernelOperationAllowed(od.getOpcode())) {
					oprlist.add(od);
				}
			} else {
				if (adapter.isOperationAllowed(od.getOpcode())) {
					oprlist.add(od);
				}
			}
		} catch (Exception e) {
			System.out.println("Exception in adapterhelper ");
			e.printStackTrace();
		}

	}

	public boolean isOperationAllowed(int operationId) {
		String msg = null;
		switch (operationId) {
		case 17:
			// With pinned cache, patrol read is refused after the preserved-cache dialog is shown,
			// before any confirmation.
			if (getAdapterInfo().getCacheIsPinned() != 0) {
				new PreservedCachePresent();
				return false;
			}
			msg = Resource.getString(
					"MSG_DISBL_ALARM", "Warning : This will start Patrol Read operation. ");
			if (msg != null) {
				if (JOptionPane.showConfirmDialog(VivaldiStartupDialog.mainScreen, msg
						+ Resource.getString("MSG_CONFIRM", "Are you sure ?"),
						Resource.getString("PR_START_TITLE", "Patrol Read Start"),
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
					return false;

			}
			break;
		case 2:
		case 27: {
			msg = Resource.getString(
					"MSG_SET_CONTROLLER_PROP", "Warning : This will set controller properties. ");
			if (msg != null) {
				if (JOptionPane.showConfirmDialog(VivaldiStartupDialog.mainScreen, msg
						+ Resource.getString("MSG_CONFIRM", "Are you sure ?"),
						Resource.getString("SET_CTRL_TITLE",
								"Set Controller Property"),
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
					return false;

			}
			break;
		}
		}
		// The confirmations above run before the permission checks, so the user may confirm an
		// operation that is then refused.
		if ((operationId & 0x8000) == 0x8000)
			return adapter.isKernelOperationAllowed(operationId);
		// The cast keeps only the low 8 bits, e.g. 273 (0x111) is checked as 17.
		return adapter.isOperationAllowed((byte) operationId);
	}

}
