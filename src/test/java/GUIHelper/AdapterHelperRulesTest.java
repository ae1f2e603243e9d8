/*
 * Checks AdapterHelper's rules against the shared default Fixture f and against per-test fixtures
 * whose JSON root is reshaped first. The areas covered are drive-mix decisions by interface and
 * media type, dashboard status with capacity and enclosure counts, and the filtered drive and
 * virtual drive lists used for configuration. It also covers controller limits, the choice of
 * config engine, and rereading after events. The States helpers at, drive and ids edit the root
 * and turn helper arrays into ID lists. Tests that wait on events poll with a local await that
 * also drains the EDT.
 */
package GUIHelper;

import static GUIHelper.States.at;
import static GUIHelper.States.drive;
import static GUIHelper.States.ids;
import static org.junit.jupiter.api.Assertions.*;

import RalviNex.ConfigurationHelpers.ConfigEngine;
import RalviNex.ConfigurationHelpers.IRConfigHelper.IRConfigEngine;
import RalviNex.SASPhysical.SASPhysicalDrive;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Dialogs;
import standin.Fixture;

/** Jobs 11-13: drive-mix rule, dashboard, configuration lists and rules; and the event that refreshes the cache. */
class AdapterHelperRulesTest
{
	/**
	 * isDriveMixAllowed takes interface then media for the first drive, the same for the second,
	 * then a flag; when the flag is true a refusal opens a box explaining it.
	 */
	static final byte SAS = 1, SATA = 2, HDD = 0, SSD = 1;
	/**
	 * Capacity of each fixture drive; the dashboard totals are multiples of it.
	 */
	static final long SIZE = 1951170560L;
	static Fixture f;

	@BeforeAll
	static void start() throws Exception
	{
		f = new Fixture();
	}

	@AfterAll
	static void stop() throws Exception
	{
		f.close();
	}

	@Test
	void driveMixOnTheDefaultControllerAllowsOnlySSDInterfaceMixes()
	{
		AdapterHelper a = f.adapterHelper;
		// Default rules: identical drives pass, HDD with SSD is refused, SAS HDD with SATA HDD is
		// refused, and SAS SSD with SATA SSD passes.
		assertTrue(a.isDriveMixAllowed(SAS, HDD, SAS, HDD, false));
		assertFalse(a.isDriveMixAllowed(SAS, HDD, SAS, SSD, false));
		assertFalse(a.isDriveMixAllowed(SAS, HDD, SATA, HDD, false));
		assertTrue(a.isDriveMixAllowed(SAS, SSD, SATA, SSD, false));
	}

	@Test
	void aRefusedDriveMixIsExplained() throws Exception
	{
		// The assertion runs inside the answered call, so the box is answered while
		// isDriveMixAllowed is still running.
		List<String> seen = Dialogs.answering(() -> assertFalse(f.adapterHelper.isDriveMixAllowed(SAS, HDD, SATA, HDD, true)), "OK");
		assertEquals(1, seen.size());
		assertTrue(seen.get(0).contains("SAS/SATA"), seen.get(0));
	}

	@Test
	void withSASSATAMixAllowedButNotSSDMixAnSSDSASWithAnSSDSATAIsRefused() throws Exception
	{
		// With mixing allowed but SSD interface mixing off, an SSD SAS drive may join an HDD SATA
		// drive but not an SSD SATA drive.
		try (Fixture g = Fixture.with(root -> at(root, "/ctrlInfo/pdMixSupport_MR_CTRL_INFO").put("allowMixInLD", 1).put("allowSSDMixInLD", 0).put("allowMixSSDHDDInLD", 1)))
		{
			assertTrue(g.adapterHelper.isDriveMixAllowed(SAS, SSD, SATA, HDD, false));
			assertFalse(g.adapterHelper.isDriveMixAllowed(SAS, SSD, SATA, SSD, false));
			assertTrue(g.adapterHelper.isDriveMixAllowed(SAS, HDD, SATA, HDD, false));
		}
	}

