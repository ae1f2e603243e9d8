/*
 * Presents one battery backup unit of a storage adapter to the GUI. It wraps a SASBatteryBackUp
 * and its cached SASBBUInformation, turns that snapshot into display rows, builds the battery's
 * operation menu and runs the chosen operation. The constructor registers the helper as an
 * observer of the battery, so battery events arrive in update. update reloads the snapshot for
 * some event codes, forwards events to the parent AdapterHelper and then re-notifies this helper's
 * own observers. issueOperation reloads the snapshot after refresh-type operations, and the
 * property, state and type readers work from whichever snapshot was loaded last.
 */
package GUIHelper;

import GUI.PreservedCache.PreservedCachePresent;
import GUI.VivaldiStartupDialog;

import KernelExceptions.VKInvalidOperationException;
import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKOperationFailedException;

import KernelServices.NotifyObject;

import RalviNex.ISASObject;
import RalviNex.LibraryAPI.StoreLib.Constants.MR_BBU_TYPE;
import RalviNex.LibraryAPI.StoreLib.MR_BBU_CAPACITY_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_BBU_FW_STATUS;
import RalviNex.LibraryAPI.StoreLib.MR_BBU_STATE;
import RalviNex.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import RalviNex.LibraryAPI.StoreLib.MR_IBBU_STATE;
import RalviNex.LibraryAPI.StoreLib.MR_MFC_MFG_2;
import RalviNex.Operations.OperationDetails;
import RalviNex.SASAdapter.SASBBUInformation;
import RalviNex.SASAdapter.SASBatteryBackUp;

import Services.NetworkToJavaConverter;

import Utils.CustomMsgBox;
import Utils.MenuItemObj;
import Utils.Parser;
import Utils.Resource;

import java.awt.Toolkit;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Observable;
import java.util.TimeZone;

import javax.swing.ImageIcon;

/**
 * Acts both as an Observable for GUI views and, through update, as an observer of the wrapped
 * battery object, so it relays battery events outward after updating its own cached data.
 */
public class BBUHelper extends Observable implements GUIHelperInterface {

	/**
	 * Live battery object: operations are fired on it, refresh is called on it, and its
	 * notifications drive update.
	 */
	private SASBatteryBackUp BBU;

	/**
	 * Cached snapshot of battery information. Nearly every display value is read from here, so
	 * values are only as fresh as the last getInformation call (constructor, opcodes 4 and 5, or
	 * the property-change event codes in update).
	 */
	private SASBBUInformation BBUInfo;

	/**
	 * Parent adapter helper, returned by getParent and cast back to AdapterHelper wherever adapter
	 * data or notification forwarding is needed.
	 */
	private AdapterHelper adapter;

	/**
	 * Health code read by getStatusIcon and getBatteryStatus: 0 healthy/optimal, 1 failed, 2
	 * degraded, 3 needs attention. It stays 0 until setStatus is called from outside this class.
	 */
	private int status = 0;

	public static final int MAX_POSTPONE_LEARN_DELAY_INTERVAL = 0xA8;

	/**
	 * Menu definition shared by every instance; it is filled once by the static block and may be
	 * null if the parser has no usable "BBU" submenu.
	 */
	private static ArrayList<MenuItemObj> m_arrayMenuItem;

	// Firmware status bits that mark an iBBU as non-operational
	private int MR_BBU_STATUS_BAD_FOR_IBBU = 3187;

	// Firmware status bits that mark a BBU as non-operational
	private int MR_BBU_STATUS_BAD_FOR_BBU = 3073;

	// Firmware status bits that mark a TMMC unit as non-operational
	private int MR_BBU_STATUS_BAD_FOR_TMMC = 215619;

	static {
		// Runs once when the class is loaded, before any helper exists, so all helpers build their
		// menus from the same list.
		m_arrayMenuItem = Parser.getInstance().getSubMenuList("BBU");
	}

	/**
	 * Caches the battery's information immediately, so getPropertyList can be used without a prior
	 * refresh.
	 */
	public BBUHelper(AdapterHelper adpt, SASBatteryBackUp battery) {
		BBU = battery;
		adapter = adpt;
		BBUInfo = battery.getInformation();
		// Without this registration, battery events would never reach update and the cached
		// snapshot would only change through issueOperation.
		battery.addObserver(this);
	}

	public ISASObject getDeviceObject() {
		return BBU;
	}

	public String getText() {
		return Resource.getString("BBU_TEXT", "Battery Backup Unit");
	}

	public String toString() {
		return getText();
	}

	public String getDescription() {
		return getText();

	}

	public byte getType() {
		return 7;

	}

	public SASBBUInformation getBBUInfo() {
		return BBUInfo;
	}

	public ImageIcon getIcon() {

		return getImageIcon(Resource.getString("BATTERY_IMAGE", "battery.png"));
	}

