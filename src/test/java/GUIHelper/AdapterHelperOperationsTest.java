/*
 * Issues controller operations through AdapterHelper.issueOperation, answers the message boxes
 * they raise with Dialogs.answering, and reads the results back through States.state or the
 * adapter. It also reads a firmware version out of a ROM image built in a temporary directory. One
 * Fixture f is shared by the whole class, so tests leave phy speeds, the flashed image and the CC
 * schedule changed on it. A test that issues on a different fixture points States.mainScreen at it
 * first and points it back at f in a finally block.
 */
package GUIHelper;

import static RalviNex.LibraryAPI.StoreLib.Constants.MR_DCMD.MR_DCMD_CTRL_CC_SCHEDULE_GET_PROPERTIES;
import static org.junit.jupiter.api.Assertions.*;

import RalviNex.LibraryAPI.StoreLib.MR_CC_SCHEDULE_PROPERTIES;
import RalviNex.Operations.OperationDetails;
import RalviNex.SASAdapter.SASAdapter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.TimeZone;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Dialogs;
import standin.Fixture;

/** Jobs 8 and 10: controller operations with parameters, firmware version from a file. */
class AdapterHelperOperationsTest
{
	/**
	 * Created once before all tests and closed after them; changes made by one test persist into
	 * the next, in an order JUnit does not promise.
	 */
	static Fixture f;

	@BeforeAll
	static void start() throws Exception
	{
		f = new Fixture();
		States.mainScreen(f);
	}

	@AfterAll
	static void stop() throws Exception
	{
		States.mainScreen(null);
		f.close();
	}

	/**
	 * Answers boxes in the order the buttons are given and returns the text of each box shown.
	 */
	static List<String> issue(Fixture fx, int opcode, Object param, String... buttons) throws Exception
	{
		return Dialogs.answering(() -> fx.adapterHelper.issueOperation(new OperationDetails(opcode, param)), buttons);
	}

	@Test
	void firmwareFlashConfirmsWithTheCurrentVersionThenAsksForAReboot() throws Exception
	{
		// Answering No shows one box containing the current firmware version and leaves nothing
		// flashed.
		List<String> no = issue(f, 3, "new.rom", "No");
		assertEquals(1, no.size());
		assertTrue(no.get(0).contains("2.130.403-1234"), no.get(0));
		assertNull(States.state(f, "flashedImage"));

		// Yes then OK: the image is flashed and a second box asks for a reboot.
		List<String> yes = issue(f, 3, "new.rom", "Yes", "OK");
		assertEquals("new.rom", States.state(f, "flashedImage"));
		assertEquals(2, yes.size());
		assertTrue(yes.get(1).contains("reboot"), yes.get(1));
	}

	@Test
	void firmwareFlashOnAnIRAdapterConfirmsTheChosenComponentAndNeedsNoReboot() throws Exception
	{
		try (Fixture ir = Fixture.with(root -> root.put("adapterType", 2)))
		{
			// On the IR case a single box names the BIOS component and its version, and no reboot
			// box follows.
			List<String> seen = issue(ir, 3, "1bios.rom", "Yes", "OK");
			assertEquals(1, seen.size());
			assertTrue(seen.get(0).contains("BIOS") && seen.get(0).contains("3.22.00.0"), seen.get(0));
			assertEquals("1bios.rom", States.state(ir, "flashedImage"));
		}
	}

