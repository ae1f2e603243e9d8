package RalviNex.SASAdapter;

import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKOperationFailedException;
import KernelServices.NotifyObject;
import RalviNex.ISASObject;
import RalviNex.LibraryAPI.StoreLib.Constants.MR_DCMD;
import RalviNex.LibraryAPI.StoreLib.MR_BIOS_DATA;
import RalviNex.LibraryAPI.StoreLib.MR_CTRL_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_CTRL_LOCK_KEY_PARAMS;
import RalviNex.LibraryAPI.StoreLib.MR_CTRL_PROP;
import RalviNex.LibraryAPI.StoreLib.MR_LD_ALLOWED_OPS_LIST;
import RalviNex.LibraryAPI.StoreLib.MR_MFC_DEFAULTS;
import RalviNex.LibraryAPI.StoreLib.MR_MFC_MFG;
import RalviNex.LibraryAPI.StoreLib.MR_PCI_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_PR_PROPERTIES;
import RalviNex.LibraryAPI.StoreLib.MR_PR_STATUS;
import RalviNex.LibraryAPI.StoreLib.MR_SAS_MUX_LIST;
import RalviNex.LibraryAPI.StoreLib.MR_SAS_PHY_CONNECTIONS;
import RalviNex.LibraryAPI.StoreLib.MR_WH_DD_INFO;
import RalviNex.LibraryAPI.StoreLib.SL_TOPOLOGY_GENERIC_NODE;
import RalviNex.Operations.OperationDetails;
import RalviNex.SASLogical.SASArray;
import RalviNex.SASLogical.SASLogicalDrive;
import RalviNex.SASPhysical.SASCDROM;
import RalviNex.SASPhysical.SASEnclosure;
import RalviNex.SASPhysical.SASPhysicalDrive;
import RalviNex.SASPhysical.SASTape;
import RalviNex.SASServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

// One controller of the server. Caches its controller info (and PCI data, direct-drive data, patrol read
// properties); the other reads go to the server each time.
public class SASAdapter extends Observable implements ISASObject
{
	// The application's MR API compatibility level; the firmware reports its own in MR_CTRL_INFO.
	private static final int APP_API_COMPATIBILITY = 0;
	// Error code of an operation that failed because the server did not answer.
	public static final int ERR_NOT_RESPONDING = -1;

	private final SASServer server;
	private final int ctrlId;
	private final int adapterType;
	private MR_CTRL_INFO info;
	private MR_PCI_INFO pci;
	private MR_WH_DD_INFO whDDInfo;
	private MR_PR_PROPERTIES prProperties;
	private int maxPortCount;
	private SASBatteryBackUp bbu;
	// Device objects by kind and id, so the same device always gives the same object.
	private final HashMap<Integer, ISASObject> devices = new HashMap<Integer, ISASObject>();

	/**
	 * Reads all cached data at once. If the server does not answer, the constructor throws and no
	 * object is returned.
	 */
	public SASAdapter(SASServer server, int ctrlId, int adapterType) throws VKNotRespondingException, VKOperationFailedException
	{
		this.server = server;
		this.ctrlId = ctrlId;
		this.adapterType = adapterType;
		refresh();
	}

	// Sends one request for this controller.
	public Object send(int dcmd, Object arg) throws VKNotRespondingException, VKOperationFailedException
	{
		// ctrlId selects this controller on the server for every request.
		return server.call(ctrlId, dcmd, arg);
	}

	// For callers that only know refusals: a dead link is reported as a failed operation.
	private Object sendOrFail(int dcmd, Object arg) throws VKOperationFailedException
	{
		try
		{
			return send(dcmd, arg);
		}
		catch (VKNotRespondingException e)
		{
			// Carries ERR_NOT_RESPONDING so callers can tell a dead link from a refusal.
			throw new VKOperationFailedException(ERR_NOT_RESPONDING, e);
		}
	}