	/**
	 * Builds the menu in definition order. Each "---" entry becomes a separator row. SL command
	 * entries pass through addOperation, which may drop them. Non-SL entries are added directly
	 * and flagged as dummy commands. Returns null, not an empty list, when the definition was
	 * never loaded, so callers must handle null.
	 */
	public ArrayList<OperationDetails> getOperationList() {

		ArrayList<OperationDetails> operations = new ArrayList<OperationDetails>();

		if (m_arrayMenuItem == null) {
			System.out.println("/**********Xml is not populated correctly****************/");
			return null;
		} else {
			for (MenuItemObj menuItem : m_arrayMenuItem) {
				String strMenuItem = menuItem.getMenuItemName();
				String strStatusTip = menuItem.getDescKey();
				// Stays null unless the entry has a parameter key, in which case it is set to TRUE
				// before being passed to OperationDetails.
				Boolean displayOnFollowingCond = null;

				if (!strMenuItem.equals("---")) {
					// Get Map for this submenuitem and retrieve value for these
					// Keys

					String strMenuItemNameParam = Resource.getString(strMenuItem, strMenuItem);

					String strStatusTipParam = Resource.getString(strStatusTip, strStatusTip);

					// The resolved label may carry a mnemonic: element 0 is always used as the
					// label text, and a second element, when present, supplies the mnemonic
					// character.
					String[] strArrayResource = Resource.getResourceMnemonic(strMenuItemNameParam);

					if (!(menuItem.getParamKey().equals("NOVALUE"))) {
						displayOnFollowingCond = Boolean.TRUE;
					}
					OperationDetails opDetails = new OperationDetails(menuItem.getSLCmdInt(), strArrayResource[0],
							strStatusTipParam, displayOnFollowingCond);
					if (menuItem.isSLCmd()) {
						addOperation(operations, opDetails);
					} else {
						opDetails.setDummyCmd(true);
						operations.add(opDetails);
					}
					// Setting the mnemonic after the item has been added still affects the listed
					// entry, because the list holds a reference to the same object.
					if (strArrayResource.length == 2) {
						char mnemonics = strArrayResource[1].charAt(0);
						opDetails.setMnemonics(mnemonics);
					}

				} else {
					operations.add(new OperationDetails(0, "---", "separator", null));

				}
			}
		}

		return operations;
	}

	/**
	 * Adds an SL command only if the battery state can be read. Any of the three kernel exceptions
	 * prints a trace and silently omits the item, so a battery that does not respond yields a menu
	 * containing only separators and dummy entries.
	 */
	private void addOperation(ArrayList<OperationDetails> operations, OperationDetails details) {
		MR_BBU_STATE state = null;
		try {
			state = BBU.getStatus().getMr_bbu_status_detail().getMR_BBU_STATE();
		} catch (VKInvalidOperationException ioException) {

			ioException.printStackTrace();
			return;
		} catch (VKOperationFailedException opException) {

			opException.printStackTrace();
			return;
		} catch (VKNotRespondingException notResponseException) {

			notResponseException.printStackTrace();
			return;
		}

		// Operations are hidden when the unit reports no auto learn mode support
		if (state == null || state.getAutoLearnModeSupport() != 0) {
			operations.add(details);

		}

	}

	/**
	 * Accepts every operation code. Filtering happens only when the menu is built, in
	 * getOperationList and addOperation.
	 */
	public boolean isOperationAllowed(int operationCode) {
		return true;
	}

