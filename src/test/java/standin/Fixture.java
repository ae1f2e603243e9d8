package standin;

import GUIHelper.AdapterHelper;
import GUIHelper.ServerObjectHelper;
import RalviNex.SASServer;

import java.io.File;
import java.io.IOException;

/** Test fixture: the stand-in on a free port and the program's own model and helpers connected to it. */
public final class Fixture implements AutoCloseable
{
	public final StandInServer server;
	public final SASServer client;
	public final ServerObjectHelper serverHelper;
	public final AdapterHelper adapterHelper;

	public Fixture() throws IOException
	{
		this(new File("stubs/controller.json"));
	}

	public Fixture(File json) throws IOException
	{
		server = new StandInServer(0, json);
		server.start();
		client = new SASServer("localhost", server.getPort());
		serverHelper = new ServerObjectHelper(client);
		adapterHelper = serverHelper.getAdapterHelpers()[0];
	}

	@Override
	public void close() throws IOException
	{
		client.close();
		server.stop();
	}
}