	@Test
	void driveMixOfTwoDrivesAllowsTwoGlobalSparesOfAnyType() throws Exception
	{
		// drive 11 becomes a SATA global hot spare beside SAS drive 8 (online) and SAS global spare 10
		try (Fixture g = Fixture.with(root -> at(drive(root, 11).put("fwState", 2).put("intfType", SATA),
				"/state_MR_PD_INFO1/pdType_MR_PD_INFO1").put("isGlobalSpare", 1)))
		{
			// Indexed by device ID, so IDs up to 11 must fit.
			SASPhysicalDrive[] d = new SASPhysicalDrive[12];
			for (PhysicalDriveHelper h : g.adapterHelper.getPhysicalDrives())
				d[h.getDeviceObject().getID()] = h.getDeviceObject();
			// Online drive 8 with SATA spare 11 is refused, while spares 10 and 11 may mix even
			// though their interfaces differ.
			assertFalse(g.adapterHelper.isDriveMixAllowed(d[8], d[11], false));
			assertTrue(g.adapterHelper.isDriveMixAllowed(d[10], d[11], false));
		}
	}

	@Test
	void dashboardIsOptimalAndCountsCapacitiesAndEnclosures()
	{
		AdapterHelper a = f.adapterHelper;
		// Status, icon and optimal flag are read only after updateDashboardStatus has run.
		a.updateDashboardStatus();
		assertEquals("Optimal", a.getDashboardStatusString());
		assertEquals("Optimal.png", a.getDashboardStatusIcon());
		assertTrue(a.isControllerOptimal());
		assertEquals(4 * SIZE, a.getTotalCapacity());
		assertEquals(3 * SIZE, a.getUsedCapacity()); // two online drives and the hot spare
		assertEquals(1, a.getEnclosureCount());
		assertEquals(0, a.getBackplaneCount());
	}

	@Test
	void aFaultyEnclosureNeedsAttention() throws Exception
	{
		// Lists enclosure 20 as faulty, which turns the status to Needs attention.
		try (Fixture g = Fixture.with(root -> root.putArray("faultyEnclosures").add(20)))
		{
			g.adapterHelper.updateDashboardStatus();
			assertEquals("Needs attention", g.adapterHelper.getDashboardStatusString());
			assertFalse(g.adapterHelper.isEnclosureOptimal());
		}
	}

	@Test
	void backplanesCountApartFromEnclosuresAndOnlyWithDrives() throws Exception
	{
		// enclosure 20, backplane 21 with drive 12, empty backplane 22
		try (Fixture g = Fixture.with(root -> {
			for (int id = 21; id <= 22; id++)
				((ArrayNode) root.get("enclosures")).add(at(root, "/enclosures/0").deepCopy().put("deviceId", id));
			root.putArray("backplanes").add(21).add(22);
			drive(root, 12).put("enclDeviceId", 21);
		}))
		{
			assertEquals(1, g.adapterHelper.getEnclosureCount());
			assertEquals(1, g.adapterHelper.getBackplaneCount());
		}
	}

	@Test
	void aFailedDriveALowBatteryOrADegradedVirtualDriveNeedsAttention() throws Exception
	{
		// Each fault gets its own fixture: drive 9 at fwState 17, a low battery voltage, or
		// virtual drive 0 at state 2.
		List<Consumer<ObjectNode>> faults = List.of(
				root -> drive(root, 9).put("fwState", 17),
				root -> at(root, "/bbuStatus/MrbbufwStatus").put("voltageLow", true),
				root -> at(root, "/lds/0/ldConfig/params").put("state", 2));
		for (Consumer<ObjectNode> fault : faults)
			try (Fixture g = Fixture.with(fault))
			{
				g.adapterHelper.updateDashboardStatus();
				assertEquals("Needs attention", g.adapterHelper.getDashboardStatusString());
				assertEquals("NeedAtten.png", g.adapterHelper.getDashboardStatusIcon());
				assertFalse(g.adapterHelper.isControllerOptimal());
			}
	}