	/**
	 * Runs one menu operation with the main screen marked busy. The finally block restores it to
	 * ready on every path, including early returns and exceptions. Opcode 4 only refreshes and
	 * re-reads data. Opcode 5 fires and then refreshes. Opcode 3 is gated on the adapter's
	 * pinned-cache flag. Every other opcode is fired directly.
	 */
	public void issueOperation(OperationDetails details) {

		try {
			VivaldiStartupDialog.mainScreen.busy();
			// Refresh path: nothing is sent to the battery. The snapshot is reloaded and observers
			// are notified at once so views redraw.
			if ((details.getOpcode() == 4)) {
				BBU.refresh();
				BBUInfo = BBU.getInformation();

				setChanged();
				notifyObservers();

				return;
			} else if (details.getOpcode() == 5) {
				BBU.fireOperation(details);
				BBU.refresh();
				BBUInfo = BBU.getInformation();
				// Marks the helper changed without notifying. The change is delivered by the next
				// notifyObservers call, such as the one at the end of update.
				setChanged();
				return;
			} else if (details.getOpcode() == 3) {

				// A zero pinned-cache flag fires the operation immediately. Otherwise the
				// preserved-cache dialog is shown, and control then falls through to the
				// fireOperation call after this block.
				if (((AdapterHelper) this.getParent()).getAdapterInfo().getCacheIsPinned() == 0) {
					BBU.fireOperation(details);
					return;
				} else {
					// PreservedCachePresent shows a warning to the user when cache data is preserved
					new PreservedCachePresent();
				}
			}

			BBU.fireOperation(details);

		}
		catch (VKOperationFailedException e) {
			// A failure may carry the battery's firmware status. The message then names the first
			// set flag in the order checked, so for example a missing pack is reported even if the
			// voltage is also low.
			Object obj = e.GetObject();
			if (obj instanceof MR_BBU_FW_STATUS) {
				String strMessage = Resource.getString("MSG_LEARN_CYCLE1",
						"You cannot start a learn cycle at this time because ");
				MR_BBU_FW_STATUS destStatus = (MR_BBU_FW_STATUS) obj;
				// If no flag matches, the final else replaces the whole prefix with a standalone
				// sentence instead of appending to it.
				if (destStatus.getpackMissing())
					strMessage += Resource.getString("MSG_LEARN_CYCLE2",
							"the battery pack is not connected to the controller");
				else if (destStatus.getvoltageLow())
					strMessage += Resource.getString("MSG_LEARN_CYCLE3",
							"the battery backup unit's voltage is low");
				else if (destStatus.gettemperatureHigh())
					strMessage += Resource.getString("MSG_LEARN_CYCLE4",
							"the battery backup unit is over temperature");
				else if (destStatus.getchargeActive())
					strMessage += Resource.getString("MSG_LEARN_CYCLE5", "the battery backup unit is charging");
				else if (destStatus.getdischargeActive())
					strMessage += Resource.getString("MSG_LEARN_CYCLE6", "the battery backup unit is discharging");
				else if (destStatus.getlearnCycleRequested())
					strMessage += Resource.getString("MSG_LEARN_CYCLE7", "a learn cycle has already been requested");
				else if (destStatus.getlearnCycleActive())
					strMessage += Resource.getString("MSG_LEARN_CYCLE8", "a learn cycle is already in progress");
				else if (destStatus.getlearnCycleFailed())
					strMessage += Resource.getString("MSG_LEARN_CYCLE9", "there was a failure");
				else if (destStatus.getlearnCycleTimeout())
					strMessage += Resource.getString("MSG_LEARN_CYCLE10", "the learn cycle timed out");
				else if (destStatus.geti2cErrorsDetected())
					strMessage += Resource.getString("MSG_LEARN_CYCLE11", "an I2C error was detected");
				else
					strMessage = Resource.getString("MSG_LEARN_CYCLE12", "BBU is not in a state to start a learn cycle");
				new CustomMsgBox(strMessage);
			} else
				CustomMsgBox.errorMsg(e);
			e.printStackTrace();
			return;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		} finally {
			VivaldiStartupDialog.mainScreen.ready();

		}
	}

	/**
	 * Battery operations report no progress; callers receive null.
	 */
	public ProgressInfo getProgressInfo() {

		return null;
	}

