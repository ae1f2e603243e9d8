/*
 * Tests BBUHelper's property texts, its operation list, how it passes on events, and the message
 * shown when a learn cycle is refused. The property helper builds its own fixture under a UTC
 * default time zone, so time texts do not depend on the machine. The refusal test also creates and
 * removes the static main window.
 */
package GUIHelper;

import static org.junit.jupiter.api.Assertions.*;

import GUI.MainFrame;
import GUI.VivaldiStartupDialog;
import KernelServices.NotifyObject;
import RalviNex.Operations.OperationDetails;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Consumer;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import standin.Dialogs;
import standin.Fixture;

/** Job 3 and 5 rules of BBUHelper: property texts, the menu filter, the learn-cycle refusal. */
class BBUHelperTest
{
	static BBUHelper bbu(Fixture f)
	{
		return f.adapterHelper.getBBU();
	}

	/** A BBU property's text, in UTC (times are counted in local time). */
	static String property(Consumer<ObjectNode> change, String name) throws Exception
	{
		// The default time zone is JVM-wide, so it is saved here and restored in finally, or the
		// change would leak into later tests.
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		try (Fixture f = Fixture.with(change))
		{
			// A linear search by property name; when no property has that name, the method falls
			// through to null.
			for (Object o : bbu(f).getPropertyList())
				if (((PropertyInfo) o).name.equals(name))
					return ((PropertyInfo) o).value;
			return null;
		}
		finally
		{
			TimeZone.setDefault(zone);
		}
	}

	@Test
	void aRetentionOfExactly48HoursShowsAs48Plus() throws Exception
	{
		// A RetentionTime of exactly 48 already gives the "48+" text, so the boundary is
		// inclusive.
		assertEquals("48+ Hours", property(r -> ((ObjectNode) r.at("/bbuStatus/Mr_bbu_status_detail/MR_iBBU_STATE"))
				.put("RetentionTime", 48), "BBU Retention Time"));
	}

	@Test
	void aNextLearnTimeHalfAnHourAfterMidnightShowsHour00() throws Exception
	{
		// seconds since 2000-01-01 00:00 local time: January 2, 00:30
		assertEquals("Jan 02 2000 00:30:00", property(r -> ((ObjectNode) r.at("/bbuProperties"))
				.put("nextLeanTime", 86400 + 1800), "Next Learn Cycle"));
	}

	// An event without an event detail is passed on to the BBU's observers.
	@Test
	void anEventWithoutDetailIsPassedOn() throws Exception
	{
		try (Fixture f = new Fixture())
		{
			List<Object> seen = new ArrayList<>();
			bbu(f).addObserver((o, a) -> seen.add(a));
			// The code 1056768 is the server's plain-event notify code, and the event carries no
			// detail.
			NotifyObject event = new NotifyObject(1056768, null, null);
			bbu(f).update(null, event);
			// The observer receives the very same NotifyObject, not a copy or a wrapper.
			assertEquals(List.of(event), seen);
		}
	}

	@Test
	void withoutAutomaticLearnSupportOnlyTheLearnPropertiesAreOffered() throws Exception
	{
		// With AutoLearnModeSupport at 0, the assertion expects just one operation in the menu.
		try (Fixture f = Fixture.with(r -> ((ObjectNode) r.at("/bbuStatus/Mr_bbu_status_detail/MR_BBU_STATE"))
				.put("AutoLearnModeSupport", 0)))
		{
			List<String> names = new ArrayList<>();
			for (OperationDetails od : bbu(f).getOperationList())
				names.add(od.getName());
			assertEquals(List.of("Set Learn Cycle Properties"), names);
		}
	}

	@Test
	void aRefusedLearnCycleNamesTheFirstBlockingFlag() throws Exception
	{
		try (Fixture f = Fixture.with(r -> ((ObjectNode) r.at("/bbuStatus/MrbbufwStatus")).put("chargeActive", true)
				.put("voltageLow", true)))
		{
			// issueOperation marks the main window busy, so a MainFrame must exist first; it is
			// built on the event thread through invokeAndWait.
			SwingUtilities.invokeAndWait(() -> VivaldiStartupDialog.mainScreen = new MainFrame(f.serverHelper));
			// Dialogs.answering clicks "OK" on every modal dialog and returns their texts; exactly
			// one dialog is expected.
			List<String> seen = Dialogs.answering(() -> bbu(f).issueOperation(new OperationDetails(3, null)), "OK");
			assertEquals(1, seen.size());
			// chargeActive and voltageLow are both set, yet the message must name the low voltage,
			// not the charging.
			assertTrue(seen.get(0).contains("because the battery backup unit's voltage is low"), seen.get(0));
		}
		finally
		{
			// The window is disposed and the static is nulled on the event thread, so later tests
			// start without a main screen.
			SwingUtilities.invokeAndWait(() -> {
				if (VivaldiStartupDialog.mainScreen != null)
					VivaldiStartupDialog.mainScreen.dispose();
				VivaldiStartupDialog.mainScreen = null;
			});
		}
	}
}
