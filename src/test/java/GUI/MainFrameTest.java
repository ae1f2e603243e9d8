/*
 * Drives the main window, built over a Fixture through Screen, to check four things: the physical
 * and logical trees, the property panel, the Operations menu, and how the window reacts to server
 * events. Each test opens its own Screen in try-with-resources, so the frame is disposed and the
 * fixture closed even when an assertion fails. Some tests reshape the fixture's JSON with
 * Fixture.with before the window is built. Others load new data into the server mid-test and send
 * an event, then poll until the view catches up. Tree text from Screen.tree leaves out the root
 * and indents two spaces per level below the controller.
 */
package GUI;

import static org.junit.jupiter.api.Assertions.*;

import GUI.PreservedCache.ManagePreservedCacheDialog;
import RalviNex.SASAdapter.SASAdapter;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.awt.GridLayout;
import java.util.List;
import javax.swing.JCheckBox;
import javax.swing.tree.DefaultMutableTreeNode;
import org.junit.jupiter.api.Test;
import standin.Dialogs;
import standin.Fixture;

/** Jobs 1-5 and 7 through the main window: the trees, the properties, the Operations menu, events. */
class MainFrameTest
{
	/**
	 * Drive lines exactly as Screen.tree prints them under an enclosure: controller at no indent,
	 * port at two spaces, enclosure at four, slots at six. Several tests compare against this text
	 * or a prefix of it, so changing the fixture's drives means changing it here too.
	 */
	static final String DRIVES = "      Slot: 0, 930.39 GB, Online\n      Slot: 1, 930.39 GB, Online\n"
			+ "      Slot: 2, 930.39 GB, Global Hot Spare\n      Slot: 3, 930.39 GB, Unconfigured Good\n";

	/**
	 * Jackson's at returns a MissingNode for a path that does not exist, so the cast throws
	 * ClassCastException there; the pointer must name an existing object.
	 */
	static ObjectNode at(ObjectNode root, String pointer)
	{
		return (ObjectNode) root.at(pointer);
	}

	/**
	 * The tests expect 0 after a refused or stopped patrol read and 1 after a confirmed start.
	 */
	static int patrolRead(Screen s)
	{
		return s.f.adapterHelper.getPatrolReadStatus().state;
	}

	@Test
	void treesShowTheControllerItsPortsEnclosureDrivesAndDriveGroups() throws Exception
	{
		try (Screen s = new Screen(new Fixture()))
		{
			assertEquals("RAID Controller 8i (Bus 3,Dev 0)\n  Battery Backup Unit\n  Port 0\n    Enclosure 0\n" + DRIVES
					+ "  Port 1\n  Port 2\n  Port 3\n  Port 4\n  Port 5\n  Port 6\n  Port 7\n", Screen.tree(s.frame.getPhysicalTree()));
			assertEquals("RAID Controller 8i (Bus 3,Dev 0)\n  Drive Group: 0, RAID 1\n    Virtual Drive: 0, 930.39 GB, Optimal\n",
					Screen.tree(s.frame.getLogicalTree()));
			// The topology holds a single Expander, whose four children line up with the four
			// slots in DRIVES.
			assertEquals("[Expander]", s.f.adapterHelper.getTopologyHelper().getChildren().toString());
			assertEquals(4, s.f.adapterHelper.getTopologyHelper().getChildren().get(0).getChildren().size());
		}
	}

	@Test
	void partnerEnclosuresShowOnceAndDrivesInSlotOrder() throws Exception
	{
		try (Screen s = new Screen(Fixture.with(r -> {
			ArrayNode encls = (ArrayNode) r.get("enclosures");
			// The partner is a deep copy of enclosure 0 under device 21 that names 20 as its
			// partner, while enclosure 0 is set to point back at 21, so each enclosure refers to
			// the other.
			ObjectNode partner = ((ObjectNode) encls.get(0)).deepCopy().put("deviceId", 21).put("enclDeviceId", 21).put("enclPartnerDeviceId", 20);
			partner.putObject("pathInfo_MR_PD_INFO1").putArray("connectorIndex").add(1).add(-1);
			((ObjectNode) encls.get(0)).put("enclDeviceId", 20).put("enclPartnerDeviceId", 21);
			encls.add(partner);
			ArrayNode drives = (ArrayNode) r.get("drives");
			// Moving the drive at index 3 to the front puts the array out of slot order, so slot
			// order in the tree must come from sorting rather than array order.
			drives.insert(0, drives.remove(3));
			// The drive now at index 1, which was first before the move, is placed in the partner
			// enclosure.
			at(r, "/drives/1").put("enclDeviceId", 21);
		})))
		{
			// Expected: no second enclosure node for the partner, all four drives back in slot
			// order under Enclosure 0, and Port 1 straight after them.
			assertTrue(Screen.tree(s.frame.getPhysicalTree()).contains("  Port 0\n    Enclosure 0\n" + DRIVES + "  Port 1\n"),
					Screen.tree(s.frame.getPhysicalTree()));
		}
	}