	@Test
	void configurationListsKeepOnlyTheDrivesAndVirtualDrivesTheyAreFor() throws Exception
	{
		try (Fixture g = Fixture.with(root -> {
			// Drives 12 to 17 are each given one condition that should keep them out of the
			// unconfigured list: OS drive, erasing, foreign, fwState 64 (twice) and not supported.
			// Drive 18 is left plain.
			drive(root, 12).put("OSDrive", true);
			at(drive(root, 13), "/progInfo/active_MR_PD_PROGRESS1").put("Erase", 1);
			at(drive(root, 14).put("PowerState", 1), "/state_MR_PD_INFO1/pdType_MR_PD_INFO1").put("isForeign", 1);
			drive(root, 15).put("fwState", 64).put("PowerState", -1);
			drive(root, 16).put("fwState", 64).put("OSDrive", true);
			drive(root, 17).put("notSupported", 1);
			drive(root, 18);
			// Drive 11 becomes an SSD that can take PI, so it shows in the SSD list and makes
			// containsPIDrives true.
			drive(root, 11).put("mediaType", SSD).put("PICapable", 1);
			// virtual drive 0 (RAID 1, reconstructing, cacheable), 1 (SSD cache, RAID 0), 2 (RAID 5, no CC allowed)
			States.addVirtualDrive(root, 1);
			States.addVirtualDrive(root, 2);
			at(root, "/arrays/0").put("size", 2 * SIZE);
			at(root, "/lds/0/progInfo/active_MR_LD_PROGRESS1").put("recon", true);
			at(root, "/lds/1").put("isSSCD", 1);
			at(root, "/lds/1/ldConfig/params").put("PRL", 0);
			at(root, "/lds/2/ldConfig/params").put("PRL", 5);
			// Allowed-operation masks per virtual drive: 64|16384 for drive 0, 64 for drive 1 and
			// 0 for drive 2.
			at(root, "/ldAllowedOps").putArray("MrLDAllowedOps").add(64 | 16384).add(64).add(0);
		}))
		{
			AdapterHelper a = g.adapterHelper;
			// Only drives 11 and 18 pass the filters.
			assertEquals(List.of(11, 18), ids(a.getUnconfiguredPhysicalDrives()));
			assertEquals(List.of(11), ids(a.getUnconfiguredGoodSSDDrives()));
			assertTrue(a.containsPIDrives());
			// Drives 15 and 16 share fwState 64, but only 15 is listed, since 16 is also an OS
			// drive.
			assertEquals(List.of(15), ids(a.getSystemDrivesList()));
			assertEquals(List.of(15), ids(a.getTransitioningPDs()));
			assertEquals(List.of(14), ids(a.getForeignPhysicalDrivesInPowerSaveMode()));
			assertEquals(List.of(1), ids(a.getSSCDs()));
			// Only virtual drive 0 counts as CC-capable: drive 1 is the SSD cache despite its 64
			// bit, and drive 2 has no allowed operations.
			assertEquals(List.of(0), ids(a.getCCCapableLogicalDrives()));
			assertEquals(List.of(0), ids(a.getSSCCacheableLDList(new ArrayList<>(Arrays.asList(a.getLogicalDrives())), 0)));
			assertTrue(a.isAnyReconInProgress());
			assertEquals(1, a.getCapacityHelpers().size());
			assertEquals(0, a.getCapacityHelpers().get(0).getArrayHelper().getDeviceObject().getID());
			// Array 0 is set to 2 * SIZE, and its one capacity helper reports SIZE free.
			assertEquals(SIZE, a.getCapacityHelpers().get(0).getFreeSize());
		}
		AdapterHelper a = f.adapterHelper;
		// On the default fixture several getters return null when nothing matches, while the
		// transitioning list and capacity helpers are empty and the SSCD array has length 0, so
		// callers must handle both kinds.
		assertNull(a.getUnconfiguredGoodSSDDrives());
		assertFalse(a.containsPIDrives());
		assertNull(a.getSystemDrivesList());
		assertTrue(a.getTransitioningPDs().isEmpty());
		assertNull(a.getForeignPhysicalDrivesInPowerSaveMode());
		assertEquals(0, a.getSSCDs().length);
		assertFalse(a.isAnyReconInProgress());
		assertTrue(a.getCapacityHelpers().isEmpty());
	}

