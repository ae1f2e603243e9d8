// Plain stand-in for the storage server and its controller (test code, not the real server). It loads the
// controller's state from a JSON file (stubs/controller.json by default), answers every read of the client model
// from that state and carries out every command by changing it. Console: `event <adapter|bbu> <code> [notifyCode]`
// sends that event, `load <file>` swaps in another state.
package standin;

import static RalviNex.LibraryAPI.StoreLib.Constants.MR_DCMD.*;

import KernelExceptions.VKOperationFailedException;
import RalviNex.LibraryAPI.StoreLib.MR_ARRAY;
import RalviNex.LibraryAPI.StoreLib.MR_BBU_FW_STATUS;
import RalviNex.LibraryAPI.StoreLib.MR_BBU_PROPERTIES;
import RalviNex.LibraryAPI.StoreLib.MR_CC_SCHEDULE_PROPERTIES;
import RalviNex.LibraryAPI.StoreLib.MR_CTRL_LOCK_KEY_PARAMS;
import RalviNex.LibraryAPI.StoreLib.MR_ENCL_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import RalviNex.LibraryAPI.StoreLib.MR_LD_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_PD_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_PR_PROPERTIES;
import RalviNex.LibraryAPI.StoreLib.SL_TOPOLOGY_END_DEVICE_NODE_T;
import RalviNex.LibraryAPI.StoreLib.SL_TOPOLOGY_EXPANDER_NODE_T;
import RalviNex.LibraryAPI.StoreLib.SL_TOPOLOGY_GENERIC_NODE;
import RalviNex.LibraryAPI.StoreLib.SL_TOPOLOGY_HEAD_NODE_T;
import RalviNex.SASServer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer
{
	// Error codes of refused commands
	static final int ERR_UNKNOWN_COMMAND = 1;
	static final int ERR_NO_DEVICE = 2;
	static final int ERR_REFUSED = 3;
	static final int ERR_WRONG_PASSPHRASE = 4;
	// Notify code of a plain event (1056769-1056772 ask the client to rebuild its device lists)
	static final int NOTIFY_EVENT = 1056768;
	// Event code of a changed lock key
	static final int EVT_LOCK_KEY_CHANGED = 90;

	private final ServerSocket serverSocket;
	private volatile ControllerState state;
	private final List<Socket> sockets = new CopyOnWriteArrayList<>();
	private final List<ObjectOutputStream> eventStreams = new CopyOnWriteArrayList<>();

	public StandInServer(int port, File json) throws IOException
	{
		state = ControllerState.load(json);
		serverSocket = new ServerSocket(port);
	}

	public void start()
	{
		new Thread(this::acceptLoop, "stand-in accept").start();
	}

	public void stop() throws IOException
	{
		serverSocket.close();
		for (Socket s : sockets)
			s.close();
	}

	public int getPort()
	{
		return serverSocket.getLocalPort();
	}

	public void load(File json) throws IOException
	{
		ControllerState s = ControllerState.load(json);
		synchronized (this)
		{
			state = s;
		}
	}

	private void acceptLoop()
	{
		try
		{
			while (true)
			{
				Socket s = serverSocket.accept();
				sockets.add(s);
				Thread t = new Thread(() -> serve(s), "stand-in connection");
				t.setDaemon(true);
				t.start();
			}
		}
		catch (IOException e)
		{
			// server socket closed by stop()
		}
	}

	// One connection: either the event channel (announced by its first object) or a stream of requests.
	private void serve(Socket s)
	{
		ObjectOutputStream out = null;
		try
		{
			s.setTcpNoDelay(true);
			out = new ObjectOutputStream(new BufferedOutputStream(s.getOutputStream()));
			out.flush();
			ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(s.getInputStream()));
			Object first = in.readObject();
			if (SASServer.EVENT_CHANNEL.equals(first))
			{
				eventStreams.add(out);
				in.readObject(); // the client sends nothing more: this returns when it closes
				return;
			}
			for (Object request = first; ; request = in.readObject())
			{
				Object[] r = (Object[]) request;
				Object reply;
				try
				{
					reply = handle((Integer) r[0], (Integer) r[1], r[2]);
				}
				catch (VKOperationFailedException e)
				{
					reply = e;
				}
				catch (RuntimeException e)
				{
					reply = new VKOperationFailedException(ERR_UNKNOWN_COMMAND, e.toString());
				}
				out.reset();
				out.writeObject(reply);
				out.flush();
			}
		}
		catch (IOException | ClassNotFoundException e)
		{
			// connection closed
		}
		finally
		{
			eventStreams.remove(out);
			sockets.remove(s);
		}
	}

	// Sends an event to every connected client.
	public void sendEvent(String kind, int code, int notifyCode)
	{
		MR_EVT_DETAIL detail = new MR_EVT_DETAIL();
		detail.code = code;
		detail.description = ("Event " + code + " (" + kind + ")").toCharArray();
		for (ObjectOutputStream out : eventStreams)
		{
			try
			{
				synchronized (out)
				{
					out.reset();
					out.writeObject(new Object[] { 0, kind, notifyCode, detail });
					out.flush();
				}
			}
			catch (IOException e)
			{
				eventStreams.remove(out);
			}
		}
	}

	private static VKOperationFailedException fail(int code)
	{
		return new VKOperationFailedException(code);
	}

	private static short id(Object arg)
	{
		return ((Number) arg).shortValue();
	}

	// The dispatcher: reads answer from the state, commands change it.
	synchronized Object handle(int ctrl, int dcmd, Object arg) throws VKOperationFailedException
	{
		ControllerState s = state;
		if (ctrl == -1 && dcmd == SASServer.GET_SERVER_INFO)
			return new Object[] { s.serverInfo, new int[] { s.adapterType }, s.accMode, s.cimomServer };
		if (ctrl != 0)
			throw fail(ERR_NO_DEVICE);
		if ((dcmd & 0xFF000000) == MR_DCMD_BBU && s.ctrlInfo.hwPresent_MR_CTRL_INFO.bbu == 0)
			throw fail(ERR_NO_DEVICE);
		switch (dcmd)
		{
		// server and kernel
		case 19: return s.driverVersion;
		case 60: return s.advSystemInfo;
		case 0x8202:
			if (arg == null)
				return s.smartMode;
			s.smartMode = ((Number) arg).intValue();
			return null;
		case MR_DCMD_CFG_GET_ALLOWED_OPS: return s.allowedOperations.contains(((Number) arg).intValue());

		// controller reads
		case MR_DCMD_CTRL_GET_INFO: return s.ctrlInfo;
		case MR_DCMD_CTRL_MFC_PCI_GET: return s.pci;
		case MR_DCMD_CTRL_ENV_GET_DATA: return arg == null ? s.whDDInfo : s.ssdInfo.get(id(arg));
		case MR_DCMD_CTRL_PROPERTIES_GET: return s.ctrlInfo.properties;
		case MR_DCMD_CTRL_MFC_DEFAULTS_GET: return s.mfcDefaults;
		case MR_DCMD_CTRL_MFC_MFG_GET: return s.mfcMfg;
		case MR_DCMD_CTRL_MFC_MFG_2_GET: return s.mfcMfg2;
		case MR_DCMD_CTRL_BIOS_DATA_GET: return s.biosData;
		case MR_DCMD_SAS_CONFIG_MUX_MODE_GET_LIST: return s.muxList;
		case MR_DCMD_SAS_CONFIG_GET_PHY_CONNECTIONS: return s.phyConnections;
		case MR_DCMD_SAS_CONFIG: return topology(s);
		case MR_DCMD_LD_GET_ALLOWED_OPS_ALL_LDS: return s.ldAllowedOps;
		case MR_DCMD_CTRL_PR_GET_PROPERTIES: return s.prProperties;
		case MR_DCMD_CTRL_PR_GET_STATUS: return s.prStatus;
		case MR_DCMD_CTRL_CC_SCHEDULE_GET_PROPERTIES: return s.ccSchedule;

		// controller commands
		case MR_DCMD_CTRL_PR_SET_PROPERTIES:
			s.prProperties = (MR_PR_PROPERTIES) arg;
			return null;
		case MR_DCMD_CTRL_PR_START:
			if (s.prProperties.opMode == 2 || s.prStatus.state == 1)
				throw fail(ERR_REFUSED);
			s.prStatus.state = 1;
			s.prStatus.numIteration++;
			return null;
		case MR_DCMD_CTRL_PR_STOP:
			if (s.prStatus.state == 0)
				throw fail(ERR_REFUSED);
			s.prStatus.state = 0;
			return null;
		case MR_DCMD_SAS_CONFIG_SET_LINK_SPEED:
			int[] phySpeed = (int[]) arg;
			if (phySpeed[0] < 0 || phySpeed[0] >= s.linkSpeeds.length)
				throw fail(ERR_NO_DEVICE);
			s.linkSpeeds[phySpeed[0]] = phySpeed[1];
			return null;
		case MR_DCMD_CTRL_CC_SCHEDULE_SET_PROPERTIES:
			s.ccSchedule = (MR_CC_SCHEDULE_PROPERTIES) arg;
			return s.ccSchedule;
		case MR_DCMD_CTRL_FLASH_FW_FLASH:
			s.flashedImage = (String) arg;
			return null;

		// drive security
		case MR_DCMD_CTRL_LOCK_KEY_CREATE:
			if (s.lockKey != null)
				throw fail(ERR_REFUSED);
			s.lockKey = (MR_CTRL_LOCK_KEY_PARAMS) arg;
			setLockKey(s, true);
			return s.lockKey;
		case MR_DCMD_CTRL_LOCK_KEY_REKEY:
			String[] keys = (String[]) arg; // old passphrase, new passphrase, current key id, new key id
			if (s.lockKey == null)
				throw fail(ERR_REFUSED);
			if (!s.lockKey.passPhrase.equals(keys[0]))
				throw fail(ERR_WRONG_PASSPHRASE);
			s.lockKey.passPhrase = keys[1];
			if (keys[3] != null && !keys[3].isEmpty())
				s.lockKey.keyId = keys[3];
			setLockKey(s, true);
			return null;
		case MR_DCMD_CTRL_LOCK_KEY_DESTROY:
			if (s.lockKey == null)
				throw fail(ERR_REFUSED);
			s.lockKey = null;
			setLockKey(s, false);
			return null;
		case MR_DCMD_CTRL_LOCK_KEY_SUGGEST_PASSPHRASE: return suggestPassPhrase();
		case MR_DCMD_CTRL_LOCK_KEY_KEYID_GET:
			if (s.lockKey == null)
				throw fail(ERR_REFUSED);
			return s.lockKey.keyId;

		// preserved cache
		case MR_DCMD_LD_GET_PINNED_LIST: return toShorts(s.pinnedLDs);
		case MR_DCMD_LD_DISCARD_PINNED:
			if (!s.pinnedLDs.remove((Short) id(arg)))
				throw fail(ERR_NO_DEVICE);
			if (s.pinnedLDs.isEmpty())
				s.ctrlInfo.CacheIsPinned = 0;
			return null;

		// devices
		case MR_DCMD_PD_GET_LIST: return pdIds(pdList(s, ((Number) arg).intValue()));
		case MR_DCMD_ENCL_GET_LIST: return pdIds(s.enclosures);
		case SASServer.GET_ENCL_INFO:
			MR_ENCL_INFO enclInfo = new MR_ENCL_INFO();
			enclInfo.isFault = s.faultyEnclosures.contains(id(arg)) ? 1 : 0;
			return enclInfo;
		case MR_DCMD_PD_GET_INFO:
			for (int t : new int[] { 0, 1, 5, 13 })
				for (MR_PD_INFO pd : pdList(s, t))
					if (pd.deviceId == id(arg))
						return pd;
			throw fail(ERR_NO_DEVICE);
		case MR_DCMD_LD_GET_LIST:
			List<Short> targets = new ArrayList<>();
			for (MR_LD_INFO ld : s.lds)
				targets.add(ld.targetId);
			return toShorts(targets);
		case MR_DCMD_LD_GET_INFO:
			for (MR_LD_INFO ld : s.lds)
				if (ld.targetId == id(arg))
					return ld;
			throw fail(ERR_NO_DEVICE);
		case MR_DCMD_LD_SSCD_GET_LDS:
			List<Short> cached = new ArrayList<>();
			for (MR_LD_INFO ld : s.lds)
				if (ld.isLdCached == 1)
					cached.add(ld.targetId);
			byte[] ids = new byte[cached.size()];
			for (int i = 0; i < ids.length; i++)
				ids[i] = (byte) (short) cached.get(i);
			return ids;
		case MR_DCMD_CFG_READ:
			if (arg == null)
			{
				List<Short> refs = new ArrayList<>();
				for (MR_ARRAY a : s.arrays)
					refs.add(a.arrayRef);
				return toShorts(refs);
			}
			for (MR_ARRAY a : s.arrays)
				if (a.arrayRef == id(arg))
					return a;
			throw fail(ERR_NO_DEVICE);

		// battery backup unit
		case MR_DCMD_BBU_GET_STATUS: return s.bbuStatus;
		case MR_DCMD_BBU_GET_DESIGN_INFO: return s.bbuDesign;
		case MR_DCMD_BBU_GET_CAPACITY_INFO: return s.bbuCapacity;
		case MR_DCMD_BBU_PROPERTIES_GET: return s.bbuProperties;
		case MR_DCMD_BBU_PROPERTIES_SET:
			s.bbuProperties = (MR_BBU_PROPERTIES) arg;
			sendEvent("bbu", 306, NOTIFY_EVENT);
			return null;
		case MR_DCMD_BBU_LEARN:
			MR_BBU_FW_STATUS fw = s.bbuStatus.MrbbufwStatus;
			if (fw.packMissing || fw.voltageLow || fw.temperatureHigh || fw.chargeActive || fw.dischargeActive
					|| fw.learnCycleRequested || fw.learnCycleActive || fw.learnCycleFailed || fw.learnCycleTimeout
					|| fw.i2cErrorsDetected)
				throw new VKOperationFailedException(ERR_REFUSED, fw);
			fw.learnCycleActive = true;
			return null;
		default:
			throw fail(ERR_UNKNOWN_COMMAND);
		}
	}

	// A lock key change is announced to the clients, which re-read the controller's information.
	private void setLockKey(ControllerState s, boolean assigned)
	{
		s.ctrlInfo.AdapterStatus_MR_CTRL_INFO.LockKeyAssigned = assigned;
		s.ctrlInfo.LockKeyBinding = !assigned ? 0 : s.lockKey.passPhrase.isEmpty() ? 1 : 2;
		sendEvent("adapter", EVT_LOCK_KEY_CHANGED, NOTIFY_EVENT);
	}

	private static String suggestPassPhrase()
	{
		String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789!#$%&*+-=?@";
		SecureRandom random = new SecureRandom();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 16; i++)
			sb.append(chars.charAt(random.nextInt(chars.length())));
		return sb.toString();
	}

	// Physical devices by SCSI device type: 0 drives, 1 tapes, 5 CD-ROMs, 13 enclosures.
	private static List<MR_PD_INFO> pdList(ControllerState s, int scsiType)
	{
		switch (scsiType)
		{
		case 0: return s.drives;
		case 1: return s.tapes;
		case 5: return s.cdroms;
		case 13: return s.enclosures;
		default: return new ArrayList<>();
		}
	}

	private static short[] pdIds(List<MR_PD_INFO> pds)
	{
		short[] ids = new short[pds.size()];
		for (int i = 0; i < ids.length; i++)
			ids[i] = pds.get(i).deviceId;
		return ids;
	}

	private static short[] toShorts(List<Short> list)
	{
		short[] a = new short[list.size()];
		for (int i = 0; i < a.length; i++)
			a[i] = list.get(i);
		return a;
	}

	// Topology: the controller, an expander per enclosure with the drives in it, and drives outside enclosures.
	// A backplane has no expander: its drives hang from the controller.
	private static SL_TOPOLOGY_GENERIC_NODE topology(ControllerState s)
	{
		SL_TOPOLOGY_HEAD_NODE_T head = new SL_TOPOLOGY_HEAD_NODE_T();
		head.deviceId = -1;
		List<SL_TOPOLOGY_GENERIC_NODE> top = new ArrayList<>();
		for (MR_PD_INFO encl : s.enclosures)
		{
			if (s.backplanes.contains(encl.deviceId))
			{
				top.addAll(List.of(endDevices(s, encl.deviceId)));
				continue;
			}
			SL_TOPOLOGY_EXPANDER_NODE_T exp = new SL_TOPOLOGY_EXPANDER_NODE_T();
			exp.deviceId = encl.deviceId;
			exp.children = endDevices(s, encl.deviceId);
			top.add(exp);
		}
		for (SL_TOPOLOGY_GENERIC_NODE n : endDevices(s, (short) -1))
			top.add(n);
		head.children = top.toArray(new SL_TOPOLOGY_GENERIC_NODE[0]);
		return head;
	}

	private static SL_TOPOLOGY_GENERIC_NODE[] endDevices(ControllerState s, short enclDeviceId)
	{
		List<SL_TOPOLOGY_GENERIC_NODE> nodes = new ArrayList<>();
		for (MR_PD_INFO pd : s.drives)
			if (pd.enclDeviceId == enclDeviceId)
			{
				SL_TOPOLOGY_END_DEVICE_NODE_T n = new SL_TOPOLOGY_END_DEVICE_NODE_T();
				n.deviceId = pd.deviceId;
				nodes.add(n);
			}
		return nodes.toArray(new SL_TOPOLOGY_GENERIC_NODE[0]);
	}

	// The console: `event <adapter|bbu> <code> [notifyCode]` and `load <file>`.
	void console() throws IOException
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = reader.readLine()) != null; )
		{
			String[] w = line.trim().split("\\s+");
			try
			{
				if (w.length >= 3 && w[0].equals("event") && (w[1].equals("adapter") || w[1].equals("bbu")))
					sendEvent(w[1], Integer.parseInt(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : NOTIFY_EVENT);
				else if (w.length == 2 && w[0].equals("load"))
					load(new File(w[1]));
				else if (!line.trim().isEmpty())
				{
					System.out.println("Commands: event <adapter|bbu> <code> [notifyCode] | load <file>");
					continue;
				}
				else
					continue;
				System.out.println("ok");
			}
			catch (NumberFormatException | IOException e)
			{
				System.out.println("error: " + e.getMessage());
			}
		}
	}

	public static void main(String[] args) throws IOException
	{
		int port = Integer.parseInt(args[0]);
		File json = new File(args.length > 1 ? args[1] : "stubs/controller.json");
		StandInServer server = new StandInServer(port, json);
		server.start();
		System.out.println("Stand-in server on port " + port + " with " + json);
		server.console();
	}
}
