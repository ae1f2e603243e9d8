/*
 * Wraps one SASAdapter for the GUI so that panels read ready-made helpers and property rows
 * instead of querying the adapter. The constructor caches the controller info and properties. init
 * then builds helper arrays for enclosures, physical drives, logical drives, arrays, battery,
 * CDROMs, tapes, ports and the SAS topology. init has a fixed order: the drive sort reads the
 * enclosure order that sortEnclosures sets, the port count is derived from the device lists, and
 * topology end nodes are matched against the physical drive helpers. getOperationList,
 * addOperation and checkAndAddSystemAllowedOperation filter the parsed controller menu by
 * capability and firmware permission; issueOperation shows confirmations and pre-checks before
 * calling the adapter's fireOperation. As an observer of its adapter, update refreshes or rebuilds
 * state and forwards each notification to this helper's own observers.
 */
package GUIHelper;

import GUI.PremiumFeatures.PFKeyController;
import GUI.PreservedCache.PreservedCachePresent;
import GUI.VivaldiStartupDialog;
import KernelExceptions.VKOperationFailedException;

import RalviNex.ConfigurationHelpers.BaseConfigEngine;
import RalviNex.ISASObject;
import RalviNex.LibraryAPI.StoreLib.Constants.MR_DCMD;
import RalviNex.LibraryAPI.StoreLib.MR_CTRL_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_CTRL_PROP;
import RalviNex.LibraryAPI.StoreLib.MR_DRV_DRIVER_VERSION;
import RalviNex.Operations.OperationDetails;
import RalviNex.SASAdapter.SASAdapter;
import RalviNex.SASPhysical.SASPhysicalDrive;