	@Test
	void linkSpeedIsSetForTheChangedPhysOnlyThenARestartIsAsked() throws Exception
	{
		f.adapterHelper.phySpeed[5] = new int[] { 0, 3 };
		// Phy 5 goes from 0 to 3 while phy 2 keeps 4 and 4, so only index 5 is sent and every
		// other entry of the eight stays 0.
		f.adapterHelper.phySpeed[2] = new int[] { 4, 4 };
		List<String> seen = issue(f, 117506048, null, "OK");
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 3, 0, 0 }, (int[]) States.state(f, "linkSpeeds"));
		assertEquals(1, seen.size());
		assertTrue(seen.get(0).contains("restart"), seen.get(0));
	}

	@Test
	void aRefusedLinkSpeedIsShownAsAnErrorWithoutTheRestartNotice() throws Exception
	{
		// The stored link speeds have only four entries, so changing phy 6 is refused; the one box
		// reports an error and says nothing about a restart.
		try (Fixture four = Fixture.with(root -> root.putArray("linkSpeeds").add(0).add(0).add(0).add(0)))
		{
			States.mainScreen(four);
			four.adapterHelper.phySpeed[6][1] = 2;
			List<String> seen = issue(four, 117506048, null, "OK");
			assertEquals(1, seen.size());
			assertTrue(seen.get(0).contains("Error") && !seen.get(0).contains("restart"), seen.get(0));
		}
		finally
		{
			States.mainScreen(f);
		}
	}

	@Test
	void ccScheduleIsStoredAndItsNextRunShown() throws Exception
	{
		TimeZone zone = TimeZone.getDefault();
		// The default time zone is JVM-wide; setting it to UTC fixes the date text, and the
		// finally block restores it.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		try
		{
			assertTrue(f.adapterHelper.isOperationAllowed(18088704)); // checked whole, not as its low byte
			MR_CC_SCHEDULE_PROPERTIES cc = new MR_CC_SCHEDULE_PROPERTIES();
			cc.opMode = 1;
			// 86400 + 5 * 3600 = 104400 seconds, which the box shows as Sun Jan 02 05:00:00 UTC
			// 2000: one day and five hours after the start of Jan 01 2000.
			cc.nextExec = 86400 + 5 * 3600;
			List<String> seen = issue(f, 18088704, cc, "OK");
			assertEquals(1, seen.size());
			assertTrue(seen.get(0).contains("Sun Jan 02 05:00:00 UTC 2000"), seen.get(0));
			SASAdapter adapter = (SASAdapter) f.adapterHelper.getDeviceObject();
			// Reads the schedule back with the adapter's own get command to confirm both opMode
			// and nextExec were stored.
			MR_CC_SCHEDULE_PROPERTIES now = (MR_CC_SCHEDULE_PROPERTIES) adapter.send(MR_DCMD_CTRL_CC_SCHEDULE_GET_PROPERTIES, null);
			assertEquals(1, now.opMode);
			assertEquals(cc.nextExec, now.nextExec);

			cc.opMode = 0;
			// Turning the schedule off shows no box but is still stored.
			assertTrue(issue(f, 18088704, cc, "OK").isEmpty());
			now = (MR_CC_SCHEDULE_PROPERTIES) adapter.send(MR_DCMD_CTRL_CC_SCHEDULE_GET_PROPERTIES, null);
			assertEquals(0, now.opMode);
		}
		finally
		{
			TimeZone.setDefault(zone);
		}
	}

	@Test
	void firmwareVersionIsReadFromTheAppHeaderInTheSecondBlock(@TempDir Path dir) throws Exception
	{
		// header at location 0x01FF80 of the second 128 KB block; its name offset is relative to that block
		ByteBuffer image = ByteBuffer.allocate(0x40000).order(ByteOrder.LITTLE_ENDIAN);
		// 0x20000 + 0x1FF80 = 0x3FF80, the last 128 bytes of the 0x40000-byte image.
		int header = 0x20000 + 0x01FF80;
		image.putInt(header, 0x38303132);
		image.put(header + 16, "APP".getBytes());
		image.putInt(header + 24, 0x20000); // image size: one block
		image.putInt(header + 28, 0x100); // name offset
		// The name sits at 0x20100, which is the second block's start plus the name offset.
		image.put(0x20000 + 0x100, "2.130.403-1234".getBytes());
		Files.write(dir.resolve("fw.rom"), image.array());

		assertEquals("2.130.403-1234", f.adapterHelper.getFWVersionFromFile(dir.toString(), "fw.rom"));
		// A file that does not exist gives an empty string rather than an exception.
		assertEquals("", f.adapterHelper.getFWVersionFromFile(dir.toString(), "missing.rom"));
	}
}
