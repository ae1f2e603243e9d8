package GUI;

import static org.junit.jupiter.api.Assertions.*;

import KernelServices.NotifyObject;
import RalviNex.LibraryAPI.StoreLib.MR_BBU_PROPERTIES;
import RalviNex.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import RalviNex.SASAdapter.SASBatteryBackUp;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import org.junit.jupiter.api.Test;
import standin.Dialogs;
import standin.Fixture;

/** Job 6: the learn-cycle dialog, opened from the BBU's Operations menu. */
class BBUPropDialogTest
{
	/** What the stand-in stores now, read again through the program's model. */
	static MR_BBU_PROPERTIES stored(Screen s) throws Exception
	{
		SASBatteryBackUp bbu = (SASBatteryBackUp) s.f.adapterHelper.getBBU().getDeviceObject();
		// Refreshed first so the value comes from the server, not from the copy cached when the
		// dialog opened.
		bbu.refresh();
		return bbu.getInformation().getProperties();
	}

	static BBUPropDialog open(Screen s) throws Exception
	{
		s.select("Battery Backup Unit");
		return s.open("Set Learn Cycle Properties", BBUPropDialog.class);
	}

	/** The n-th combo box of the dialog: 0 learn mode, 1 start day, 2 start hour, 3 delay days. */
	static JComboBox<?> combo(BBUPropDialog d, int n) throws Exception
	{
		// Searched on the Swing thread. Boxes are counted depth-first in component order; a
		// missing index gives null.
		return Screen.edt(() -> {
			List<JComboBox<?>> all = new java.util.ArrayList<>();
			collect(d, all);
			return n < all.size() ? all.get(n) : null;
		});
	}

	static void collect(java.awt.Container c, List<JComboBox<?>> all)
	{
		for (java.awt.Component x : c.getComponents())
			if (x instanceof JComboBox)
				all.add((JComboBox<?>) x);
			else if (x instanceof java.awt.Container)
				collect((java.awt.Container) x, all);
	}

	static void choose(BBUPropDialog d, int combo, int index) throws Exception
	{
		JComboBox<?> c = combo(d, combo);
		Screen.edt(() -> { c.setSelectedIndex(index); return null; });
	}

	static boolean applyEnabled(BBUPropDialog d) throws Exception
	{
		return Screen.edt(() -> Screen.find(d, JButton.class, "Apply").isEnabled());
	}

	@Test
	void applyStoresTheLearnPropertiesAndCancelAsksFirst() throws Exception
	{
		try (Screen s = new Screen(new Fixture()))
		{
			BBUPropDialog d = open(s);
			// Apply stays disabled until something changes.
			assertFalse(applyEnabled(d));
			choose(d, 3, 2);
			// An empty list means Apply showed no message box.
			assertEquals(List.of(), Screen.click(d, "Apply"));
			assertEquals(48, stored(s).learnDelayInterval);
			assertEquals(0, stored(s).autoLearnMode);
			assertFalse(applyEnabled(d));

			// Answering No to the close question leaves the dialog open.
			List<String> seen = Screen.click(d, "Cancel", "No");
			assertEquals(1, seen.size());
			assertTrue(seen.get(0).contains("Do you want to close the wizard ?"), seen.get(0));
			assertTrue(d.isShowing());
			Screen.click(d, "Cancel", "Yes");
			Screen.await(() -> !d.isShowing());
		}
	}

	// OK stops the dialog observing the BBU, so a later Refresh reaches only the BBU's other observers.
	@Test
	void okStopsObservingTheBattery() throws Exception
	{
		try (Screen s = new Screen(new Fixture()))
		{
			s.select("Battery Backup Unit");
			int before = s.f.adapterHelper.getBBU().countObservers();
			BBUPropDialog d = s.open("Set Learn Cycle Properties", BBUPropDialog.class);
			Screen.click(d, "OK");
			Screen.await(() -> !d.isShowing());
			assertEquals(before, s.f.adapterHelper.getBBU().countObservers());
			s.pick("Refresh");
		}
	}