	// For callers that take null as "not available".
	private Object read(int dcmd, Object arg)
	{
		try
		{
			return send(dcmd, arg);
		}
		catch (VKNotRespondingException | VKOperationFailedException e)
		{
			// Both exception kinds end as null; the trace is only printed.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * If a later read throws, the earlier fields already hold new values and the later ones keep
	 * their old values.
	 */
	public void refresh() throws VKNotRespondingException, VKOperationFailedException
	{
		info = (MR_CTRL_INFO) send(MR_DCMD.MR_DCMD_CTRL_GET_INFO, null);
		pci = (MR_PCI_INFO) send(MR_DCMD.MR_DCMD_CTRL_MFC_PCI_GET, null);
		// A null reply here makes isWarhawk() false.
		whDDInfo = (MR_WH_DD_INFO) send(MR_DCMD.MR_DCMD_CTRL_ENV_GET_DATA, null);
		prProperties = (MR_PR_PROPERTIES) send(MR_DCMD.MR_DCMD_CTRL_PR_GET_PROPERTIES, null);
	}

	/**
	 * Failures are printed, not thrown; fields read before the failure keep their new values.
	 */
	public void ctrlDataRefresh()
	{
		try
		{
			refresh();
		}
		catch (VKNotRespondingException | VKOperationFailedException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Observable sends nothing unless the object is first marked as changed.
	 */
	public void notifyEvent(NotifyObject notify)
	{
		setChanged();
		notifyObservers(notify);
	}

	public SASServer parent() { return server; }
	/**
	 * Always 0; controllers differ by ctrlId, not by this id.
	 */
	public short getID() { return 0; }
	public SASAdapter getAdapter() { return this; }
	public MR_CTRL_INFO getInformation() { return info; }
	public MR_PCI_INFO getPciInformation() { return pci; }
	// 1 MR controller, 2 and 3 IR controllers (as the server reports them)
	public int getAdapterType() { return adapterType; }
	// A controller with built-in direct drives reports their data; others report none.
	public boolean isWarhawk() { return whDDInfo != null; }
	public MR_WH_DD_INFO getWhDDInfo() { return whDDInfo; }
	public MR_PR_PROPERTIES getPatrolReadProperties() { return prProperties; }

	/**
	 * Any level above the application's 0 means incompatible; e.g. firmware reporting 1 gives
	 * true.
	 */
	public boolean isMRApiBkwdIncompatible() { return info.getMrAPIBkwdCompatibility() > APP_API_COMPATIBILITY; }
	public boolean isMRApiFWDIncompatible() { return info.getMrAPIFwdCompatibility() > APP_API_COMPATIBILITY; }
	public boolean isMRApiIncompatible() { return isMRApiBkwdIncompatible() || isMRApiFWDIncompatible(); }

	/**
	 * Reads the cached info, so the value changes only after refresh().
	 */
	public int getPortCount() { return info.getdeviceInterface_MR_CTRL_INFO().getportCount(); }
	/**
	 * Stays 0 until setMaxPortCount() is called.
	 */
	public int getMaxPortCount() { return maxPortCount; }
	public void setMaxPortCount(int count) { maxPortCount = count; }

	// The OperationDetails opcode -> the MR_DCMD that names the command; other codes (DCMDs, kernel and server
	// queries) pass as they are.
	private static int toDCMD(OperationDetails od)
	{
		switch (od.getOpcode())
		{
		case 3: return MR_DCMD.MR_DCMD_CTRL_FLASH_FW_FLASH;
		// A null parameter reads the properties; any other parameter writes them.
		case 15: return od.getParam() == null ? MR_DCMD.MR_DCMD_CTRL_PR_GET_PROPERTIES : MR_DCMD.MR_DCMD_CTRL_PR_SET_PROPERTIES;
		case 17: return MR_DCMD.MR_DCMD_CTRL_PR_START;
		case 18: return MR_DCMD.MR_DCMD_CTRL_PR_STOP;
		case 41: return MR_DCMD.MR_DCMD_LD_GET_PINNED_LIST;
		// Codes without a case are sent unchanged.
		default: return od.getOpcode();
		}
	}

	// Sends the command with the operation's parameter, keeps the reply in it and re-reads the cached data.
	public void fireOperation(OperationDetails od) throws VKNotRespondingException, VKOperationFailedException
	{
		// The reply replaces the parameter only when it is non-null, so a command without a reply
		// keeps its argument.
		Object reply = send(toDCMD(od), od.getParam());
		if (reply != null)
			od.setParameter(reply);
		// Runs after every command, even read-only ones. If it throws, the command has already
		// run.
		refresh();
	}

	public boolean isOperationAllowed(int opcode)
	{
		// Anything but Boolean.TRUE, including null from a failed read, counts as not allowed.
		return Boolean.TRUE.equals(read(MR_DCMD.MR_DCMD_CFG_GET_ALLOWED_OPS, opcode));
	}

	public boolean isKernelOperationAllowed(int opcode)
	{
		return isOperationAllowed(opcode);
	}

	// SMART polling mode of the server's kernel (kernel operation 0x8202 without a parameter reads it).
	public int getSMARTMode() throws VKOperationFailedException
	{
		// Unboxing throws NullPointerException on a null reply and ClassCastException on a
		// non-Integer reply.
		return (Integer) sendOrFail(0x8202, null);
	}

	public void setLinkSpeed(int phy, int speed) throws VKOperationFailedException
	{
		// Packed with phy first, then speed.
		sendOrFail(MR_DCMD.MR_DCMD_SAS_CONFIG_SET_LINK_SPEED, new int[] { phy, speed });
	}

	public MR_CTRL_PROP getCtrlProperties(OperationDetails od) throws VKNotRespondingException, VKOperationFailedException
	{
		MR_CTRL_PROP prop = (MR_CTRL_PROP) send(MR_DCMD.MR_DCMD_CTRL_PROPERTIES_GET, od.getParam());
		// Replaces the request parameter even when the reply is null, unlike fireOperation().
		od.setParameter(prop);
		return prop;
	}

	public MR_MFC_DEFAULTS getMFCDefaults() throws VKOperationFailedException
	{
		return (MR_MFC_DEFAULTS) sendOrFail(MR_DCMD.MR_DCMD_CTRL_MFC_DEFAULTS_GET, null);
	}

	public MR_MFC_MFG getFRUProperties() throws VKNotRespondingException, VKOperationFailedException
	{
		return (MR_MFC_MFG) send(MR_DCMD.MR_DCMD_CTRL_MFC_MFG_GET, null);
	}

	/**
	 * These getters read fresh on each call and return null on any failure.
	 */
	public MR_SAS_MUX_LIST getMuxSettings() { return (MR_SAS_MUX_LIST) read(MR_DCMD.MR_DCMD_SAS_CONFIG_MUX_MODE_GET_LIST, null); }
	public MR_SAS_PHY_CONNECTIONS getPhyConnections() { return (MR_SAS_PHY_CONNECTIONS) read(MR_DCMD.MR_DCMD_SAS_CONFIG_GET_PHY_CONNECTIONS, null); }
	public MR_LD_ALLOWED_OPS_LIST getLDAllowedOpsList() { return (MR_LD_ALLOWED_OPS_LIST) read(MR_DCMD.MR_DCMD_LD_GET_ALLOWED_OPS_ALL_LDS, null); }
	// Target ids of the virtual drives cached by an SSD cache drive.
	public byte[] getAssociatedLdIds() { return (byte[]) read(MR_DCMD.MR_DCMD_LD_SSCD_GET_LDS, null); }
	public SL_TOPOLOGY_GENERIC_NODE getTopologyHeadNode() { return (SL_TOPOLOGY_GENERIC_NODE) read(MR_DCMD.MR_DCMD_SAS_CONFIG, null); }

	public MR_PR_STATUS getPatrolReadStatus() throws VKNotRespondingException, VKOperationFailedException
	{
		return (MR_PR_STATUS) send(MR_DCMD.MR_DCMD_CTRL_PR_GET_STATUS, null);
	}

	public MR_BIOS_DATA getBIOSData() throws VKNotRespondingException, VKOperationFailedException
	{
		return (MR_BIOS_DATA) send(MR_DCMD.MR_DCMD_CTRL_BIOS_DATA_GET, null);
	}

	// Drive security. The parameter list is {passPhrase, keyId[, optional key string]}; the server keeps the key
	// for good, so the session-only flags change nothing here.
	public MR_CTRL_LOCK_KEY_PARAMS createKey(OperationDetails od, boolean escrow, boolean createSessOnly) throws VKOperationFailedException
	{
		// The list needs at least two String entries; a shorter list throws
		// IndexOutOfBoundsException.
		List<?> p = (List<?>) od.getParam();
		MR_CTRL_LOCK_KEY_PARAMS key = new MR_CTRL_LOCK_KEY_PARAMS();
		key.passPhrase = (String) p.get(0);
		key.keyId = (String) p.get(1);
		if (p.size() > 2)
			key.optionalKeyStr = (String) p.get(2);
		// Sent under the operation's own opcode, without mapping through toDCMD().
		MR_CTRL_LOCK_KEY_PARAMS reply = (MR_CTRL_LOCK_KEY_PARAMS) sendOrFail(od.getOpcode(), key);
		// The reply replaces the parameter list even when it is null.
		od.setParameter(reply);
		// Refresh failures are only printed; the key reply is still returned.
		ctrlDataRefresh();
		return reply;
	}

	public void rekeyController(String oldPassPhrase, String newPassPhrase, String currentKeyId, String newKeyId, boolean createSessOnly) throws VKOperationFailedException
	{
		sendOrFail(MR_DCMD.MR_DCMD_CTRL_LOCK_KEY_REKEY, new String[] { oldPassPhrase, newPassPhrase, currentKeyId, newKeyId });
		// Reached only if the rekey succeeded, because a failure throws before this line.
		ctrlDataRefresh();
	}

	public void destroyLockKey()
	{
		// The reply and any failure are dropped; the refresh runs either way.
		read(MR_DCMD.MR_DCMD_CTRL_LOCK_KEY_DESTROY, null);
		ctrlDataRefresh();
	}

	public String suggestPassPhrase()
	{
		return (String) read(MR_DCMD.MR_DCMD_CTRL_LOCK_KEY_SUGGEST_PASSPHRASE, null);
	}

	// Key id of the lock key securing a device (0xFFFF: the controller).
	public String getKeyIDForDevice(boolean keyIdType, int deviceId)
	{
		// Returns null when the read fails.
		return (String) read(MR_DCMD.MR_DCMD_CTRL_LOCK_KEY_KEYID_GET, new Object[] { keyIdType, deviceId });
	}

	public SASBatteryBackUp getBBUObject()
	{
		// Checked against the cached info on every call. Once the battery is reported absent, this
		// returns null even if an object was made earlier.
		if (info.gethwPresent_MR_CTRL_INFO().getbbu() == 0)
			return null;
		if (bbu == null)
		{
			try
			{
				// A failed read leaves bbu null, so the next call tries again.
				bbu = new SASBatteryBackUp(this);
			}
			catch (VKNotRespondingException | VKOperationFailedException e)
			{
				e.printStackTrace();
			}
		}
		return bbu;
	}

	// Device objects of one type: 4096 drives, 4097 tapes, 4101 CD-ROMs, 4109/4127 enclosures, 8192 virtual
	// drives, 16384 drive groups. The server lists the ids; each object is re-read.
	public ArrayList<ISASObject> getSASObjectsArrayList(short type) throws VKNotRespondingException, VKOperationFailedException
	{
		short[] ids;
		switch (type)
		{
		// 4127 reads the enclosure list, then builds objects as type 4109, so both share one cache
		// key.
		case 4127: ids = (short[]) send(MR_DCMD.MR_DCMD_ENCL_GET_LIST, null); type = 4109; break;
		case 8192: ids = (short[]) send(MR_DCMD.MR_DCMD_LD_GET_LIST, null); break;
		case 16384: ids = (short[]) send(MR_DCMD.MR_DCMD_CFG_READ, null); break;
		// Sends type & 0xFF: 4096 gives 0, 4097 gives 1, 4101 gives 5 and 4109 gives 13.
		case 4096: case 4097: case 4101: case 4109: ids = (short[]) send(MR_DCMD.MR_DCMD_PD_GET_LIST, type & 0xFF); break;
		// Unknown types return an empty list without asking the server.
		default: return new ArrayList<ISASObject>();
		}
		ArrayList<ISASObject> list = new ArrayList<ISASObject>();
		// A null id list from the server throws NullPointerException here.
		for (short id : ids)
		{
			// The type goes in the high 16 bits and the id in the low 16; e.g. drive 5 gives (4096
			// << 16) | 5 = 268435461. The mask keeps id -1 as 0xFFFF so it does not spill into the
			// type bits.
			int key = (type << 16) | (id & 0xFFFF);
			ISASObject device = devices.get(key);
			if (device == null)
			{
				switch (type)
				{
				case 4096: device = new SASPhysicalDrive(this, id); break;
				case 4097: device = new SASTape(this, id); break;
				case 4101: device = new SASCDROM(this, id); break;
				case 4109: device = new SASEnclosure(this, id); break;
				case 8192: device = new SASLogicalDrive(this, id); break;
				// Only 16384 (drive groups) reaches this default.
				default: device = new SASArray(this, id); break;
				}
				// Entries are never removed, so ids that disappear stay in the map.
				devices.put(key, device);
			}
			// Cached objects are re-read as well. One failure stops the whole list.
			device.refresh();
			list.add(device);
		}
		return list;
	}
}