import Topology.TopologyHelper;
import Utils.MenuItemObj;
import Utils.Parser;
import Utils.Resource;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import GUI.PreservedCache.ManagePreservedCacheDialog;
import RalviNex.LibraryAPI.StoreLib.MR_CC_SCHEDULE_PROPERTIES;
import RalviNex.LibraryAPI.StoreLib.MR_FLASH_COMP_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_PR_PROPERTIES;
import RalviNex.SASLogical.SASLogicalDrive;
import Utils.CustomMsgBox;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import RalviNex.LibraryAPI.StoreLib.MR_MFC_DEFAULTS;
import RalviNex.LibraryAPI.StoreLib.MR_MFC_MFG;
import RalviNex.LibraryAPI.StoreLib.MR_SAS_MUX_LIST;
import RalviNex.LibraryAPI.StoreLib.adapterOperations_MR_CTRL_INFO;
import RalviNex.LibraryAPI.StoreLib.deviceInterface_MR_CTRL_INFO;
import Services.KernelConstants;
import Services.NetworkToJavaConverter;
import RalviNex.SASAdapter.SASBatteryBackUp;
import RalviNex.SASLogical.SASArray;
import RalviNex.SASPhysical.SASCDROM;
import RalviNex.SASPhysical.SASEnclosure;
import RalviNex.SASPhysical.SASTape;
import KernelExceptions.VKNotRespondingException;
import KernelServices.NotifyObject;
import RalviNex.ConfigurationHelpers.ConfigEngine;
import RalviNex.ConfigurationHelpers.ConfigurationNotAllowedException;
import RalviNex.ConfigurationHelpers.IRConfigHelper.IRConfigEngine;
import RalviNex.ConfigurationHelpers.IlligalConfigOperationException;
import RalviNex.LibraryAPI.StoreLib.MR_CTRL_LOCK_KEY_PARAMS;
import RalviNex.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import RalviNex.LibraryAPI.StoreLib.SL_TOPOLOGY_END_DEVICE_NODE_T;
import RalviNex.LibraryAPI.StoreLib.SL_TOPOLOGY_EXPANDER_NODE_T;
import RalviNex.LibraryAPI.StoreLib.SL_TOPOLOGY_GENERIC_NODE;
import RalviNex.LibraryAPI.StoreLib.SL_TOPOLOGY_HEAD_NODE_T;
import Snapshot.SnapshotMissedLDsDetailpanel;
import Utils.LastScreenPosition;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;
import RalviNex.LibraryAPI.StoreLib.MR_BBU_FW_STATUS;
import RalviNex.LibraryAPI.StoreLib.MR_PD_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_PD_PROGRESS;
import RalviNex.LibraryAPI.StoreLib.MR_PR_STATUS;
import RalviNex.LibraryAPI.StoreLib.pdType_MR_PD_INFO;
import java.awt.Toolkit;
import GUI.venus.configuration.advanced.VirtualDrive;
import RalviNex.LibraryAPI.StoreLib.ADV_SYSTEM_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_ENCL_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_LD_ALLOWED_OPS_LIST;
import RalviNex.LibraryAPI.StoreLib.MR_SAS_PHY_CONNECTION;
import RalviNex.LibraryAPI.StoreLib.MR_SAS_PHY_CONNECTIONS;
import RalviNex.LibraryAPI.StoreLib.SL_ENCL_STATUS_T;
import RalviNex.SASLogical.SASLogicalDriveOperationsAllowed;
import RalviNex.SASPhysical.SASPhysicalDevice;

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
		// Works on the cached pdHelpers array, because getPhysicalDrives returns the field itself,
		// so the result reflects the last createPhysicalDrives run. A drive is kept when its state
		// byte is 2 and PhysicalDriveHelper.getHotspareType reports "Global".
		PhysicalDriveHelper[] physicaldrHelpers = getPhysicalDrives();
		ArrayList al = new ArrayList();
		for (int i = 0; i < physicaldrHelpers.length; i++) {

			SASPhysicalDrive spd = physicaldrHelpers[i]
					.getDeviceObject();
			if ((spd.getState() == (byte) 2)&&(PhysicalDriveHelper.getHotspareType(spd).equals("Global"))&&!(PhysicalDriveHelper.getHotspareType(spd).equals(""))) {
				al.add(physicaldrHelpers[i]);
			}
		}
		// Returns null instead of an empty array when nothing matches. The patrol-read checks in
		// issueOperation compare the result with null, so callers depend on that contract.
		if (al.size() == 0) {
			return null;
		}
		// Copies the matches into a typed array in the same order as pdHelpers, which is the slot
		// and enclosure order set by sortPhysicalDrives.
		PhysicalDriveHelper hotspares[] = new PhysicalDriveHelper[al.size()];
		for (int i = 0; i < hotspares.length; i++)
			hotspares[i] = (PhysicalDriveHelper) al.get(i);
		return hotspares;
	}

	/** Reference to the Adapter , it is the adaptee */
	private SASAdapter adapter;

	/**
	 * Snapshot of adapterInfo.getproperties(). It is replaced every time getAdapterProperties runs
	 * and is read by many menu, property and power-state checks, so it can lag behind the
	 * controller until the next refresh.
	 */
	private MR_CTRL_PROP adapterProperties;

	/**
	 * Cached controller information. getAdapterProperties and ctrlDataRefresh renew it; every
	 * other method reads this copy instead of asking the adapter again.
	 */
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

	/**
	 * Enclosure helpers, compacted by removePartnerEnclosure and then reordered by sortEnclosures.
	 * The index each helper receives there is what sortPhysicalDrives and
	 * getHighestPortFromEnclosureList later rely on.
	 */
	private EnclosureHelper[] encHelpers = new EnclosureHelper[0];

	/**
	 * Stays null until createArrays runs. init returns early for API-incompatible adapters, so
	 * code that reads arrayHelpers.length (the patrol-read checks, isAnyReconInProgress,
	 * getFDEEncryptedDriveGroups) assumes a normal init has happened.
	 */
	private ArrayHelper[] arrayHelpers = null;

	/**
	 * Null when the adapter reports no battery object or when fetching it threw.
	 */
	private BBUHelper bbuHelper = null;

	

	/**
	 * One PortHelper per port index, sized by createPorts from the highest port seen on attached
	 * devices.
	 */
	private PortHelper[] portHelpers = new PortHelper[0];
	
	/**
	 * Root of the topology helper graph built by createTopology. It is null when the adapter
	 * returns no head node.
	 */
	private TopologyHelper head = null;

	/**
	 * Set to true by every createTopology run and cleared only by cleanTopology, so a view can
	 * tell that the graph was rebuilt since it last drew it.
	 */
	private boolean dirty = false;

	

	/**
	 * CDROM helpers, rebuilt by createCDROMs; their port masks also feed getMaxPortCount.
	 */
	private CDROMHelper[] cdromHelper = new CDROMHelper[0];

	/**
	 * Tape helpers, rebuilt by createTapes; their port masks also feed getMaxPortCount.
	 */
	private TapeHelper[] tapeHelper = new TapeHelper[0];

	/**
	 * Offsets inside each 128 KB block of a firmware file where getFWVersionFromFile looks for an
	 * image header. Each offset is added to the current block start.
	 */
	public static final int[] FW_HEADER_LOCATION = { 0x0000, 0x0020, 0xFF80,
			0x01FF80 };

	/**
	 * Compared with the trimmed 4 bytes found 16 bytes into a header to recognise the application
	 * image.
	 */
	public static final String FW_FILE_HEADER_NAME = "APP";

	/**
	 * The four check words accepted by isValidCheckWord as the first word of a firmware header, as
	 * read by NetworkToJavaConverter.byteArrayToUnsignedInt.
	 */
	public final int FW_CHECKWORD_DOBSON = 0x32424F44;

	public final int FW_CHECKWORD_VEGA_ZCR = 0x32445256;

	public final int FW_CHECKWORD_1078 = 0x38373031;

	public final int FW_CHECKWORD_2108 = 0x38303132;

	/**
	 * Limits filled in by initConstants from the controller info, with fixed values for adapter
	 * types 2 and 3. They are public fields, so configuration code reads them directly after init.
	 */
	public short MAX_LOGICAL_DRIVES;

	public short MAX_ARRAYS;

	public short MAX_ROW_SIZE;

	public short MIN_ROW_SIZE;

	public short MAX_LDS_PER_ARRAY;

	/**
	 * Shared by all instances and loaded once, when the class initialises, from the "Controller"
	 * submenu of the parsed menu XML. A null value makes getOperationList return null.
	 */
	private static ArrayList<MenuItemObj> m_arrayMenuItem = Parser.getInstance().getSubMenuList("Controller");

	// config engine instance
	private BaseConfigEngine m_configEngine = null;

	/**
	 * Filled lazily by getMrDrvDriverVersion and kept for later calls; it stays null for CIMOM
	 * servers and after a failed fetch.
	 */
	MR_DRV_DRIVER_VERSION m_drvDriverVersion = null;

	/**
	 * Eight rows of [current, requested] link speed per phy. Screens fill it in; issueOperation
	 * pushes a speed only for rows whose two columns differ.
	 */
	public int[][] phySpeed = new int[8][2];

	
	
	// Dashboard status string and icon
	private String m_dashboardStatusString = "";

	/**
	 * Icon resource name chosen by updateDashboardStatus alongside m_dashboardStatusString. Both
	 * stay empty until that method first runs.
	 */
	private String m_dashboardStatusIcon = "";

	/**
	 * Result of the last updateDashboardStatus run; it is false until that method has been called.
	 */
	private boolean m_isControllerOptimal = false;

	private PFKeyController m_pfkeyHandle = null;

	/**
	 * Logical drive IDs returned by the adapter during init; getAssociatedLdIds hands the same
	 * array to callers.
	 */
	byte[] m_associatedLdIds = null;

	/**
	 * Set once in the constructor from a maximum SSC size above zero and not recomputed by init or
	 * update. It switches on the SSD-cache rows in getPropertyList.
	 */
	private boolean m_isSSCEnabled = false;

	/**
	 * Cached once in the constructor from adapter.isWarhawk(); isWarhawk() returns this copy.
	 */
	private boolean m_isWarhawk = false;

	/**
	 * Display string stored by setCacheDeviceCapacity; null until that is called.
	 */
	private String m_strCDevCapacity = null;

	/**
	 * Static, so it is shared by every AdapterHelper. The first helper whose init completes sets
	 * it and opens SnapshotMissedLDsDetailpanel; later helpers skip that panel.
	 */
	public static boolean displayed = false;

	/**
	 * getAdapterProperties must run before init, because initConstants and the helper builders
	 * read adapterInfo. Only API-compatible adapters get this helper as an observer, so
	 * incompatible ones never reach update.
	 */
	public AdapterHelper(SASAdapter adp, ServerObjectHelper parntHelper) {
		adapter = adp;
		parent = parntHelper;

		getAdapterProperties();
		init();
		if (!adapter.isMRApiIncompatible()) {
			adapter.addObserver(this);
		}
		// Uses the adapterInfo fetched at the top of the constructor, so the SSC flag reflects the
		// controller state at construction time.
		m_isSSCEnabled = (adapterInfo.getMaxSSCsize() > 0);
		m_isWarhawk = adapter.isWarhawk();
		
	}

	public ISASObject getDeviceObject() {
		return adapter;
	}

	/**
	 * Builds a label such as "Name (Bus 3,Dev 0)" from the zero-trimmed product name, adding the
	 * bus and device part only when PCI information is available.
	 */
	public String getText() {
		StringBuffer adapterName = new StringBuffer(Resource.zeroTrim(adapter
				.getInformation().getproductName()));
		if (adapter.getPciInformation() != null) {
			adapterName.append(" (Bus "
					+ adapter.getPciInformation().getbusNumber() + ",Dev "
					+ adapter.getPciInformation().getdeviceNumber() + ")");
		}

		return new String(adapterName);
	}

	public String toString() {
		return getText();
	}

	public String getDescription() {
		return getText();
	}

	/**
	 * Fixed type code 1 for every adapter helper in the GUIHelperInterface contract.
	 */
	public byte getType() {
		return 1;
	}

	/**
	 * A controller that supports security shows a locked or unlocked image depending on whether a
	 * lock key is assigned; any other controller shows the standard image.
	 */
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

	/**
	 * Adapter helpers supply no status icon; the dashboard uses getDashboardStatusIcon instead.
	 */
	public ImageIcon getStatusIcon() {
		return null;
	}

	public String getDashboardStatusString() {
		return m_dashboardStatusString;
	}

	public String getDashboardStatusIcon() {
		return m_dashboardStatusIcon;
	}

	/**
	 * Turns each entry of the shared "Controller" menu list into an OperationDetails. Separators
	 * become opcode-0 entries, SL commands go through addOperation's capability and permission
	 * filters, and other entries become dummy commands. An incompatible adapter gets an empty
	 * list; a missing menu XML gives null.
	 */
	public ArrayList<OperationDetails> getOperationList() {
		ArrayList<OperationDetails> oprlist = new ArrayList<OperationDetails>();

		
		// Incompatible firmware exposes no operations, but the caller still receives a non-null
		// list.
		if(adapter.isMRApiIncompatible())return oprlist;

		// A null menu list means the XML was not parsed, so callers must be prepared for a null
		// result here, as distinct from an empty one.
		if (m_arrayMenuItem == null) {
			System.out.println("/**********Xml is not populated correctly****************/");
			return null;
		}

		for (Iterator<MenuItemObj> it = m_arrayMenuItem.iterator(); it.hasNext();) {

			MenuItemObj menuItem = it.next();
			String str_ChildMenuName = menuItem.getMenuItemName();
			String str_ChildDescName = menuItem.getDescKey();
			int opcode = menuItem.getSLCmdInt();
			
			// disabling Link speed menu, if link speed is not supported.
					
			if((adapter.getInformation().getadapterOperationsEx_MR_CTRL_INFO().getSupportSetLinkSpeed() ==0) && (opcode == 117506048))
				continue;
			
			// Null means the entry is shown unconditionally (its param key is "NOVALUE"); TRUE
			// marks entries whose display depends on a parameter condition.
			Boolean displayOnFollowingCond = null;
			
			// A "---" name is a separator and bypasses localisation, mnemonics and permission
			// checks.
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

			// Splits the localised label into the text and an optional mnemonic; when the array
			// has two elements, the first character of the second becomes the keyboard mnemonic
			// further down.
			String[] menuStrings = Resource.getResourceMnemonic(str_ChildMenuName);

			if (menuItem.getParamKey().equals("NOVALUE")) {
				displayOnFollowingCond = null;
			} else {
				displayOnFollowingCond = Boolean.TRUE;
			}
			OperationDetails od = new OperationDetails(opcode,
					menuStrings[0], str_ChildDescName, displayOnFollowingCond);

			// Only SL commands are checked against firmware permission. Other entries are flagged
			// as dummy commands and added directly, except the opcode-3 entries handled below.
			if (menuItem.isSLCmd()) {
				addOperation(oprlist, od);
			} else {
				od.setDummyCmd(true);
				// Two opcode-3 entries share the same opcode. The description decides which one
				// survives: the package-update text when isWarhawk() is true, the
				// adapter-operation text otherwise.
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
			// Runs after the add, so the mnemonic also reaches entries already placed in the list,
			// since they are the same object.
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
		// Patrol-read opcodes 17 and 18 on adapter type 1 stay in the menu but are disabled unless
		// at least one drive is online and the patrol-read mode is not 2. Example: three online
		// drives and mode 1 leave the entry enabled.
		if ((od.getOpcode() == 17 || od.getOpcode() == 18)
				&& adapter.getAdapterType() == 1)
		{
			if (getNoOfOnlinePds() > 0 && adapter.getPatrolReadProperties().getopMode() != (byte) 0x02)
				od.setDisabled(false);
			else
				od.setDisabled(true);
			checkAndAddSystemAllowedOperation(oprlist, od);
		} else if (od.getOpcode() == 0x2A) // passive disk power management
		{
			// Opcode 0x2A needs adapter type 1, an OEM_TYPE other than 2561, power-state support
			// and SSD smart disabled; 0x2B needs the same except SSD smart enabled. At most one of
			// the two is offered at a time.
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

		} else if (od.getOpcode() == MR_DCMD.MR_DCMD_CTRL_CC_SCHEDULE_SET_PROPERTIES) {
			// getCCCapableLogicalDrives returns an empty array rather than null when nothing
			// qualifies, so the schedule entry is disabled exactly when no logical drive can run a
			// consistency check, but it is still offered.
			LogicalDriveHelper[] ccCapableLdHelpers = getCCCapableLogicalDrives();
			if (ccCapableLdHelpers != null && ccCapableLdHelpers.length <= 0) {
				od.setDisabled(true);
			}
			checkAndAddSystemAllowedOperation(oprlist, od);
		} else if ((od.getOpcode() == 0x8202)
				&& (od.getName().equalsIgnoreCase(Resource.getString("ENABLESMART_TEXT")))) {

			// The enable and disable SMART entries share opcode 0x8202 and are told apart by their
			// localised names. Both appear only when OEM_TYPE is 2561 and the system type is 4.
			byte SystemType = adapter.parent().getInformation()
					.getSystemType();

			if ((VivaldiStartupDialog.OEM_TYPE == 2561)
					&& SystemType == 4) {

				try {
					// Enable is offered only while the SMART mode is 1, and it carries parameter
					// 0. The branch below mirrors this: mode 0 offers disable with parameter 1. A
					// failed mode read drops the entry without a message.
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
			byte SystemType = adapter.parent().getInformation()
					.getSystemType();

			if ((VivaldiStartupDialog.OEM_TYPE == 2561)
					&& SystemType == 4) {
				try {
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
		// Bit 0x8000 in the opcode routes the check to isKernelOperationAllowed; other opcodes use
		// the firmware's isOperationAllowed. Example: 0x8202 takes the kernel route, 17 the
		// firmware route. If either check throws, the entry is left out and the trace printed.
		try {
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

	/**
	 * Called before running an operation. Opcode 17 is refused when the cache is pinned, opening
	 * PreservedCachePresent. Opcodes 17, 2 and 27 ask for Yes/No confirmation, and any answer
	 * other than Yes refuses. Then the same 0x8000 kernel-or-firmware routing as
	 * checkAndAddSystemAllowedOperation decides.
	 */
	public boolean isOperationAllowed(int operationId) {
		String msg = null;
		switch (operationId) {
		case 17:
			// A non-zero pinned-cache count blocks patrol read before any dialog is shown.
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
		// Only reached after the confirmations, so a refused permission still comes after the user
		// has answered Yes.
		if ((operationId & 0x8000) == 0x8000)
			return adapter.isKernelOperationAllowed(operationId);
		return adapter.isOperationAllowed(operationId);
	}


    
    /**
     * Runs one controller operation in three stages. Firmware flashes (opcode 3) are confirmed
     * first, outside the busy cursor. Opcodes 41, the link-speed opcode, 17 and 18 get special
     * handling. Everything except link speed then goes to adapter.fireOperation, followed by a
     * reboot notice or a consistency-check schedule message.
     */
    @Override
    public void issueOperation(OperationDetails details)
    {
        String message = null;
        
        //firmware download: confirm before flashing
        if(details.getOpcode() == 3)
        {
            // For adapter type 1 the current version is taken from the first image component named
            // "APP"; cver stays null when there is none.
            if(adapter.getAdapterType() == 1)
            {
                int current=0;
                MR_FLASH_COMP_INFO[] imgCompInfo = adapterInfo.getimageComponent_MR_CTRL_INFO();
                String cver = null;
                for(current = 0; current < imgCompInfo.length; current++)
                {
                    if (new String(imgCompInfo[current].getname()).trim().equals("APP"))
                    {
                        cver = new String(imgCompInfo[current].getversion()).trim();
                        break;
                    }                
                }
                // The empty then-branch means "go on"; cancelling returns before busy() is called,
                // so nothing needs restoring.
                if( CustomMsgBox.confirmWithCheck(Resource.getString("MSG_CURRENT_FW_VERSION","Current firmware version: ") + "" + cver + "\n\n"
                + Resource.getString("MSG_CURRENT_FW_VERSION_REPLACEWITH","Warning: The current firmware version will be replaced with the selected firmware!\nAre you sure?")))
                {
                }
                else
                {
                    return;
                }
            }    
            else if(adapter.getAdapterType() == 2 || adapter.getAdapterType() == 3)
            {
                // For adapter types 2 and 3, the first character of the String parameter selects
                // the image: '0' firmware, '1' BIOS, '2' and '3' the two other images named in the
                // warnings. The parameter must be a non-empty String on this path.
                String biosVersion = "";
                message = null;
                char ctype = ((String)details.getParam()).charAt(0);
                String typestr = "";
                String version = "";
                String btypestr = "";
                MR_FLASH_COMP_INFO[] imgCompInfo = adapterInfo.getimageComponent_MR_CTRL_INFO();
                // The loop does not stop at a match, so if several components share a name, the
                // last one's version is shown.
                for(int current = 0; current < imgCompInfo.length; current++)
                {
                
                    if (new String(imgCompInfo[current].getname()).trim().equals("APP"))
                    {
                       
                        typestr = Resource.getString("CONTOLLER_FIRMWARE", "controller firmware");
                        version = Resource.zeroTrim(imgCompInfo[current].getversion());
                    }
                    else if (Resource.zeroTrim(imgCompInfo[current].getname()).equals("BIOS"))
                    {
                        btypestr = Resource.getString("BIOS_TEXT", "BIOS");
                        biosVersion = Resource.zeroTrim(imgCompInfo[current].getversion());    
                    }
                    
                }
                
                // A character outside '0' to '3' skips confirmation and goes straight to the
                // flash.
                if(ctype == '0')
                {
                    if(CustomMsgBox.confirmWithCheck(Resource.getString("WARNING_FLASH", "Warning : This will flash the ") + typestr+Resource.getString("CURRENT_VERSION", ". Current version is ")+ version +
                            "\n "+Resource.getString("MSG_CONFIRM", "Are you sure ?")))
                    {
                    }
                    else
                    {
                         return;
                    }
                }
                else if(ctype == '1')
                {
                    if(CustomMsgBox.confirmWithCheck(Resource.getString("WARNING_FLASH", "Warning : This will flash the ") + btypestr+Resource.getString("CURRENT_VERSION", ". Current version is ")+ biosVersion +
                            "\n "+Resource.getString("MSG_CONFIRM", "Are you sure ?")))
                    {
                    }
                    else
                    {
                         return;
                    }
                }
                else if(ctype == '2')
                {
                    if(CustomMsgBox.confirmWithCheck(Resource.getString("WARNING_FLASH_FCODE", "Warning : This will flash the  FCODE") +
                            "\n "+Resource.getString("MSG_CONFIRM", "Are you sure ?")))
                    {
                    }
                    else
                    {
                         return;
                    }
                    
                }
                else if(ctype == '3')
                {
                    if(CustomMsgBox.confirmWithCheck(Resource.getString("WARNING_FLASH_EFI_BSD", "Warning : This will flash the  EFI-BSD") +
                            "\n "+Resource.getString("MSG_CONFIRM", "Are you sure ?")))
                    {
                    }
                    else
                    {
                         return;
                    }
                    
                }
            }
        }
        // busy() and the finally block's ready() bracket everything below, so early returns inside
        // the try (opcode 41, failed patrol-read checks) still restore the ready cursor.
        try
        {
            VivaldiStartupDialog.mainScreen.busy();
            //manage preserved cache
            if (details.getOpcode() == 41)
            {
                // Opcode 41 is handled entirely by the preserved-cache dialog and never reaches
                // fireOperation.
                new ManagePreservedCacheDialog(this);
                return;
            }
            //set link speed
            else if (details.getOpcode() == 117506048)
            {
                // Pushes only changed rows. Example: phySpeed[2] = {3, 4} calls setLinkSpeed(2,
                // 4), and rows with equal values are skipped. The check further down keeps this
                // opcode away from fireOperation, because the speeds were already applied here.
                for (int i = 0; i < phySpeed.length; i++)
                {
                    if ((phySpeed[i][0] != phySpeed[i][1]))
                    {
                        adapter.setLinkSpeed(i, phySpeed[i][1]);
                    }

                }
                message = Resource.getString("DESC_REBOOT_AFTER_LINK_SPEED",
                    "Please restart the system for the changes to take effect.Make sure " +
                        "\nto stop all the I/Os and other operations before you restart your" +
                        "\nsystem.");

                // The restart warning is shown whether or not any row actually changed.
                JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen, Resource.getString("DESC_REBOOT_AFTER_LINK_SPEED", message),
                    Resource.getString("SYSTEM_RESTART_REQUIRED", "System Restart Required"),
                    JOptionPane.WARNING_MESSAGE);
            }
            //start patrol read
            else if (details.getOpcode() == 17)
            {
                // The patrol-read start pre-checks run in order: mode disabled, no drives, no
                // configuration, then background operations per array. Any failure shows a message
                // and returns without firing.
                short i;
                short j;
                boolean isIndicate = true;

                //Check whether PR is disabled
                OperationDetails details_PD_PR = new OperationDetails(15, null);
                // Reuses this method with opcode 15 to read the patrol-read properties into
                // details_PD_PR's parameter. That call goes through fireOperation and its own
                // busy/ready pair.
                issueOperation(details_PD_PR);

                MR_PR_PROPERTIES prProp = null;
                if (details_PD_PR.getParam() != null)
                {
                    prProp = (MR_PR_PROPERTIES)details_PD_PR.getParam();
                }

                // Mode 2 is reported to the user as patrol read disabled; a missing parameter
                // skips this check.
                if (prProp != null && prProp.getopMode() == 2)
                {
                    JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen,
                        Resource.getString("MSG_NO_AVAILABLE_PD_FOUND", "Patrol read is disabled."),
                        Resource.getString("PR_DIS_TITLE", "Patrol Read Disabled"),
                        JOptionPane.ERROR_MESSAGE);
                    return;
                }
                //Check whether there are any PDs attached to controller.
                if (pdHelpers.length <= 0)
                {
                    // No physical drive helpers means nothing to read, so patrol read is refused.
                    JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen,
                        Resource.getString("PR_NOT_START_PD", "Patrol read cannot be started because there are no PD available."),
                        Resource.getString("PR_NO_PD_TITLE", "Patrol Read - No PD"),
                        JOptionPane.ERROR_MESSAGE);
                    return;
                }
                //Check whether there are any config available.
                else if (ldHelpers.length <= 0 && getGlobalSpares() == null)
                {
                    // With no logical drives and no global hot spare there is no configuration to
                    // patrol.
                    JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen,
                        Resource.getString("PR_NOT_START_PD_CFG", "Patrol read cannot be started because there is no configuration available."),
                        Resource.getString("PR_NO_CONFIG_TITLE", "Patrol Read - No Configuration"),
                        JOptionPane.ERROR_MESSAGE);
                    return;
                }

                // arrayHelpers must have been built by init; this reads its length without a null
                // check.
                int noOfArrays = arrayHelpers.length;
                int noOfInitProArr = 0;
                boolean isInitPro = false;
                boolean isReconPro = false;

                int rebuildingSwrArrays = 0;
                int swrArraySpanDepth = 0;

                // For each array, the first logical drive running consistency check,
                // reconstruction, or background or foreground init stops the scan. message keeps
                // the text for the last condition found, which is what the final dialog shows.
                for (i = 0; i < noOfArrays; i++)
                {
                    isInitPro = false;
                    LogicalDriveHelper arrayLDHelper[] = arrayHelpers[i].getLogicalDriveHelpers();
                    for (j = 0; j < arrayLDHelper.length; j++)
                    {
                        if (arrayLDHelper[j].getDeviceObject().getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getcc())
                        {
                            isReconPro = false;
                            isInitPro = true;
                            message = Resource.getString("MSG_CC_INPROGRESS", "Operation can not be started while check consistency is in progress !");
                            break;
                        }
                        else if (arrayLDHelper[j].getDeviceObject().getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getrecon())
                        {
                            isReconPro = true;
                            message = Resource.getString("MSG_RECON_INPROGRESS", "Operation can not be started while reconstruction is in progress !");
                            break;
                        }
                        else if (arrayLDHelper[j].getDeviceObject().getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getbgi() ||
                                arrayLDHelper[j].getDeviceObject().getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getfgi())
                        {
                            isReconPro = false;
                            isInitPro = true;
                            message = Resource.getString("MSG_BGI_INPROGRESS", "Operation cannot be started while initialization is in progress !");
                            break;
                        }
                    }
                    // An array whose logical drives are idle is still counted busy when any of its
                    // physical drives reports a non-zero rebuild.
                    if ((isInitPro == false) && (isReconPro == false))
                    {
                        PhysicalDriveHelper arrayPDHelper[] = arrayHelpers[i].getPhysicalDrives();
                        for (j = 0; j < arrayPDHelper.length; j++)
                        {
                            if (arrayPDHelper[j].getDeviceObject().getInformation().getprogInfo().getactive_MR_PD_PROGRESS1().getrbld() != 0)
                            {
                                isInitPro = true;
                                message = Resource.getString("MSG_RBLD_INPROGRESS", "Operation can not be started while Rebuild is in progress !");
                                break;
                            }
                        }

                    }


                    // Any reconstruction ends the scan at once and blocks patrol read, whether or
                    // not spares exist.
                    if (isReconPro == true)
                    {
                        isIndicate = false;
                        break;
                    }
                    else if (isInitPro == true)
                    {
                        //Only count arrays without a dedicated spare.
                        if (arrayHelpers[i].getDedicatedSpares() == null)
                        {
                            // Busy arrays are counted only when they have no dedicated spare, so
                            // an array with its own spare never makes the controller look fully
                            // busy.
                            noOfInitProArr++;
                        }
                    }

                    // On a software-RAID controller that supports RAID 10, a logical drive with
                    // primary level 1, secondary level 0 and span depth above 1 is checked for a
                    // rebuilding member. Each such hit counts once and records that array's span
                    // depth.
                    if(isSWRController())
                    {
                        if( getAdapterInfo().getraidLevels_MR_CTRL_INFO().getraidLevel_10() != 0 )
                        {
                            for(short k = 0; k < arrayLDHelper.length; k++)
                            {
                                if(arrayLDHelper[k].getInformation().getldConfig().getparams().getPRL() == 1 && arrayLDHelper[k].getInformation().getldConfig().getparams().getSRL() == 0 && arrayHelpers[i].getSpanDepth() > 1)
                                {
                                    PhysicalDriveHelper arrayPDHelper[] = arrayHelpers[i].getPhysicalDrives();
                                    for(int l=0; l < arrayPDHelper.length; l++)
                                    {
                                        if(arrayPDHelper[l].getDeviceObject().getInformation().getprogInfo().getactive_MR_PD_PROGRESS1().getrbld() != 0)
                                        {
                                            swrArraySpanDepth = arrayHelpers[i].getSpanDepth();
                                            rebuildingSwrArrays++;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // When some but not all spans are rebuilding, spanDepth minus 1 is added to the
                // busy count. Example: depth 3 with one rebuilding array adds 2.
                if( rebuildingSwrArrays > 0 && rebuildingSwrArrays < swrArraySpanDepth )
                {
                    for(int n = 0 ; n < swrArraySpanDepth - 1 ; n++)
                    {
                        noOfInitProArr++;
                    }
                } 


                //all arrays are busy with a background operation
                if (noOfInitProArr == noOfArrays)
                {
                    // When the count equals the number of arrays, no array is free for patrol
                    // read.
                    isIndicate = false;
                }
                // Refuses when no array is free and there is no global spare, or when any
                // reconstruction was found, and shows the last reason recorded in message.
                if ((isIndicate == false && getGlobalSpares() == null) || (isReconPro == true))
                {
                    JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen,
                        message,
                        Resource.getString("PR_BACKGROUND_PROCESS_TITLE", "Patrol read - Background process running"),
                        JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            else if (details.getOpcode() == 18)
            {
                // Stopping patrol read reads the same properties as the start path before firing.
                OperationDetails details_PD_PR = new OperationDetails(15, null);
                issueOperation(details_PD_PR);

                MR_PR_PROPERTIES prProp = null;
                if (details_PD_PR.getParam() != null)
                {
                    prProp = (MR_PR_PROPERTIES)details_PD_PR.getParam();
                }

                if (prProp != null && prProp.getopMode() == 2)
                {
                }

            }


            // Every opcode reaching this point, including 3, 17 and 18, is sent to the adapter
            // except link speed, which was applied phy by phy above.
            if (details.getOpcode() != 117506048)
            {
                adapter.fireOperation(details);
            }

            // The reboot notice is shown only for firmware flashed on adapter types other than 2
            // and 3.
            if (details.getOpcode() == 3 && !(adapter.getAdapterType() == 2 || adapter.getAdapterType() == 3))
            {
                new CustomMsgBox(VivaldiStartupDialog.mainScreen, Resource.getString("MSG_FW_REBOOT", "You must reboot the system to bring the firmware in effect"), JOptionPane.WARNING_MESSAGE);
            }
            //consistency check schedule
            else if (details.getOpcode() == MR_DCMD.MR_DCMD_CTRL_CC_SCHEDULE_SET_PROPERTIES)
            {
                // For the schedule opcode the parameter must be an MR_CC_SCHEDULE_PROPERTIES; a
                // mode of 0 shows no message.
                MR_CC_SCHEDULE_PROPERTIES ccSchedule = (MR_CC_SCHEDULE_PROPERTIES)details.getParam();
                if (ccSchedule.getopMode() != 0) /*schedule 'none' mode*/
                {
                    // nextExec counts seconds from the fixed local-time base built here. Example:
                    // 3600 gives one hour after that base.
                    Calendar scheduledTime = new GregorianCalendar(2000, Calendar.JANUARY, 1, 0, 0, 0);
                    long start = scheduledTime.getTimeInMillis();
                    long durationMillis = (ccSchedule.getnextExec()) * 1000L;
                    TimeZone tz = TimeZone.getDefault();
                    scheduledTime.setTimeInMillis(start + durationMillis);  
                    // If the computed time falls in daylight saving time, the zone's DST savings
                    // (3,600,000 ms in most zones) are subtracted before the time is shown.
                    if(tz.inDaylightTime(scheduledTime.getTime()))
                    {
                        scheduledTime.setTimeInMillis(start + durationMillis -  tz.getDSTSavings());
                    }
                    else
                    {
                        scheduledTime.setTimeInMillis(start + durationMillis);
                    }
                    
                    String msg = Resource.getString("CC_SCHEDULE_SET_CONFIRM_MSG", "Consistency check is scheduled at");
                    msg += " " + scheduledTime.getTime() + ".";
                    JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen, msg,
                        Resource.getString("CC_SCH_TITLE", "Consistency Check"), 
                        JOptionPane.INFORMATION_MESSAGE);
                }
            }
        }
        catch (VKOperationFailedException e)
        {
            // Operation failures are shown to the user through CustomMsgBox; any other exception
            // only prints a stack trace.
            CustomMsgBox.errorMsg( e);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            VivaldiStartupDialog.mainScreen.ready();
        }
    }

    /**
     * Adapters report no progress through this interface.
     */
    @Override
    public ProgressInfo getProgressInfo()
    {
        return null;
    }

	/**
	 * Builds the property panel as PropertyInfo rows in display order. A row with only a name
	 * (bold HTML) is a section header. Each following block is included only when the controller
	 * reports the matching hardware or capability. An API-incompatible adapter gets only the
	 * incompatibility row.
	 */
	@Override
	public ArrayList getPropertyList() {

		ArrayList objectlist = new ArrayList();

		// Backward incompatibility is checked first; the forward-incompatibility row appears only
		// when the backward check passes.
		if (adapter.isMRApiBkwdIncompatible()) {
			PropertyInfo mrApiIncompatible = new PropertyInfo();
			mrApiIncompatible.name = Resource.getString("MSG_APP_DEGRADE",
					"Incompatible Controller. Old firmware is being used.");
			mrApiIncompatible.description = Resource.getString("MSG_APP_DEGRADE",
					"Incompatible Controller. Old firmware is being used.");
			objectlist.add(mrApiIncompatible);
		} else {
			if (adapter.isMRApiFWDIncompatible()) {
				PropertyInfo mrApiIncompatible = new PropertyInfo();
				mrApiIncompatible.name = Resource.getString("MSG_APP_UPGRADE",
						"Application needs to be upgraded to support this controller.");
				mrApiIncompatible.description = Resource.getString("MSG_APP_UPGRADE",
						"Application needs to be upgraded to support this controller.");
				objectlist.add(mrApiIncompatible);
			}
		}
		if (adapter.isMRApiIncompatible())
			return objectlist;

		PropertyInfo property;

		property = new PropertyInfo();
		property.name = Resource.getString("PROP_GENERAL", "<html><b>General:</b></html>");
		objectlist.add(property);
		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_PRODUCTNAME_TEXT", "Product Name");
		property.value = Resource.zeroTrim(adapterInfo.getproductName());
		property.description = Resource.getString("PROPERTY_PRODUCTNAME_TEXT", "Product Name");
		objectlist.add(property);
		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_SERIALNO_TEXT", "Serial No");
		property.value = Resource.zeroTrim(adapterInfo.getserialNo());
		property.description = Resource.getString("PROPERTY_SERIALNO_TEXT", "Serial No");
		objectlist.add(property);
		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_VENDORID_TEXT", "Vendor ID");

		// The 4-byte buffer is zeroed before each unsigned short is written at offset 0 and read
		// back as an int; the zeroing keeps the previous ID's bytes out of the next result.
		byte idBytes[] = new byte[4];
		NetworkToJavaConverter.intToByteArray(0, idBytes);

		NetworkToJavaConverter.unsignedShortTobyteArray(adapterInfo.getpci_MR_CTRL_INFO().getvendorId(), idBytes, 0);
		property.value = "0x" + Integer.toHexString((NetworkToJavaConverter.byteArrayToInt(idBytes))) + "";

		property.description = Resource.getString("PROPERTY_VENDORID_TEXT", "Vendor ID");
		objectlist.add(property);
		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_SUBVENDORID_TEXT", "SubVendor ID");
		NetworkToJavaConverter.intToByteArray(0, idBytes);
		NetworkToJavaConverter.unsignedShortTobyteArray(adapterInfo.getpci_MR_CTRL_INFO().getsubVendorId(), idBytes, 0);
		property.value = "0x" + Integer.toHexString(NetworkToJavaConverter.byteArrayToInt(idBytes)) + "";
		property.description = Resource.getString("PROPERTY_SUBVENDORID_TEXT", "SubVendor ID");
		objectlist.add(property);
		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_DEVID_TEXT", "Device ID");
		// The device ID is shown in hex directly, without the byte-buffer conversion used for the
		// vendor IDs.
		property.value = "0x" + Integer.toHexString(adapterInfo.getpci_MR_CTRL_INFO().getdevId()) + "";
		property.description = Resource.getString("PROPERTY_DEVID_TEXT", "Device ID");

		objectlist.add(property);

		MR_MFC_DEFAULTS mfcDefaults = null;
		try {
			// If the defaults cannot be read, the stack trace is printed, mfcDefaults stays null
			// and the SAS address below is left empty.
			mfcDefaults = adapter.getMFCDefaults();
		} catch (VKOperationFailedException exp) {
			exp.printStackTrace();
		}
		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_CTRL_SASADDR_TEXT", "SAS Address");
		// Adapter types other than 2 and 3 take the SAS address from the manufacturing defaults
		// (empty when those could not be read); types 2 and 3 use host port address 0.
		if ((adapter.getAdapterType() != 2) && (adapter.getAdapterType() != 3)) {
			property.value = mfcDefaults == null ? "" : Long.toHexString(mfcDefaults.getsasAddr()).toUpperCase().trim();
		} else {
			property.value = Long.toHexString(adapterInfo.gethostInterface_MR_CTRL_INFO().getportAddr()[0]).toUpperCase()
					.trim();
		}
		property.description = Resource.getString("PROPERTY_CTRL_SASADDR_TEXT", "SAS Address");
		objectlist.add(property);
		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_DEVICEPORTCOUNT_TEXT", "Device Port Count");
		property.value = adapter.getMaxPortCount() + "";
		property.description = Resource.getString("PROPERTY_DEVICEPORTCOUNT_TEXT", "Device Port Count");
		objectlist.add(property);
		property = new PropertyInfo();
		property.name = Resource.getString("PRPOERTY_HOSTINTERFACE_TEXT", "Host Interface");
		// Host interface codes 1 to 4 map to named labels; any other code shows "Unknown".
		switch (adapterInfo.gethostInterface_MR_CTRL_INFO().getHostType()) {
		case 1:
			property.value = Resource.getString("ADAPTER_TYPE_PCIX", "PCIX");
			break;
		case 2:
			property.value = Resource.getString("ADAPTER_TYPE_PCIE", "PCIE");
			break;
		case 3:
			property.value = Resource.getString("ADAPTER_TYPE_ISCSI", "iSCSI");
			break;
		case 4:
			property.value = Resource.getString("ADAPTER_TYPE_SAS_3G", "SAS_3G");
			break;
		default:
			property.value = Resource.getString("PROPERTY_UNKNOWN_TEXT", "Unknown");
			break;
		}
		property.description = Resource.getString("PRPOERTY_HOSTINTERFACE_TEXT", "Host Interface");
		objectlist.add(property);

		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_METADATA_TEXT", "Metadata Size");
		// The DDF size is shown as a plain number with " MB" appended.
		short size = adapterInfo.getddfSize();
		property.value = Integer.toString(size) + " " + "MB";
		objectlist.add(property);

		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_HOSTPORTCOUNT_TEXT", "Host Port Count");
		property.value = adapterInfo.gethostInterface_MR_CTRL_INFO().getportCount() + "";
		property.description = Resource.getString("PROPERTY_HOSTPORTCOUNT_TEXT", "Host Port Count");
		objectlist.add(property);

		// The FRU row is skipped when OEM_TYPE is 2561. Any exception while reading or formatting
		// it drops the row without a message.
		if (VivaldiStartupDialog.OEM_TYPE != 2561) {
			try {
				MR_MFC_MFG mfcProperties = adapter.getFRUProperties();
				if (mfcProperties != null) {
					property = new PropertyInfo();
					property.name = Resource.getString("PROPERTY_FRU_TEXT", "FRU");
					property.description = Resource.getString("PROPERTY_FRU_TEXT", "FRU");

					// formatFRUString keeps the leading letters and digits, padded with NUL
					// characters; trim() removes that padding.
					String frustr = formatFRUString(new String(mfcProperties.getrev()));
					property.value = frustr.length() > 0 ? frustr.trim() : "";
					objectlist.add(property);
				}
			} catch (Exception exp) {
			}
		}
		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_ISALARMPRESENT_TEXT", "Alarm Present");
		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getalarm() != 0)
			property.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
		else
			property.value = Resource.getString("PROPERTY_NO_TEXT", "No");
		property.description = Resource.getString("PROPERTY_ISALARMPRESENT_TEXT", "Alarm Present");
		objectlist.add(property);
		// "Alarm Enabled" is shown only when alarm hardware is present, right after the presence
		// row.
		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getalarm() != 0) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_ALARMENABLE_TEXT", "Alarm Enabled");
			if (adapterProperties.getalarmEnable() != 0)
				property.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
			else
				property.value = Resource.getString("PROPERTY_NO_TEXT", "No");
			property.description = Resource.getString("PROPERTY_ALARMENABLE_TEXT", "Alarm Enabled");
			objectlist.add(property);
		}
		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_CACHEFLUSHINTERVAL_TEXT", "Cache Flush Interval");

		// Adapter type 3 shows "NA"; other types show the interval in seconds.
		if (adapter.getAdapterType() == 3) {
			property.value = "NA";
		} else {
			property.value = adapterProperties.getcacheFlushInterval() + " sec";
		}

		property.description = Resource.getString("PROPERTY_CACHEFLUSHINTERVAL_TEXT", "Cache Flush Interval");
		objectlist.add(property);
		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_COERCIONMODE_TEXT", "Coercion Mode");

		// The code-to-label mapping depends on the adapter type: for type 3, 0 means 1 GB and 2
		// and 3 are adaptive and zero coercion; for others, 0 means None and 2 means 1 GB. A code
		// outside the listed cases leaves the value unset.
		char val = adapterProperties.getcoercionMode();
		if (adapter.getAdapterType() == 3) {
			switch (val) {
			case 0:
				property.value = Resource.getString("COER_MODE_1GB", "1 GB");
				break;
			case 1:
				property.value = Resource.getString("COER_MODE_128MB", "128 MB");
				break;
			case 2:
				property.value = "Adaptive Coercion";
				break;
			case 3:
				property.value = "Zero Coercion";
				break;
			}
		} else {
			switch (val) {
			case 0:
				property.value = Resource.getString("COER_MODE_NONE", "None");
				break;
			case 1:
				property.value = Resource.getString("COER_MODE_128MB", "128 MB");
				break;
			case 2:
				property.value = Resource.getString("COER_MODE_1GB", "1 GB");
				break;
			}
		}
		property.description = Resource.getString("PROPERTY_COERCIONMODE_TEXT", "Coercion Mode");
		objectlist.add(property);

		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_ISBBUPRESENT_TEXT", "BBU Present");
		// BBU presence requires the flag to equal 1 exactly, whereas the other hardware flags only
		// need to be non-zero.
		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getbbu() == 1)
			property.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
		else
			property.value = Resource.getString("PROPERTY_No_TEXT", "No");
		property.description = Resource.getString("PROPERTY_ISBBUPRESENT_TEXT", "BBU Present");
		objectlist.add(property);
		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_ISNVRAMPRESENT_TEXT", "NVRAM Present");
		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getnvram() != 0)
			property.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
		else
			property.value = Resource.getString("PROPERTY_NO_TEXT", "No");
		property.description = Resource.getString("PROPERTY_ISNVRAMPRESENT_TEXT", "NVRAM Present");
		objectlist.add(property);
		// The NVRAM size row is skipped for Warhawk adapters, and type 3 shows "NA"; others
		// convert nvramSize with getSizeInBlocks using unit code 1.
		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getnvram() != 0 && !adapter.isWarhawk()) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_NVRAMSIZE_TEXT", "NVRAM Size");
			if (adapter.getAdapterType() == 3) {
				property.value = "NA";
			} else {
				property.value = KernelConstants.getConvertedSize(
						KernelConstants.getSizeInBlocks(adapterInfo.getnvramSize(), 1));
			}
			property.description = Resource.getString("PROPERTY_NVRAMSIZE_TEXT", "NVRAM Size");
			objectlist.add(property);
		}
		// The NVDATA and BIOS rows appear for software-RAID controllers or when flash is present.
		// The scan stops at the smaller of the array length and the reported component count.
		if (isSWRController() || (adapterInfo.gethwPresent_MR_CTRL_INFO().getflash() != 0)) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_NVDATA_VERSION_TEXT", "NVDATA Version");
			property.description = Resource.getString("PROPERTY_NVDATA_VERSION_TEXT", "NVDATA Version");
			PropertyInfo biosVerNameProperty = new PropertyInfo();
			biosVerNameProperty.name = Resource.getString("PROPERTY_BIOSVERSION_TEXT", "BIOS Version");
			biosVerNameProperty.description = Resource.getString("PROPERTY_BIOSVERSION_TEXT", "BIOS Version");
			MR_FLASH_COMP_INFO[] imgComponents = adapterInfo.getimageComponent_MR_CTRL_INFO();
			int numComponents = Math.min(imgComponents.length, adapterInfo.getimageComponentCount());
			for (int i = 0; i < numComponents; i++) {
				if (Resource.zeroTrim(imgComponents[i].getname()).equals("NVDATA")) {
					property.value = Resource.zeroTrim(imgComponents[i].getversion());
					objectlist.add(property);
					// For type 3 or Warhawk adapters each dotted decimal field becomes two-digit
					// upper-case hex. Example: "2.10.3" becomes "02.0A.03". The row was already
					// added, but the list holds the same object, so the converted value is what
					// gets displayed.
					if (adapter.getAdapterType() == 3 || adapter.isWarhawk()) {
						if (property.value != null) {
							String str[] = property.value.split("\\.");
							StringBuffer nvdata = new StringBuffer();
							for (int j = 0; j < str.length; j++) {
								int cval = Integer.parseInt(str[j]);
								String hex = Integer.toHexString(cval);
								if (cval <= 15)
									nvdata.append(0);
								nvdata.append(hex.toUpperCase());
								if (j < str.length - 1)
									nvdata.append('.');
							}
							property.value = nvdata.toString();
						}
					}
				} else if (Resource.zeroTrim(imgComponents[i].getname()).equals("BIOS")) {
					biosVerNameProperty.value = Resource.zeroTrim(imgComponents[i].getversion());
				}
			}
			// The BIOS row is added even when no BIOS component was found, leaving its value
			// unset.
			objectlist.add(biosVerNameProperty);
		}
		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_NCQSTATUS_TEXT", "Native Command Queuing");
		// An ncqStatus of 0 is displayed as Enabled.
		if (adapterProperties.getOnOffProperties_MR_CTRL_PROP().getncqStatus() == 0)
			property.value = Resource.getString("PROPERTY_NCQ_ENABLED", "Enabled");
		else
			property.value = Resource.getString("PROPERTY_NCQ_DISABLED", "Disabled");
		property.description = Resource.getString("PROPERTY_NCQSTATUS_TEXT", "Native Command Queuing");
		objectlist.add(property);
		// The flash and memory size rows are skipped for adapter type 2 and for Warhawk adapters.
		if ((adapter.getAdapterType() != 2) && !adapter.isWarhawk()) {

			if (adapterInfo.gethwPresent_MR_CTRL_INFO().getflash() != 0) {
				property = new PropertyInfo();
				property.name = Resource.getString("PROPERTY_FLASHSIZE_TEXT", "Flash Size");
				if (adapter.getAdapterType() == 3) {
					property.value = "NA";
				} else {
					property.value = KernelConstants.getConvertedSize(
							KernelConstants.getSizeInBlocks(adapterInfo.getflashSize(), 2));
				}
				property.description = Resource.getString("PROPERTY_FLASHSIZE_TEXT", "Flash Size");
				objectlist.add(property);
			}

			if (adapterInfo.gethwPresent_MR_CTRL_INFO().getmemory() != 0) {
				property = new PropertyInfo();
				property.name = Resource.getString("PROPERTY_MEMORYSIZE_TEXT", "Memory Size");
				property.value = KernelConstants.getConvertedSize(
						KernelConstants.getSizeInBlocks(adapterInfo.getmemorySize(), 2));
				property.description = Resource.getString("PROPERTY_MEMORYSIZE_TEXT", "Memory Size");
				objectlist.add(property);
			}
		}
		// The char value 0xFFFF (char)-1 means no reading, and the row is dropped. Example: 45
		// shows "45 C(113.0 F)".
		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getTempSensorROC() != 0) {
			property = new PropertyInfo();
			property.name = Resource.getString("ROC_TEMP", "RAID on Chip (ROC) Temperature");

			char value = adapterInfo.gettemperatureROC();
			if (value != (char) -1) {
				property.value = (int) value + " C" + "(" + ((float) (value * 1.8) + 32.0F) + " F" + ")";
				property.description = Resource.getString("ROC_TEMP", "RAID on Chip (ROC) Temperature");
				objectlist.add(property);
			}
		}
		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getTempSensorCtrl() != 0) {
			property = new PropertyInfo();
			property.name = Resource.getString("CTRL_TEMP", "Controller Temperature");

			char value = adapterInfo.gettemperatureCtrl();
			if (value != (char) -1) {
				property.value = (int) value + " C" + "(" + ((float) (value * 1.8) + 32.0F) + " F" + ")";
				property.description = Resource.getString("CTRL_TEMP", "Controller Temperature");
				objectlist.add(property);
			}

		}
		property = new PropertyInfo();
		property.name = Resource.getString("SHIELD_STATE_SUPPORT", "Shield State Supported");
		if (adapterInfo.getadapterOperationsEx_MR_CTRL_INFO().getSupportShieldState() == 1)
			property.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
		else
			property.value = Resource.getString("PROPERTY_No_TEXT", "No");
		property.description = Resource.getString("SHIELD_STATE_SUPPORT", "Shield State Supported");
		objectlist.add(property);

		// The power-state section appears when drive power states are supported or configured
		// drives can save power.
		if ((adapterInfo.getpdOperations_MR_CTRL_INFO().isSupportPowerState())
				|| (isPowerSaveSupportedOnConfiguredDrives())) {
			boolean spinDownEnabled = false;
			boolean spinDownHSEnabled = false;
			boolean canVDSpinDown = false;
			spinDownEnabled = adapterInfo.getproperties().getOnOffProperties_MR_CTRL_PROP()
					.isSpinDownUnconfiguredDrivesEnabled();
			spinDownHSEnabled = adapterInfo.getproperties().getOnOffProperties_MR_CTRL_PROP().isdisableSpinDownHS();
			canVDSpinDown = canVDsBeSpunDown();
			property = new PropertyInfo();
			property.name = Resource.getString("PROP_POWER_STATE_PROP", "<html><b>Power State Properties:</b></html>");
			objectlist.add(property);
			property = new PropertyInfo();
			property.name = Resource.getString("DS_PROPERTY_UNCONFIGURED_GOOD_SPIN_DOWN",
					"Power savings on unconfigured drives");
			property.value = spinDownEnabled
					? Resource.getString("PROPERTY_UNCONFIGURED_GOOD_SPIN_DOWN_ENABLED", "Enabled")
					: Resource.getString("PROPERTY_UNCONFIGURED_GOOD_SPIN_DOWN_DISABLED", "Disabled");
			property.description = Resource.getString("DS_PROPERTY_UNCONFIGURED_GOOD_SPIN_DOWN",
					"Power savings on unconfigured drives");
			objectlist.add(property);
			// The hot-spare flag means "spin-down disabled", so forcing it to true for non-type-1
			// adapters displays "Disabled" below.
			if (adapter.getAdapterType() != 1) {
				spinDownHSEnabled = true;
			}
			property = new PropertyInfo();
			property.name = Resource.getString("DS_PROPERTY_HOT_SPARE_SPIN_DOWN", "Power savings on hot spares");
			property.value = spinDownHSEnabled ? Resource.getString("PROPERTY_HS_SPIN_DOWN_DISABLED", "Disabled")
					: Resource.getString("PROPERTY_HS_SPIN_DOWN_ENABLED", "Enabled");

			property.description = Resource.getString("DS_PROPERTY_HOT_SPARE_SPIN_DOWN",
					"Power savings on hot spares");
			objectlist.add(property);

			if (isPowerSaveSupportedOnConfiguredDrives()) {
				property = new PropertyInfo();
				property.name = Resource.getString("DS_PS_CONFIG_POLICY",
						"Power Save Policy for Configured Drives");
				property.value = getPowerState();
				property.description = Resource.getString("DS_PS_CONFIG_POLICY",
						"Power Save Policy for Configured Drives");
				objectlist.add(property);
			}

			// The standby time is shown when any kind of spin-down can happen: unconfigured
			// drives, hot spares (flag false) or virtual drives.
			if (spinDownEnabled || (!spinDownHSEnabled) || (canVDSpinDown)) {
				property = new PropertyInfo();
				property.name = Resource.getString("DS_PROPERTY_SPIN_DOWN_TIME", "Drive Standby Time");
				property.value = getSpinDownTime();
				property.description = Resource.getString("DS_PROPERTY_SPIN_DOWN_TIME", "Drive Standby Time");
				objectlist.add(property);
			}
			// The active window rows need three things: VD spin-down is possible, the
			// power-savings value is read and not -1, and its 0x40 bit is set.
			if (canVDSpinDown && getMFCDefaults() != null && (getMFCDefaults().getdisablePowerSavings() != -1)
					&& (((getMFCDefaults().getdisablePowerSavings() & 0x40) == 0x40))) {
				int time = 0;
				property = new PropertyInfo();
				property.name = Resource.getString("DS_DRIVE_ACTIVE_START_TIME", "Drive Active Start Time");

				// The stored start time is in minutes and the whole hour is shown. Example: 90
				// gives 1, shown as "01:00".
				time = adapterInfo.getproperties().getdisabledLdPSTime() / 60;
				property.value = (time < 10 ? "0" : "") + time + ":00 " + Resource.getString("", "hrs");

				property.description = Resource.getString("DS_DRIVE_ACTIVE_START_TIME", "Drive Active Start Time");
				objectlist.add(property);
				property = new PropertyInfo();
				property.name = Resource.getString("DS_DRIVE_ACTIVE_END_TIME", "Drive Active End Time");

				byte timeInterval = 0x00;

				timeInterval = adapterInfo.getproperties().getdisabledLdPSInterval();
				// The end hour is the start plus the interval, wrapped at 24. Example: start 22
				// with interval 4 gives 26, shown as 2; exactly 24 is shown as 0.
				int endTime = time + (int) timeInterval;
				if (endTime > 24) {
					endTime = ((int) timeInterval) + time - 24;
				}
				if (endTime == 24) {
					endTime = 0;
				}

				property.value = (endTime < 10 ? "0" : "") + endTime + ":00 " + Resource.getString("", "hrs");
				property.description = Resource.getString("DS_DRIVE_ACTIVE_END_TIME", "Drive Active End Time");
				objectlist.add(property);

			}
		}
		// The data protection section appears only when the controller reports PI support.
		if (isPISupported()) {
			property = new PropertyInfo();
			property.name = Resource.getString("", "<html><b>Data Protection Properties:</b></html>");
			objectlist.add(property);
			property = new PropertyInfo();
			property.name = Resource.getString("", "Data Protection");
			property.value = isPIEnabledOnController()
					? Resource.getString("PROPERTY_HS_SPIN_DOWN_ENABLED", "Enabled")
					: Resource.getString("PROPERTY_HS_SPIN_DOWN_DISABLED", "Disabled");
			property.description = Resource.getString("", "Data Protection");
			objectlist.add(property);
		}

		// The Warhawk section adds SSD life left with its status, virtual drive status, life curve
		// status and auxiliary power.
		if (adapter.isWarhawk()) {
			property = new PropertyInfo();
			property.name = Resource.getString("WARPDRIVE_PROPERTIES_TEXT",
					"<html><b>WarpDrive Properties:</b></html>");
			objectlist.add(property);

			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_SSD_LIFE_LEFT_TEXT", "SSD Life Left");
			property.value = adapter.getWhDDInfo().getSSDLifeLeft() + " %" + " - " + getSSDLifeLeftStatus();
			property.description = Resource.getString("PROPERTY_SSD_LIFE_LEFT_TEXT", "SSD Life Left");
			objectlist.add(property);

			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_DD_STATUS_TEXT", "Virtual Drive Status");
			int virtualDriveStatus = adapter.getWhDDInfo().getDDStatus();

			// Status codes 0, 1, 2 and 255 have labels; any other value leaves the row's value
			// unset.
			if (virtualDriveStatus == 0) {
				property.value = Resource.getString("PROPERTY_DD_STATUS_GOOD_TEXT", "Good");
			} else if (virtualDriveStatus == 1) {
				property.value = Resource.getString("PROPERTY_DD_STATUS_WARNING_TEXT", "Warning");
			} else if (virtualDriveStatus == 2) {
				property.value = Resource.getString("PROPERTY_DD_STATUS_ERROR_TEXT", "Error");
			} else if (virtualDriveStatus == 255) {
				property.value = Resource.getString("PROPERTY_DD_STATUS_UNKNOWN_TEXT", "Unknown");
			}
			property.description = Resource.getString("PROPERTY_DD_STATUS_TEXT", "Virtual Drive Status");
			objectlist.add(property);
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_LIFE_CURVE_STATUS_TEXT", "Life Curve Status");
			property.value = getLifeCurveStatus();
			property.description = Resource.getString("PROPERTY_LIFE_CURVE_STATUS_TEXT", "Life Curve Status");
			objectlist.add(property);
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_AUX_POW_TEXT", "Auxiliary Power");
			// Auxiliary power is 0 for not present, 1 for present and 255 for not supported;
			// anything else shows "Unknown".
			short auxPowVal = adapter.getWhDDInfo().getAuxiliaryPowerPresent();
			if (auxPowVal == 0) {
				property.value = Resource.getString("PROPERTY_AUX_POW_NOT_PRESENT_TEXT", "Not Present");
			} else if (auxPowVal == 1) {
				property.value = Resource.getString("PROPERTY_AUX_POW_PRESENT_TEXT", "Present");
			} else if (auxPowVal == 255) {
				property.value = Resource.getString("PROPERTY_AUX_POW_NOT_SUPPORTED_TEXT", "Not Supported");
			} else {
				property.value = Resource.getString("PROPERTY_DD_UNKNOWN_TEXT", "Unknown");
			}
			property.description = Resource.getString("PROPERTY_AUX_POW_TEXT", "Auxiliary Power");
			objectlist.add(property);
		}
		// Software-RAID controllers get no firmware section header and no package version row.
		if (!isSWRController()) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROP_FWPROP", "<html><b>Firmware Properties:</b></html>");
			objectlist.add(property);
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_FWPKGVERSION_TEXT", "Firmware Package Version");
			property.value = Resource.zeroTrim(adapterInfo.getfwPackageVersion());
			property.description = Resource.getString("PROPERTY_FWPKGVERSION_TEXT", "Firmware Package Version");
			objectlist.add(property);
		}

		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getExpander() == 1) {

			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_EXPFWVERSION_TEXT", "Expander Firmware Version");
			property.value = Resource.zeroTrim(adapterInfo.getExpanderFwVersion());
			property.description = Resource.getString("PROPERTY_EXPFWVERSION_TEXT", "Expander Firmware Version");
			objectlist.add(property);
		}
		// The firmware version and build time come from the component named "APP"; with no such
		// component both rows are still added with unset values.
		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getflash() != 0) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_FWVERSION_TEXT", "Firmware Version");
			property.description = Resource.getString("PROPERTY_FWVERSION_TEXT", "Firmware Version");
			PropertyInfo buildDateProperty = new PropertyInfo();
			buildDateProperty.name = Resource.getString("PROPERTY_FWBUILDTIME_TEXT", "Firmware Build Time");
			buildDateProperty.description = Resource.getString("PROPERTY_FWBUILDTIME_TEXT", "Firmware Build Time");
			MR_FLASH_COMP_INFO[] imgComponents = adapterInfo.getimageComponent_MR_CTRL_INFO();
			int numComponents = Math.min(imgComponents.length, adapterInfo.getimageComponentCount());
			for (int i = 0; i < numComponents; i++) {
				if (Resource.zeroTrim(imgComponents[i].getname()).equals("APP")) {
					property.value = Resource.zeroTrim(imgComponents[i].getversion());
					buildDateProperty.value = Resource.zeroTrim(imgComponents[i].getbuildDate()) + "  "
							+ Resource.zeroTrim(imgComponents[i].getbuildTime());
				}
			}
			objectlist.add(property);
			objectlist.add(buildDateProperty);
		}
		// The first backend addresses come from portAddr, capped at 8. When more-than-8-phys is
		// supported, the rest come from the second address array, indexed from 0 but labelled from
		// 8. Example: a port count of 12 gives rows 0 to 7, then 8 to 11.
		deviceInterface_MR_CTRL_INFO deviceInterface = adapterInfo.getdeviceInterface_MR_CTRL_INFO();
		if (deviceInterface.getportCount() > 0) {
			long BKendAddress[] = deviceInterface.getportAddr();
			for (int i = 0; i < Math.min(deviceInterface.getportCount(), 8); i++) {
				PropertyInfo backendAddressProperty = new PropertyInfo();
				backendAddressProperty.name = Resource.getString("PROPERTY_SASADDR_TEXT", "Backend SAS Address") + " "
						+ i;
				backendAddressProperty.description = Resource.getString("PROPERTY_SASADDR_TEXT", "Backend SAS Address")
						+ " " + i;

				backendAddressProperty.value = "0x" + Long.toHexString(BKendAddress[i]).toUpperCase().trim();
				objectlist.add(backendAddressProperty);
			}

			if ((adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys() != 0)
					&& (deviceInterface.getportCount() > 8)) {
				long backEndAddr2[] = adapterInfo.getDeviceInterfacePortAddr2();
				for (int quadNum = 0; quadNum < deviceInterface.getportCount() - 8; quadNum++) {
					PropertyInfo backendAddressProperty = new PropertyInfo();
					backendAddressProperty.name = Resource.getString("PROPERTY_SASADDR_TEXT", "Backend SAS Address")
							+ " " + (8 + quadNum);
					backendAddressProperty.description = Resource.getString("PROPERTY_SASADDR_TEXT",
							"Backend SAS Address") + " " + (8 + quadNum);
					backendAddressProperty.value = "0x" + Long.toHexString(backEndAddr2[quadNum]).toUpperCase().trim();
					objectlist.add(backendAddressProperty);
				}
			}
		}
		// Memory error counts appear only with memory present; the correctable count is skipped
		// for adapter type 2.
		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getmemory() != 0) {

			if (adapter.getAdapterType() != 2) {
				property = new PropertyInfo();
				property.name = Resource.getString("PROPERTY_MEMCORRECTABLEERRORCOUNT_TEXT",
						"Correctable Error Count");

				property.value = adapterInfo.getmemCorrectableErrorCount() + "";
				property.description = Resource.getString("PROPERTY_MEMCORRECTABLEERRORCOUNT_TEXT",
						"Correctable ErrorCount");
				objectlist.add(property);
			}

			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_MEMUMEMORYNCORRECTABLEERRORCOUNT_TEXT",
					"Memory uncorrectable count");
			property.value = adapterInfo.getmemUnCorrectableErrorCount() + "";
			property.description = Resource.getString("PROPERTY_MEMUMEMORYNCORRECTABLEERRORCOUNT_TEXT",
					"Memory uncorrectable count");
			objectlist.add(property);
		}

		// The cluster, SSD, MUX and drive-security rows are all skipped for adapter type 2.
		if (adapter.getAdapterType() != 2) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_CLUSTERENABLE_TEXT", "Cluster Enable");
			if (adapterProperties.getclusterEnable() != 0)
				property.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
			else
				property.value = Resource.getString("PROPERTY_NO_TEXT", "No");
			property.description = Resource.getString("PROPERTY_CLUSTERENABLE_TEXT", "Cluster Enable");
			objectlist.add(property);
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_ISCLUSTERACTIVE_TEXT", "Cluster Active");
			if (adapterInfo.getclusterActive() != 0)
				property.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
			else
				property.value = Resource.getString("PROPERTY_NO_TEXT", "No");
			property.description = Resource.getString("PROPERTY_ISCLUSTERACTIVE_TEXT", "Cluster Active");
			objectlist.add(property);

			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_SSD_GUARD", "SSD Guard");
			if (adapterProperties.getOnOffProperties_MR_CTRL_PROP().isSSDSmartErEnabled()) {
				property.value = Resource.getString("PROPERTY_SSD_GUARD_ENABLED", "Enabled");
			} else {
				property.value = Resource.getString("PROPERTY_SSD_GUARD_DISABLED", "Disabled");
			}
			objectlist.add(property);

			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_SSD_CACHE", "SSD Disk Cache Setting");
			if (adapterInfo.getadapterOperationsEx_MR_CTRL_INFO().getBlockSSDWriteCacheChange() == 0)
				property.value = Resource.getString("PROPERTY_SSD_GUARD_ENABLED", "Enabled");
			else
				property.value = Resource.getString("PROPERTY_SSD_GUARD_DISABLED", "Disabled");
			objectlist.add(property);
			MR_SAS_MUX_LIST muxConfig = adapter.getMuxSettings();
			if (muxConfig != null) {
				byte mode[] = muxConfig.getsasMuxMode();
				// Each quad with a non-zero mode gets a row: 3 is Auto, 2 is External, 1 is
				// Internal. Any other non-zero value is skipped by the continue.
				for (int i = 0; i < mode.length; i++) {
					if (mode[i] != 0) {
						property = new PropertyInfo();
						property.name = Resource.getString("PROPERTY_MUXSETTING_TEXT", "MUX Setting : Quad " + i);
						if (mode[i] == 3)
							property.value = Resource.getString("PROPERTY_MUXMODE_AUTO_TEXT", "Auto");
						else if (mode[i] == 2)
							property.value = Resource.getString("PROPERTY_MUXMODE_EXT_TEXT", "External");
						else if (mode[i] == 1)
							property.value = Resource.getString("PROPERTY_MUXMODE_INT_TEXT", "Internal");
						else
							continue;
						property.description = Resource.getString("PROPERTY_MUXSETTING_TEXT", "MUX Setting : Quad " + i);
						objectlist.add(property);
					}
				}
			}

			property = new PropertyInfo();
			property.name = Resource.getString("PROP_DSPROP", "<html><b>Drive Security Properties:</b></html>");

			objectlist.add(property);
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_DRV_SECURITY_CAPABLE_TEXT", "Drive Security capable");
			property.description = Resource.getString("PROPERTY_DRV_SECURITY_CAPABLE_TEXT", "Drive Security capable");
			// When security is supported, the enabled row follows the lock-key state. With
			// OEM_TYPE 2561 and FDE-only, that row shows the present/none texts and the method row
			// is left out.
			if (isSecuritySupported()) {
				property.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
				PropertyInfo cfgdDrvSecurity = new PropertyInfo();
				cfgdDrvSecurity.name = Resource.getString("PROPERTY_DRV_SECURITY_ENABLED_TEXT",
						"Drive Security enabled");
				cfgdDrvSecurity.description = Resource.getString("PROPERTY_DRV_SECURITY_ENABLED_TEXT",
						"Drive Security enabled");
				if (isLockKeyAssigned()) {
					if ((VivaldiStartupDialog.OEM_TYPE == 2561) && isOnlyFDESupported()) {
						cfgdDrvSecurity.value = Resource.getString("PROPERTY_PRESENT_TEXT");
					} else {
						cfgdDrvSecurity.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
					}
				} else {
					if ((VivaldiStartupDialog.OEM_TYPE == 2561) && isOnlyFDESupported()) {
						cfgdDrvSecurity.value = Resource.getString("PROPERTY_NONE_TEXT");
					} else {
						cfgdDrvSecurity.value = Resource.getString("PROPERTY_NO_TEXT", "No");
					}
				}
				objectlist.add(cfgdDrvSecurity);
				if (!((VivaldiStartupDialog.OEM_TYPE == 2561) && isOnlyFDESupported())) {
					PropertyInfo encryptionMethod = new PropertyInfo();
					encryptionMethod.name = Resource.getString("PROPERTY_DRV_SECURITY_METHOD_TEXT",
							"Drive security method");
					encryptionMethod.description = Resource.getString("PROPERTY_DRV_SECURITY_METHOD_TEXT",
							"Drive security method");
					encryptionMethod.value = getEncryptionMethodDesc();
					objectlist.add(encryptionMethod);
				}
			} else {
				property.value = Resource.getString("PROPERTY_NO_TEXT", "No");
			}
			// The "Drive Security capable" row is added after the enabled and method rows, so it
			// appears below them.
			objectlist.add(property);

			// ekm support
			if (isEKMSPossible()) {
				// The EKM rows appear only when isEKMSPossible is true; the key management mode
				// then reads the lock-key binding through getKeyManagementMode.
				PropertyInfo ekmProperty = new PropertyInfo();
				ekmProperty.name = Resource.getString("PROPERTY_EKM_SUPPORTED", "EKM Supported");
				ekmProperty.description = Resource.getString("PROPERTY_EKM_SUPPORTED", "EKM Supported");
				if (isEKMSupported()) {
					ekmProperty.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
				} else {
					ekmProperty.value = Resource.getString("PROPERTY_NO_TEXT", "No");
				}
				objectlist.add(ekmProperty);
				// to capture the key management mode
				PropertyInfo keyManagementMode = new PropertyInfo();
				keyManagementMode.name = Resource.getString("PROPERTY_KEY_MGMT_MODE", "Key Management Mode");
				keyManagementMode.description = Resource.getString("PROPERTY_KEY_MGMT_MODE",
						"Key Management Mode");
				keyManagementMode.value = getKeyManagementMode();
				objectlist.add(keyManagementMode);
			}
		}
		adapterOperations_MR_CTRL_INFO adapOps = adapterInfo.getadapterOperations_MR_CTRL_INFO();
		// The background operation header appears only when at least one of the five rates is
		// adjustable on this controller.
		if ((adapOps.getrbldRate() != 0) || (adapOps.getpatrolRate() != 0) || (adapOps.getreconRate() != 0)
				|| (adapOps.getbgiRate() != 0) || (adapOps.getccRate() != 0)) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROP_BOPROP", "<html><b>Background Operation Properties:</b></html>");
			objectlist.add(property);
		}
		if (adapOps.getrbldRate() != 0) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_REBUILDRATE_TEXT", "Rebuild Rate");
			// A negative stored rate is shifted by 256 into the 0 to 255 range. Example: -56 is
			// shown as 200. The BGI and consistency-check rates below use the same rule; the
			// patrol and reconstruction rates are shown as stored.
			int rate = adapterProperties.getrebuildRate();
			int rebuildRateVal = ((rate >= 0) ? adapterProperties.getrebuildRate()
					: (256 + adapterProperties.getrebuildRate()));

			property.value = (short) rebuildRateVal + "";

			property.description = Resource.getString("PROPERTY_REBUILDRATE_TEXT", "Rebuild Rate");
			objectlist.add(property);
		}
		if (adapOps.getpatrolRate() != 0) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_PATROLREADRATE_TEXT", "Patrol Read Rate");

			property.value = adapterProperties.getpatrolReadRate() + "";
			property.description = Resource.getString("PROPERTY_PATROLREADRATE_TEXT", "Patrol Read Rate");
			objectlist.add(property);
		}
		if (adapOps.getreconRate() != 0) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_RECONRATE_TEXT", "Reconstruction Rate");

			property.value = adapterProperties.getreconRate() + "";
			property.description = Resource.getString("PROPERTY_RECONRATE_TEXT", "Reconstruction Rate");
			objectlist.add(property);
		}
		if (adapOps.getbgiRate() != 0) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_BGIRATE_TEXT", "BGI Rate");
			int rate = adapterProperties.getbgiRate();
			int bgiRateVal = ((rate >= 0) ? adapterProperties.getbgiRate()
					: (256 + adapterProperties.getbgiRate()));

			property.value = (short) bgiRateVal + "";

			property.description = Resource.getString("PROPERTY_BGIRATE_TEXT", "BGI Rate");
			objectlist.add(property);
		}
		if (adapOps.getccRate() != 0) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_CCRATE_TEXT", "Consistency Check Rate");
			int rate = adapterProperties.getccRate();
			int ccRateVal = ((rate >= 0) ? adapterProperties.getccRate()
					: (256 + adapterProperties.getccRate()));

			property.value = (short) ccRateVal + "";

			property.description = Resource.getString("PROPERTY_CCRATE_TEXT", "Consistency Check Rate");
			objectlist.add(property);
		}

		// The recovery section needs snapshot support plus a Windows host with an OEM_TYPE other
		// than 2561.
		if (adapOps.isSupportSnapshot() && isWindowsAndNotDell()) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROP_SNAPSHOT_PROP",
					"<html><b>MegaRAID Recovery Properties:</b></html>");
			objectlist.add(property);
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_SNAPSHOTS_TEXT", "MegaRAID Recovery");
			property.value = Resource.getString("PROPERTY_ENABLED", "PROPERTY_ENABLED");
			property.description = Resource.getString("PROPERTY_SNAPSHOTS_TEXT", "MegaRAID Recovery");
			objectlist.add(property);
		}
		// The SSD-cache rows depend on the flag set in the constructor. The sizes come from
		// getCurrentSSCSizeInBlocks and getMaxSSCSizeInBlocks, converted for display.
		if (m_isSSCEnabled) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROP_CACHECADE_PROP", "<html><b>CacheCade\u2122 Properties:</b></html>");
			objectlist.add(property);
			property = new PropertyInfo();
			property.name = Resource.getString("CACHECADE_TEXT", "CacheCade\u2122 - SSD Caching");
			property.description = Resource.getString("CACHECADE_TEXT", "CacheCade\u2122 - SSD Caching");
			if (m_isSSCEnabled)
				property.value = Resource.getString("PROPERTY_ENABLED", "Enabled");
			else
				property.value = Resource.getString("PROPERTY_DISABLED", "Disabled");
			objectlist.add(property);
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_WRITECACHE_CAPABLE_TEXT", "Write Cache Capable");
			property.description = Resource.getString("PROPERTY_WRITECACHE_CAPABLE_TEXT", "Write Cache Capable");
			if ((adapterInfo.getldOperations_MR_CTRL_INFO().isSupportSSCWriteBack()))
				property.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
			else
				property.value = Resource.getString("PROPERTY_NO_TEXT", "No");
			objectlist.add(property);
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_TOTAL_CACHE_SIZE", "Total Cache Size");
			property.description = Resource.getString("PROPERTY_TOTAL_CACHE_SIZE", "Total Cache Size");
			property.value = KernelConstants.getConvertedSize(getCurrentSSCSizeInBlocks());
			objectlist.add(property);
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_MAXIMUM_CACHE_SIZE", "Maximum Cache Size");
			property.description = Resource.getString("PROPERTY_MAXIMUM_CACHE_SIZE", "Maximum Cache Size");
			property.value = KernelConstants.getConvertedSize(getMaxSSCSizeInBlocks());
			objectlist.add(property);
		}
		// The emergency spare row combines two flags: both set, unconfigured only, global only, or
		// neither, checked in that order.
		if (getAdapterInfo().getadapterOperationsEx_MR_CTRL_INFO().getSupportEmergencySpares() != 0) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROP_EMERGENCY_PROP",
					"<html><b>Emergency Spare Properties:</b></html>");
			objectlist.add(property);
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_EMERGENCY_SPARE", "Emergency Spare");
			if (adapterProperties.getOnOffProperties_MR_CTRL_PROP().getUseGlobalForEmergency()
					&& adapterProperties.getOnOffProperties_MR_CTRL_PROP().getuseUnconfiguredForEmergency())
				property.value = Resource.getString("PROPERTY_EMERGENCY_UG_AND_GH", "Unconfigured Good & Global Hotspare");
			else if (adapterProperties.getOnOffProperties_MR_CTRL_PROP().getuseUnconfiguredForEmergency())
				property.value = Resource.getString("PROPERTY_EMERGENCY_UG", "Unconfigured Good");
			else if (adapterProperties.getOnOffProperties_MR_CTRL_PROP().getUseGlobalForEmergency())
				property.value = Resource.getString("PROPERTY_EMERGENCY_GH", "Global Hotspare");
			else
				property.value = Resource.getString("PROPERTY_EMERGENCY_NONE", "None");

			property.description = Resource.getString("PROPERTY_EMERGENCY_SPARE", "Emergency Spare");
			objectlist.add(property);
			property = new PropertyInfo();

			property.name = Resource.getString("PROPERTY_EMERGENCY_SMARTER", "Emergency for SMARTer");

			if (adapterProperties.getOnOffProperties_MR_CTRL_PROP().getUseEmergencyForSMARTer()) {
				property.value = Resource.getString("PROPERTY_EMERGENCY_ENABLED", "Enabled");
			} else {
				property.value = Resource.getString("PROPERTY_EMERGENCY_DISABLED", "Disabled");
			}
			property.description = Resource.getString("PROPERTY_EMERGENCY_SMARTER", "Emergency for SMARTer");
			objectlist.add(property);
		}
		return objectlist;

	}

    /** Create the list of Physical Drives for it's own adapter and
     * creates the appropriate helper classes for
     * managing the Physical Drives of the Adapter
     */
    public void createPhysicalDrives()
    {
        // Clear old Observers' Registration
        if (pdHelpers != null)
        {
            // Old helpers' observers are removed first, so discarded helpers do not keep
            // delivering updates after the array is replaced.
            for(int i = 0; i < pdHelpers.length; i++)
            {
                pdHelpers[i].deleteObservers();
            }
        }

        try
        {
            // The list fetched with code 4096 is cast element by element to SASPhysicalDrive. A
            // null or empty list leaves an empty, non-null array, so callers can read length
            // safely.
            ArrayList physicalDrives = this.adapter.getSASObjectsArrayList((short) 4096);
            if(physicalDrives == null || physicalDrives.size() <= 0)
            {
                System.out.println("No Physical Drive found on Controller");
                pdHelpers = new PhysicalDriveHelper[0];
                return;
            }

            this.pdHelpers =  new PhysicalDriveHelper[physicalDrives.size()];
            for(int i = 0; i < this.pdHelpers.length; i++)
            {
                this.pdHelpers[i] = new PhysicalDriveHelper((SASPhysicalDrive) physicalDrives.get(i) , this);
            }

        }
        catch (Exception exception)
        {
            System.out.println("ExcepTion while finding Physical Devices ...");
            exception.printStackTrace();
        }
    }

    /** Returns the List of PhysicalDriveHelper Objects */
    public PhysicalDriveHelper[] getPhysicalDrives()
    {
        return pdHelpers;
    }

    /**
     * Two passes, one to count locked drives and one to fill, so the result is exactly sized; it
     * is empty, not null, when no drive is locked.
     */
    public PhysicalDriveHelper[] getLockedPhysicalDrives()
    {
        int size = 0;
        for(int i=0;i<pdHelpers.length;i++)
        {
            if(pdHelpers[i].getDeviceObject().getInformation().getSecurity_MR_PD_INFO().getLocked())
            {
                size++;
            }
        }
        PhysicalDriveHelper[] lockedPhysicalDrive = new PhysicalDriveHelper[size];
        int index = 0;
        for(int i=0;i<pdHelpers.length;i++)
        {
            if(pdHelpers[i].getDeviceObject().getInformation().getSecurity_MR_PD_INFO().getLocked())
            {
                lockedPhysicalDrive[index] = pdHelpers[i];
                index++;
            }
        }
        return lockedPhysicalDrive;
    }

    /** Get Physical Drives connected to an adapter's port */
    public PhysicalDriveHelper[] getPhysicalDrives(int portNo)
    {
        // Returns null when there are no drives at all, but an empty array when drives exist and
        // none match this port.
        ArrayList portPhysicalDrives = new ArrayList();
        try
        {
            if (pdHelpers == null || pdHelpers.length <= 0) return null;
            for (int i = 0; i < this.pdHelpers.length; i++)
            {
              SASPhysicalDrive pd = pdHelpers[i].getDeviceObject();
              // Without more-than-8-phys support, the port is a bit in connectedAdapterPort.
              // Example: port 2 tests mask 4. In both modes, only drives whose enclosure ID reads
              // 65535 as unsigned are counted as attached to the port itself.
              if (adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys()==0) {
                if ((pd.getInformation().getconnectedAdapterPort() & (1 << portNo)) != 0 && NetworkToJavaConverter.unsignedIntToLong(pdHelpers[i].getEnclosureID()) == 65535L)
                  portPhysicalDrives.add(pdHelpers[i]);

              }
              else {
                // A drive is tested against its lower port, then its upper port, and added once.
                if (pd.getAddress().getLowerPortNumber() == portNo && NetworkToJavaConverter.unsignedIntToLong(pdHelpers[i].getEnclosureID()) == 65535L )
                  portPhysicalDrives.add(pdHelpers[i]);
                else if (pd.getAddress().getUpperPortNumber() == portNo && NetworkToJavaConverter.unsignedIntToLong(pdHelpers[i].getEnclosureID()) == 65535L )
                  portPhysicalDrives.add(pdHelpers[i]);
              }
            }
        }
        catch (Exception exception)
        {
            System.out.println("ExcepTion while finding Physical Devices ...");
            exception.printStackTrace();
        }

        PhysicalDriveHelper drives[] = new PhysicalDriveHelper[portPhysicalDrives.size()];
        for(int i = 0; i < drives.length; i++)
        {
            drives[i] = (PhysicalDriveHelper) portPhysicalDrives.get(i);
        }
        return drives;
    }


    /** Returns the list of Logical Drive Helpers */
    public LogicalDriveHelper[] getLogicalDrives()
    {
        return ldHelpers;
    }

    // Rebuilds the logical drive helpers from the adapter's current list
    public void createLogicalDrives()
    {
        // Clear old Observers' Registration
        if (ldHelpers != null)
        {
            // Removes the observers of the previous logical drive helpers before they are
            // replaced.
            for(int i = 0; i < ldHelpers.length; i++)
            {
                ldHelpers[i].deleteObservers();
            }
        }

        try
        {
            // The list fetched with code 8192 holds SASLogicalDrive objects. An empty result
            // leaves a zero-length array, which the dashboard and SSCD methods iterate safely.
            ArrayList logicalDrives = this.adapter.getSASObjectsArrayList((short) 8192);
            if(logicalDrives == null || logicalDrives.size() <= 0)
            {
                System.out.println("No Logical Drive found on Controller");
                ldHelpers = new LogicalDriveHelper[0];
                return;
            }

            this.ldHelpers =  new LogicalDriveHelper[logicalDrives.size()];
            for(int i = 0; i < this.ldHelpers.length; i++)
            {
                this.ldHelpers[i] = new LogicalDriveHelper((SASLogicalDrive) logicalDrives.get(i), this);
            }
        }
        catch (Exception exception)
        {
            System.out.println("ExcepTion while finding Logical Devices ...");
            exception.printStackTrace();
        }
    }

    /**
     * Null until createArrays has run.
     */
    public ArrayHelper[] getArrays()
    {
        return arrayHelpers;
    }

    public void createArrays()
    {
        try
        {
            // Unlike the other builders, no observers are removed here; the previous ArrayHelper
            // array is simply replaced. The list fetched with code 16384 holds SASArray objects.
            ArrayList arrays = this.adapter.getSASObjectsArrayList((short) 16384);
            if(arrays == null || arrays.size() <= 0)
            {
                System.out.println("No Arrays found on Controller");
                arrayHelpers = new ArrayHelper[0];
                return;
            }
            this.arrayHelpers =  new ArrayHelper[arrays.size()];
            for(int i = 0; i < this.arrayHelpers.length; i++)
            {
                this.arrayHelpers[i] = new ArrayHelper((SASArray) arrays.get(i), this);
            }
        }
        catch (Exception exception)
        {
            System.out.println("ExcepTion while finding Arrays ...");
            exception.printStackTrace();
        }
    }

    public PortHelper[] getPorts()
    {
        return portHelpers;
    }

    public void createPorts()
    {
        // The port count is the larger of the value derived from the devices and the adapter's own
        // port count. It is written back to both the info block and the adapter so later readers
        // agree, and the info block stores it as a byte.
        int portCount = getMaxPortCount();
        portCount = Math.max(portCount, adapter.getPortCount());
        adapter.getInformation().getdeviceInterface_MR_CTRL_INFO().setportCount((byte)portCount);
        adapter.setMaxPortCount(portCount);
        this.portHelpers=new PortHelper[portCount];
        for (int i = 0; i < this.portHelpers.length; i++)
        {
            portHelpers[i] = new PortHelper(this, i);
        }
    }

    /**
     * Takes the highest port across enclosures, drives, CDROMs and tapes. Each source helper
     * catches its own exceptions and returns what it had found, so this outer catch rarely sees
     * one.
     */
    public int getMaxPortCount()
    {
        int maxPorts=0;
        try
        {
            maxPorts = Math.max(maxPorts, getHighestPortFromEnclosureList());
            maxPorts = Math.max(maxPorts,getHighestPortFromPDList());
            maxPorts = Math.max(maxPorts, getHighestPortFromCDROMList());
            maxPorts = Math.max(maxPorts, getHighestPortFromTapeList());
        }
        catch (Exception ex)
        {
            System.out.println("Exception while finding max port count ...");
            ex.printStackTrace();
        }
        return maxPorts;
    }

    /**
     * Without more-than-8-phys support, the highest set bit of the low 8 port bits plus 1 gives
     * the count. Example: mask 0x14 shifts four times to zero, so the count is 5. With that
     * support, the lower and upper port numbers plus 1 are used.
     */
    private int getHighestPortFromEnclosureList()
    {
        int maxPorts=0;
        try{
          if (encHelpers == null || encHelpers.length <= 0) return maxPorts;
          for (int i = 0; i < encHelpers.length; i++){
            SASEnclosure enclosure=encHelpers[i].getDeviceObject();
            if(adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys()==0)
            {
                int maxPortsBitsFromNonSas = enclosure.getInformation().getconnectedAdapterPort() & 0xFF;
                if(maxPortsBitsFromNonSas > 0)
                {
                    int remainingBits = maxPortsBitsFromNonSas;
                    int tempMaxPortsFromNonSas = 0;
                    // Find the highest Bit set
                    while( (remainingBits >>= 1) != 0 )
                    {
                        tempMaxPortsFromNonSas++;
                    }
                    maxPorts = Math.max(tempMaxPortsFromNonSas+1, maxPorts);
                }
            } else {
              maxPorts=Math.max(enclosure.getAddress().getLowerPortNumber()+1, maxPorts);
              maxPorts=Math.max(enclosure.getAddress().getUpperPortNumber()+1, maxPorts);
            }
          }
          return maxPorts;
        } catch (Exception ex) {
		return maxPorts;}
    }

    /**
     * Only drives whose enclosure device ID reads 65535 count. Drives inside an enclosure are
     * covered by the enclosure list instead.
     */
    private int getHighestPortFromPDList()
    {
        int maxPorts=0;
        try
        {
        if (pdHelpers == null || pdHelpers.length <= 0) return maxPorts;
        for (int i = 0; i < this.pdHelpers.length; i++)
        {
          SASPhysicalDrive pd = pdHelpers[i].getDeviceObject();
          if (NetworkToJavaConverter.unsignedIntToLong(pd.getInformation().getenclDeviceId()) == 65535L)
          {
            if (adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys() == 0)
            {
                int maxPortsBitsFromNonSas = pd.getInformation().getconnectedAdapterPort() & 0xFF;
                if(maxPortsBitsFromNonSas > 0)
                {
                    int remainingBits = maxPortsBitsFromNonSas;
                    int tempMaxPortsFromNonSas = 0;
                    // Find the highest Bit set
                    while( (remainingBits >>= 1) != 0 )
                    {
                        tempMaxPortsFromNonSas++;
                    }
                    maxPorts=Math.max(tempMaxPortsFromNonSas+1, maxPorts);
                }
            }
            else
            {
              maxPorts=Math.max(pd.getAddress().getLowerPortNumber()+1, maxPorts);
              maxPorts=Math.max(pd.getAddress().getUpperPortNumber()+1, maxPorts);
            }
          }
        }
        return maxPorts;
        } catch (Exception ex) {
              return maxPorts;
        }
    }

    private int getHighestPortFromCDROMList()
    {
        int maxPorts=0;
        try{
          if (cdromHelper == null || cdromHelper.length <= 0) return maxPorts;
          for (int i = 0; i < this.cdromHelper.length; i++) {
            SASCDROM cdrom=cdromHelper[i].getDeviceObject();
            if(NetworkToJavaConverter.unsignedIntToLong(cdrom.getInformation().getenclDeviceId()) == 65535L)
            {
                if (adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys() == 0)
                {
                    int maxPortsBitsFromNonSas = cdrom.getInformation().getconnectedAdapterPort() & 0xFF;
                    // The second half of this condition repeats the outer test and is true here,
                    // so a CDROM with an empty port mask still yields a count of 1. The tape
                    // method below behaves the same way.
                    if(maxPortsBitsFromNonSas > 0 ||
                       NetworkToJavaConverter.unsignedIntToLong(cdrom.getInformation().getenclDeviceId()) == 65535L)
                    {
                        int remainingBits = maxPortsBitsFromNonSas;
                        int tempMaxPortsFromNonSas = 0;
                        // Find the highest Bit set
                        while( (remainingBits >>= 1) != 0 )
                        {
                            tempMaxPortsFromNonSas++;
                        }
                        maxPorts=Math.max(tempMaxPortsFromNonSas+1, maxPorts);
                    }

                }
                else
                {
                  maxPorts=Math.max(cdrom.getAddress().getLowerPortNumber()+1, maxPorts);
                  maxPorts=Math.max(cdrom.getAddress().getUpperPortNumber()+1, maxPorts);
                }
            }
          }
        return maxPorts;
        }catch (Exception ex){
              return maxPorts;
        }
    }
    private int getHighestPortFromTapeList()
    {
        int maxPorts=0;
        try{
        if (tapeHelper == null || tapeHelper.length <= 0) return maxPorts;
        for (int i = 0; i < this.tapeHelper.length; i++) {
          SASTape tape=tapeHelper[i].getDeviceObject();
          if(NetworkToJavaConverter.unsignedIntToLong(tape.getInformation().getenclDeviceId()) == 65535L)
          {
            if (adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys() == 0)
            {
                int maxPortsBitsFromNonSas = tape.getInformation().getconnectedAdapterPort() & 0xFF;
                if(maxPortsBitsFromNonSas > 0 ||
                   NetworkToJavaConverter.unsignedIntToLong(tape.getInformation().getenclDeviceId()) == 65535L)
                {
                    int remainingBits = maxPortsBitsFromNonSas;
                    int tempMaxPortsFromNonSas = 0;
                    // Find the highest Bit set
                    while( (remainingBits >>= 1) != 0 )
                    {
                        tempMaxPortsFromNonSas++;
                    }
                    maxPorts=Math.max(tempMaxPortsFromNonSas+1, maxPorts);
                }

            }
            else
            {
              maxPorts=Math.max(tape.getAddress().getLowerPortNumber()+1, maxPorts);
              maxPorts=Math.max(tape.getAddress().getUpperPortNumber()+1, maxPorts);
            }
          }
        }
        return maxPorts;
        }catch (Exception ex){
              return maxPorts;
        }
    }

    /**
     * May return null; callers must check before use.
     */
    public BBUHelper getBBU()
    {
        return this.bbuHelper;
    }

    public void createBBU()
    {
        // Removes the old battery helper's observers before it is replaced or cleared.
        if (this.bbuHelper != null) this.bbuHelper.deleteObservers();
        try
        {
            SASBatteryBackUp aBBU = adapter.getBBUObject();
            if (aBBU != null)
                this.bbuHelper = new BBUHelper(this, aBBU);
            else
                this.bbuHelper = null;

        }
        catch (Exception exception)
        {
            this.bbuHelper = null;
        }
    }

    public EnclosureHelper[] getEnclosures()
    {
        return this.encHelpers;
    }

    /** Get Enclosures connected to a port */
    public EnclosureHelper[] getEnclosures(int portNo)
    {
        // Returns null when there are no enclosures, and an empty array when none sit on this
        // port. The bit test matches the one in getPhysicalDrives(int).
        ArrayList deviceEnclosures = new ArrayList();

        try
        {
            if (encHelpers == null || encHelpers.length <= 0) return null;
            for (int i = 0; i < this.encHelpers.length; i++)
            {
                SASEnclosure enclosure = encHelpers[i].getDeviceObject();
                if (adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys()==0)
                {
                    if ((enclosure.getInformation().getconnectedAdapterPort() & (1 << portNo)) != 0)
                        deviceEnclosures.add(encHelpers[i]);
                }
                else
                {
                  // An enclosure whose lower and upper port numbers are equal appears once in the
                  // result.
                  if (enclosure.getAddress().getLowerPortNumber() == portNo)
                      deviceEnclosures.add(encHelpers[i]);

                  else if (enclosure.getAddress().getUpperPortNumber() == portNo)
                      deviceEnclosures.add(encHelpers[i]);
                }
            }
        }
        catch (Exception exception)
        {
            System.out.println("ExcepTion while finding Enclosures ...");
            exception.printStackTrace();
        }

        EnclosureHelper enclosures[] = new EnclosureHelper[deviceEnclosures.size()];
        for(int i=0; i < enclosures.length; i++)
        {
            enclosures[i] = (EnclosureHelper)deviceEnclosures.get(i);
        }

        return enclosures;
    }

    public void createEnclosures()
    {
        try
        {
            // Two lists are merged: enclosures fetched with code 4109, then those fetched with
            // 4127 that are not already in the first.
            ArrayList enclosures = this.adapter.getSASObjectsArrayList((short) 4109);
            ArrayList encSer = this.adapter.getSASObjectsArrayList((short) 4127);
            if( (enclosures == null && encSer == null) || (enclosures.size() <= 0 && encSer.size() <= 0) )
            {
                encHelpers = new EnclosureHelper[0];
                return;
            }
            // The array is sized for both lists, so skipped duplicates leave trailing nulls;
            // removePartnerEnclosure drops nulls when it builds the field.
            EnclosureHelper helpers[] =  new EnclosureHelper[enclosures.size() + encSer.size()];
            int aIndex=0;
            for(int i = 0; i < enclosures.size(); i++)
            {
                helpers[aIndex++] = new EnclosureHelper((SASEnclosure) enclosures.get(i), this);
            }
            for(int i = 0; i < encSer.size(); i++)
            {
                if((enclosures != null) && (!enclosures.contains(encSer.get(i))))
                    helpers[aIndex++] = new EnclosureHelper((SASEnclosure) encSer.get(i), this);
            }
            // removePartnerEnclosure writes the compacted result into the encHelpers field, which
            // is why the next line reads the field and not the local array.
            removePartnerEnclosure(helpers);
            assignBackplaneID(encHelpers);
        }
        catch (Exception exception)
        {
            System.out.println("ExcepTion while finding Enclosures ...");
            exception.printStackTrace();
        }
    }

    public void createCDROMs()
    {
        // Clear old Observers' Registration
        if (cdromHelper != null)
        {
            // Removes old CDROM helpers' observers so replaced helpers stop receiving updates.
            for(int i = 0; i < cdromHelper.length; i++)
            {
                cdromHelper[i].deleteObservers();
            }
        }

        try
        {
            // The list fetched with code 4101 holds SASCDROM objects; the result also feeds
            // getHighestPortFromCDROMList.
            ArrayList cdroms = adapter.getSASObjectsArrayList((short) 4101);
            if(cdroms == null || cdroms.size() <= 0)
            {
                System.out.println("No CDROM found on Controller");
	            cdromHelper = new CDROMHelper[0];
                return;
            }

            cdromHelper =  new CDROMHelper[cdroms.size()];
            for(int i = 0; i < cdromHelper.length; i++)
            {
                cdromHelper[i] = new CDROMHelper((SASCDROM) cdroms.get(i) , this);
            }
        }
        catch (Exception exception)
        {
            System.out.println("ExcepTion while finding CDROM Devices ...");
            exception.printStackTrace();
        }
    }

	public CDROMHelper[] getGhostCDROMs()
	{
        // Ghost devices are detected only without more-than-8-phys support; otherwise the result
        // is an empty array.
        if (adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys()!=0)
            return new CDROMHelper[0];

		ArrayList ghostCDROMs = new ArrayList();
		for(int i = 0; i < cdromHelper.length; i++)
		{
			SASCDROM cdrom = cdromHelper[i].getDeviceObject();

			// Ghost CDROMs have the device enclosure index
			// and are not attached to any port.
			if(NetworkToJavaConverter.unsignedIntToLong(cdromHelper[i].getEnclosureID()) == 65535L &&
                cdrom.getInformation().getconnectedAdapterPort() == 0)
				ghostCDROMs.add(cdromHelper[i]);
		}

		CDROMHelper[] ghostCDROMArr = new CDROMHelper[ghostCDROMs.size()];
		for(int i=0; i < ghostCDROMs.size(); i++)
		{
			ghostCDROMArr[i] = (CDROMHelper)ghostCDROMs.get(i);
		}

		return ghostCDROMArr;
    }

    public CDROMHelper[] getCDROMs()
    {
        return cdromHelper;
    }

    /** Get CDROMs connected to an adapter's port */
    public CDROMHelper[] getCDROMs(int portNo)
    {
        ArrayList portCDROMs = new ArrayList();
        try
        {
            // Returns null when there are no CDROMs, and an empty array when none are on this
            // port. A match needs the port bit set and an enclosure ID of 65535.
            if (cdromHelper == null || cdromHelper.length <= 0) return null;
            for (int i = 0; i < this.cdromHelper.length; i++)
            {
                SASCDROM cdrom = cdromHelper[i].getDeviceObject();
                if ((cdrom.getInformation().getconnectedAdapterPort() & (1 << portNo)) !=0 &&
                   (NetworkToJavaConverter.unsignedIntToLong(cdromHelper[i].getEnclosureID()) == 65535L))
                    portCDROMs.add(cdromHelper[i]);
            }
        }
        catch (Exception exception)
        {
            System.out.println("ExcepTion while finding Physical Devices ...");
            exception.printStackTrace();
        }

        CDROMHelper drives[] = new CDROMHelper[portCDROMs.size()];
        for(int i = 0; i < drives.length; i++)
        {
            drives[i] = (CDROMHelper) portCDROMs.get(i);
        }
        return drives;
    }

    public void createTapes()
    {
        // Clear old Observers' Registration
        if (tapeHelper != null)
        {
            // Removes old tape helpers' observers before the array is replaced.
            for(int i = 0; i < this.tapeHelper.length; i++)
            {
                this.tapeHelper[i].deleteObservers();
            }
        }

        try
        {
            // The list fetched with code 4097 holds SASTape objects.
            ArrayList tapes = this.adapter.getSASObjectsArrayList((short) 4097);
            if(tapes == null || tapes.size() <= 0)
            {
                System.out.println("No Tape found on Controller");
                tapeHelper = new TapeHelper[0];
                return;
            }

            this.tapeHelper =  new TapeHelper[tapes.size()];
            for(int i = 0; i < this.tapeHelper.length; i++)
            {
                this.tapeHelper[i] = new TapeHelper((SASTape) tapes.get(i) , this);
            }
        }
        catch (Exception exception)
        {
            System.out.println("ExcepTion while finding Tape Devices ...");
            exception.printStackTrace();
        }
    }

	public TapeHelper[] getGhostTapes()
	{
        // Follows getGhostCDROMs: tapes with enclosure ID 65535 and an empty port mask, considered
        // only without more-than-8-phys support.
        if (adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys()!=0)
            return new TapeHelper[0];

		ArrayList ghostTapes = new ArrayList();
		for(int i = 0; i < tapeHelper.length; i++)
		{
			SASTape tape = tapeHelper[i].getDeviceObject();

			// Ghost Tapes have the device enclosure index
			// and are not attached to any port.
			if(NetworkToJavaConverter.unsignedIntToLong(tapeHelper[i].getEnclosureID()) == 65535L &&
                tape.getInformation().getconnectedAdapterPort() == 0)
				ghostTapes.add(tapeHelper[i]);
		}

		TapeHelper[] ghostTapeArr = new TapeHelper[ghostTapes.size()];
		for(int i=0; i < ghostTapes.size(); i++)
		{
			ghostTapeArr[i] = (TapeHelper)ghostTapes.get(i);
		}
		return ghostTapeArr;
	}

    public TapeHelper[] getTapes()
    {
        return tapeHelper;
    }

    /** Get Tapes connected to an adapter's port */
    public TapeHelper[] getTapes(int portNo)
    {
        ArrayList portTapes = new ArrayList();
        try
        {
            // Returns null when there are no tapes, and an empty array when none are on this port.
            if (tapeHelper == null || tapeHelper.length <= 0) return null;
            for (int i = 0; i < this.tapeHelper.length; i++)
            {
                SASTape tape = tapeHelper[i].getDeviceObject();
                if ((tape.getInformation().getconnectedAdapterPort() & (1 << portNo)) !=0 &&
                   (NetworkToJavaConverter.unsignedIntToLong(tapeHelper[i].getEnclosureID()) == 65535L))
                    portTapes.add(tapeHelper[i]);
            }
        }
        catch (Exception exception)
        {
            System.out.println("ExcepTion while finding Physical Devices ...");
            exception.printStackTrace();
        }

        TapeHelper drives[] = new TapeHelper[portTapes.size()];
        for(int i = 0; i < drives.length; i++)
        {
            drives[i] = (TapeHelper) portTapes.get(i);
        }
        return drives;
    }

	public GUIHelperInterface getParent() {
		return parent;
	}
	
	// Re-reads the adapter information and returns its properties
	public MR_CTRL_PROP getAdapterProperties() {

		// Refreshes both cached fields from the adapter, not just the properties. The constructor
		// and update call it for that side effect.
		adapterInfo 		=	adapter.getInformation();
		adapterProperties	=	adapterInfo.getproperties();

		return adapterProperties;
	}

	public MR_CTRL_INFO getAdapterInfo(){
		return adapterInfo;
	}

	public void update(Observable o, Object arg) {
		// Notifications without an argument are ignored. Any other argument is cast to
		// NotifyObject, and only event details continue.
		if(arg == null)
		{
			return;
		}
		NotifyObject nfObj = (NotifyObject) arg;
		// Only event details are handled, so evtDetail below is never null.
		if(!(nfObj.getNotifyObject() instanceof MR_EVT_DETAIL)){
			return;
		}

		MR_EVT_DETAIL evtDetail = nfObj.getNotifyObject();
		
		if(evtDetail != null)
		{
			// Event codes 308, 311 and 341 only repaint both trees. Code 314 first rebuilds the
			// physical drive helpers so the repaint shows the new list.
			switch(evtDetail.getcode())
			{
			
				case 308 :
				case 311 :
				case 341:
					
					VivaldiStartupDialog.mainScreen.getPhysicalTree().repaint();
					VivaldiStartupDialog.mainScreen.getLogicalTree().repaint();
					break;
				case 314:	
					createPhysicalDrives();
					VivaldiStartupDialog.mainScreen.getPhysicalTree().repaint();
					VivaldiStartupDialog.mainScreen.getLogicalTree().repaint();
					break;
				default:
					break;
				}	
					
		}
		
		// The four notify codes listed rebuild every helper through init, refresh both panels and
		// restore the node the user had selected. Any other notification only re-reads the cached
		// info and properties.
		if(nfObj.getNotifyCode() == 1056769 || nfObj.getNotifyCode() == 1056770 || nfObj.getNotifyCode() == 1056771 || nfObj.getNotifyCode() == 1056772)
		{	
			init() ;
			LastScreenPosition lastScreenPosition = null ;

			// Without a main screen the method returns here, so this helper's observers are not
			// notified for these codes.
			if (VivaldiStartupDialog.mainScreen == null){
				return;
			}
			
			lastScreenPosition = VivaldiStartupDialog.mainScreen.getLastScreenPosition() ;
			
			VivaldiStartupDialog.mainScreen.refreshVirtualPanel() ;
			
			VivaldiStartupDialog.mainScreen.refreshPhysicalPanel() ;
			
			VivaldiStartupDialog.mainScreen.selectPreviousNode(lastScreenPosition);
		} 
		else
		{
			getAdapterProperties();
		}
				
		// These event codes re-read the info and properties again. After the else branch above,
		// this repeats the same refresh.
		if(evtDetail.getcode() == 323
         || evtDetail.getcode() == 296
         || evtDetail.getcode() == 325
         || evtDetail.getcode() == 326
         || evtDetail.getcode() == 220) {			
			getAdapterProperties();
		}		
		// Event 341 also shows an informational dialog naming this controller. DEFAULT_OPTION
		// gives only an OK button, and pressing it returns without forwarding the notification;
		// closing the dialog another way forwards it.
		if(evtDetail.getcode() == 341) {
			StringBuffer desc = new StringBuffer("<html>") ;
			desc.append("Controller : "+getText()) ;					
			desc.append(Resource.getString("CONFIRM_EKM_MODE_ENABLED_DESC","<br><br>Security is enabled on this controller using Enhanced Key<br>Management (EKM) mode.<br><br></html>")) ;
			int value = JOptionPane.showConfirmDialog(VivaldiStartupDialog.mainScreen,
			                                          desc,
			                                          Resource.getString("TITLE_CONFIRM_EKM_MODE_ENABLED","Confirm Enhanced Key Management(EKM) Mode Enabled"),
			                                          JOptionPane.DEFAULT_OPTION,
			                                          JOptionPane.INFORMATION_MESSAGE) ;				
			if(value == JOptionPane.OK_OPTION) {
				return;
			}
		}
		// Observable delivers only after setChanged, so both calls are needed in this order; the
		// original argument is passed on unchanged.
		setChanged() ;
		notifyObservers(arg) ;
	}			
	
	
	public BaseConfigEngine getConfigEngine()throws ConfigurationNotAllowedException,IlligalConfigOperationException{
		// A new engine is built on every call, never reused: an IR engine for adapter types 2 and
		// 3, the standard engine otherwise. The last one is stored in m_configEngine.
		if(adapter.getAdapterType()==2 || adapter.getAdapterType()==3){			
			m_configEngine= new IRConfigEngine(adapter);			
		}
		else{
			m_configEngine=new ConfigEngine(adapter);
		}
		return m_configEngine;
	}
	
	public void init() { 
		// Incompatible adapters are reported and left uninitialised
		if (adapter.isMRApiIncompatible())
		{
			// An incompatible adapter only logs which direction failed and keeps its empty helper
			// arrays; arrayHelpers stays null.
			if(adapter.isMRApiBkwdIncompatible())
			{
				System.out.println("Backward incompatible adapter." + "App Bkwd Compatibility=" + 0 + "."+"F/W Bkwd Compatibility=" + adapter.getInformation().getMrAPIBkwdCompatibility());
			}
			else
			 if (adapter.isMRApiFWDIncompatible())
			{
				System.out.println("Forward incompatible adapter." + "App Fwd Compatibility=" + 0 + "."+"F/W Fwd Compatibility=" + adapter.getInformation().getMrAPIFwdCompatibility());

			}
			return;
		}

		// Sets the limit fields from adapterInfo, so the constructor's getAdapterProperties call
		// must come first.
		initConstants();
		
		// Enclosures are built before drives, and sorting them first sets the sorted index that
		// sortPhysicalDrives orders drives by.
		createEnclosures() ;
		createPhysicalDrives() ;
		
		// sortEnclosures replaces the encHelpers field, while sortPhysicalDrives reorders
		// pdHelpers in place.
		sortEnclosures(encHelpers) ;
		sortPhysicalDrives(pdHelpers) ;
		
		m_associatedLdIds = adapter.getAssociatedLdIds();
		
		// Logical drives come before arrays, and arrays before the patrol-read and security checks
		// that read them.
		createLogicalDrives();
		
		createArrays() ;
		
		createBBU() ;
		
		createCDROMs() ;
		createTapes() ;
		// Ports come after enclosures, drives, CDROMs and tapes, because their count is taken from
		// those lists.
		createPorts() ;
		// Topology is built last among the helpers, because end-device nodes are matched against
		// the finished pdHelpers.
		createTopology() ;

		// The missed-LD panel opens once for the whole application; an exception while opening it
		// is only printed and the flag stays set.
		if (!displayed)
		{
			displayed = true;
			try
			{
				new SnapshotMissedLDsDetailpanel(this) ;
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * Read the version from a firmware file, return an empty string in case reading fails.
	 * 
	 * @param filepathname directory of the firmware file
	 * @param filename name of the firmware file
	 * @return FW version string
	 */
	public String getFWVersionFromFile(String filepathname,
			String filename) 
	{
		// local variables
		String strFWVersion = "";
		// The whole file is read into one buffer sized by File.length; any exception ends the
		// scan, and the version found so far, or "", is returned.
		long filesize = -1;
		byte firmwarebuf[] = null;

		File fwFile = null;
		FileInputStream fwInputStream = null;
		
		fwFile = new File(filepathname,filename);
		// A missing file has length 0, and the FileInputStream constructor then throws, so the
		// result is "".
		filesize = fwFile.length();
		firmwarebuf = new byte[(int)filesize];
		
		try 
		{
			fwInputStream = new FileInputStream(fwFile);
			// read the firmware from file
			fwInputStream.read(firmwarebuf, 0, (int) filesize);

			// scan the buffer in 128 KB steps
			for (int nOffset=0; nOffset<filesize; nOffset+=131072)
			{
				// For each block the four header locations are tried in order. When more than one
				// holds a valid application header, the last one read sets strFWVersion.
				int nMainHeaderOffset = 0, nDataOffset = 0, nSize = 0, nAppHeaderSize = 0, nStartAddress = 0, nImageSize = 0, nNameOffset = 0, nAttrInfoOffset = 0, nJumpAddress = 0;
				
				for(int i = 0; i < FW_HEADER_LOCATION.length; ++i)
				{
					nSize = 0; nStartAddress = 0; nImageSize = 0; nNameOffset = 0; nAttrInfoOffset = 0; nJumpAddress = 0; nDataOffset = 0;
						
					// Header offsets are relative to the current block. Example: block 0x20000
					// with location 0x01FF80 checks offset 0x3FF80.
					nMainHeaderOffset = nOffset + FW_HEADER_LOCATION[i];
					// A location counts only if its first word is one of the four accepted check
					// words.
					if(!isValidCheckWord((int)NetworkToJavaConverter.byteArrayToUnsignedInt(firmwarebuf, nMainHeaderOffset)))
						continue;
					
					// Only a header whose 4-byte name field trims to "APP" supplies a version;
					// other image headers are skipped.
					if(new String(firmwarebuf, nMainHeaderOffset + 16, 4).trim().equals(FW_FILE_HEADER_NAME))
					{
						// Start Address of the Image from checkword
						nSize = (int)NetworkToJavaConverter.byteArrayToUnsignedInt(firmwarebuf, nMainHeaderOffset + 20);
						// The image size, name offset, jump address and attribute offset are read
						// as consecutive 32-bit words after the start offset, all relative to the
						// block start.
						nImageSize = (int)NetworkToJavaConverter.byteArrayToUnsignedInt(firmwarebuf, nMainHeaderOffset + 24);
						nNameOffset = (int)NetworkToJavaConverter.byteArrayToUnsignedInt(firmwarebuf, nMainHeaderOffset + 28);
						nJumpAddress = (int)NetworkToJavaConverter.byteArrayToUnsignedInt(firmwarebuf, nMainHeaderOffset + 32);
						nAttrInfoOffset = (int)NetworkToJavaConverter.byteArrayToUnsignedInt(firmwarebuf, nMainHeaderOffset + 36);

						// After a match, nOffset also advances by the image size minus one block,
						// so with the loop's own 128 KB step the next scan starts just past the
						// image. Example: an image of 0x60000 at block 0 resumes at 0x60000.
						nStartAddress = nOffset + nSize;
						nJumpAddress += nOffset;
						nAttrInfoOffset += nOffset;
						nNameOffset += nOffset;
						
						// The version is the trimmed 15 bytes at the name offset.
						strFWVersion = new String(firmwarebuf, nNameOffset, 15).trim();	

						// skip past the rest of the app image
						nOffset += (nImageSize - 0x00020000);
					}
				}
			}
		} catch (Exception e) 
		{
		}
		finally
		{
			// close input stream
			try { if (fwInputStream != null) fwInputStream.close(); } catch (IOException e) {}
		}
		return strFWVersion;
	}

	/**
	 * Switch on the four instance constants; any other word is rejected.
	 */
	private boolean isValidCheckWord(int nCheckWord)
	{
		switch(nCheckWord)
		{
			case FW_CHECKWORD_DOBSON:
			case FW_CHECKWORD_VEGA_ZCR:
			case FW_CHECKWORD_2108:
			case FW_CHECKWORD_1078:
				return true;
			default:
				return false;		
		}	
	}
	
	/**
	 * Sort Physical Drive List
	 */
	@SuppressWarnings("unchecked")
	public void sortPhysicalDrives (PhysicalDriveHelper[] arrayOfHelpers){
		// Two bubble passes. The first orders by slot number; the second, stable because it swaps
		// only on strictly greater, orders by enclosure sorted index. The result is by enclosure,
		// then slot. Drives with no enclosure helper get index 0 and come first.
		Vector vec = new Vector(); 

		for(int i = 0 ; i < arrayOfHelpers.length ; i++){			
			vec.add(arrayOfHelpers[i]);
		}

		for( int i = 0; i < vec.size(); i++ ){
			for(int p = 0; p < vec.size() - 1 - i; p++ ){
				if(((PhysicalDriveHelper)vec.get(p)).getInformation().getslotNumber() > ((PhysicalDriveHelper)vec.get(p + 1)).getInformation().getslotNumber() ){
					Collections.swap(vec, p, p + 1);
				}
			}	
		}

		for(int i = 0;i < vec.size();i++){
			for(int p = 0; p < vec.size() - 1 - i; p++ ){
				// Enclosure indexes come from sortEnclosures, so it must run before this pass.
				int enclIndex1 = 0, enclIndex2 = 0;
				if( (((PhysicalDriveHelper)vec.get(p)).getEnclosureHelper()) != null ){
					enclIndex1 = ((PhysicalDriveHelper)vec.get(p)).getEnclosureHelper().getEnclIndexInSortedList();
				}
				if( (((PhysicalDriveHelper)vec.get(p + 1)).getEnclosureHelper()) != null ){
					enclIndex2 = ((PhysicalDriveHelper)vec.get(p + 1)).getEnclosureHelper().getEnclIndexInSortedList();
				}
				if(enclIndex1 > enclIndex2){
					Collections.swap(vec, p, p + 1);
				}
			}
		}

		// The order is written back into the caller's array, which is pdHelpers when called from
		// init.
		for(int i = 0;i < vec.size(); i++){ 
			arrayOfHelpers[i] = (PhysicalDriveHelper) vec.get(i);
		}
	}


	/**
	 * Lets child helpers or dialogs push a notification through this helper's observers;
	 * setChanged must precede notifyObservers.
	 */
	public void notifyMethod(Object obj) {
		setChanged() ;
		notifyObservers(obj) ;
	}

	/**
	 * Topology API
	 * @param nodesMap already created helpers, keyed by node
	 * @param node 
	 * @return
	 */
	private TopologyHelper populateTopologyHelpers(Hashtable nodesMap, SL_TOPOLOGY_GENERIC_NODE node){
		// Builds the helper graph depth-first. The map returns the existing helper for a node
		// already visited, so a node reached from several parents gets one helper whose parent
		// list holds all of them.
		TopologyHelper curHead = null;

		if(node == null){
			return null;
		}

		if(nodesMap.get(node) != null){
			return ((TopologyHelper)nodesMap.get(node));
		}

		// The head node is wrapped around this adapter helper; each expander gets its own
		// ExpanderHelper. Both recurse into their children and link parent and child both ways.
		if(node instanceof SL_TOPOLOGY_HEAD_NODE_T){			
			curHead = new TopologyHelper(this,node);
			nodesMap.put(node,curHead);
			for(int i=0;i<node.getChildren().length;i++){
				TopologyHelper child = populateTopologyHelpers(nodesMap, node.getChildren()[i]);
				if(child != null){
					child.getParentList().add(curHead);
					curHead.getChildren().add(child);
				}
			} 			
		}else if(node instanceof SL_TOPOLOGY_EXPANDER_NODE_T){
			ExpanderHelper expHelper = new ExpanderHelper(this);
			curHead = new TopologyHelper(expHelper, node);
			nodesMap.put(node, curHead);
			for(int i=0;i<node.getChildren().length;i++){
				TopologyHelper child = populateTopologyHelpers(nodesMap, node.getChildren()[i]);
				if(child != null){
					child.getParentList().add(curHead);
					curHead.getChildren().add(child);
				}
			} 	
		}else if(node instanceof SL_TOPOLOGY_END_DEVICE_NODE_T){
			// An end device is linked only when a physical drive helper has the same device ID;
			// otherwise null is returned and the parent skips it.
			PhysicalDriveHelper phyHelper = null;
			for(int i=0;i<pdHelpers.length;i++){
				if(pdHelpers[i].getDeviceObject().getDeviceId() == node.getDeviceId()){
					phyHelper = pdHelpers[i];
					break;
				}
			}
			if(phyHelper == null){
				return null;
			}
			curHead = new TopologyHelper(phyHelper,node);
			nodesMap.put(node,curHead);
		}
		// Node types other than head, expander and end device yield null and are left out of the
		// graph.
		return curHead;
	}

	/**
	 * Method to implement Topology API.
	 */
	private void createTopology(){
		// A fresh map on each call means every rebuild creates new helpers, and dirty tells views
		// to redraw.
		Hashtable h = new Hashtable();
		head = populateTopologyHelpers(h, adapter.getTopologyHeadNode());
		System.out.println("Created Topology Helpers" );
		dirty = true;
	}

	/**
	 * Returns topograph for adapter.
	 * @return
	 */
	public TopologyHelper getTopologyHelper(){
		return head;
	}

	/**
	 * Returns true if TOPOLOGY changes dynamically.
	 * @return
	 */
	public boolean isTopologyDirty(){
		return dirty;
	}

	/**
	 * Mark topology as clean one.
	 */
	public void cleanTopology(){
		dirty = false;
	}
	
	/**
	 * Returns null when the adapter call throws; the stack trace is printed.
	 */
	public MR_CTRL_PROP getCtrlProperties(OperationDetails opDetails)
	{
		
		MR_CTRL_PROP ctrlTempProperties=null;
		try{
			ctrlTempProperties =adapter.getCtrlProperties(opDetails);
		}catch(Exception e){
			e.printStackTrace();
		}
		return ctrlTempProperties;
	}
	
	public boolean isLockKeyAssigned() {			
		// Reads the adapter's current info, not the cached adapterInfo, so it sees a lock key
		// created since the last refresh.
		return adapter.getInformation().getAdapterStatus_MR_CTRL_INFO().isLockKeyAssigned();
	}
	
	public boolean isSecuritySupported() {			
		return adapter.getInformation().getadapterOperations_MR_CTRL_INFO().isSupportSecurity();		
	}	

	public Vector getSecuredVDList() {		
		// Returns null when there are no logical drives; otherwise the display names of those
		// whose encryption type is 2, possibly none.
		Vector securedVDs = null ;
		LogicalDriveHelper[] LDlist = getLogicalDrives() ;
		if(LDlist != null && LDlist.length > 0) {
			securedVDs = new Vector() ;
			for(int i = 0 ; i < LDlist.length ; i++) {
				if((LDlist[i].getDeviceObject().getInformation().getldConfig().getparams().getEncryptionType() == 2)) {
					securedVDs.add(LDlist[i].getText()) ;
				}
			}		
		}		
		return securedVDs ;
	}
	
	public MR_CTRL_LOCK_KEY_PARAMS fireCreateKeyOperation(String passPhrase, String keyId, String optionalKeyStr, boolean createSessOnly) {	
		// Parameters are passed in order: pass phrase, key ID, then the optional key string only
		// when it is not null.
		ArrayList keyOpParams = new ArrayList();
		MR_CTRL_LOCK_KEY_PARAMS ctrlKeyParams = null;
		keyOpParams.add(passPhrase);
		keyOpParams.add(keyId);
		if( optionalKeyStr != null ) {
			keyOpParams.add(optionalKeyStr);
		}
		OperationDetails opDetails = new OperationDetails(MR_DCMD.MR_DCMD_CTRL_LOCK_KEY_CREATE,keyOpParams);	
		try {
			// On failure the adapter is refreshed and null is returned, so callers treat null as
			// "key not created".
			ctrlKeyParams = adapter.createKey(opDetails, false, createSessOnly);
		} catch(VKOperationFailedException vkofe) {				
			try {
				getDeviceObject().refresh();				
			} catch (VKNotRespondingException e) {		
				e.printStackTrace();
			} catch (VKOperationFailedException e) {			
				e.printStackTrace();
			}	
		}
		
		return ctrlKeyParams;
	}
	
	public void fireRekeyOperation(String oldPassPhrase,String newPassPhrase ,String currentKeyId, String newKeyId, boolean createSessOnly) throws VKOperationFailedException{
		
		// A rekey failure propagates to the caller before any refresh; after success the adapter
		// is refreshed so its lock-key state is current.
		adapter.rekeyController(oldPassPhrase,newPassPhrase, currentKeyId,newKeyId,createSessOnly);
		try {
			getDeviceObject().refresh();
		} catch (VKNotRespondingException e) {		
			e.printStackTrace();
		}
		
	}
	
	public void fireDestroyKeyOperation() {		
		adapter.destroyLockKey();	
	}
	
	public String getControllerGeneratedPassPhrase() {		
		return adapter.suggestPassPhrase();
	}
	
	public boolean isOnlyFDESupported() {
		// Reads the cached properties, so it reflects the state at the last getAdapterProperties
		// call.
		return adapterProperties.getOnOffProperties_MR_CTRL_PROP().getUseFdeOnly();
	}
	
	public String getEncryptionMethodDesc() {
		String encMethodDesc = "";
		if(isOnlyFDESupported())
			encMethodDesc = Resource.getString("DESC_ENCR_METHOD_FDE", "FDE Only");
		else
			encMethodDesc = Resource.getString("DESC_ENCR_METHOD_FDE_AND_CTRL", "FDE and Controller-based");
		return encMethodDesc;
	}
	
	public Vector getFDEEncryptedDriveGroups() 
	{
		// Collects array helpers whose isFDEEncrypted is true; arrayHelpers must have been built.
		Vector drivegroups = new Vector();
		ArrayHelper[] allDrivegroups = getArrays();

		for(int i=0; i<allDrivegroups.length; i++)
		{
			if(allDrivegroups[i].isFDEEncrypted()) {
				drivegroups.add(allDrivegroups[i]);
			}
		}

		return drivegroups;
	}
	
	public boolean isPassPhraseUsed() {		
		// Lock-key bindings 2 and 3 count as pass-phrase use.
		return ( 	(getAdapterInfo().getLockKeyBinding() == 2 ) 
				||	(getAdapterInfo().getLockKeyBinding() == 3)  );		
	}
	
	
	public String getKeyIDForController(boolean keyIdType) {		
		// Device ID 0xFFFF asks for the controller's own key ID instead of a drive's.
		return adapter.getKeyIDForDevice(keyIdType, 0xFFFF);
	}
	
	// Descriptions of the encrypted drive groups
	public Vector getSecuredArrays(){
		// Returns null when there are no arrays. Each encrypted array is described as "Drive
		// Group: 0,RAID 5" for array 0 at RAID level 5.
		Vector securedArrays = null;
		if(arrayHelpers != null && arrayHelpers.length > 0){
			securedArrays = new Vector();			
			for(int i=0; i<arrayHelpers.length; i++){				
				if(arrayHelpers[i].isArrayEncrypted()) {					
					StringBuffer storeDrvGroupIdInfo = new StringBuffer() ;
					storeDrvGroupIdInfo.append(Resource.getString("LABEL_DRIVE_GROUP", "Drive Group:")) ;
					storeDrvGroupIdInfo.append(" "+arrayHelpers[i].getDeviceObject().getID()) ;
					storeDrvGroupIdInfo.append(",") ;
					storeDrvGroupIdInfo.append(Resource.getString("RAID_TEXT", "RAID")) ;
					storeDrvGroupIdInfo.append(" "+arrayHelpers[i].getRAIDLevel()) ;
					securedArrays.add(storeDrvGroupIdInfo.toString()) ;							
				}
			}
		}
		return securedArrays;
	}
	@SuppressWarnings("unchecked")
	public void sortEnclosures(EnclosureHelper[] arrayOfEnclosureHelper) {
		// Sets each enclosure's phy number first, then runs three bubble passes. Each pass is
		// stable, so the last key dominates: daisy-chain position, then connector index, then phy
		// number.
		Vector vec = new Vector();

		for (int index=0; index < arrayOfEnclosureHelper.length; index++) {
			EnclosureHelper enclosureHelper = arrayOfEnclosureHelper[index];
			vec.add(enclosureHelper);
			setEnclosurePhyNum(enclosureHelper);
		}

		// Sort by PhyNum first
		for (int i = 0; i < vec.size(); i++) {
			for (int p = 0; p < vec.size() - 1 - i; p++) {
				if ((((EnclosureHelper)vec.get(p)).getPhyNum()) > (((EnclosureHelper)vec.get(p+1)).getPhyNum())) {						
					Collections.swap(vec, p, p+1);
				}
			}
		}

		// Sort by ConnectorIndex next
		for (int i = 0; i < vec.size(); i++) {
			for (int p = 0; p < vec.size() - 1 - i; p++) {	
				if ((((EnclosureHelper)vec.get(p)).getEnclConnectorIndex()) > (((EnclosureHelper)vec.get(p+1)).getEnclConnectorIndex())) {
					Collections.swap(vec, p, p+1);
				}						
			}
		}
		
		// Sort by DaisyChain Position last
		for (int i = 0; i < vec.size(); i++) {
			for (int p = 0; p < vec.size() - 1 - i; p++) {
				if ((((EnclosureHelper)vec.get(p)).getEnclosurePositionInDaisyChain()) > (((EnclosureHelper)vec.get(p + 1)).getEnclosurePositionInDaisyChain())) {
					Collections.swap(vec, p, p + 1);
				}
			}
		}	
		// The sorted order replaces the encHelpers field, not the argument, and each helper stores
		// its position for sortPhysicalDrives.
		encHelpers = new EnclosureHelper[vec.size()];
		for (int index=0; index < vec.size(); index++) {
			encHelpers[index] = (EnclosureHelper)vec.get(index);
		}
		for (int index = 0; index < encHelpers.length; index++) {
			encHelpers[index].setEnclIndexInSortedList(index);
		}
	}
	
	
	/**
	 * The parameter shares the field's name and shadows it, so the loops work on the caller's
	 * array until the field is rebuilt at the end.
	 */
	public void removePartnerEnclosure(EnclosureHelper[] encHelpers) {
		int newEnclLen = 0;
		int len = encHelpers.length;
		for (int i = 0; i < len; i++) {
			if (encHelpers[i] != null) {
				// For each pair whose partner ID matches the other's device ID, one entry is kept
				// and the other nulled. With equal connector indexes the lower enclosure position
				// is kept; otherwise the lower connector index. The kept helper records the
				// dropped one's connector name.
				short partnerId = encHelpers[i].getDeviceObject().getInformation().getenclPartnerDeviceId();
				if (partnerId != -1) {
					for (int j = i+1; j < len; j++) {
						if (encHelpers[j] != null) {
							if (partnerId ==  encHelpers[j].getDeviceObject().getInformation().getenclDeviceId()) {
								if( encHelpers[i].getConnectorIndex() == encHelpers[j].getConnectorIndex()) {//both enclosures are of the same connectorIndex
									if( (encHelpers[i].getEnclosureStatus().getenclPosition()) < (encHelpers[j].getEnclosureStatus().getenclPosition()) ) {
										encHelpers[i].setPartnerConnectorName(encHelpers[j].getConnectorname());
										encHelpers[j] = null;
									} else if( (encHelpers[i].getEnclosureStatus().getenclPosition()) > (encHelpers[j].getEnclosureStatus().getenclPosition() ) ) {
										encHelpers[j].setPartnerConnectorName(encHelpers[i].getConnectorname());
										encHelpers[i] = null;
									} else {
										// When connector and position are both equal, neither
										// entry is dropped and both stay in the list.
										System.out.println("Code should never reach here!!");
										System.out.println("Both enclosures have the same connectorindex as well as same enclosure position.");
									}
								} else {												
									if ( encHelpers[i].getConnectorIndex() < encHelpers[j].getConnectorIndex() ) {
										encHelpers[i].setPartnerConnectorName(encHelpers[j].getConnectorname());
										encHelpers[j] = null;
									} else if ( encHelpers[i].getConnectorIndex() > encHelpers[j].getConnectorIndex() ) {
										encHelpers[j].setPartnerConnectorName(encHelpers[i].getConnectorname());
										encHelpers[i] = null;
									}
								}
							}
						}
					}
				}
			}
		}
		// Counts the surviving entries, then copies them in order into a new encHelpers field of
		// exactly that size.
		for (int i = 0; i < len; i++) {
			if (encHelpers[i] != null) {
				newEnclLen++;
			}
		}
		this.encHelpers = new EnclosureHelper[newEnclLen];
		int count = 0;
		for (int i = 0; i < encHelpers.length; i++) {
			if (encHelpers[i] != null) {
				this.encHelpers[count++] = encHelpers[i];
			}
		}	
	}

    public PhysicalDriveHelper[] getForeignPhysicalDrivesInPowerSaveMode()
    {
        ArrayList al = new ArrayList();
        
        // Returns drives that are foreign and either in power state 1 or disabled for removal;
        // null when none.
        if(pdHelpers!=null && pdHelpers.length > 0)
        {
            for (int i = 0; i < pdHelpers.length; i++)
            {
            	MR_PD_INFO information = pdHelpers[i]
									.getDeviceObject().getInformation();
            	pdType_MR_PD_INFO pdTypeMRPDINFO = information.getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1();
                if((information.getPowerState() == 1||information.getdisabledForRemoval()==1)&&pdTypeMRPDINFO.getisForeign() == 1)
                {
                    al.add(pdHelpers[i]);
                } 
            }
            if(al.size()>0)
                return (PhysicalDriveHelper[])al.toArray(new PhysicalDriveHelper[al.size()]);
        }
        
        return null;
    }
    
    public boolean isDriveMixAllowed(byte type, byte mediaType, byte newDrivetype, byte newDriveMediaType, boolean showMessage)
    {
    	// The adapter type comes first: on types 2 and 3 a drive whose type or media differs
    	// starts with the SAS/SATA message. Then the mix-support flags decide: differing media
    	// with no SSD/HDD mix is refused, and so on. Example: a mix flag of 0 and media types 0
    	// and 1 gives false with the SSD/non-SSD message.
    	boolean status=false;
    	String msg=new String();
    	
		int mixSSDHDDSupported=getAdapterInfo().getpdMixSupport_MR_CTRL_INFO().getallowMixSSDHDDInLD();
		int mixSSDSupported=getAdapterInfo().getpdMixSupport_MR_CTRL_INFO().getallowSSDMixInLD();
		int mixSASSATASupported=getAdapterInfo().getpdMixSupport_MR_CTRL_INFO().getallowMixInLD();
		if((adapter.getAdapterType() != 2 && adapter.getAdapterType() != 3) ||
     		(newDrivetype == type && newDriveMediaType == mediaType))
		{
			// Matching drive type and media type are accepted at once, except on types 2 and 3
			// where the later rules still apply.
			if(type == newDrivetype && mediaType == newDriveMediaType)
			{
				return true;
			}
		}
		else
		{
			if(showMessage == true)
				msg = Resource.getString("MSG_SAS_SATA_MIX_NOT_ALLOWED",
            		"Configuration is not possible with SAS/SATA mixed drives. Please select same types of drive to add into this array.");
		}

		if(mediaType != newDriveMediaType && mixSSDHDDSupported==0)
		{
			status=false;
			if(showMessage == true)
				msg = Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES","The drive group contains an unsupported mix of drives. You cannot mix")+" "
				+ Resource.getString("TEXT_DRIVE_TYPE_SSD","SSD")+" "
				+ Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES_TEXT1","drives with")+" "
				+ Resource.getString("TEXT_DRIVE_TYPE_NON_SSD", "non-SSD")+" "
				+ Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES_TEXT2","drives.");
		}			
		else if(mixSASSATASupported==0 && mixSSDSupported==0)
		{
			// With neither SAS/SATA mix nor SSD mix supported, only the drive type has to match.
			if(type == newDrivetype)
				status=true;
			else
			{
				status=false;
				if(showMessage == true)
					msg = Resource.getString("MSG_SAS_SATA_MIX_NOT_ALLOWED",
            		"Configuration is not possible with SAS/SATA mixed drives. Please select same types of drive to add into this array.");				
			}	
		}
		else if(mixSASSATASupported==0 && mixSSDSupported!=0)
		{
			// With only SSD mix supported, differing media or a new media type of 1 are accepted.
			// Same-media drives of another type are refused.
			if(newDriveMediaType != mediaType || newDriveMediaType == 1)
				return true;

			if(type != newDrivetype && mediaType == newDriveMediaType && newDriveMediaType != 1)
			{
				status=false;
				msg = Resource.getString("MSG_SAS_SATA_MIX_NOT_ALLOWED",
            			"Configuration is not possible with SAS/SATA mixed drives. Please select same types of drive to add into this array.");										
			}
			else if(type != newDrivetype && newDriveMediaType==1 && mediaType != newDriveMediaType)
			{
				status=false;
				msg = Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES","The drive group contains an unsupported mix of drives. You cannot mix")+" "
				+ Resource.getString("TEXT_DRIVE_TYPE_SSD_SAS","SSD(SAS)")+" "
				+ Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES_TEXT1","drives with")+" "
				+ Resource.getString("TEXT_DRIVE_TYPE_SSD_SATA","SSD(SATA)")+" "
				+ Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES_TEXT2","drives.");								
			}
			else
				status=true;
		}
		else if(mixSASSATASupported!=0 && mixSSDSupported!=0)
			return true;
		else
		{
			// Differing media types, or a group media type other than 1, are accepted outright.
			// Past this point both media types are 1, so only a differing drive type is rejected.
			if(newDriveMediaType != mediaType || mediaType != 1)
				return true;

			if(type != newDrivetype && mediaType == newDriveMediaType && newDriveMediaType == 1)
			{
				status=false;
				msg = Resource.getString("MSG_SAS_SATA_MIX_NOT_ALLOWED",
            			"Configuration is not possible with SAS/SATA mixed drives. Please select same types of drive to add into this array.");							
			}
			else if(type != newDrivetype && newDriveMediaType!=1 && mediaType != newDriveMediaType)
			{
				status=false;
				msg = Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES","The drive group contains an unsupported mix of drives. You cannot mix")+" "
				+ Resource.getString("TEXT_DRIVE_TYPE_SSD_SAS","SSD(SAS)")+" "
				+ Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES_TEXT1","drives with")+" "
				+ Resource.getString("TEXT_DRIVE_TYPE_SSD_SATA","SSD(SATA)")+" "
				+ Resource.getString("MSG_UNSUPPROTED_MIX_OF_DRIVES_TEXT2","drives.");								
			}
			else
				status=true;
		}

		// A message is shown only when the caller asked for one and the result is false.
		if(showMessage == true && status == false)
			new CustomMsgBox(msg);	
    	return status;
    }   
   
    public boolean isDriveMixAllowed(SASPhysicalDrive drive,SASPhysicalDrive spare, boolean showMessage)
    {
    	// two global hotspares are always accepted, whatever their types
    	if(drive.getState() == 0x2 && spare.getState() == 0x2)
    	{
    		// Two global hot spares are accepted whatever their types. Any other pair goes through
    		// the byte-level rules with each drive's type and media type.
    		if(((PhysicalDriveHelper.getHotspareType(drive)).equals("Global")) == true &&
        			((PhysicalDriveHelper.getHotspareType(spare)).equals("Global")) == true)
    			return true;
    	}
    		
    	return isDriveMixAllowed(drive.getDriveType(), drive.getMediatype(), spare.getDriveType(),spare.getMediatype(), showMessage);
    }
    
    public PhysicalDriveHelper[] getUnconfiguredPhysicalDrives()
    {
        ArrayList al = new ArrayList();
        
        if(pdHelpers!= null)
        {
            for (short i = 0; i < pdHelpers.length; i++)
            {
                SASPhysicalDrive pd = pdHelpers[i].getDeviceObject();
                pdType_MR_PD_INFO pdTypeMRPDINFO = pd.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1();
                char notSupported=pd.getInformation().getnotSupported();
                
                // Keeps drives in state 0 that are not foreign and not marked unsupported.
                // Operating-system drives and drives with an erase running are then removed,
                // scanning backwards so remove(index) does not shift the entries still to visit.
                // Returns null when none remain.
                if(pd.getState() == (short)0x0 && pdTypeMRPDINFO.getisForeign() != 1 && notSupported == 0)
                {
                    al.add(pdHelpers[i]);
                }
            }                                        
            
            for (int index = al.size() - 1; index >= 0; index--)
            {
                SASPhysicalDrive pdForCheck = ((PhysicalDriveHelper) al.get(index)).getDeviceObject();
                MR_PD_PROGRESS prgInfo = pdForCheck.getInformation().getprogInfo();
                
                if (pdForCheck.isOSDrive() || prgInfo.getactive_MR_PD_PROGRESS1().getErase() != 0)
                {
                    al.remove(index);                    
                }     
            }
            
            if(al.size()>0)
                return (PhysicalDriveHelper[])al.toArray(new PhysicalDriveHelper[al.size()]);
        }
        
        return null;
    }
    
    public boolean treatRAID1EasRAID10()
    {
		// Defaults to true. Only adapter types 1 and 3 read the manufacturing default, and a
		// failed read also gives true.
		boolean treatR1EAsR10 = true;
		if(adapter.getAdapterType() == 3 || 
			adapter.getAdapterType() == 1)
		{			
			try
			{
				if(1 == adapter.getMFCDefaults().gettreatR1EAsR10())
					treatR1EAsR10 =  true;
				else
					treatR1EAsR10 = false;
			}
			catch (Exception e)
			{
				treatR1EAsR10 = true;
				e.printStackTrace();
			}
		}    	
    	return treatR1EAsR10;
    }
    
    public MR_PR_STATUS getPatrolReadStatus()
	{
    	MR_PR_STATUS prInfo = null;
		try
		{
			// Returns null when the status cannot be read; only a line is printed.
			prInfo=adapter.getPatrolReadStatus();
		}
		catch (Exception e)
		{
			System.out.println(" Get PR status failed");
		}
		return prInfo;
	}

    public int getNoOfOnlinePds()
    {
        PhysicalDriveHelper[] physicalDrives = getPhysicalDrives();
        int numOfOnlinePds = 0;
        
        // Counts non-foreign drives in state 2 or 24. addOperation uses the count to enable
        // patrol-read entries.
        for (PhysicalDriveHelper pdHelper : physicalDrives)
        {
            SASPhysicalDrive device = pdHelper.getDeviceObject();
            pdType_MR_PD_INFO pdInfo = device.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1();
            if ((device.getState() == 2 || device.getState() == 24)
                && pdInfo.getisForeign() != 1)
            {
                numOfOnlinePds++;
            }
        }
        
        return numOfOnlinePds;
    }

    
    /**
     * @return true if EKM is supported by firmware 
     */
    public boolean isEKMSupported()
    {
    	return getAdapterInfo().getadapterOperations_MR_CTRL_INFO().isSupportEKM();
    }
    /**
     * @return true if reboot is recommended
     */
    public boolean isRebootRequiredToEnableEKM()
    {
    	return getAdapterInfo().getAdapterStatus_MR_CTRL_INFO().isLockKeyRebootRequired();
    }
    /**
     * @return true if EKMC present
     */
    public boolean isEKMCPresent()
    {   	
    	try
		{
			// EKM status 16 from the BIOS data counts as present; a failed read counts as absent.
			if(adapter.getBIOSData().getEKMStatus()==16)
				return true;
		    else
		    	return false;
		}
		catch (Exception e)
		{			
			e.printStackTrace();
			return false;
		}
    }
    /**
     * @return true if BA present
     */
    public boolean isBAPresent()
    {
    	try
		{
			// EKM status 1 from the BIOS data counts as present; a failed read counts as absent.
			if(adapter.getBIOSData().getEKMStatus()== 1)
				return true;
		    else
		    	return false;
		}
		catch (Exception e)
		{			
			e.printStackTrace();
			return false;
		}
    }
    /**
     * @return true if EKMS option possible
     */
    public boolean isEKMSPossible()
    {
    	// The EKM option is offered only when firmware supports it and the BIOS status shows one
    	// of the two providers.
    	if(isEKMSupported() && (isEKMCPresent()||isBAPresent()))
    		return true;
		else
			return false;
    	
    }
    /*
     * Keeps the leading letters and digits of the FRU string, stopping at the first other character.
     * */
    private String formatFRUString(String backendFRUString)
    {
    	// Copies leading letters and digits into an 8-character array and stops at the first other
    	// character. Unused slots stay NUL. Example: "AB12-x" gives "AB12" plus four NULs, which
    	// getPropertyList's trim removes.
    	char[] chars=backendFRUString.toCharArray();
    	char[] validFruNumber=new char[8];
    		for(int index=0;index<chars.length;index++)
    		{
    			char ch=chars[index];
    			if(ch>='a' && ch<='z')
    			{
    				validFruNumber[index]=ch;
    			} else	if(ch>='A' && ch<='Z')
    			{
    				validFruNumber[index]=ch;
    			} else	if(ch>='0' && ch<='9')
    			{
    				validFruNumber[index]=ch;
    			} else
    			{
    				break;
    			}
    		}    	
    	return new String(validFruNumber);
    }
    /**
     * This method return ImageIcon from the classpath.
     * 
     * @param path icon path.
     * @return icon image
     */
    public ImageIcon getImageIcon(String path)
    {
        ImageIcon icon = null;
        try
        {
            // The image is looked up on the system class path; any exception leaves the icon null.
            icon = new ImageIcon( Toolkit.getDefaultToolkit().getImage(ClassLoader.getSystemResource(path)));
        }
        catch(Exception e)
        {}
        return icon;
    }

	public boolean isAnyPDtransitioning() {
		int totalPD = pdHelpers.length;
		for (int pdCount = 0; pdCount < totalPD; pdCount++)
		{
			// Power state -1 marks a drive that is still changing state; one such drive is enough
			// to return true.
			if ( pdHelpers[pdCount].getInformation().getPowerState() == -1)
				return true;
		}
		return false;
	}
	
	public ArrayList<PhysicalDriveHelper> getTransitioningPDs() 
	{
		int totalPD = pdHelpers.length;
		ArrayList<PhysicalDriveHelper> transitioningPdHelpers = new ArrayList<PhysicalDriveHelper>();
		for (int pdCount = 0; pdCount < totalPD; pdCount++)
		{
			if ( pdHelpers[pdCount].getInformation().getPowerState() == -1)
				transitioningPdHelpers.add(pdHelpers[pdCount]);
		}
		return transitioningPdHelpers;
	}
	
	public PhysicalDriveHelper[] getUnconfiguredGoodSSDDrives()
	{
		// Filters getUnconfiguredPhysicalDrives down to SSDs and returns null both when there are
		// no unconfigured drives and when none is an SSD.
		PhysicalDriveHelper[] unConfPds = this.getUnconfiguredPhysicalDrives();
		ArrayList al = new ArrayList();
		
		if (unConfPds != null)
		{
			for (int i = 0; i < unConfPds.length; i++)
			{
				if (unConfPds[i].isSSDDrive())
					al.add(unConfPds[i]);
			}
			
			if (al.size() > 0)
			{
				return (PhysicalDriveHelper[])al.toArray(new PhysicalDriveHelper[al.size()]);
			}
			
			return null;
		}
		else
		{
			return null;
		}
		
	}
	public LogicalDriveHelper[] getSSCDs()
	{
		LogicalDriveHelper[] sscds = null;
	    int sscdCount = 0, k = 0;
	    // Counts first and then fills, so the result is exactly sized and empty, not null, when no
	    // logical drive is an SSCD.
	    int noOfLds = ldHelpers.length;

	    for(int i = 0; i < noOfLds; i++)
        {
            if (ldHelpers[i].isSSCD())
            	sscdCount++;
        }
	    sscds = new LogicalDriveHelper[sscdCount];
	    
	    for(int i = 0; i < noOfLds; i++)
        {
            if (ldHelpers[i].isSSCD())
            	sscds[k++] = ldHelpers[i];
        }
		return sscds;
		
	}
	public long getMaxSSCSizeInBlocks()
	{
		SASAdapter sasAdapter = (SASAdapter)(getDeviceObject());
		
		long maxSSCSize = sasAdapter.getInformation().getMaxSSCsize();
		// The stored size is multiplied by 2048 x 1024. Example: 1 gives 2,097,152 blocks.
		// getCurrentSSCSizeInBlocks uses the same factor.
		return maxSSCSize * 2048L * 1024L;
	}
	
	public long getCurrentSSCSizeInBlocks()
	{
		SASAdapter sasAdapter = (SASAdapter)(getDeviceObject());
		
		long currSSCSize = sasAdapter.getInformation().getcurrentSSCsize();
		return currSSCSize * 2048L * 1024L;
	}
	public boolean isWindowsAndNotDell()
	{
		// True only for a Windows host, matched case-insensitively in the operating-system name,
		// with an OEM_TYPE other than 2561.
		if (adapter.parent().getInformation().OperatingSystemName().toLowerCase().contains("windows") 
				&& (VivaldiStartupDialog.OEM_TYPE != 2561))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public boolean isViewOnlyMode()
	{
		boolean isViewOnly = false;
		// Access mode 1 from the server object means view-only.
		if (adapter.parent().getAccMode() == 1)
		{
			isViewOnly = true;
		}
		
		return isViewOnly;
	}
	public boolean canVDsBeSpunDown()
	{
		boolean canSpinDown = false;
		try
		{
			// Virtual drives can spin down when configured-drive power saving is supported and the
			// default policy is not -2, which getPowerState shows as None.
			if(isPowerSaveSupportedOnConfiguredDrives() && adapterProperties.getdefaultLdPSPolicy()!=-2)
			{
				canSpinDown = true;
			}
		}
		catch (Exception e)
		{
			canSpinDown=false;
		}
		return canSpinDown;
	}

	/**
	 * @return The list of EKM secured PDs, which are locked that needs to be acted upon.
	 */
	public PhysicalDriveHelper[] getEKMSecuredLockedDrives() {
		// Among locked drives, counts those that are EKM-secured, then fills an exact-size array;
		// null when there are none. getLKMSecuredLockedDrives below is the same with the test
		// inverted.
		int index = 0;
		int indxPHD = 0;
		PhysicalDriveHelper[] listPHD = null;
		PhysicalDriveHelper[] allPHD = getLockedPhysicalDrives();
		for (int i = 0; i < allPHD.length; i++)
		{
			if (allPHD[i].isEKMSecuredLockedDrive())
			{
				index++;
			}
		}
		if (index > 0)
		{
			listPHD = new PhysicalDriveHelper[index];
			for (int i = 0; i < allPHD.length; i++)
			{
				if (allPHD[i].isEKMSecuredLockedDrive())
				{
					listPHD[indxPHD++] = allPHD[i];
				}
			}
		}
		return listPHD;
	}

	/**
	 * @return The list of LKM secured PDs, which are locked that needs to be acted upon.
	 */
	public PhysicalDriveHelper[] getLKMSecuredLockedDrives() {
		
		int index = 0;
		int indxPHD = 0;
		PhysicalDriveHelper[] listPHD = null;
		PhysicalDriveHelper[] allPHD = getLockedPhysicalDrives();
		for (int i = 0; i < allPHD.length; i++)
		{
			if (!allPHD[i].isEKMSecuredLockedDrive())
			{
				index++;
			}
		}
		if (index > 0)
		{
			listPHD = new PhysicalDriveHelper[index];
			for (int i = 0; i < allPHD.length; i++)
			{
				if (!allPHD[i].isEKMSecuredLockedDrive())
				{
					listPHD[indxPHD++] = allPHD[i];
				}
			}
		}
		return listPHD;
	}

	/**
	 * @return returns the Key Manaegment mode
	 */
	public String getKeyManagementMode()
	{
		String mode;
		if(isLockKeyAssigned())
		{
			// With a lock key assigned, binding 4 shows as EKM and any other binding as LKM;
			// without a key the mode is N/A.
			if(((SASAdapter)(this.getDeviceObject())).getInformation().getLockKeyBinding() == 4)
			{
				mode = Resource.getString("TEXT_EKM", "EKM");
			}
			else
			{
				mode = Resource.getString("TEXT_LKM", "LKM");
			}
		}
		else
		{
			mode = Resource.getString("TEXT_NOT_APPLICABLE", "N/A");
		}
		return mode;
	}

	public int getEnclosureCount() {
		int enclosureCount = 0;
		EnclosureHelper[] enclosures = getEnclosures();
				
		// Counts enclosures that are not backplanes.
		for (EnclosureHelper encl : enclosures)
		{
			if (!encl.isBackplane())
				enclosureCount++;
		}
		
		return enclosureCount;
	}

	public int getBackplaneCount() {
		int backplaneCount = 0;
		EnclosureHelper[] enclosures = getEnclosures();
		for (int i = 0; i < enclosures.length; i++)
		{
			// A backplane counts only when at least one physical drive is behind it.
			if (enclosures[i].isBackplane() )
			{
				PhysicalDriveHelper[] pdHelpers = enclosures[i].getPhysicalDrives();
				if(pdHelpers != null && pdHelpers.length > 0)
					backplaneCount++;
			}	
		}
	
		return backplaneCount;
	}

	public long getTotalCapacity() {
		long totalCapacity = 0;
		PhysicalDriveHelper[] physicalDrives = getPhysicalDrives();
		
		// Sums coerced sizes of every physical drive helper, whatever its state.
		for (PhysicalDriveHelper pdHelper : physicalDrives)
		{
			SASPhysicalDrive physicalDrive = pdHelper.getDeviceObject();
			totalCapacity += physicalDrive.getInformation().getcoercedSize();
		}
			 
		return totalCapacity;
	}

	public long getUsedCapacity() {
		long totalUsedCapacity = 0;
		
		PhysicalDriveHelper[] physicalDrives = getPhysicalDrives();
		
		for (PhysicalDriveHelper pdHelper : physicalDrives)
		{
			SASPhysicalDrive physicalDrive = pdHelper.getDeviceObject();
			pdType_MR_PD_INFO pdInfo = physicalDrive.getInformation().getstate_MR_PD_INFO1().
					getpdType_MR_PD_INFO1();
			// Only non-foreign drives in state 2 or 24 count as used, the same test as
			// getNoOfOnlinePds.
			if ((physicalDrive.getState() == 2 || 
					physicalDrive.getState() == 24) && pdInfo.getisForeign() != 1)
			{
				totalUsedCapacity += physicalDrive.getInformation().getcoercedSize();
			}
		}
			 
		return totalUsedCapacity;
	}

	public void updateDashboardStatus() {
		
		boolean isMemoryUncorrectableErrorsOk = false;
		boolean isBbuOk = false;
		
		// Optimal needs zero uncorrectable memory errors, a healthy or absent battery, no faulted
		// enclosure, no drive in a failing state and every virtual drive optimal.
		if(adapterInfo.getmemUnCorrectableErrorCount() == 0)
			isMemoryUncorrectableErrorsOk = true;
		
		try
		{
			// No battery counts as fine; with one, a missing pack, low voltage or high temperature
			// does not. If reading the status throws, isBbuOk stays false and the status becomes
			// "needs attention".
			if (bbuHelper != null)
			{	
				SASBatteryBackUp battery = (SASBatteryBackUp)bbuHelper.getDeviceObject(); 
				MR_BBU_FW_STATUS fwStatus = battery.getStatus().getMrbbufwStatus();
				
				if (!(fwStatus.getpackMissing() | fwStatus.getvoltageLow() | fwStatus.gettemperatureHigh()))
				{
					isBbuOk = true;
				}
			}
			else
			{
				isBbuOk = true;
			}
		}
		catch(Exception e)
		{
			System.out.println("could not get the BBU status in adapterhelper.");
			e.printStackTrace();
		}
		
		if(isMemoryUncorrectableErrorsOk && isBbuOk 
				&& isEnclosureOptimal() && isPDOptimal() &&
				isVDOptimal())
		{
			m_isControllerOptimal = true;
			m_dashboardStatusString = Resource.getString("STATUS_OPTIMAL", "Optimal");
			m_dashboardStatusIcon = Resource.getString("OPTIMAL_ICON", "Optimal.png");
		}
		else
		{
			m_isControllerOptimal = false;
			m_dashboardStatusString = Resource.getString("STATUS_NEEDS_ATTENTION", "Needs attention");
			m_dashboardStatusIcon = Resource.getString("NEEDS_ATTENTION_ICON", "NeedAtten.png");
		}
		
		// For Warhawk adapters the drive status overrides the result above, checked in order good,
		// warning, error or unknown, so the last matching check wins.
		if (adapter.isWarhawk())
		{
			if (adapter.getWhDDInfo().isDDStatusGood())
			{
				m_isControllerOptimal = true;
				m_dashboardStatusString = Resource.getString("STATUS_OPTIMAL", "Optimal");
				m_dashboardStatusIcon = Resource.getString("OPTIMAL_ICON", "Optimal.png");
			}
			
			/* DD warning is treated as 'needs attention' */
			if (adapter.getWhDDInfo().isDDStatusWarning())
			{
				m_isControllerOptimal = false;
				m_dashboardStatusString = Resource.getString("STATUS_NEEDS_ATTENTION", "Needs attention");
				m_dashboardStatusIcon = Resource.getString("NEEDS_ATTENTION_ICON", "NeedAtten.png");
			}
			
			/* DD error is treated as failed, and DD state = unknown as error */
			if (adapter.getWhDDInfo().isDDStatusError() || adapter.getWhDDInfo().isDDStatusUnknown())
			{
				m_isControllerOptimal = false;
				m_dashboardStatusString = Resource.getString("STATUS_EXHAUSTED", "Exhausted");
				m_dashboardStatusIcon = Resource.getString("EXPIRED_ICON", "Expired.png");
			}
		}
		
	}
	
	public boolean isControllerOptimal()
	{
		return m_isControllerOptimal;
	}
	
	public boolean isPDOptimal()
	{
		PhysicalDriveHelper[] pds = getPhysicalDrives();

		for (PhysicalDriveHelper pdHelper : pds)
		{
			SASPhysicalDrive physicalDrive = pdHelper.getDeviceObject();
			// States 17, 16 and 1 make the drive set non-optimal; any other state passes.
			if (physicalDrive.getState() == 17
					|| physicalDrive.getState() == 16
					|| physicalDrive.getState() == 1)
			{
				return false;
			}
		}
		return true;
	}

    public boolean isEnclosureOptimal(){
    	EnclosureHelper [] enclosures = getEnclosures();
    	for (EnclosureHelper encl : enclosures){
    		SL_ENCL_STATUS_T enclStatus =encl.getEnclosureStatus();
    		// A missing status or info block is not treated as a fault; only isFault equal to 1
    		// is.
    		if (enclStatus != null) {
    			MR_ENCL_INFO info = enclStatus.getMR_ENCL_INFO();
    			if (info != null && info.getisFault() == 1)
    				return false;
    		}
    	}
    	return true;
    }
    
    public boolean isVDOptimal() {
    	LogicalDriveHelper [] virtualDrives = getLogicalDrives();
    	for (LogicalDriveHelper vd : virtualDrives){
    		// Any virtual drive whose state is not 3 makes the set non-optimal; no drives at all
    		// counts as optimal.
    		if (vd.getLdParameters().getstate() != 3){
    			return false;
    		}
    	}
    	return true;
    }

	public int getStatus() {
		return 0;
	}

	public void setStatus(int status) {

	}
	
	public MR_DRV_DRIVER_VERSION getMrDrvDriverVersion() {
		// CIMOM servers get null every time. Otherwise the version is fetched once with operation
		// 19 and cached; a failed fetch leaves the cache null, so the next call tries again.
		if (adapter.parent().isCIMOMServer())
			return null;
		
		if (m_drvDriverVersion == null) {
			OperationDetails opDetails = new OperationDetails(19, null);
			try {
				adapter.fireOperation(opDetails);
				m_drvDriverVersion = (MR_DRV_DRIVER_VERSION) opDetails.getParam();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return m_drvDriverVersion;
		}
		else
			return m_drvDriverVersion;
	}
	
	
	public boolean isSWRController() {
		// A driver name containing one of the three listed spellings marks a software-RAID
		// controller. The first call may fire a driver-version operation to the adapter.
		MR_DRV_DRIVER_VERSION drvDriverVersion = getMrDrvDriverVersion();
		if (drvDriverVersion != null) {
			char[] driverName = drvDriverVersion.getdriverName();
			String driverNameStr = new String(driverName);
			if (driverNameStr.contains("MegaSR") || driverNameStr.contains("megaSR") || driverNameStr.contains("megasr"))
				return true;
		}
			
		return false;
	}

	private void assignBackplaneID(EnclosureHelper[] encls)
	{
		// Only when at least two backplanes exist are they sorted by device ID and labelled A to
		// D; a fifth and later backplanes get no label. Example: IDs 5, 2 and 9 become B, A and C.
		String[] backplaneIdentifiers = {"A","B","C","D"};
		
		Vector backplaneEnclList = new Vector();
		
		for (int enclItr=0; enclItr<encls.length; enclItr++)
		{
			if(encls[enclItr].isBackplane())
				backplaneEnclList.add(encls[enclItr]);
		}

		int bpCount = backplaneEnclList.size();


		if (bpCount < 2) {
			return;
		}

    // Sort all backplane enclosures based on the Device ID in ascending order

		for (int pass = 0; pass < bpCount - 1; pass++)
			for (int compare = 0; compare < bpCount - 1 - pass; compare++)
				if ( ((EnclosureHelper) backplaneEnclList.get(compare)).getDeviceID()
						> ((EnclosureHelper) backplaneEnclList.get(compare + 1)).getDeviceID() ) {
					Collections.swap(backplaneEnclList, compare, compare + 1);
				}

		for(int bpId=0; bpId <bpCount && bpId < backplaneIdentifiers.length; bpId++)
		{
			((EnclosureHelper) backplaneEnclList.get(bpId)).setBackplaneIdentifier(backplaneIdentifiers[bpId]);
		}
	}

	private void setEnclosurePhyNum(EnclosureHelper encl)
	{
		byte[] connectorIndex = encl.getDeviceObject().getInformation().getpathInfo_MR_PD_INFO1().getconnectorIndex();

		byte connectorIndexValue;

		// Uses the first connector index that is not 0xFF; if both are 0xFF, that value itself is
		// matched.
		if ( connectorIndex[0] != (byte)0xFF)
			connectorIndexValue = connectorIndex[0];
		else if ( connectorIndex[1] != (byte)0xFF)
			connectorIndexValue = connectorIndex[1];
		else
			connectorIndexValue = (byte)0xFF;

		MR_SAS_PHY_CONNECTIONS  phyConnections = adapter.getPhyConnections();

		if ( phyConnections != null )
		{
			MR_SAS_PHY_CONNECTION[] connections = phyConnections.getphy();

			// The first connection with the same connector index sets the phy number; with no
			// match or no connection list, the phy number is left as it was.
			for(int phyItr=0; phyItr<phyConnections.getcount();phyItr++)
			{
				if ((connections[phyItr].getConnectorIndex()) == connectorIndexValue )
				{
					encl.setPhyNum(connections[phyItr].getphyIdentifier());
					break;
				}
			}
		}
	}

	public int findunconfiguredAndOnlinePdCnt()
	{
		int cnt = 0, length = 0;
		if (pdHelpers != null)
			length = pdHelpers.length;
		SASPhysicalDrive pDevice = null;
		for (int itr = 0; itr < length; itr ++)
		{
			pDevice = pdHelpers[itr].getDeviceObject();

			// Counts drives in states 0, 1 or 0x18.
			if( (pDevice.getState()== 0x0) || (pDevice.getState()== 0x1) || (pDevice.getState()== 0x18))
				cnt++;
		}
		return cnt;
	}
	
	public void  ctrlDataRefresh() {
		// Refreshes only adapterInfo, not adapterProperties, so property-based checks keep the
		// older snapshot until getAdapterProperties runs.
		adapter.ctrlDataRefresh();
		adapterInfo = adapter.getInformation();
	}
	
	public PhysicalDriveHelper[] getSystemDrivesList() {
        ArrayList list = new ArrayList();        
        if (pdHelpers != null)
        {
            SASPhysicalDrive phydrive = null;
            for (short itr = 0 ; itr < pdHelpers.length; itr ++ )
            {
                phydrive = pdHelpers[itr].getDeviceObject();
                pdType_MR_PD_INFO mr_pd_info = phydrive.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1();
                
                char notSupported = phydrive.getInformation().getnotSupported();
                // Keeps non-foreign, supported drives in state 64, then removes operating-system
                // drives scanning backwards. Returns null when none remain.
                if ((phydrive.getState() == 64 ) && mr_pd_info.getisForeign() != 1 && notSupported == 0)
                {
                    list.add(pdHelpers[itr]);
                }                  
            }

            // remove OS drive from the list...
            for (int itr = list.size() - 1; itr >=0; itr--) {
            	SASPhysicalDevice drive = (SASPhysicalDevice)((PhysicalDriveHelper)list.get(itr)).getDeviceObject();
            	if (((SASPhysicalDrive)drive).isOSDrive()) 
            		list.remove(itr);
            }
            
           if (list.size() > 0)           
           {
                return (PhysicalDriveHelper []) list.toArray(new PhysicalDriveHelper[list.size()]);
           }
        }
        return null;
    }
	
	public ADV_SYSTEM_INFO getAdvSysInfo() {
		// Operation 60 returns system information through the parameter, which is logged and
		// returned; null on failure.
		OperationDetails opDetails = new OperationDetails(60, null);
		try {
			adapter.fireOperation(opDetails);
			ADV_SYSTEM_INFO advSysInfo = (ADV_SYSTEM_INFO) opDetails.getParam();
			System.out.println("Advance System Info:");
			System.out.println(Resource.zeroTrim(advSysInfo.getMemStr()));			
			System.out.println(Resource.zeroTrim(advSysInfo.getOSStr()));
			System.out.println(Resource.zeroTrim(advSysInfo.getProcStr()));			
			
			return advSysInfo;
		} catch (VKOperationFailedException vk) {
			System.out.println("vk.GetErrorCode() " + vk.GetErrorCode());			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public ArrayList<CapacityHelper> getCapacityHelpers()
	{
		ArrayHelper[] arrayList = getArrays();

		ArrayList<CapacityHelper> tempList;
		ArrayList<CapacityHelper> capacityList = new ArrayList<CapacityHelper>();

		// Concatenates each array's capacity helpers in array order, then clears each list taken
		// from an array helper once it is copied.
		for (int itr = 0; itr < arrayList.length; itr++)
		{
			tempList = arrayList[itr].getCapacityHelpers();
			for (int capItr = 0; capItr < tempList.size() ; capItr++)
			{
				capacityList.add(tempList.get(capItr));
			}
			tempList.clear();
		}
		return capacityList;
	}
	
	protected void initConstants() {
	
		MAX_LOGICAL_DRIVES = adapterInfo.getmaxLDs();
		/**
		 * What we calculate is total physical disk in an array. 
		 */
		MAX_ROW_SIZE = adapterInfo.getmaxArms();

		// Adapter types 2 and 3 get fixed limits: one logical drive per array, two arrays and at
		// least two drives per row. Others use the controller values, with 16 logical drives per
		// array when the controller reports 0.
		if (adapter.getAdapterType() == 2 || adapter.getAdapterType() == 3)
		{
			MAX_LDS_PER_ARRAY = 1;
			MAX_ARRAYS = 2; 
			MIN_ROW_SIZE = 2;
		}
		else
		{
			MAX_LDS_PER_ARRAY = (short) (adapterInfo.getmaxLDsPerArray()!=0?((short)adapterInfo.getmaxLDsPerArray()):16);
			MAX_ARRAYS = adapterInfo.getmaxArrays();
			MIN_ROW_SIZE = 1;
		}

	}

	public MR_MFC_DEFAULTS getMFCDefaults()
	{
	    try
	    {
		    // Fetches from the adapter on each call and returns null on failure, so callers such
		    // as isShieldEnable must null-check.
		    return adapter.getMFCDefaults();
	    }
	    catch(Exception e)
	    {
	    	e.printStackTrace();
	    }

	    return null;
	}

    public String getPowerState()
	{
		// With max-with-cache support, policies 1, 2 and 6 map to Auto, Max and Max without Cache.
		// Without it, 5 joins Auto and 6 joins Max. Unknown policies show a fallback text with the
		// raw value appended.
		if(isSupportPSMaxWithCache())
		{
            switch(adapterProperties.getdefaultLdPSPolicy())
            {
            case -2:
                return Resource.getString("DS_NONE", "None");
            case 1:
                return Resource.getString("DS_AUTO", "Auto");
            case 2:
                return Resource.getString("DS_MAX", "Max");
            case 6:
                return Resource.getString("DS_MAX_NO_CACHE", "Max without Cache");
            default:
                return Resource.getString("", "No power saving-0x0") + adapterProperties.getdefaultLdPSPolicy();
            }
       }
       else
       {
           switch(adapterProperties.getdefaultLdPSPolicy())
           {
           case -2:
               return Resource.getString("DS_NONE", "None");
           case 1:
           case 5:
               return Resource.getString("DS_AUTO", "Auto");
           case 2:
           case 6:
               return Resource.getString("DS_MAX", "Max");
           default:
               return Resource.getString("", "No power saving-0x0") + adapterProperties.getdefaultLdPSPolicy();
           }
       }
    }

    public String getSpinDownTime()
    {
        // Converts minutes into hours and minutes, omitting zero parts. Example: 90 gives "1hrs
        // 30mins", 120 gives "2hrs " and 0 gives "0".
        short spinDowntimeInMinutes = adapterInfo.getproperties().getspinDownTime();

        if(spinDowntimeInMinutes == 0)
            return "0";
        int hour = 0;
        int min = 0;
        StringBuffer spinDowntime = new StringBuffer("");
        hour = spinDowntimeInMinutes / 60;
        min = spinDowntimeInMinutes % 60;

        //
        // Append unit(hrs or mins) to spin down time value(if non zero)
        //
        if(hour != 0){
            spinDowntime.append(hour);
            spinDowntime.append("hrs ");
        }
        if(min != 0 ){
            spinDowntime.append(min);
            spinDowntime.append("mins");
        }
        return spinDowntime.toString();
    }


    public boolean isSupportPSMaxWithCache()
    {
	    // Each capability test maps a non-zero firmware flag to true.
	    if(adapterInfo.getldOperations_MR_CTRL_INFO().getSupportPSMaxWithCache() != 0)
		    return true;
	    else
		    return false;
	}

    public boolean isPIEnabledOnController()
    {
    	if(adapterInfo.getproperties().getOnOffProperties_MR_CTRL_PROP().getEnablePI()!= 0)
    		return true;
    	else
    		return false;
    }

    public boolean isPISupported()
    {
        if(adapterInfo.getadapterOperationsEx_MR_CTRL_INFO().getSupportPI() != 0)
            return true;
        else
            return false;
    }

    /* Returns true if at least one unconfigured, supported, non-foreign physical drive is PI capable */
    public boolean containsPIDrives()
    {
        // Checks the unconfigured list from getUnconfiguredPhysicalDrives, skipping foreign or
        // unsupported drives, and returns at the first PI-capable one.
        PhysicalDriveHelper phyhelpers[] = getUnconfiguredPhysicalDrives();
        for( int i = 0; i < phyhelpers.length; i++ )
        {
            if(!(phyhelpers[i].isForeign()))
            {
                if(phyhelpers[i].getInformation().getnotSupported() == 0)
                {
                    if(phyhelpers[i].isPDPICapable())
                        return true;
                }
            }
        }
        return false;
    }

	public boolean isPowerSaveSupportedOnConfiguredDrives()
	{
		if(adapterInfo.getldOperations_MR_CTRL_INFO().getSupportPowerSavings() != 0)
			return true;
		else
			return false;
	}
	
	public boolean isBreakMirrorSupported()
	{
		if(adapterInfo.getldOperations_MR_CTRL_INFO().getSupportBreakMirror() != 0)
			return true;
		else 
			return false;   
	}

	public boolean isAnyReconInProgress(){
		boolean isReconInProgress = false;

		// The break only leaves the inner loop, but the flag stays true, so one reconstruction
		// anywhere gives true; arrayHelpers must be built.
		int arrayCount = arrayHelpers.length;
		int ldItr = 0;

		for (short arrayItr = 0; arrayItr < arrayCount; arrayItr++)
		{
			LogicalDriveHelper [] logicaldrivehelpers = arrayHelpers[arrayItr].getLogicalDriveHelpers();
			for (ldItr = 0; ldItr < logicaldrivehelpers.length ; ldItr++) {
				if (logicaldrivehelpers[ldItr].getDeviceObject().getInformation().getprogInfo().getactive_MR_LD_PROGRESS1().getrecon()){
					isReconInProgress = true;
					break;
				}
			}
		}

		return isReconInProgress;
	}
	
	/* SSCDs that are not optimal and have a non-zero write policy */
	public ArrayList<LogicalDriveHelper> getOfflineWBSSCDlist(){
		ArrayList<LogicalDriveHelper> ssdList = new ArrayList<LogicalDriveHelper>();
		// Keeps SSCDs whose state is not 3 and whose write policy is non-zero.
		LogicalDriveHelper[] sscds = getSSCDs();
		if (sscds!= null) {
			int length = sscds.length;
			for (int i = 0; i < length; i++) {
				SASLogicalDrive sscd = sscds[i].getDeviceObject();
				int ldState = sscd.getInformation().getldConfig().getparams().getstate();
				if (ldState != 0x03 && sscd.getWritePolicy() != 0) {
					ssdList.add(sscds[i]);
				}
			}
    	}
		return ssdList;
	}
	
	
    public boolean isSSCEnabled() {
    	return m_isSSCEnabled;
    }
	
	public ArrayList<LogicalDriveHelper> getNonSSCDsList(){
		ArrayList<LogicalDriveHelper> nonSSCDs = new ArrayList<LogicalDriveHelper>();
		// Every logical drive that is not an SSCD, in helper order.
		int length = ldHelpers.length;
		for (int i=0; i< length; i++)
		{
			if (!ldHelpers[i].isSSCD()) {				
				nonSSCDs.add(ldHelpers[i]);
			}
		}
		return nonSSCDs;
	}
	
	public LogicalDriveHelper[] getCCCapableLogicalDrives(){
		ArrayList<LogicalDriveHelper> ldCCCapableArrayList = new ArrayList<LogicalDriveHelper>();
		if (ldHelpers != null)
		{
			int length = ldHelpers.length;
			for (short i = 0; i < length ; i++)
			{
				// A drive qualifies when its primary RAID level is non-zero and its allowed-ops
				// object permits operation 6. The result is never null, which addOperation relies
				// on.
				if (ldHelpers[i].getLdParameters().getPRL() != 0x0) {
					SASLogicalDriveOperationsAllowed ldAllowedOps = ldHelpers[i].getDeviceObject().getLDAllowedOps();
					if (ldAllowedOps != null && ldAllowedOps.isOperationAllowed(6)) {
						ldCCCapableArrayList.add(ldHelpers[i]);
					}
				}
			}
		}
		return (LogicalDriveHelper []) ldCCCapableArrayList.toArray(new 
				LogicalDriveHelper[ldCCCapableArrayList.size()]);
	}
	
	public byte[] getAssociatedLdIds() {
		return m_associatedLdIds;
	}
	
	public ArrayList getSSCCacheableLDList(ArrayList selectedLDList, int discoveryListType){
		// A null allowed-ops list gives an empty result. For type 0 the target ID comes from a
		// LogicalDriveHelper, for type 1 from a VirtualDrive, and bit 14 of that target's entry
		// must be set. Other types keep the previous target ID, which starts at 0.
		MR_LD_ALLOWED_OPS_LIST mr_ld_allowed_ops = adapter.getLDAllowedOpsList();
    	
    	ArrayList list = new ArrayList();
    	if (mr_ld_allowed_ops == null)
    		return list;
                
        int[] allowedOps = mr_ld_allowed_ops.getMrLDAllowedOps();
    	short ldTarget = 0;
    	int size = selectedLDList.size();
    	for (int itr=0; itr<size; itr++) {
    		if (discoveryListType == 0) {
    			ldTarget = ((LogicalDriveHelper)selectedLDList.get(itr)).getDeviceObject().getID();
    		}
    		else if (discoveryListType == 1){
                ldTarget = ((VirtualDrive) selectedLDList.get(itr)).getTargetId();
    		}

    		if (KernelConstants.getBitValue(allowedOps[ldTarget], 14) != 0) {
    			list.add(selectedLDList.get(itr));
    		}
    	}
    	return list;
    }
	
	public ArrayList getDisassociatedSSCLDList(ArrayList selectedLDList, int discoveryListType){
		// Only type 0 entries are examined: cached logical drives whose target entry has bit 25
		// clear are kept.
		MR_LD_ALLOWED_OPS_LIST mr_ld_allowed_ops = adapter.getLDAllowedOpsList();
    	
    	ArrayList list = new ArrayList();
    	if (mr_ld_allowed_ops == null)
    		return list;
                
        int[] allowedOps = mr_ld_allowed_ops.getMrLDAllowedOps();
    	int ldTarget = 0;
    	int size = selectedLDList.size();
    	for (int itr=0; itr<size; itr++) {
    		if (discoveryListType == 0) {
    			LogicalDriveHelper ldHelper = (LogicalDriveHelper)selectedLDList.get(itr);
    			ldTarget = ldHelper.getDeviceObject().getID();
    			if(ldHelper.isLdCached())
    			{
    				if (KernelConstants.getBitValue(allowedOps[ldTarget], 25) == 0) {
    					list.add(ldHelper);
    				}	
    			}
    		}
    	}	
    	return list;
	}
	
	public ArrayList<PhysicalDriveHelper> getUnconfGoodSSDList() {
		// Same filter as getUnconfiguredGoodSSDDrives but returns an empty list instead of null.
		PhysicalDriveHelper[] pds = getUnconfiguredPhysicalDrives();
		ArrayList<PhysicalDriveHelper> ssdList = new ArrayList<PhysicalDriveHelper>();
		
		if (pds == null || pds.length == 0) {
				return ssdList;		
		}
		
		for (int i=0; i< pds.length; i++) {
			if (pds[i].isSSDDrive()) {
				ssdList.add(pds[i]);
			}
		}
		return ssdList;
	}
	
	
	// Smallest coerced size among the unconfigured good SSDs, converted to GB.
	public double getMinUnconfGoodSSDSizeInGB() {
		ArrayList<PhysicalDriveHelper> unconfGoodSSDList = getUnconfGoodSSDList();
		int ssdCount = unconfGoodSSDList.size();
		double minSSDSizeAvailable = 0;
		double tempSize;
		// With no SSDs the minimum stays 0 before conversion.
		if (ssdCount > 0) {
			minSSDSizeAvailable = unconfGoodSSDList.get(0).getInformation().getcoercedSize();
			for (int itr = 1; itr < ssdCount; itr++) {
				tempSize = unconfGoodSSDList.get(itr).getInformation().getcoercedSize(); 
				if (tempSize < minSSDSizeAvailable) {
					minSSDSizeAvailable = tempSize;
				}
			}
		}
		return KernelConstants.getSizeInSpecifiedUnit(minSSDSizeAvailable, 999, 3);

	}
	
	public String getLifeCurveStatus() {
    	String status = null;
    	ArrayList ssdList = new ArrayList();
    	// Only Warhawk adapters get a status; others get null. Curve status 100 means no
    	// throttling. 90 counts drives reporting 90, for example "3 SSDs throttling". Any other
    	// value is "Unknown".
    	if (adapter.isWarhawk()) {
    		short curveStatus = adapter.getWhDDInfo().getLifeCurveStatus();
    		if (curveStatus == 100) {
    			status = Resource.getString("PROPERTY_NO_SSD_THROTTLING_TEXT", "No SSD is being throttled");
    		}
    		else if (curveStatus == 90) {
    			int throttledDDCount = 0;
    			try {
    				ssdList= adapter.getSASObjectsArrayList((short) 4096);	

    				SASPhysicalDevice tempDrive = null;
    				for (int itr=0; itr< ssdList.size(); itr++) {
    					tempDrive = (SASPhysicalDevice) ssdList.get(itr);

    					if (tempDrive.getSSDInformation().getLifeCurveStatus() == 90) {
    						throttledDDCount++;
    					}
    				}

    				if (throttledDDCount > 1) {
    					status = throttledDDCount + " " + Resource.getString("SSD_TEXT", "SSD") 
    						+ "s " + Resource.getString("THROTTLING_TEXT", "throttling")
    						+ "";
    				}
    				else  {
    					status = throttledDDCount + " " + Resource.getString("SSD_TEXT", "SSD") 
    						+ " " + Resource.getString("THROTTLING_TEXT", "throttling")
    						+ "";
    				}
    			}
    			catch(Exception e) {
    				e.printStackTrace();
    			}

    		}
    		else {
    			status = Resource.getString("PROPERTY_DD_UNKNOWN_TEXT", "Unknown");
    		}
    	}
    	return status;
    }
	
	public String getSSDLifeLeftStatus() {
    	String status = null;
    	if (adapter.isWarhawk()) {
    		// Above the warning threshold is Optimal; at or below it but above the error threshold
    		// is Needs Attention; otherwise Exhausted. Example: thresholds 10 and 5 give 50
    		// Optimal, 8 Needs Attention, 5 Exhausted.
    		int ssdLifeLeft = adapter.getWhDDInfo().getSSDLifeLeft();
    		if (ssdLifeLeft > adapter.getWhDDInfo().getDriveLifeWarningThreshold()) {
    			status = Resource.getString("PROPERTY_SSD_LIFE_LEFT_OPTIMAL_TEXT", "Optimal");
    		}
    		else if (ssdLifeLeft <= adapter.getWhDDInfo().getDriveLifeWarningThreshold() 
    				&& ssdLifeLeft > adapter.getWhDDInfo().getDriveLifeErrorThreshold()) {
    			status = Resource.getString("PROPERTY_SSD_LIFE_LEFT_NEEDS_ATTENTION_TEXT", "Needs Attention");
    		}
    		else {
    			status = Resource.getString("STATUS_EXHAUSTED", "Exhausted");
    		}
    	}
    	return status;
    }

    public boolean isShieldEnable()
    {
    	// Needs shield-state support and the manufacturing default enabling it. getMFCDefaults is
    	// called twice here, and each call fetches from the adapter again.
    	if ((adapterInfo.getadapterOperationsEx_MR_CTRL_INFO().getSupportShieldState() == 1) && getMFCDefaults() != null && (getMFCDefaults().isEnableShieldState()== true))
	    {
    		return true;
	    }
    	else
    	{
    		return false;
    	}
    }
    
    public boolean isWarhawk() {		
		// Returns the value cached in the constructor, not a fresh adapter query.
		return m_isWarhawk; 
	}

	public void setCacheDeviceCapacity(String capacity) {		
		m_strCDevCapacity = capacity;
	}
	
	public String getCacheDeviceCapacity() {
		return m_strCDevCapacity; 
	}
}
