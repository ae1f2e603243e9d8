package RalviNex;

import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKOperationFailedException;
import KernelServices.NotifyObject;
import RalviNex.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import RalviNex.LibraryAPI.StoreLib.MR_SERVER_INFO;
import RalviNex.SASAdapter.SASAdapter;
import RalviNex.SASAdapter.SASBatteryBackUp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import javax.swing.SwingUtilities;

/**
 * The link to the storage server. A request is Object[]{Integer controller, Integer opcode, Object argument}
 * written on the command socket; the reply is the StoreLib object, or a VKOperationFailedException that is
 * thrown again here. A second socket, announced by the string EVENT_CHANNEL, receives the server's events as
 * Object[]{Integer controller, String "adapter"|"bbu", Integer notifyCode, MR_EVT_DETAIL}.
 */
public class SASServer
{
	public static final String EVENT_CHANNEL = "events";
	// Request to the server itself (controller -1): reply Object[]{MR_SERVER_INFO, int[] adapter types,
	// Integer access mode, Boolean CIMOM server}.
	public static final int GET_SERVER_INFO = 0;
	// Request for a controller's enclosure, argument its device id: reply MR_ENCL_INFO.
	public static final int GET_ENCL_INFO = 1;

	private final Socket cmdSocket;
	private final ObjectOutputStream out;
	private final ObjectInputStream in;
	private final Socket evtSocket;
	private final MR_SERVER_INFO info;
	private final int accMode;
	private final boolean cimomServer;
	private final SASAdapter[] adapters;

	public SASServer(String host, int port) throws IOException
	{
		cmdSocket = new Socket(host, port);
		cmdSocket.setTcpNoDelay(true);
		// The stream header is flushed at once. The peer's ObjectInputStream constructor blocks
		// until it reads this header, and ours blocks until it reads the peer's, so without the
		// flush both ends could wait on each other.
		out = new ObjectOutputStream(new BufferedOutputStream(cmdSocket.getOutputStream()));
		out.flush();
		in = new ObjectInputStream(new BufferedInputStream(cmdSocket.getInputStream()));
		try
		{
			// The first request on the socket. Every adapter below is built from its reply.
			Object[] hello = (Object[]) call(-1, GET_SERVER_INFO, null);
			info = (MR_SERVER_INFO) hello[0];
			int[] types = (int[]) hello[1];
			accMode = (Integer) hello[2];
			cimomServer = (Boolean) hello[3];
			adapters = new SASAdapter[types.length];
			// The array index becomes the controller number used in later requests and events.
			for (int i = 0; i < types.length; i++)
				adapters[i] = new SASAdapter(this, i, types[i]);
		}
		catch (VKNotRespondingException | VKOperationFailedException e)
		{
			// Only the command socket is open at this point; the event socket is made after a
			// successful reply.
			cmdSocket.close();
			throw new IOException("Server refused the connection: " + e.getMessage(), e);
		}
		evtSocket = new Socket(host, port);
		ObjectOutputStream evtOut = new ObjectOutputStream(evtSocket.getOutputStream());
		// Sent first so the server treats this second connection as the event channel rather than
		// as a command link.
		evtOut.writeObject(EVENT_CHANNEL);
		evtOut.flush();
		final ObjectInputStream evtIn = new ObjectInputStream(evtSocket.getInputStream());
		Thread t = new Thread(() -> readEvents(evtIn), "server events");
		// A daemon thread, so an open event channel does not keep the JVM alive.
		t.setDaemon(true);
		t.start();
	}

	// Sends one request on the command socket and returns the reply; a refusal is thrown again.
	public synchronized Object call(int ctrl, int opcode, Object arg) throws VKNotRespondingException, VKOperationFailedException
	{
		Object reply;
		try
		{
			// Clears the stream's handle table. An object sent again after a change is then
			// written in full, not as a back-reference to its first state.
			out.reset();
			out.writeObject(new Object[] { ctrl, opcode, arg });
			out.flush();
			reply = in.readObject();
		}
		catch (IOException | ClassNotFoundException e)
		{
			// Any I/O or class failure counts as the server not responding. A refusal arrives as
			// an ordinary reply object instead.
			throw new VKNotRespondingException(e.toString());
		}
		if (reply instanceof VKOperationFailedException)
			throw (VKOperationFailedException) reply;
		return reply;
	}

	// Event thread: refresh the named device, then notify its observers on the Swing event thread.
	private void readEvents(ObjectInputStream evtIn)
	{
		try
		{
			while (true)
			{
				Object[] evt = (Object[]) evtIn.readObject();
				int ctrl = (Integer) evt[0];
				// Events for an unknown controller number are dropped.
				if (ctrl < 0 || ctrl >= adapters.length)
					continue;
				SASAdapter adapter = adapters[ctrl];
				final int notifyCode = (Integer) evt[2];
				final MR_EVT_DETAIL detail = (MR_EVT_DETAIL) evt[3];
				// Any kind other than "bbu" is treated as an adapter event.
				if ("bbu".equals(evt[1]))
				{
					final SASBatteryBackUp bbu = adapter.getBBUObject();
					// The adapter may have no battery object; such events are dropped.
					if (bbu == null)
						continue;
					// The blocking refresh runs here, off the Swing thread, so the UI does not
					// wait on the server. Observers are notified after it, even when it failed.
					refreshQuietly(bbu);
					SwingUtilities.invokeLater(() -> bbu.notifyEvent(new NotifyObject(notifyCode, detail, bbu)));
				}
				else
				{
					refreshQuietly(adapter);
					SwingUtilities.invokeLater(() -> adapter.notifyEvent(new NotifyObject(notifyCode, detail, adapter)));
				}
			}
		}
		catch (IOException | ClassNotFoundException e)
		{
			// Also reached when close() shuts the event socket; the loop has no other exit.
			System.out.println("Event channel closed: " + e);
		}
	}

	private static void refreshQuietly(ISASObject device)
	{
		try
		{
			device.refresh();
		}
		catch (VKNotRespondingException | VKOperationFailedException e)
		{
			e.printStackTrace();
		}
	}

	public SASAdapter[] getAdapters()
	{
		return adapters;
	}

	public MR_SERVER_INFO getInformation()
	{
		return info;
	}

	// 1: view-only access
	public int getAccMode()
	{
		return accMode;
	}

	public boolean isCIMOMServer()
	{
		return cimomServer;
	}

	public void close()
	{
		try
		{
			evtSocket.close();
			cmdSocket.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