	@Test
	void limitsConfigEngineAndRaid1ERuleComeFromTheController() throws Exception
	{
		AdapterHelper a = f.adapterHelper;
		assertArrayEquals(new short[] { 64, 32, 16, 128, 1 }, limits(a));
		assertInstanceOf(ConfigEngine.class, a.getConfigEngine());
		assertFalse(a.treatRAID1EasRAID10());
		try (Fixture g = Fixture.with(root -> {
			at(root, "/ctrlInfo").put("maxLDsPerArray", 0);
			at(root, "/mfcDefaults").put("treatR1EAsR10", 1);
		}))
		{
			// maxLDsPerArray of 0 still gives a limit of 16, the same as the default.
			assertEquals(16, g.adapterHelper.MAX_LDS_PER_ARRAY);
			assertTrue(g.adapterHelper.treatRAID1EasRAID10());
		}
	}

	@Test
	void anIRControllerHasFixedLimitsAndItsOwnConfigEngine() throws Exception
	{
		try (Fixture g = Fixture.with(root -> root.put("adapterType", 2)))
		{
			assertArrayEquals(new short[] { 64, 32, 1, 2, 2 }, limits(g.adapterHelper));
			assertInstanceOf(IRConfigEngine.class, g.adapterHelper.getConfigEngine());
			assertTrue(g.adapterHelper.treatRAID1EasRAID10());
		}
	}

	/**
	 * Order: maximum logical drives, maximum row size, LDs per array, maximum arrays, minimum row
	 * size.
	 */
	static short[] limits(AdapterHelper a)
	{
		return new short[] { a.MAX_LOGICAL_DRIVES, a.MAX_ROW_SIZE, a.MAX_LDS_PER_ARRAY, a.MAX_ARRAYS, a.MIN_ROW_SIZE };
	}

	@Test
	void aControllerEventRereadsItsInformationAndARebuildEventItsDrives() throws Exception
	{
		try (Fixture g = new Fixture())
		{
			AdapterHelper a = g.adapterHelper;
			g.server.load(States.file(root -> {
				at(root, "/ctrlInfo").put("memUnCorrectableErrorCount", 1);
				drive(root, 12);
			}));
			// This event rereads controller information only, so the uncorrectable-error count
			// changes while drive 12 is not yet seen.
			g.server.sendEvent("adapter", 141, 1056768);
			await(() -> a.getAdapterInfo().getmemUnCorrectableErrorCount() == 1);
			a.updateDashboardStatus();
			assertEquals("Needs attention", a.getDashboardStatusString());
			assertEquals(List.of(11), ids(a.getUnconfiguredPhysicalDrives()));

			// The second event rereads the drives, bringing the count to five and adding drive 12
			// to the unconfigured list.
			g.server.sendEvent("adapter", 141, 1056769);
			await(() -> a.getPhysicalDrives().length == 5);
			assertEquals(List.of(11, 12), ids(a.getUnconfiguredPhysicalDrives()));
		}
	}

	/**
	 * Evaluates the condition on the test thread, unlike Screen.await. Each round sleeps 50 ms and
	 * then drains the EDT with an empty invokeAndWait so queued updates land, for at most 100
	 * rounds.
	 */
	static void await(BooleanSupplier done) throws Exception
	{
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
		{
			Thread.sleep(50);
			SwingUtilities.invokeAndWait(() -> {});
		}
		assertTrue(done.getAsBoolean());
	}
}
