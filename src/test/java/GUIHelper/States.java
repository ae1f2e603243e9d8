package GUIHelper;

import GUI.MainFrame;
import GUI.VivaldiStartupDialog;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;
import javax.swing.SwingUtilities;
import standin.Fixture;
import standin.StandInServer;

/** Test support: stand-in states the default controller.json cannot hold, and what a command left in the state. */
final class States
{
	private static final ObjectMapper JSON = new ObjectMapper();

	/** A copy of stubs/controller.json changed by the given code (for StandInServer.load; Fixture.with starts on one). */
	static File file(Consumer<ObjectNode> change) throws IOException
	{
		// The path is relative, so tests must run from the project root.
		ObjectNode root = (ObjectNode) JSON.readTree(new File("stubs/controller.json"));
		change.accept(root);
		File f = File.createTempFile("controller", ".json");
		// Temporary copies stay until the JVM exits.
		f.deleteOnExit();
		JSON.writeValue(f, root);
		return f;
	}

	/** The object at a JSON pointer, e.g. "/ctrlInfo/pdMixSupport_MR_CTRL_INFO". */
	static ObjectNode at(JsonNode root, String pointer)
	{
		return (ObjectNode) root.at(pointer);
	}

	/** The drive with that device id; a new one (a copy of drive 11 in the next slot) if there is none. */
	static ObjectNode drive(ObjectNode root, int id)
	{
		ArrayNode drives = (ArrayNode) root.get("drives");
		// An existing drive is returned to be changed in place, not duplicated.
		for (JsonNode d : drives)
			if (d.get("deviceId").asInt() == id)
				return (ObjectNode) d;
		// The slot is the count before the add: with n drives the new one gets slot n.
		ObjectNode d = drives.get(3).deepCopy();
		d.put("deviceId", id).put("slotNumber", drives.size());
		drives.add(d);
		return d;
	}

	/** A new drive group with a virtual drive, copies of drive group 0 and virtual drive 0, both with that id. */
	static ObjectNode addVirtualDrive(ObjectNode root, int id)
	{
		((ArrayNode) root.get("arrays")).add(((ObjectNode) root.get("arrays").get(0)).deepCopy().put("arrayRef", id));
		// putArray replaces the copied arrayRef, so the new virtual drive points only at the new
		// group.
		ObjectNode ld = ((ObjectNode) root.get("lds").get(0)).deepCopy().put("targetId", id);
		ld.putArray("arrayRef").add(id);
		((ArrayNode) root.get("lds")).add(ld);
		return ld;
	}

	/** The device ids of drive, virtual drive or drive group helpers (null stays null). */
	static List<Integer> ids(Collection<?> helpers)
	{
		if (helpers == null)
			return null;
		List<Integer> ids = new ArrayList<>();
		for (Object h : helpers)
			ids.add((int) (h instanceof PhysicalDriveHelper ? ((PhysicalDriveHelper) h).getDeviceObject().getID()
					: h instanceof LogicalDriveHelper ? ((LogicalDriveHelper) h).getDeviceObject().getID()
					: ((ArrayHelper) h).getDeviceObject().getID()));
		return ids;
	}

	static List<Integer> ids(Object[] helpers)
	{
		return helpers == null ? null : ids(Arrays.asList(helpers));
	}

	/** A field of the stand-in's controller state. */
	static Object state(Fixture f, String field) throws ReflectiveOperationException
	{
		// Read by field name on each call, because load may swap in another state object.
		Field s = StandInServer.class.getDeclaredField("state");
		s.setAccessible(true);
		Object state = s.get(f.server);
		Field x = state.getClass().getDeclaredField(field);
		x.setAccessible(true);
		return x.get(state);
	}

	/** The main window, which issueOperation marks busy; null removes it. */
	static void mainScreen(Fixture f) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			if (VivaldiStartupDialog.mainScreen != null)
				VivaldiStartupDialog.mainScreen.dispose();
			// An old frame is disposed before a new one replaces it, all on the event thread.
			VivaldiStartupDialog.mainScreen = f == null ? null : new MainFrame(f.serverHelper);
		});
	}
}