	// A drive outside any enclosure shows under its port, and once where the controller numbers its phys
	// past 8 (lower and upper port are the same).
	@Test
	void aDriveOutsideAnEnclosureShowsOnceUnderItsPort() throws Exception
	{
		// The expected text keeps the DRIVES lines up to Slot 3, then Slot 3 at four spaces, a
		// sibling of Enclosure 0 under Port 0, and it must hold with the flag at 0 and at 1.
		for (int morePhys : new int[] { 0, 1 })
			try (Screen s = new Screen(Fixture.with(r -> {
				at(r, "/ctrlInfo/adapterOperations_MR_CTRL_INFO").put("SupportMoreThan8Phys", morePhys);
				at(r, "/drives/3").put("enclDeviceId", -1);
			})))
			{
				assertTrue(Screen.tree(s.frame.getPhysicalTree()).contains("  Port 0\n    Enclosure 0\n"
						+ DRIVES.substring(0, DRIVES.indexOf("      Slot: 3")) + "    Slot: 3, 930.39 GB, Unconfigured Good\n  Port 1\n"),
						Screen.tree(s.frame.getPhysicalTree()));
			}
	}

	@Test
	void controllerAndBBUPropertiesShowInThePropertyPanel() throws Exception
	{
		try (Screen s = new Screen(new Fixture()))
		{
			// select takes the first node whose text starts with the argument, so this prefix
			// finds the controller line without its bus and device suffix.
			s.select("RAID Controller");
			String shown = s.properties();
			assertTrue(shown.contains("Product Name\nRAID Controller 8i\n") && shown.contains("Serial No\nSV10400123\n")
					&& shown.contains("Firmware Version\n2.130.403-1234\n"), shown);
			PropertyViewPanel panel = Screen.edt(() -> Screen.find(s.frame, PropertyViewPanel.class, null));
			// Component 0 of the panel is its grid, as PropertyViewPanelTest also reads it; for
			// the controller's properties the test expects two columns.
			assertEquals(2, ((GridLayout) ((java.awt.Container) panel.getComponent(0)).getLayout()).getColumns());

			s.select("Battery Backup Unit");
			shown = s.properties();
			assertTrue(shown.contains("Battery Type\nIBBU\n") && shown.contains("Voltage\n4050 mV\n")
					&& shown.contains("Battery State\nOperational\n") && shown.contains("Automatic Learn Cycles\nEnabled\n"), shown);
		}
	}

	// Without the manufacturing defaults the controller's properties still show.
	@Test
	void withoutManufacturingDefaultsTheControllerPropertiesStillShow() throws Exception
	{
		try (Screen s = new Screen(Fixture.with(r -> {
			// mfcDefaults is set to JSON null rather than removed, and the shield flag is switched
			// on, yet isShieldEnable is expected to stay false.
			r.putNull("mfcDefaults");
			at(r, "/ctrlInfo/adapterOperationsEx_MR_CTRL_INFO").put("SupportShieldState", 1);
		})))
		{
			s.select("RAID Controller");
			assertTrue(s.properties().contains("Serial No\nSV10400123\n"), s.properties());
			assertFalse(s.f.adapterHelper.isShieldEnable());
		}
	}

	@Test
	void patrolReadStartsOnlyWhenConfirmedAndStops() throws Exception
	{
		try (Screen s = new Screen(new Fixture()))
		{
			s.select("RAID Controller");
			// All three items are enabled here; menu() would show a disabled one in brackets.
			assertEquals(List.of("Start Patrol Read", "Stop Patrol Read", "Manage Preserved Cache"), s.menu());
			// Answering No to the single confirmation box must leave the state at 0.
			List<String> seen = s.pick("Start Patrol Read", "No");
			assertEquals(1, seen.size());
			assertTrue(seen.get(0).contains("This will start Patrol Read"), seen.get(0));
			assertEquals(0, patrolRead(s));

			assertEquals(1, s.pick("Start Patrol Read", "Yes").size());
			assertEquals(1, patrolRead(s));
			// Stop is expected to open no message box, so pick gets no answers and returns an
			// empty list.
			assertEquals(List.of(), s.pick("Stop Patrol Read"));
			assertEquals(0, patrolRead(s));
		}
	}