	// The wait until the chosen day and hour adds up to exactly that hour. The test runs in a zone whose
	// clock reads 10:00:05 now, where the old sums were 59 minutes short.
	@Test
	void applyWaitsUntilExactlyTheChosenDayAndHour() throws Exception
	{
		TimeZone zone = TimeZone.getDefault();
		// Truncated so the zone offset below is whole seconds.
		long now = System.currentTimeMillis() / 1000 * 1000; // an offset of whole seconds, as real zones have
		LocalDate today = LocalDateTime.ofEpochSecond(now / 1000, 0, ZoneOffset.UTC).toLocalDate();
		long tenOClock = today.atTime(10, 0, 5).toEpochSecond(ZoneOffset.UTC) * 1000;
		// An offset that makes the local clock read 10:00:05 today. It is under a day in
		// milliseconds, so it fits in an int.
		TimeZone.setDefault(new SimpleTimeZone((int) (tenOClock - now), "test"));
		try (Screen s = new Screen(new Fixture()))
		{
			BBUPropDialog d = open(s);
			AtomicInteger events = new AtomicInteger();
			s.f.adapterHelper.getBBU().addObserver((o, a) -> events.incrementAndGet());
			LocalDateTime epoch = LocalDateTime.of(2000, 1, 1, 0, 0);
			// getValue() runs Monday 1 .. Sunday 7; % 7 turns Sunday into 0 to match the day box.
			int day = today.getDayOfWeek().getValue() % 7; // 0 Sunday

			choose(d, 1, day);
			choose(d, 2, 15); // 03:00 PM, later today
			Screen.click(d, "Apply");
			// nextLeanTime counts seconds from the epoch above, measured in local clock time.
			assertEquals(ChronoUnit.SECONDS.between(epoch, today.atTime(15, 0)), stored(s).nextLeanTime);

			// Wait for the refresh first; choosing before it arrives could be overwritten when the
			// dialog refreshes.
			Screen.await(() -> events.get() == 1); // the stand-in's event 306 has refreshed the dialog
			choose(d, 1, (day + 2) % 7);
			choose(d, 2, 9); // 09:00 AM, in two days
			Screen.click(d, "Apply");
			assertEquals(ChronoUnit.SECONDS.between(epoch, today.plusDays(2).atTime(9, 0)), stored(s).nextLeanTime);
			Screen.click(d, "Cancel", "Yes");
		}
		finally
		{
			// Restored even on failure so other tests keep the real zone.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	void disablingAutomaticLearnAsksFirst() throws Exception
	{
		try (Screen s = new Screen(new Fixture()))
		{
			BBUPropDialog d = open(s);
			// Index 1 of the learn-mode box disables automatic learning.
			choose(d, 0, 1);
			List<String> seen = Screen.click(d, "Apply", "No");
			assertEquals(1, seen.size());
			assertTrue(seen.get(0).contains("disable the automatic learn cycle"), seen.get(0));
			// No leaves the stored mode at 0 and keeps Apply enabled for another try.
			assertEquals(0, stored(s).autoLearnMode);
			assertTrue(applyEnabled(d));

			Screen.click(d, "Apply", "Yes");
			assertEquals(1, stored(s).autoLearnMode);
			Screen.click(d, "Cancel", "Yes");
		}
	}

	// A battery in reminder mode opens with the alert box ticked, so Apply keeps that mode.
	@Test
	void theReminderModeOpensTicked() throws Exception
	{
		try (Screen s = new Screen(Fixture.with(r -> ((ObjectNode) r.at("/bbuProperties")).put("autoLearnMode", 2))))
		{
			BBUPropDialog d = open(s);
			assertTrue(Screen.edt(() -> Screen.find(d, JCheckBox.class, null).isSelected()));
			Screen.click(d, "Cancel", "Yes");
		}
	}

	// When the battery's design info cannot be read, the dialog opens from the cached copy.
	@Test
	void theDialogOpensWhenTheDesignInfoCannotBeRead() throws Exception
	{
		try (Screen s = new Screen(new Fixture()))
		{
			s.select("Battery Backup Unit");
			s.f.server.load(Fixture.file(r -> ((ObjectNode) r.at("/ctrlInfo/hwPresent_MR_CTRL_INFO")).put("bbu", 0)));
			s.f.adapterHelper.ctrlDataRefresh();
			BBUPropDialog d = s.open("Set Learn Cycle Properties", BBUPropDialog.class);
			assertNotNull(combo(d, 0));
			Screen.click(d, "Cancel", "Yes");
		}
	}

	@Test
	void theReminderModeIsStoredAndExplained() throws Exception
	{
		try (Screen s = new Screen(new Fixture()))
		{
			BBUPropDialog d = open(s);
			Screen.edt(() -> { Screen.find(d, JCheckBox.class, null).doClick(); return null; });
			// The reminder mode shows one explanatory box, which OK closes, before the value is
			// stored.
			List<String> seen = Screen.click(d, "Apply", "OK");
			assertEquals(1, seen.size());
			assertTrue(seen.get(0).contains("An event will be generated"), seen.get(0));
			assertEquals(2, stored(s).autoLearnMode);
			Screen.click(d, "Cancel", "Yes");
		}
	}

	@Test
	void aTransparentLearningBatteryCannotBeSet() throws Exception
	{
		try (Screen s = new Screen(Fixture.with(r -> {
			((ObjectNode) r.at("/bbuDesign")).put("transparentLearns", 1);
			((ObjectNode) r.at("/bbuStatus")).put("batteryType", 6);
		})))
		{
			BBUPropDialog d = open(s);
			assertTrue(Screen.edt(() -> Dialogs.text(d)).contains("the battery is under transparent learn cycle mode"));
			assertNull(combo(d, 0));
			MR_EVT_DETAIL changed = new MR_EVT_DETAIL();
			changed.code = 306;
			// Sent on the Swing thread; update() must not fail when this dialog shows only the
			// notice and has no form.
			Screen.edt(() -> { d.update(null, new NotifyObject(1056768, changed, null)); return null; }); // no form to refresh
			Screen.click(d, "OK");
			Screen.await(() -> !d.isShowing());
			// OK on the notice changes nothing on the server.
			assertEquals(0, stored(s).autoLearnMode);
		}
	}
}
