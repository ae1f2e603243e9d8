package standin;

import GUIHelper.AdapterHelper;
import GUIHelper.ServerObjectHelper;
import RalviNex.SASServer;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;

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
		// Port 0 lets the system pick a free port; getPort gives the real one.
		server = new StandInServer(0, json);
		server.start();
		client = new SASServer("localhost", server.getPort());
		serverHelper = new ServerObjectHelper(client);
		adapterHelper = serverHelper.getAdapterHelpers()[0];
	}

	/** A copy of stubs/controller.json changed by the given code (for states the default cannot hold). */
	public static File file(Consumer<ObjectNode> change) throws IOException
	{
		ObjectMapper json = new ObjectMapper();
		ObjectNode root = (ObjectNode) json.readTree(new File("stubs/controller.json"));
		change.accept(root);
		File f = File.createTempFile("controller", ".json");
		f.deleteOnExit();
		json.writeValue(f, root);
		return f;
	}

	public static Fixture with(Consumer<ObjectNode> change) throws IOException
	{
		return new Fixture(file(change));
	}

	@Override
	public void close() throws IOException
	{
		client.close();
		server.stop();
	}
}