	@Test
	void patrolReadIsRefusedWithPinnedCacheAndGreyedWhenDisabled() throws Exception
	{
		// With the cache pinned, starting patrol read shows a Preserved Cache notice and the state
		// stays 0.
		try (Screen s = new Screen(Fixture.with(r -> at(r, "/ctrlInfo").put("CacheIsPinned", 1))))
		{
			s.select("RAID Controller");
			List<String> seen = s.pick("Start Patrol Read", "OK");
			assertEquals(1, seen.size());
			assertTrue(seen.get(0).contains("Preserved Cache Present"), seen.get(0));
			assertEquals(0, patrolRead(s));
		}
		try (Screen s = new Screen(Fixture.with(r -> at(r, "/prProperties").put("opMode", 2))))
		{
			s.select("RAID Controller");
			// With prProperties opMode 2 both patrol items are disabled, shown in brackets, while
			// Manage Preserved Cache stays enabled.
			assertEquals(List.of("[Start Patrol Read]", "[Stop Patrol Read]", "Manage Preserved Cache"), s.menu());
		}
	}

	@Test
	void preservedCacheDialogDiscardsTheChosenVirtualDrive() throws Exception
	{
		try (Screen s = new Screen(Fixture.with(r -> {
			at(r, "/ctrlInfo").put("CacheIsPinned", 1);
			// pinnedLDs names virtual drive 0, so the dialog offers a check box for Virtual Drive
			// 0.
			r.putArray("pinnedLDs").add(0);
		})))
		{
			s.select("RAID Controller");
			// open clicks the item through invokeLater and polls for the window, because a modal
			// dialog's doClick would not return on the EDT until the dialog closed.
			ManagePreservedCacheDialog d = s.open("Manage Preserved Cache", ManagePreservedCacheDialog.class);
			Screen.edt(() -> { Screen.find(d, JCheckBox.class, "Virtual Drive 0").doClick(); return null; });
			// click answers OK by default, but Discard Cache is expected to open no box at all.
			assertEquals(List.of(), Screen.click(d, "Discard Cache"));
			assertTrue(Screen.edt(() -> Dialogs.text(d)).contains("No virtual drive has preserved cache."));
			// After the discard the adapter must report the cache as no longer pinned.
			assertEquals(0, s.f.adapterHelper.getAdapterInfo().getCacheIsPinned());
			Screen.click(d, "Close");
			// Waits until the dialog is no longer showing before the try block closes the Screen.
			Screen.await(() -> !d.isShowing());
		}
	}

	@Test
	void smartIsOfferedByItsCurrentModeAndSwitched() throws Exception
	{
		// OEM_TYPE is a static shared with every other test, so the finally block puts it back to
		// 0 even when an assertion fails; together with SystemType 4 it makes the SMART item
		// appear.
		VivaldiStartupDialog.OEM_TYPE = 2561;
		try (Screen s = new Screen(Fixture.with(r -> at(r, "/serverInfo").put("SystemType", 4))))
		{
			s.select("RAID Controller");
			assertEquals(List.of("Start Patrol Read", "Stop Patrol Read", "Manage Preserved Cache", "Disable SMART"), s.menu());
			s.pick("Disable SMART");
			// After Disable SMART the adapter's SMART mode reads 1 and the menu offers Enable
			// SMART in its place.
			assertEquals(1, ((SASAdapter) s.f.adapterHelper.getDeviceObject()).getSMARTMode());
			assertTrue(s.menu().contains("Enable SMART") && !s.menu().contains("Disable SMART"), s.menu().toString());
		}
		finally
		{
			VivaldiStartupDialog.OEM_TYPE = 0;
		}
	}

	@Test
	void startLearnCycleStartsItThenExplainsWhyItCannotAgain() throws Exception
	{
		try (Screen s = new Screen(new Fixture()))
		{
			s.select("Battery Backup Unit");
			assertEquals(List.of("Refresh", "Start Learn Cycle", "Set Learn Cycle Properties"), s.menu());
			// The first start opens no box and sets learnCycleActive; the second is refused with
			// one box explaining that a cycle is already running.
			assertEquals(List.of(), s.pick("Start Learn Cycle"));
			assertTrue(s.f.adapterHelper.getBBU().getBBUInfo().getStatus().getMrbbufwStatus().getlearnCycleActive());
			List<String> seen = s.pick("Start Learn Cycle", "OK");
			assertEquals(1, seen.size());
			assertTrue(seen.get(0).contains("You cannot start a learn cycle at this time because a learn cycle is already in progress"),
					seen.get(0));
		}
	}