	/**
	 * Builds the property rows in a fixed display order. The battery type is read once and selects
	 * between two sets of rows: TMMC units show energy in Joules, a module version and
	 * capacitance, while other types show mAh capacity, cycle count and charge/time estimates. The
	 * firmware status captured for the temperature row is reused for the replacement and
	 * predictive-failure rows at the end.
	 */
	public ArrayList getPropertyList() {

		ArrayList<PropertyInfo> properties = new ArrayList<PropertyInfo>();

		PropertyInfo property = new PropertyInfo();

		property.name = Resource.getString("BBU_TYPE", "Battery Type");
		property.description = property.name;
		// The raw type code is kept for the branching below, while getBatteryType supplies the
		// display text for this row.
		char type = BBUInfo.getStatus().getbatteryType();
		property.value = getBatteryType();
		properties.add(property);

		if (type == MR_BBU_TYPE.MR_BBU_TYPE_TMMC) {
			property = new PropertyInfo();
			property.name = Resource.getString("BBU_FULL_CAPACITY", "Full Capacity");
			property.description = property.name;
			property.value = BBUInfo.getDesignInfo().getdesignCapacity() + " Joules";
			properties.add(property);

			property = new PropertyInfo();
			property.name = Resource.getString("BBU_REM_CAPACITY", "Remaining Capacity");
			property.description = property.name;
			property.value = BBUInfo.getStatus().getMr_bbu_status_detail().getMR_TMMC_STATE()
					.getComputedPackEnergy() + " Joules";
			properties.add(property);

			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_FWVERSION_TEXT", "Firmware Version");
			property.description = property.name;
			String tempStr = new String(BBUInfo.getDesignInfo().getModuleVersion());

			// The version row is added only when the module version text is non-blank after
			// trimming; otherwise it is omitted.
			if (tempStr != null && !tempStr.trim().equals("")) {
				property.value = tempStr.trim();
				properties.add(property);
			}

		} else {

			property = new PropertyInfo();
			property.name = Resource.getString("BBU_FULL_CAPACITY", "Full Capacity");
			property.description = property.name;
			property.value = BBUInfo.getCapacityInfo().getfullChargeCapacity() + " mAh";
			properties.add(property);

			property = new PropertyInfo();
			property.name = Resource.getString("BBU_REM_CAPACITY", "Remaining Capacity");
			property.description = property.name;
			property.value = BBUInfo.getCapacityInfo().getremainingCapacity() + " mAh";
			properties.add(property);

		}

		property = new PropertyInfo();
		float fahrenheit = BBUInfo.getStatus().gettemperature();
		// Celsius to Fahrenheit: for a reading of 25, 25 * 1.8 = 45, plus 32 gives 77, shown as
		// "25.0 C (77.0 F) -Normal".
		fahrenheit = (float) (fahrenheit * 1.8);
		fahrenheit += 32;
		property.name = Resource.getString("BBU_TEMP_STATUS", "Temperature");
		property.description = property.name;
		MR_BBU_FW_STATUS fwStatus = BBUInfo.getStatus().getMrbbufwStatus();
		String temperatureStatus = fwStatus.gettemperatureHigh() ? "High" : "Normal";
		property.value = (float) BBUInfo.getStatus().gettemperature() + " C " + "(" + fahrenheit + " F" + ") -"
				+ temperatureStatus + "";
		properties.add(property);

		property = new PropertyInfo();
		property.name = Resource.getString("BBU_VOLTAGE_STATUS", "Voltage");
		property.description = property.name;
		property.value = BBUInfo.getStatus().getvoltage() + " mV";
		properties.add(property);

		property = new PropertyInfo();
		property.name = Resource.getString("BBU_CURRENT_STATUS", "Current");
		property.description = property.name;
		property.value = BBUInfo.getStatus().getcurrent() + " mA";
		properties.add(property);

		if (type == MR_BBU_TYPE.MR_BBU_TYPE_TMMC) {
			property = new PropertyInfo();
			property.name = Resource.getString("TMMC_BBU_CAPACITANCE", "Capacitance");
			property.description = property.name;
			property.value = BBUInfo.getStatus().getMr_bbu_status_detail().getMR_TMMC_STATE().getcapacitance() + "%";
			properties.add(property);

		}

		if (type != MR_BBU_TYPE.MR_BBU_TYPE_TMMC) {
			property = new PropertyInfo();
			property.name = Resource.getString("BBU_CYCLE_COUNT", "Cycle Count");
			property.description = property.name;
			property.value = BBUInfo.getCapacityInfo().getcycleCount() + "";
			properties.add(property);
		}

		property = new PropertyInfo();
		property.name = Resource.getString("AUTO_LEARN_TEXT", "Automatic Learn Cycles");
		property.description = property.name;
		// Auto learn display: mode 0 shows Transparent when the design info reports transparent
		// learns (value 1), and Enabled otherwise. Mode 2 shows Warn Via Event, and any other
		// mode, such as 1, shows Disabled.
		int val = BBUInfo.getProperties().getautoLearnMode();

		if ((BBUInfo.getDesignInfo().gettransparentLearns() == 0x01) && (val == 0x00)) {
			property.value = Resource.getString("TRANPARENT_TEXT", "Transparent");
		} else if (val == 0x00) {
			property.value = Resource.getString("AUTO_LEARN_ENABLED", "Enabled");
		} else if (val == 0x02) {
			property.value = Resource.getString("AUTO_LEARN_WARN", "Warn Via Event");
		} else {
			property.value = Resource.getString("AUTO_LEARN_DISABLED", "Disabled");
		}
		properties.add(property);

		property = new PropertyInfo();
		property.name = Resource.getString("BBU_AUTOLEARN_PERIOD", "Auto Learn Period");
		property.description = property.name;

		// When the firmware reports transparent learning, the period is shown as N/A instead of a
		// day count.
		if (BBUInfo.getStatus().getMrbbufwStatus().gettransparentLearn()) {
			property.value = Resource.getString("TEXT_NOT_APPLICABLE", "N/A");
		} else {
			property.value = getDaysFromSeconds(BBUInfo.getProperties().getautoLearnPeriod()) + " "
					+ Resource.getString("TXT_DAYS", " Days");
		}

		properties.add(property);

		property = new PropertyInfo();
		property.name = Resource.getString("BBU_NEXTLEARN_CYCLE", "Next Learn Cycle");
		property.description = property.name;
		try {
			// Next learn time is reported in seconds since Jan 1, 2000
			Calendar baseCal = new GregorianCalendar(2000, Calendar.JANUARY, 1, 0, 0, 0);

			System.out.println("(BBUInfo.getProperties().getnextLeanTime()):"
					+ (BBUInfo.getProperties().getnextLeanTime()));

			// The L suffix forces long multiplication, so large second counts do not overflow int
			// when converted to milliseconds.
			long timeInMilliSeconds = BBUInfo.getProperties().getnextLeanTime() * 1000L;
			// The base calendar uses the default time zone, so the result is the offset added to
			// local midnight at the start of 2000.
			long timeFrom2000 = baseCal.getTimeInMillis();

			TimeZone time = TimeZone.getDefault();
			baseCal.setTimeInMillis(timeFrom2000 + timeInMilliSeconds);

			// Daylight time is tested at the unadjusted learn time. If it applies, the zone's DST
			// savings are subtracted, and in both branches the delay interval is added as hours.
			// For example, an offset of 86400 seconds with a delay of 2 and no daylight time gives
			// 2 Jan 2000 02:00:00 local time.
			boolean dstSavings = time.inDaylightTime(baseCal.getTime());
			System.out.println("dstSavings:" + dstSavings);

			short autoLearn_relativeTime = NetworkToJavaConverter
					.getUnsignedVal(BBUInfo.getProperties().getLeanDelayInterval());
			if (dstSavings) {
				baseCal.setTimeInMillis(timeFrom2000 + timeInMilliSeconds - time.getDSTSavings()
						+ autoLearn_relativeTime * 60 * 60 * 1000);
			} else {
				baseCal.setTimeInMillis(timeFrom2000 + timeInMilliSeconds + autoLearn_relativeTime * 60 * 60 * 1000);
			}

			String strNone = Resource.getString("COER_MODE_NONE", "None");
			// A date is shown only when auto learn is in mode 0 and the learn time is non-zero;
			// otherwise "None" is shown. Any exception while computing it leaves the row with an
			// empty string rather than dropping it.
			if ((BBUInfo.getProperties().getautoLearnMode() == 0x00) && (timeInMilliSeconds != 0)) {
				Date date = baseCal.getTime();
				SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy HH:mm:ss");
				property.value = new String(sdf.format(date));
			} else {
				property.value = strNone;
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
			property.value = "";
		}

		properties.add(property);

		if (type != MR_BBU_TYPE.MR_BBU_TYPE_TMMC) {
			MR_BBU_CAPACITY_INFO info = BBUInfo.getCapacityInfo();
			property = new PropertyInfo();
			property.name = Resource.getString("BBU_RELCHARGE_STATE", "Relative State of Charge");
			property.description = property.name;
			property.value = info.getrelativeStateOfCharge() + " %";
			properties.add(property);

			property = new PropertyInfo();
			property.name = Resource.getString("BBU_ABSCHARGE_STATE", "Absolute State of Charge");
			property.description = property.name;
			property.value = info.getabsoluteStateOfCharge() + " %";
			properties.add(property);

			property = new PropertyInfo();
			property.name = Resource.getString("BBU_RUNTIMEEMPTY_CAPACITY", "Run time to Empty");
			property.description = property.name;

			String runTime = "";
			int days = 0;
			int hr = 0;
			int min = 0;

			// The unsigned 16-bit value is written into a four-byte buffer and read back as an
			// int, so the 65535 test and the arithmetic below work on the unsigned value.
			byte[] tmp = new byte[4];
			NetworkToJavaConverter.unsignedShortTobyteArray(info.getrunTimeToEmpty(), tmp, 0);
			int mytime = NetworkToJavaConverter.byteArrayToInt(tmp);
			// 65535 is shown as the discharged text; every other value is treated as minutes.
			if (mytime == 65535)
				property.value = Resource.getString("BBU_DISCHARGED");
			else {
				// For example, 1565 minutes gives 1 day (1565 / 1440), remainder 125, hence 2
				// hours and 5 minutes: "1 Days, 2 Hours, 5 Mins". Zero parts are omitted, and a
				// value of 0 shows "NA".
				days = mytime / (60 * 24);
				hr = (mytime % (60 * 24)) / 60;
				min = (mytime % (60 * 24)) % 60;

				if (days != 0 && hr != 0 && min != 0)
					runTime = days + " Days, " + hr + " Hours, " + min + " Mins";
				else if (hr != 0 && days != 0)
					runTime = days + " Days, " + hr + " Hours ";
				else if (min != 0 && days != 0)
					runTime = days + " Days, " + min + " Mins";
				else if (min != 0 && hr != 0)
					runTime = hr + " Hours, " + min + " Mins";
				else if (days != 0)
					runTime = days + " Days";
				else if (hr != 0)
					runTime = hr + " Hours";
				else if (min != 0)
					runTime = min + " Mins";
				else if (hr == 0 && days == 0 && min == 0)
					runTime = "NA";

				property.value = runTime;
			}
			properties.add(property);

			property = new PropertyInfo();
			property.name = Resource.getString("BBU_AVGTIMEEMPTY_CAPACITY", "Average Time to Empty");
			property.description = property.name;

			runTime = "";
			days = 0;
			hr = 0;
			min = 0;

			// Same conversion and formatting as the run-time row above, applied to the average
			// time to empty.
			NetworkToJavaConverter.unsignedShortTobyteArray(info.getaverageTimeToEmpty(), tmp, 0);
			mytime = NetworkToJavaConverter.byteArrayToInt(tmp);
			if (mytime == 65535)
				property.value = Resource.getString("BBU_DISCHARGED");
			else {
				days = mytime / (60 * 24);
				hr = (mytime % (60 * 24)) / 60;
				min = (mytime % (60 * 24)) % 60;

				if (days != 0 && hr != 0 && min != 0)
					runTime = days + " Days, " + hr + " Hours, " + min + " Mins";
				else if (hr != 0 && days != 0)
					runTime = days + " Days, " + hr + " Hours ";
				else if (min != 0 && days != 0)
					runTime = days + " Days, " + min + " Mins";
				else if (min != 0 && hr != 0)
					runTime = hr + " Hours, " + min + " Mins";
				else if (days != 0)
					runTime = days + " Days";
				else if (hr != 0)
					runTime = hr + " Hours";
				else if (min != 0)
					runTime = min + " Mins";
				else if (hr == 0 && days == 0 && min == 0)
					runTime = "NA";

				property.value = runTime;
			}
			properties.add(property);

			property = new PropertyInfo();
			property.name = Resource.getString("BBU_AVGTIMEFULL_CAPACITY", "Estimated time to full recharge");
			property.description = property.name;

			runTime = "";
			days = 0;
			hr = 0;
			min = 0;

			// Same minute breakdown again, except that 65535 here shows the charged text instead
			// of the discharged text.
			NetworkToJavaConverter.unsignedShortTobyteArray(info.getaverageTimeToFull(), tmp, 0);
			mytime = NetworkToJavaConverter.byteArrayToInt(tmp);
			if (mytime == 65535)
				property.value = Resource.getString("BBU_CHARGED");
			else {
				days = mytime / (60 * 24);
				hr = (mytime % (60 * 24)) / 60;
				min = (mytime % (60 * 24)) % 60;

				if (days != 0 && hr != 0 && min != 0)
					runTime = days + " Days, " + hr + " Hours, " + min + " Mins";
				else if (hr != 0 && days != 0)
					runTime = days + " Days, " + hr + " Hours ";
				else if (min != 0 && days != 0)
					runTime = days + " Days, " + min + " Mins";
				else if (min != 0 && hr != 0)
					runTime = hr + " Hours, " + min + " Mins";
				else if (days != 0)
					runTime = days + " Days";
				else if (hr != 0)
					runTime = hr + " Hours";
				else if (min != 0)
					runTime = min + " Mins";
				else if (hr == 0 && days == 0 && min == 0)
					runTime = "NA";

				property.value = runTime;
			}
			properties.add(property);

			property = new PropertyInfo();
			property.name = Resource.getString("BBU_MAX_ERROR", "Maximum Error Margin");
			property.description = property.name;
			property.value = info.getmaxError() + " %";
			properties.add(property);
		}
		// FRU rows are skipped entirely for this OEM type code. Any exception while reading them
		// is swallowed, so the remaining rows are still built.
		if (VivaldiStartupDialog.OEM_TYPE != 2561) {
			try {
				MR_MFC_MFG_2 mfcMfg2 = BBU.getBatteryFRUProperties();
				if (mfcMfg2 != null) {
					property = new PropertyInfo();
					property.name = Resource.getString("PROPERTY_FRU_TEXT", "FRU");
					property.description = Resource.getString("PROPERTY_FRU_TEXT", "FRU");
					// Each FRU string is added only when non-blank after trimming. The memory
					// module FRU is read only for TMMC units.
					String tempStr = new String(mfcMfg2.getBatteryFRU());

					if (tempStr != null && !tempStr.trim().equals("")) {
						property.value = tempStr.trim();
						properties.add(property);
					}

					if (type == MR_BBU_TYPE.MR_BBU_TYPE_TMMC) {
						property = new PropertyInfo();
						property.name = Resource.getString("PROPERTY_TMM_FRU_TEXT", "Memory Module FRU");
						property.description = Resource.getString("PROPERTY_TMM_FRU_TEXT", "Memory Module FRU");
						tempStr = new String(mfcMfg2.gettmmFRU());

						if (tempStr != null && !tempStr.trim().equals("")) {
							property.value = tempStr.trim();
							properties.add(property);
						}
					}
				}
			} catch (Exception e) {
				// Do nothing
			}
		}

		property = new PropertyInfo();
		property.name = Resource.getString("BBU_OPERATIONAL_STATE", "Battery State");
		property.description = property.name;
		// The operational state is derived from the cached firmware status word by
		// getOperationalState, not from the status field.
		boolean opState = getOperationalState();
		property.value = opState ? Resource.getString("PROPERTY_OPERATIONAL_TEXT", "Operational")
				: Resource.getString("PROPERTY_NONOPERATIONAL_TEXT", "Non-Operational");
		properties.add(property);

		// Only IBBU-type units get a retention row, and it is the only row that carries an icon.
		if (type == MR_BBU_TYPE.MR_BBU_TYPE_IBBU) {
			MR_IBBU_STATE iBBU = BBUInfo.getStatus().getMr_bbu_status_detail().getMR_iBBU_STATE();
			property = new PropertyInfo();
			property.name = Resource.getString("BBU_RETENTION_TIME", "BBU Retention Time");
			property.description = property.name;
			property.isIconPresent = true;
			// Retention of 48 hours or more is shown as "48+ Hours" with an icon: above 72 optimal, 60
			// to 72 needs attention, otherwise expired. From 1 to 47 hours the hour count is
			// shown, and 0 shows "Unknown".
			if (iBBU.getRetentionTime() >= 48) {
				if (iBBU.getRetentionTime() > 72)
					property.icon = getImageIcon(Resource.getString("OPTIMAL_IMAGE", "Optimal.png"));

				else if ((iBBU.getRetentionTime() >= 60) && (iBBU.getRetentionTime() <= 72))
					property.icon = getImageIcon(Resource.getString("NEEDS_ATTENTION_ICON", "NeedAtten.png"));

				else if ((iBBU.getRetentionTime() >= 48) && (iBBU.getRetentionTime() < 60))
					property.icon = getImageIcon(Resource.getString("NEEDS_EXPIRED_ICON", "Expired.png"));

				property.value = "48+ Hours";

			}

			else if ((iBBU.getRetentionTime() < 48) && (iBBU.getRetentionTime() > 0))

				property.value = iBBU.getRetentionTime() + " " + "Hours";

			else if (iBBU.getRetentionTime() == 0)

				property.value = Resource.getString("PROPERTY_UNKNOWN_TEXT", "Unknown");

			properties.add(property);

		}

		// fwStatus is the same firmware status object read for the temperature row, so all three
		// rows reflect one snapshot.
		property = new PropertyInfo();
		property.name = Resource.getString("BBU_REPLACE", "Battery Replacement");
		property.description = property.name;
		property.value = fwStatus.getreplacePack() ? Resource.getString("PROPERTY_REQ_TEXT", "Required")
				: Resource.getString("PROPERTY_NOTREQ_TEXT", "Not Required");
		properties.add(property);

		property = new PropertyInfo();
		property.name = Resource.getString("BBU_Pdredictive", "Battery Predictive Failure");
		property.description = property.name;
		property.value = fwStatus.getpredictiveFailure() ? Resource.getString("PROPERTY_REQ_TEXT", "Required")
				: Resource.getString("PROPERTY_NOTREQ_TEXT", "Not Required");
		properties.add(property);
		return properties;

	}

	/**
	 * Returns true only when none of the bad bits for the battery's type are set in the firmware
	 * status word. BBU, the three IBBU-family types and TMMC each use their own mask, and any
	 * other type code, including no battery, is reported as non-operational.
	 */
	private boolean getOperationalState() {
		char type = BBUInfo.getStatus().getbatteryType();

		// getW returns the whole status as one bit word, so a single AND against the mask tests
		// all bad conditions together.
		int fwStatus = BBUInfo.getStatus().getMrbbufwStatus().getW();
		int badForStatus = MR_BBU_STATUS_BAD_FOR_BBU;
		if (type == MR_BBU_TYPE.MR_BBU_TYPE_BBU) {
			badForStatus = MR_BBU_STATUS_BAD_FOR_BBU;

			if ((fwStatus & badForStatus) == 0) {
				return true;
			}
		}

		else if ((type == MR_BBU_TYPE.MR_BBU_TYPE_IBBU) || (type == MR_BBU_TYPE.MR_BBU_TYPE_ITBBU) || (type == MR_BBU_TYPE.MR_BBU_TYPE_IBBU08)) {
			badForStatus = MR_BBU_STATUS_BAD_FOR_IBBU;

			if ((fwStatus & badForStatus) == 0) {
				return true;
			}
		} else if (type == MR_BBU_TYPE.MR_BBU_TYPE_TMMC) {
			badForStatus = MR_BBU_STATUS_BAD_FOR_TMMC;

			if ((fwStatus & badForStatus) == 0) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Battery notifications arrive here. The argument is always cast to NotifyObject, and an event
	 * without detail falls into no case. Codes 141 and 161 are forwarded to the adapter and
	 * trigger a tree repaint. Codes 147, 148, 306 and 449 first reload the cached snapshot and
	 * then do the same. Every event, including unhandled codes, is finally passed on to this
	 * helper's observers.
	 */
	public void update(Observable o, Object arg) {
		NotifyObject notifyObj = (NotifyObject) arg;

		MR_EVT_DETAIL evtDetail = notifyObj.getNotifyObject();
		String str = null;
		if (evtDetail != null) {
			str = new String(evtDetail.getdescription()).trim();
			System.out.println("BBUHelper Received AEN : " + str);
		}
		switch (evtDetail != null ? evtDetail.getcode() : 0) {
		case 141:
		case 161:
			((AdapterHelper) this.getParent()).notifyMethod(arg);
			VivaldiStartupDialog.mainScreen.getPhysicalTree().repaint();
			break;
		case 147:
		case 148:
		case 306:
		case 449:
			// Reloading before forwarding ensures that views redrawn by the adapter or by this
			// helper's observers read the new values.
			BBUInfo = BBU.getInformation();
			System.out.println("in MR_EVT_BBU_PROPERTIES_CHANGED of BBUHelper");
			((AdapterHelper) this.getParent()).notifyMethod(arg);

			if (VivaldiStartupDialog.mainScreen != null) {
				VivaldiStartupDialog.mainScreen.getPhysicalTree().repaint();
			}
			break;
		}
		// Runs for every event, so observers of this helper see even codes the switch does not
		// handle.
		setChanged();
		notifyObservers(arg);
	}

	public GUIHelperInterface getParent() {
		return adapter;
	}

	/**
	 * Maps the status code to an icon; codes other than 0 to 3 return null.
	 */
	public ImageIcon getStatusIcon() {

		if (this.getStatus() == 2) {
			return getImageIcon(Resource.getString("DEGRADED_IMAGE", "degraded.png"));
		} else if (this.getStatus() == 1) {
			return getImageIcon(Resource.getString("FAILED_IMAGE", "failed.png"));
		} else if (this.getStatus() == 0) {
			return getImageIcon(Resource.getString("OPTIMAL_IMAGE", "Optimal.png"));
		} else if (status == 3) {
			return getImageIcon(Resource.getString("NEEDS_ATTENTION_IMAGE", "needatn.jpg"));
		} else
			return null;

	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;

	}

	/**
	 * Both getters read the cached snapshot, so they reflect the last reload, not a live query.
	 */
	public int getAutoLearnPeriod() {
		return BBUInfo.getProperties().getautoLearnPeriod();
	}

	public int getNextLearnTime() {
		return BBUInfo.getProperties().getnextLeanTime();
	}

	/**
	 * Picks display text by type code. Codes other than NONE and below IBBU08 map to fixed names,
	 * and a code in that range matching none of them yields null. IBBU08 uses a fixed name only
	 * for sub type 0 and the trimmed device name otherwise. TMMC uses the device name, or null
	 * when it is blank. Anything else shows "No Battery".
	 */
	public String getBatteryType() {
		String strType = null;
		char type = BBUInfo.getStatus().getbatteryType();
		int subType = BBUInfo.getStatus().getsubType();
		// The range test relies on the numeric order of the type constants: every accepted code
		// must be below IBBU08.
		if (type != MR_BBU_TYPE.MR_BBU_TYPE_NONE && type < MR_BBU_TYPE.MR_BBU_TYPE_IBBU08) {
			if (type == MR_BBU_TYPE.MR_BBU_TYPE_BBU)
				strType = Resource.getString("BBU_TYPE_BBU", "BBU");
			else if (type == MR_BBU_TYPE.MR_BBU_TYPE_IBBU)
				strType = Resource.getString("IBBU_TEXT", "IBBU");
			else if (type == MR_BBU_TYPE.MR_BBU_TYPE_ZCR_LEGACY)
				strType = Resource.getString("ZCR_LEGACY_TEXT", "ZCR Legacy");

			else if (type == MR_BBU_TYPE.MR_BBU_TYPE_ITBBU)
				strType = Resource.getString("ITBBU_TEXT", "ITBBU");
		} else if (type == MR_BBU_TYPE.MR_BBU_TYPE_IBBU08) {
			if (subType == 0)
				strType = Resource.getString("IBBU08_TEXT", "IBBU08");
			else {
				strType = new String(BBUInfo.getDesignInfo().getdeviceName()).trim();
			}
		} else if (type == MR_BBU_TYPE.MR_BBU_TYPE_TMMC) {
			String tempStr = new String(BBUInfo.getDesignInfo().getdeviceName());
			if (tempStr == null || tempStr.trim().equals("")) {
				strType = null;
			} else {
				strType = tempStr.trim();
			}
		} else {
			strType = Resource.getString("NOBBU_TEXT", "No Battery");
		}
		return strType;
	}

	/**
	 * Text counterpart of getStatusIcon, using the same codes; codes other than 0 to 3 return
	 * null.
	 */
	public String getBatteryStatus() {
		if (this.getStatus() == 2) {
			return Resource.getString("BBU_DEGRADED", "Degraded");
		} else if (this.getStatus() == 1) {
			return Resource.getString("BBU_FAILED", "Failed");
		} else if (this.getStatus() == 0) {
			return Resource.getString("BBU_HEALTHY", "Healthy");
		} else if (this.getStatus() == 3) {
			return Resource.getString("BBU_NEED_ATTENTION", "Need Attention");
		} else
			return null;
	}

	/**
	 * Converts seconds to whole days, rounding to the nearest day. The float divisor avoids
	 * integer truncation: 2592000 seconds gives 30, and 129600 seconds (1.5 days) rounds to 2.
	 */
	static int getDaysFromSeconds(int secs) {
		float days = secs / (60 * 60 * 24.0F);
		return Math.round(days);

	}

	/**
	 * Loads an image through the system class loader by resource path. Any exception yields null,
	 * so callers such as getStatusIcon may receive null.
	 */
	public ImageIcon getImageIcon(String path) {

		try {
			java.awt.Image img = Toolkit.getDefaultToolkit().getImage(ClassLoader.getSystemResource(path));
			return new ImageIcon(img);
		} catch (Exception exception) {
			return null;
		}
	}

}