	@Test
	void refreshShowsTheBatteryAsItIsNow() throws Exception
	{
		try (Screen s = new Screen(new Fixture()))
		{
			s.select("Battery Backup Unit");
			// load changes the server data without any event, so the new voltage can only show
			// once Refresh rereads it.
			s.f.server.load(Fixture.file(r -> at(r, "/bbuStatus").put("voltage", 3900)));
			s.pick("Refresh");
			assertTrue(s.properties().contains("Voltage\n3900 mV\n"), s.properties());
		}
	}

	@Test
	void startLearnCycleWithPinnedCacheWarnsFirst() throws Exception
	{
		try (Screen s = new Screen(Fixture.with(r -> at(r, "/ctrlInfo").put("CacheIsPinned", 1))))
		{
			s.select("Battery Backup Unit");
			List<String> seen = s.pick("Start Learn Cycle", "OK");
			assertEquals(1, seen.size());
			assertTrue(seen.get(0).contains("Preserved Cache Present"), seen.get(0));
			// Unlike patrol read, the learn cycle still starts once the pinned-cache warning is
			// answered OK.
			assertTrue(s.f.adapterHelper.getBBU().getBBUInfo().getStatus().getMrbbufwStatus().getlearnCycleActive());
		}
	}

	@Test
	void aBBUEventRefreshesTheBBUViewAndTheOpenLearnDialog() throws Exception
	{
		try (Screen s = new Screen(new Fixture()))
		{
			s.select("Battery Backup Unit");
			BBUPropDialog d = s.open("Set Learn Cycle Properties", BBUPropDialog.class);
			// Before the event the dialog text has no delay part.
			assertFalse(Screen.edt(() -> Dialogs.text(d)).contains("delay)"));
			s.f.server.load(Fixture.file(r -> {
				at(r, "/bbuStatus").put("voltage", 3900);
				// With learnDelayInterval 24 the dialog text is expected to read "(including 1
				// day(s) delay)".
				at(r, "/bbuProperties").put("learnDelayInterval", 24);
			}));
			// The event arrives asynchronously, so both checks that follow poll through
			// Screen.await, for about five seconds at most.
			s.f.server.sendEvent("bbu", 306, 1056768);
			Screen.await(() -> Dialogs.text(d).contains("(including 1 day(s) delay)"));
			assertTrue(s.properties().contains("Voltage\n3900 mV\n"), s.properties());
			// Cancel asks for confirmation, which is answered Yes.
			Screen.click(d, "Cancel", "Yes");
			Screen.await(() -> !d.isShowing());
		}
	}

	@Test
	void aRebuildEventShowsTheNewDrivesAndKeepsTheSelection() throws Exception
	{
		try (Screen s = new Screen(new Fixture()))
		{
			s.select("Slot: 3");
			Object before = Screen.edt(() -> s.frame.getPhysicalTree().getSelectionPath().getLastPathComponent());
			s.f.server.load(Fixture.file(r -> {
				ArrayNode drives = (ArrayNode) r.get("drives");
				// The new drive is a copy of the drive at index 3 with device 12 and slot 4.
				drives.add(((ObjectNode) drives.get(3)).deepCopy().put("deviceId", 12).put("slotNumber", 4));
			}));
			s.f.server.sendEvent("adapter", 0, 1056769);
			Screen.await(() -> Screen.tree(s.frame.getPhysicalTree()).contains("Slot: 4"));
			DefaultMutableTreeNode now = Screen.edt(() -> (DefaultMutableTreeNode) s.frame.getPhysicalTree().getSelectionPath()
					.getLastPathComponent());
			// The event rebuilds the tree, so the selected node is a new object that must still
			// show Slot 3.
			assertNotSame(before, now);
			assertEquals("Slot: 3, 930.39 GB, Unconfigured Good", now.toString());
		}
	}

	@Test
	void anEKMEventShowsItsNotice() throws Exception
	{
		try (Screen s = new Screen(new Fixture()))
		{
			// The event is sent from the test thread, and the single notice box it raises is
			// answered OK.
			List<String> seen = Dialogs.answeringBoxes(1, () -> s.f.server.sendEvent("adapter", 341, 1056768), "OK");
			assertEquals(1, seen.size());
			assertTrue(seen.get(0).contains("Enhanced Key Management"), seen.get(0));
		}
	}
}
