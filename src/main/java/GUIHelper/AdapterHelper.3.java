package GUIHelper;
import GUI.VivaldiStartupDialog;
import KernelExceptions.VKOperationFailedException;
import RalviNex.LibraryAPI.StoreLib.MR_CTRL_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_CTRL_PROP;
import RalviNex.LibraryAPI.StoreLib.MR_FLASH_COMP_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_MFC_DEFAULTS;
import RalviNex.LibraryAPI.StoreLib.MR_MFC_MFG;
import RalviNex.LibraryAPI.StoreLib.MR_SAS_MUX_LIST;
import RalviNex.LibraryAPI.StoreLib.adapterOperations_MR_CTRL_INFO;
import RalviNex.LibraryAPI.StoreLib.deviceInterface_MR_CTRL_INFO;
import RalviNex.SASAdapter.SASAdapter;

import Services.KernelConstants;
import Services.NetworkToJavaConverter;
import Utils.Resource;
import java.util.ArrayList;
import java.util.Observable;

/**
 * This class builds the controller property rows for display. Rows appear in the order they are
 * added, and header rows carry only an HTML name with no value.
 */
public class AdapterHelper extends Observable implements GUIHelperInterface {

	private SASAdapter adapter;

	private MR_CTRL_PROP adapterProperties;

	private MR_CTRL_INFO adapterInfo;

	private boolean m_isSSCEnabled = false;

	@Override
	public ArrayList getPropertyList() {

		ArrayList objectlist = new ArrayList();

		// The forward-incompatibility warning is checked only when the backward one is absent, so
		// at most one warning row is produced.
		if (adapter.isMRApiBkwdIncompatible()) {
			PropertyInfo mrApiIncompatible = new PropertyInfo();
			mrApiIncompatible.name = Resource.getString("MSG_APP_DEGRADE",
					"Incompatible Controller. Old firmware is being used.");
			mrApiIncompatible.description = Resource.getString("MSG_APP_DEGRADE",
					"Incompatible Controller. Old firmware is being used.");
			objectlist.add(mrApiIncompatible);
		} else {
			if (adapter.isMRApiFWDIncompatible()) {
				PropertyInfo mrApiIncompatible = new PropertyInfo();
				mrApiIncompatible.name = Resource.getString("MSG_APP_UPGRADE",
						"Application needs to be upgraded to support this controller.");
				mrApiIncompatible.description = Resource.getString("MSG_APP_UPGRADE",
						"Application needs to be upgraded to support this controller.");
				objectlist.add(mrApiIncompatible);
			}
		}
		// When the management API is incompatible, only the warning row is returned. The method
		// returns before any field of adapterInfo or adapterProperties is read.
		if (adapter.isMRApiIncompatible())
			return objectlist;

		PropertyInfo property;

		property = new PropertyInfo();
		property.name = Resource.getString("PROP_GENERAL", "<html><b>General:</b></html>");
		objectlist.add(property);
		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_PRODUCTNAME_TEXT", "Product Name");
		property.value = Resource.zeroTrim(adapterInfo.getproductName());
		property.description = Resource.getString("PROPERTY_PRODUCTNAME_TEXT", "Product Name");
		objectlist.add(property);
		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_SERIALNO_TEXT", "Serial No");
		property.value = Resource.zeroTrim(adapterInfo.getserialNo());
		property.description = Resource.getString("PROPERTY_SERIALNO_TEXT", "Serial No");
		objectlist.add(property);
		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_VENDORID_TEXT", "Vendor ID");

		byte bno[] = new byte[4];
		// The buffer is cleared so the bytes the two-byte write does not touch read as zero. The
		// same buffer is cleared again before the SubVendor ID is written.
		NetworkToJavaConverter.intToByteArray(0, bno);

		NetworkToJavaConverter.unsignedShortTobyteArray(adapterInfo.getpci_MR_CTRL_INFO().getvendorId(), bno, 0);
		property.value = "0x" + Integer.toHexString((NetworkToJavaConverter.byteArrayToInt(bno))) + "";

		property.description = Resource.getString("PROPERTY_VENDORID_TEXT", "Vendor ID");
		objectlist.add(property);
		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_SUBVENDORID_TEXT", "SubVendor ID");
		NetworkToJavaConverter.intToByteArray(0, bno);
		NetworkToJavaConverter.unsignedShortTobyteArray(adapterInfo.getpci_MR_CTRL_INFO().getsubVendorId(), bno, 0);
		property.value = "0x" + Integer.toHexString(NetworkToJavaConverter.byteArrayToInt(bno)) + "";
		property.description = Resource.getString("PROPERTY_SUBVENDORID_TEXT", "SubVendor ID");
		objectlist.add(property);
		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_DEVID_TEXT", "Device ID");
		property.value = "0x" + Integer.toHexString(adapterInfo.getpci_MR_CTRL_INFO().getdevId()) + "";
		property.description = Resource.getString("PROPERTY_DEVID_TEXT", "Device ID");

		objectlist.add(property);

		MR_MFC_DEFAULTS mfcDefaults = null;
		try {
			// If the defaults cannot be read, the stack trace is printed, mfcDefaults stays null
			// and the method carries on.
			mfcDefaults = adapter.getMFCDefaults();
		} catch (VKOperationFailedException exp) {
			exp.printStackTrace();
		}
		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_CTRL_SASADDR_TEXT", "SAS Address");
		// Adapter types other than 2 and 3 take the SAS address from the manufacturing defaults.
		// Types 2 and 3 use the first host port address. The value is upper-case hex with no "0x"
		// prefix, unlike the backend addresses.
		if ((adapter.getAdapterType() != 2) && (adapter.getAdapterType() != 3)) {
			property.value = Long.toHexString(mfcDefaults.getsasAddr()).toUpperCase().trim();
		} else {
			property.value = Long.toHexString(adapterInfo.gethostInterface_MR_CTRL_INFO().getportAddr()[0]).toUpperCase()
					.trim();
		}
		property.description = Resource.getString("PROPERTY_CTRL_SASADDR_TEXT", "SAS Address");
		objectlist.add(property);
		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_DEVICEPORTCOUNT_TEXT", "Device Port Count");
		property.value = adapter.getMaxPortCount() + "";
		property.description = Resource.getString("PROPERTY_DEVICEPORTCOUNT_TEXT", "Device Port Count");
		objectlist.add(property);
		property = new PropertyInfo();
		property.name = Resource.getString("PRPOERTY_HOSTINTERFACE_TEXT", "Host Interface");
		switch (adapterInfo.gethostInterface_MR_CTRL_INFO().getHostType()) {
		case 1:
			property.value = Resource.getString("ADAPTER_TYPE_PCIX", "PCIX");
			break;
		case 2:
			property.value = Resource.getString("ADAPTER_TYPE_PCIE", "PCIE");
			break;
		case 3:
			property.value = Resource.getString("ADAPTER_TYPE_ISCSI", "iSCSI");
			break;
		case 4:
			property.value = Resource.getString("ADAPTER_TYPE_SAS_3G", "SAS_3G");
			break;
		default:
			property.value = Resource.getString("ADAPTER_TYPE_ISCSI", "Unknown");
			break;
		}
		property.description = Resource.getString("PRPOERTY_HOSTINTERFACE_TEXT", "Host Interface");
		objectlist.add(property);

		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_METADATA_TEXT", "Metadata Size");
		// The metadata size row is given no description.
		short size = adapterInfo.getddfSize();
		property.value = Integer.toString(size) + " " + "MB";
		objectlist.add(property);

		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_HOSTPORTCOUNT_TEXT", "Host Port Count");
		property.value = (int) adapterInfo.gethostInterface_MR_CTRL_INFO().getportCount() + "";
		property.description = Resource.getString("PROPERTY_HOSTPORTCOUNT_TEXT", "Host Port Count");
		objectlist.add(property);

		// The FRU row is skipped for OEM type 2561. Any exception while reading FRU data drops the
		// row without a message.
		if (VivaldiStartupDialog.OEM_TYPE != 2561) {
			try {
				MR_MFC_MFG mfcProperties = adapter.getFRUProperties();
				if (mfcProperties != null) {
					property = new PropertyInfo();
					property.name = Resource.getString("PROPERTY_FRU_TEXT", "FRU");
					property.description = Resource.getString("PROPERTY_FRU_TEXT", "FRU");

					String frustr = formatFRUString(new String(mfcProperties.getrev()));
					property.value = frustr.length() > 0 ? frustr.trim() : "";
					objectlist.add(property);
				}
			} catch (Exception exp) {
			}
		}
		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_ISALARMPRESENT_TEXT", "Alarm Present");
		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getalarm() != 0)
			property.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
		else
			property.value = Resource.getString("PROPERTY_NO_TEXT", "No");
		property.description = Resource.getString("PROPERTY_ISALARMPRESENT_TEXT", "Alarm Present");
		objectlist.add(property);
		// Alarm Enabled is listed only when alarm hardware is present.
		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getalarm() != 0) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_ALARMENABLE_TEXT", "Alarm Enabled");
			if (adapterProperties.getalarmEnable() != 0)
				property.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
			else
				property.value = Resource.getString("PROPERTY_NO_TEXT", "No");
			property.description = Resource.getString("PROPERTY_ALARMENABLE_TEXT", "Alarm Enabled");
			objectlist.add(property);
		}
		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_CACHEFLUSHINTERVAL_TEXT", "Cache Flush Interval");

		// Cache flush interval shows NA for adapter type 3.
		if (adapter.getAdapterType() == 3) {
			property.value = "NA";
		} else {
			property.value = (int) adapterProperties.getcacheFlushInterval() + " sec";
		}

		property.description = Resource.getString("PROPERTY_CACHEFLUSHINTERVAL_TEXT", "Cache Flush Interval");
		objectlist.add(property);
		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_COERCIONMODE_TEXT", "Coercion Mode");

		// The meaning of each coercion code depends on the adapter type. For type 3, 0 means 1 GB
		// and 2 or 3 mean adaptive or zero coercion. For other types, 0 means none and 2 means 1
		// GB. Any unlisted code leaves the value unset.
		char val = adapterProperties.getcoercionMode();
		if (adapter.getAdapterType() == 3) {
			switch (val) {
			case 0:
				property.value = Resource.getString("COER_MODE_1GB", "1 GB");
				break;
			case 1:
				property.value = Resource.getString("COER_MODE_128MB", "128 MB");
				break;
			case 2:
				property.value = "Adaptive Coercion";
				break;
			case 3:
				property.value = "Zero Coercion";
				break;
			}
		} else {
			switch (val) {
			case 0:
				property.value = Resource.getString("COER_MODE_NONE", "None");
				break;
			case 1:
				property.value = Resource.getString("COER_MODE_128MB", "128 MB");
				break;
			case 2:
				property.value = Resource.getString("COER_MODE_1GB", "1 GB");
				break;
			}
		}
		property.description = Resource.getString("PROPERTY_COERCIONMODE_TEXT", "Coercion Mode");
		objectlist.add(property);

		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_ISBBUPRESENT_TEXT", "BBU Present");
		// BBU presence must equal exactly 1, whereas the other hardware-present checks accept any
		// nonzero value.
		if ((int) (adapterInfo.gethwPresent_MR_CTRL_INFO().getbbu()) == 1)
			property.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
		else
			property.value = Resource.getString("PROPERTY_No_TEXT", "No");
		property.description = Resource.getString("PROPERTY_ISBBUPRESENT_TEXT", "BBU Present");
		objectlist.add(property);
		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_ISNVRAMPRESENT_TEXT", "NVRAM Present");
		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getnvram() != 0)
			property.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
		else
			property.value = Resource.getString("PROPERTY_NO_TEXT", "No");
		property.description = Resource.getString("PROPERTY_ISNVRAMPRESENT_TEXT", "NVRAM Present");
		objectlist.add(property);
		// NVRAM size is hidden for Warhawk and shown as NA for adapter type 3.
		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getnvram() != 0 && !adapter.isWarhawk()) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_NVRAMSIZE_TEXT", "NVRAM Size");
			if (adapter.getAdapterType() == 3) {
				property.value = "NA";
			} else {
				property.value = KernelConstants.getConvertedSize(
						KernelConstants.getSizeInBlocks(adapterInfo.getnvramSize(), 1));
			}
			property.description = Resource.getString("PROPERTY_NVRAMSIZE_TEXT", "NVRAM Size");
			objectlist.add(property);
		}
		if (isSWRController() || (adapterInfo.gethwPresent_MR_CTRL_INFO().getflash() != 0)) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_NVDATA_VERSION_TEXT", "NVDATA Version");
			property.description = Resource.getString("PROPERTY_NVDATA_VERSION_TEXT", "NVDATA Version");
			PropertyInfo biosVerNameProperty = new PropertyInfo();
			biosVerNameProperty.name = Resource.getString("PROPERTY_BIOSVERSION_TEXT", "BIOS Version");
			biosVerNameProperty.description = Resource.getString("PROPERTY_BIOSVERSION_TEXT", "BIOS Version");
			MR_FLASH_COMP_INFO[] imgComponents = adapterInfo.getimageComponent_MR_CTRL_INFO();
			// The loop is bounded by both the array length and the reported count, so a count
			// larger than the array cannot index past it.
			int numComponents = Math.min(imgComponents.length, adapterInfo.getimageComponentCount());
			for (int i = 0; i < numComponents; i++) {
				if (Resource.zeroTrim(imgComponents[i].getname()).equals("NVDATA")) {
					property.value = Resource.zeroTrim(imgComponents[i].getversion());
					objectlist.add(property);
					if (adapter.getAdapterType() == 3 || adapter.isWarhawk()) {
						if (property.value != null) {
							// For adapter type 3 and Warhawk, the dotted decimal version is shown
							// as dotted hex, with each part padded to two digits. For example
							// "3.12.255" becomes "03.0C.FF". A part above 255 gives three or more
							// digits, and a part that is not a number makes parseInt throw, which
							// this method does not catch.
							String str[] = property.value.split("\\.");
							StringBuffer nvdata = new StringBuffer();
							for (int j = 0; j < str.length; j++) {
								int cval = Integer.parseInt(str[j]);
								String hex = Integer.toHexString(cval);
								if (cval <= 15)
									nvdata.append(0);
								nvdata.append(hex.toUpperCase());
								if (j < str.length - 1)
									nvdata.append('.');
							}
							property.value = nvdata.toString();
						}
					}
				} else if (Resource.zeroTrim(imgComponents[i].getname()).equals("BIOS")) {
					biosVerNameProperty.value = Resource.zeroTrim(imgComponents[i].getversion());
				}
			}
			// The BIOS row is always added once this block runs. If no "BIOS" component is found,
			// its value stays unset.
			objectlist.add(biosVerNameProperty);
		}
		property = new PropertyInfo();
		property.name = Resource.getString("PROPERTY_NCQSTATUS_TEXT", "Native Command Queuing");
		// An NCQ status of 0 means enabled.
		if (adapterProperties.getOnOffProperties_MR_CTRL_PROP().getncqStatus() == 0)
			property.value = Resource.getString("PROPERTY_NCQ_ENABLED", "Enabled");
		else
			property.value = Resource.getString("PROPERTY_NCQ_DISABLED", "Disabled");
		property.description = Resource.getString("PROPERTY_NCQSTATUS_TEXT", "Native Command Queuing");
		objectlist.add(property);
		// Flash and memory size rows are skipped for adapter type 2 and for Warhawk. Flash size
		// shows NA for type 3.
		if ((adapter.getAdapterType() != 2) && !adapter.isWarhawk()) {

			if (adapterInfo.gethwPresent_MR_CTRL_INFO().getflash() != 0) {
				property = new PropertyInfo();
				property.name = Resource.getString("PROPERTY_FLASHSIZE_TEXT", "Flash Size");
				if (adapter.getAdapterType() == 3) {
					property.value = "NA";
				} else {
					property.value = KernelConstants.getConvertedSize(
							KernelConstants.getSizeInBlocks(adapterInfo.getflashSize(), 2));
				}
				property.description = Resource.getString("PROPERTY_FLASHSIZE_TEXT", "Flash Size");
				objectlist.add(property);
			}

			if (adapterInfo.gethwPresent_MR_CTRL_INFO().getmemory() != 0) {
				property = new PropertyInfo();
				property.name = Resource.getString("PROPERTY_MEMORYSIZE_TEXT", "Memory Size");
				property.value = KernelConstants.getConvertedSize(
						KernelConstants.getSizeInBlocks(adapterInfo.getmemorySize(), 2));
				property.description = Resource.getString("PROPERTY_MEMORYSIZE_TEXT", "Memory Size");
				objectlist.add(property);
			}
		}
		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getTempSensorROC() != 0) {
			property = new PropertyInfo();
			property.name = Resource.getString("ROC_TEMP", "RAID on Chip (ROC) Temperature");

			char value = adapterInfo.gettemperatureROC();
			if (value != -1) {
				// Fahrenheit is computed as C * 1.8 + 32, so 40 C shows as "40 C(104.0 F)".
				// Celsius is printed as an integer and Fahrenheit as a float.
				property.value = (int) value + " C" + "(" + ((float) (value * 1.8) + 32.0F) + " F" + ")";
				property.description = Resource.getString("ROC_TEMP", "RAID on Chip (ROC) Temperature");
				objectlist.add(property);
			}
		}
		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getTempSensorCtrl() != 0) {
			property = new PropertyInfo();
			property.name = Resource.getString("CTRL_TEMP", "Controller Temperature");

			char value = adapterInfo.gettemperatureCtrl();
			if (value != -1) {
				property.value = (int) value + " C" + "(" + ((float) (value * 1.8) + 32.0F) + " F" + ")";
				property.description = Resource.getString("CTRL_TEMP", "Controller Temperature");
				objectlist.add(property);
			}

		}
		property = new PropertyInfo();
		property.name = Resource.getString("SHIELD_STATE_SUPPORT", "Shield State Supported");
		if (adapterInfo.getadapterOperationsEx_MR_CTRL_INFO().getSupportShieldState() == 1)
			property.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
		else
			property.value = Resource.getString("PROPERTY_No_TEXT", "No");
		property.description = Resource.getString("SHIELD_STATE_SUPPORT", "Shield State Supported");
		objectlist.add(property);

		// The power-state block is shown when drive power states are supported, or when power
		// saving on configured drives is supported.
		if ((adapterInfo.getpdOperations_MR_CTRL_INFO().isSupportPowerState())
				|| (isPowerSaveSupportedOnConfiguredDrives())) {
			boolean spinDownEnabled = false;
			boolean spinDownHSEnabled = false;
			boolean canVDSpinDown = false;
			spinDownEnabled = adapterInfo.getproperties().getOnOffProperties_MR_CTRL_PROP()
					.isSpinDownUnconfiguredDrivesEnabled();
			spinDownHSEnabled = adapterInfo.getproperties().getOnOffProperties_MR_CTRL_PROP().isdisableSpinDownHS();
			canVDSpinDown = canVDsBeSpunDown();
			property = new PropertyInfo();
			property.name = Resource.getString("PROP_POWER_STATE_PROP", "<html><b>Power State Properties:</b></html>");
			objectlist.add(property);
			property = new PropertyInfo();
			property.name = Resource.getString("DS_PROPERTY_UNCONFIGURED_GOOD_SPIN_DOWN",
					"Power savings on unconfigured drives");
			property.value = spinDownEnabled
					? Resource.getString("PROPERTY_UNCONFIGURED_GOOD_SPIN_DOWN_ENABLED", "Enabled")
					: Resource.getString("PROPERTY_UNCONFIGURED_GOOD_SPIN_DOWN_DISABLED", "Disabled");
			property.description = Resource.getString("DS_PROPERTY_UNCONFIGURED_GOOD_SPIN_DOWN",
					"Power savings on unconfigured drives");
			objectlist.add(property);
			// The flag read above means hot-spare power saving is disabled. It is forced to true
			// for every adapter type except 1, so those adapters always show hot-spare power
			// savings as Disabled.
			if (adapter.getAdapterType() != 1) {
				spinDownHSEnabled = true;
			}
			property = new PropertyInfo();
			property.name = Resource.getString("DS_PROPERTY_HOT_SPARE_SPIN_DOWN", "Power savings on hot spares");
			property.value = spinDownHSEnabled ? Resource.getString("PROPERTY_HS_SPIN_DOWN_DISABLED", "Disabled")
					: Resource.getString("PROPERTY_HS_SPIN_DOWN_ENABLED", "Enabled");

			property.description = Resource.getString("DS_PROPERTY_HOT_SPARE_SPIN_DOWN",
					"Power savings on hot spares");
			objectlist.add(property);

			if (isPowerSaveSupportedOnConfiguredDrives()) {
				property = new PropertyInfo();
				property.name = Resource.getString("DS_PS_CONFIG_POLICY",
						"Power Save Policy for Configured Drives");
				property.value = getPowerState();
				property.description = Resource.getString("DS_PS_CONFIG_POLICY",
						"Power Save Policy for Configured Drives");
				objectlist.add(property);
			}

			// The standby time row appears when any form of spin-down can happen. That means
			// unconfigured drives, hot spares (flag false) or virtual drives.
			if (spinDownEnabled || (!spinDownHSEnabled) || (canVDSpinDown)) {
				property = new PropertyInfo();
				property.name = Resource.getString("DS_PROPERTY_SPIN_DOWN_TIME", "Drive Standby Time");
				property.value = getSpinDownTime();
				property.description = Resource.getString("DS_PROPERTY_SPIN_DOWN_TIME", "Drive Standby Time");
				objectlist.add(property);
			}
			// The active window rows need three things: VD spin-down is possible, the
			// power-savings value is not -1, and its 0x40 bit is set.
			if (canVDSpinDown && (getMFCDefaults().getdisablePowerSavings() != -1)
					&& (((getMFCDefaults().getdisablePowerSavings() & 0x40) == 0x40))) {
				int time = 0;
				property = new PropertyInfo();
				property.name = Resource.getString("DS_DRIVE_ACTIVE_START_TIME", "Drive Active Start Time");

				// The start hour is the stored minutes divided by 60, so 1320 gives 22. Both times
				// are padded to two digits, as in "22:00 hrs".
				time = adapterInfo.getproperties().getdisabledLdPSTime() / 60;
				property.value = (time < 10 ? "0" : "") + time + ":00 " + Resource.getString("", "hrs");

				property.description = Resource.getString("DS_DRIVE_ACTIVE_START_TIME", "Drive Active Start Time");
				objectlist.add(property);
				property = new PropertyInfo();
				property.name = Resource.getString("DS_DRIVE_ACTIVE_END_TIME", "Drive Active End Time");

				byte timeInterval = 0x00;

				timeInterval = adapterInfo.getproperties().getdisabledLdPSInterval();
				// The end hour wraps past midnight. Start 22 plus interval 5 gives 27, which
				// becomes 3. A sum of exactly 24 shows as 0. Only one day is subtracted.
				int endTime = time + (int) timeInterval;
				if (endTime > 24) {
					endTime = ((int) timeInterval) + time - 24;
				}
				if (endTime == 24) {
					endTime = 0;
				}

				property.value = (endTime < 10 ? "0" : "") + endTime + ":00 " + Resource.getString("", "hrs");
				property.description = Resource.getString("DS_DRIVE_ACTIVE_END_TIME", "Drive Active End Time");
				objectlist.add(property);

			}
		}
		if (isPISupported()) {
			property = new PropertyInfo();
			property.name = Resource.getString("", "<html><b>Data Protection Properties:</b></html>");
			objectlist.add(property);
			property = new PropertyInfo();
			property.name = Resource.getString("", "Data Protection");
			property.value = isPIEnabledOnController()
					? Resource.getString("PROPERTY_HS_SPIN_DOWN_ENABLED", "Enabled")
					: Resource.getString("PROPERTY_HS_SPIN_DOWN_DISABLED", "Disabled");
			property.description = Resource.getString("", "Data Protection");
			objectlist.add(property);
		}

		if (adapter.isWarhawk()) {
			property = new PropertyInfo();
			property.name = Resource.getString("WARPDRIVE_PROPERTIES_TEXT",
					"<html><b>WarpDrive Properties:</b></html>");
			objectlist.add(property);

			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_SSD_LIFE_LEFT_TEXT", "SSD Life Left");
			property.value = adapter.getWhDDInfo().getSSDLifeLeft() + " %" + " - " + getSSDLifeLeftStatus();
			property.description = Resource.getString("PROPERTY_SSD_LIFE_LEFT_TEXT", "SSD Life Left");
			objectlist.add(property);

			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_DD_STATUS_TEXT", "Virtual Drive Status");
			int virtualDriveStatus = adapter.getWhDDInfo().getDDStatus();

			// Status codes other than 0, 1, 2 and 255 leave the value unset.
			if (virtualDriveStatus == 0) {
				property.value = Resource.getString("PROPERTY_DD_STATUS_GOOD_TEXT", "Good");
			} else if (virtualDriveStatus == 1) {
				property.value = Resource.getString("PROPERTY_DD_STATUS_WARNING_TEXT", "Warning");
			} else if (virtualDriveStatus == 2) {
				property.value = Resource.getString("PROPERTY_DD_STATUS_ERROR_TEXT", "Error");
			} else if (virtualDriveStatus == 255) {
				property.value = Resource.getString("PROPERTY_DD_STATUS_UNKNOWN_TEXT", "Unknown");
			}
			property.description = Resource.getString("PROPERTY_DD_STATUS_TEXT", "Virtual Drive Status");
			objectlist.add(property);
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_LIFE_CURVE_STATUS_TEXT", "Life Curve Status");
			property.value = getLifeCurveStatus();
			property.description = Resource.getString("PROPERTY_LIFE_CURVE_STATUS_TEXT", "Life Curve Status");
			objectlist.add(property);
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_AUX_POW_TEXT", "Auxiliary Power");
			short auxPowVal = adapter.getWhDDInfo().getAuxiliaryPowerPresent();
			// Auxiliary power codes 0, 1 and 255 have their own text. Any other code shows
			// Unknown.
			if (auxPowVal == 0) {
				property.value = Resource.getString("PROPERTY_AUX_POW_NOT_PRESENT_TEXT", "Not Present");
			} else if (auxPowVal == 1) {
				property.value = Resource.getString("PROPERTY_AUX_POW_PRESENT_TEXT", "Present");
			} else if (auxPowVal == 255) {
				property.value = Resource.getString("PROPERTY_AUX_POW_NOT_SUPPORTED_TEXT", "Not Supported");
			} else {
				property.value = Resource.getString("PROPERTY_DD_UNKNOWN_TEXT", "Unknown");
			}
			property.description = Resource.getString("PROPERTY_AUX_POW_TEXT", "Auxiliary Power");
			objectlist.add(property);
		}
		// The firmware package version is not shown for SWR controllers.
		if (!isSWRController()) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROP_FWPROP", "<html><b>Firmware Properties:</b></html>");
			objectlist.add(property);
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_FWPKGVERSION_TEXT", "Firmware Package Version");
			property.value = Resource.zeroTrim(adapterInfo.getfwPackageVersion());
			property.description = Resource.getString("PROPERTY_FWPKGVERSION_TEXT", "Firmware Package Version");
			objectlist.add(property);
		}

		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getExpander() == 1) {

			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_EXPFWVERSION_TEXT", "Expander Firmware Version");
			property.value = Resource.zeroTrim(adapterInfo.getExpanderFwVersion());
			property.description = Resource.getString("PROPERTY_EXPFWVERSION_TEXT", "Expander Firmware Version");
			objectlist.add(property);
		}
		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getflash() != 0) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_FWVERSION_TEXT", "Firmware Version");
			property.description = Resource.getString("PROPERTY_FWVERSION_TEXT", "Firmware Version");
			PropertyInfo buildDateProperty = new PropertyInfo();
			buildDateProperty.name = Resource.getString("PROPERTY_FWBUILDTIME_TEXT", "Firmware Build Time");
			buildDateProperty.description = Resource.getString("PROPERTY_FWBUILDTIME_TEXT", "Firmware Build Time");
			MR_FLASH_COMP_INFO[] imgComponents = adapterInfo.getimageComponent_MR_CTRL_INFO();
			int numComponents = Math.min(imgComponents.length, adapterInfo.getimageComponentCount());
			// If several "APP" components are present, the last one wins. If there is none, both
			// rows are still added without a value.
			for (int i = 0; i < numComponents; i++) {
				if (Resource.zeroTrim(imgComponents[i].getname()).equals("APP")) {
					property.value = Resource.zeroTrim(imgComponents[i].getversion());
					buildDateProperty.value = Resource.zeroTrim(imgComponents[i].getbuildDate()) + "  "
							+ Resource.zeroTrim(imgComponents[i].getbuildTime());
				}
			}
			objectlist.add(property);
			objectlist.add(buildDateProperty);
		}
		deviceInterface_MR_CTRL_INFO deviceInterface = adapterInfo.getdeviceInterface_MR_CTRL_INFO();
		if (deviceInterface.getportCount() > 0) {
			long BKendAddress[] = deviceInterface.getportAddr();
			// No more than 8 addresses are read from the first array, whatever the port count.
			for (int i = 0; i < Math.min(deviceInterface.getportCount(), 8); i++) {
				PropertyInfo backendAddressProperty = new PropertyInfo();
				backendAddressProperty.name = Resource.getString("PROPERTY_SASADDR_TEXT", "Backend SAS Address") + " "
						+ i;
				backendAddressProperty.description = Resource.getString("PROPERTY_SASADDR_TEXT", "Backend SAS Address")
						+ " " + i;

				backendAddressProperty.value = "0x" + Long.toHexString(BKendAddress[i]).toUpperCase().trim();
				objectlist.add(backendAddressProperty);
			}

			if ((adapterInfo.getadapterOperations_MR_CTRL_INFO().getSupportMoreThan8Phys() != 0)
					&& (deviceInterface.getportCount() > 8)) {
				long backEndAddr2[] = adapterInfo.getDeviceInterfacePortAddr2();
				// Ports past the eighth come from a second address array indexed from 0 and
				// labelled from 8. With portCount 12, labels 0-7 come from the first array and
				// labels 8-11 from backEndAddr2[0..3]. These rows appear only when the controller
				// reports support for more than 8 phys.
				for (int quadNum = 0; quadNum < deviceInterface.getportCount() - 8; quadNum++) {
					PropertyInfo backendAddressProperty = new PropertyInfo();
					backendAddressProperty.name = Resource.getString("PROPERTY_SASADDR_TEXT", "Backend SAS Address")
							+ " " + (8 + quadNum);
					backendAddressProperty.description = Resource.getString("PROPERTY_SASADDR_TEXT",
							"Backend SAS Address") + " " + (8 + quadNum);
					backendAddressProperty.value = "0x" + Long.toHexString(backEndAddr2[quadNum]).toUpperCase().trim();
					objectlist.add(backendAddressProperty);
				}
			}
		}
		if (adapterInfo.gethwPresent_MR_CTRL_INFO().getmemory() != 0) {

			// The correctable error count is skipped for adapter type 2. The uncorrectable count
			// is shown whenever memory is present.
			if (adapter.getAdapterType() != 2) {
				property = new PropertyInfo();
				property.name = Resource.getString("PROPERTY_MEMCORRECTABLEERRORCOUNT_TEXT",
						"Correctable Error Count");

				property.value = adapterInfo.getmemCorrectableErrorCount() + "";
				property.description = Resource.getString("PROPERTY_MEMCORRECTABLEERRORCOUNT_TEXT",
						"Correctable ErrorCount");
				objectlist.add(property);
			}

			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_MEMUMEMORYNCORRECTABLEERRORCOUNT_TEXT",
					"Memory uncorrectable count");
			property.value = adapterInfo.getmemUnCorrectableErrorCount() + "";
			property.description = Resource.getString("PROPERTY_MEMUMEMORYNCORRECTABLEERRORCOUNT_TEXT",
					"Memory uncorrectable count");
			objectlist.add(property);
		}

		// Cluster, SSD, MUX, drive security and EKM rows are built only for adapter types other
		// than 2.
		if (adapter.getAdapterType() != 2) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_CLUSTERENABLE_TEXT", "Cluster Enable");
			if (adapterProperties.getclusterEnable() != 0)
				property.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
			else
				property.value = Resource.getString("PROPERTY_NO_TEXT", "No");
			property.description = Resource.getString("PROPERTY_CLUSTERENABLE_TEXT", "Cluster Enable");
			objectlist.add(property);
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_ISCLUSTERACTIVE_TEXT", "Cluster Active");
			if (adapterInfo.getclusterActive() != 0)
				property.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
			else
				property.value = Resource.getString("PROPERTY_NO_TEXT", "No");
			property.description = Resource.getString("PROPERTY_ISCLUSTERACTIVE_TEXT", "Cluster Active");
			objectlist.add(property);

			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_SSD_GUARD", "SSD Guard");
			if (adapterProperties.getOnOffProperties_MR_CTRL_PROP().isSSDSmartErEnabled()) {
				property.value = Resource.getString("PROPERTY_SSD_GUARD_ENABLED", "Enabled");
			} else {
				property.value = Resource.getString("PROPERTY_SSD_GUARD_DISABLED", "Disabled");
			}
			objectlist.add(property);

			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_SSD_CACHE", "SSD Disk Cache Setting");
			// A zero "block change" flag is shown as Enabled.
			if (adapterInfo.getadapterOperationsEx_MR_CTRL_INFO().getBlockSSDWriteCacheChange() == 0)
				property.value = Resource.getString("PROPERTY_SSD_GUARD_ENABLED", "Enabled");
			else
				property.value = Resource.getString("PROPERTY_SSD_GUARD_DISABLED", "Disabled");
			objectlist.add(property);
			MR_SAS_MUX_LIST muxConfig = adapter.getMuxSettings();
			if (muxConfig != null) {
				byte mode[] = muxConfig.getsasMuxMode();
				for (int i = 0; i < mode.length; i++) {
					// A zero MUX mode means the quad is not listed. Codes 3, 2 and 1 map to Auto,
					// External and Internal. Any other nonzero code is skipped by continue before
					// the row is added.
					if (mode[i] != 0) {
						property = new PropertyInfo();
						property.name = Resource.getString("PROPERTY_MUXSETTING_TEXT", "MUX Setting : Quad " + i);
						if (mode[i] == 3)
							property.value = Resource.getString("PROPERTY_MUXMODE_AUTO_TEXT", "Auto");
						else if (mode[i] == 2)
							property.value = Resource.getString("PROPERTY_MUXMODE_EXT_TEXT", "External");
						else if (mode[i] == 1)
							property.value = Resource.getString("PROPERTY_MUXMODE_INT_TEXT", "Internal");
						else
							continue;
						property.description = Resource.getString("PROPERTY_MUXSETTING_TEXT", "MUX Setting : Quad " + i);
						objectlist.add(property);
					}
				}
			}

			property = new PropertyInfo();
			property.name = Resource.getString("PROP_DSPROP", "<html><b>Drive Security Properties:</b></html>");

			objectlist.add(property);
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_DRV_SECURITY_CAPABLE_TEXT", "Drive Security capable");
			property.description = Resource.getString("PROPERTY_DRV_SECURITY_CAPABLE_TEXT", "Drive Security capable");
			if (isSecuritySupported()) {
				property.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
				PropertyInfo cfgdDrvSecurity = new PropertyInfo();
				cfgdDrvSecurity.name = Resource.getString("PROPERTY_DRV_SECURITY_ENABLED_TEXT",
						"Drive Security enabled");
				cfgdDrvSecurity.description = Resource.getString("PROPERTY_DRV_SECURITY_ENABLED_TEXT",
						"Drive Security enabled");
				if (isLockKeyAssigned()) {
					if ((VivaldiStartupDialog.OEM_TYPE == 2561) && isOnlyFDESupported()) {
						cfgdDrvSecurity.value = Resource.getString("PROPERTY_PRESENT_TEXT");
					} else {
						cfgdDrvSecurity.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
					}
				} else {
					if ((VivaldiStartupDialog.OEM_TYPE == 2561) && isOnlyFDESupported()) {
						cfgdDrvSecurity.value = Resource.getString("PROPERTY_NONE_TEXT");
					} else {
						cfgdDrvSecurity.value = Resource.getString("PROPERTY_NO_TEXT", "No");
					}
				}
				objectlist.add(cfgdDrvSecurity);
				// For OEM type 2561 with only FDE supported, the enabled row reads from the
				// present/none strings and the security method row is left out.
				if (!((VivaldiStartupDialog.OEM_TYPE == 2561) && isOnlyFDESupported())) {
					PropertyInfo encryptionMethod = new PropertyInfo();
					encryptionMethod.name = Resource.getString("PROPERTY_DRV_SECURITY_METHOD_TEXT",
							"Drive security method");
					encryptionMethod.description = Resource.getString("PROPERTY_DRV_SECURITY_METHOD_TEXT",
							"Drive security method");
					encryptionMethod.value = getEncryptionMethodDesc();
					objectlist.add(encryptionMethod);
				}
			} else {
				property.value = Resource.getString("PROPERTY_NO_TEXT", "No");
			}
			// The "Drive Security capable" row is built first but added here. It therefore lands
			// after the enabled and method rows, not before them.
			objectlist.add(property);

			// ekm support
			if (isEKMSPossible()) {
				PropertyInfo ekmProperty = new PropertyInfo();
				ekmProperty.name = Resource.getString("PROPERTY_EKM_SUPPORTED", "EKM Supported");
				ekmProperty.description = Resource.getString("PROPERTY_EKM_SUPPORTED", "EKM Supported");
				if (isEKMSupported()) {
					ekmProperty.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
				} else {
					ekmProperty.value = Resource.getString("PROPERTY_NO_TEXT", "No");
				}
				objectlist.add(ekmProperty);
				// to capture the key management mode
				PropertyInfo keyManagementMode = new PropertyInfo();
				keyManagementMode.name = Resource.getString("PROPERTY_KEY_MGMT_MODE", "Key Management Mode");
				keyManagementMode.description = Resource.getString("PROPERTY_KEY_MGMT_MODE",
						"Key Management Mode");
				keyManagementMode.value = getKeyManagementMode();
				objectlist.add(keyManagementMode);
			}
		}
		adapterOperations_MR_CTRL_INFO adapOps = adapterInfo.getadapterOperations_MR_CTRL_INFO();
		// The section header appears only when at least one of the rate rows below will follow it.
		if ((adapOps.getrbldRate() != 0) || (adapOps.getpatrolRate() != 0) || (adapOps.getreconRate() != 0)
				|| (adapOps.getbgiRate() != 0) || (adapOps.getccRate() != 0)) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROP_BOPROP", "<html><b>Background Operation Properties:</b></html>");
			objectlist.add(property);
		}
		if (adapOps.getrbldRate() != 0) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_REBUILDRATE_TEXT", "Rebuild Rate");
			// A negative reading is treated as a wrapped unsigned byte, so -56 becomes 256 - 56 =
			// 200. BGI and consistency check rates are handled the same way; patrol read and
			// reconstruction rates are not.
			int rate = (short) adapterProperties.getrebuildRate();
			int rebuildRateVal = 0;
			rebuildRateVal = ((rate >= 0) ? ((int) adapterProperties.getrebuildRate())
					: (256 + ((short) adapterProperties.getrebuildRate())));

			property.value = (short) rebuildRateVal + "";

			property.description = Resource.getString("PROPERTY_REBUILDRATE_TEXT", "Rebuild Rate");
			objectlist.add(property);
		}
		if (adapOps.getpatrolRate() != 0) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_PATROLREADRATE_TEXT", "Patrol Read Rate");

			property.value = (int) adapterProperties.getpatrolReadRate() + "";
			property.description = Resource.getString("PROPERTY_PATROLREADRATE_TEXT", "Patrol Read Rate");
			objectlist.add(property);
		}
		if (adapOps.getreconRate() != 0) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_RECONRATE_TEXT", "Reconstruction Rate");

			property.value = (int) adapterProperties.getreconRate() + "";
			property.description = Resource.getString("PROPERTY_RECONRATE_TEXT", "Reconstruction Rate");
			objectlist.add(property);
		}
		if (adapOps.getbgiRate() != 0) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_BGIRATE_TEXT", "BGI Rate");
			int rate = (short) adapterProperties.getbgiRate();
			int rebuildRateVal = 0;
			rebuildRateVal = ((rate >= 0) ? ((int) adapterProperties.getbgiRate())
					: (256 + ((short) adapterProperties.getbgiRate())));

			property.value = (short) rebuildRateVal + "";

			property.description = Resource.getString("PROPERTY_BGIRATE_TEXT", "BGI Rate");
			objectlist.add(property);
		}
		if (adapOps.getccRate() != 0) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_CCRATE_TEXT", "Consistency Check Rate");
			int rate = (short) adapterProperties.getccRate();
			int rebuildRateVal = 0;
			rebuildRateVal = ((rate >= 0) ? ((int) adapterProperties.getccRate())
					: (256 + ((short) adapterProperties.getccRate())));

			property.value = (short) rebuildRateVal + "";

			property.description = Resource.getString("PROPERTY_CCRATE_TEXT", "Consistency Check Rate");
			objectlist.add(property);
		}

		if (adapOps.isSupportSnapshot() && isWindowsAndNotDell()) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROP_SNAPSHOT_PROP",
					"<html><b>MegaRAID Recovery Properties:</b></html>");
			objectlist.add(property);
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_SNAPSHOTS_TEXT", "MegaRAID Recovery");
			property.value = Resource.getString("PROPERTY_ENABLED", "PROPERTY_ENABLED");
			property.description = Resource.getString("PROPERTY_SNAPSHOTS_TEXT", "MegaRAID Recovery");
			objectlist.add(property);
		}
		if (m_isSSCEnabled) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROP_CACHECADE_PROP", "<html><b>CacheCade\u2122 Properties:</b></html>");
			objectlist.add(property);
			property = new PropertyInfo();
			property.name = Resource.getString("CACHECADE_TEXT", "CacheCade\u2122 - SSD Caching");
			property.description = Resource.getString("CACHECADE_TEXT", "CacheCade\u2122 - SSD Caching");
			if (m_isSSCEnabled)
				property.value = Resource.getString("PROPERTY_ENABLED", "Enabled");
			else
				property.value = Resource.getString("PROPERTY_DISABLED", "Disabled");
			objectlist.add(property);
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_WRITECACHE_CAPABLE_TEXT", "Write Cache Capable");
			property.description = Resource.getString("PROPERTY_WRITECACHE_CAPABLE_TEXT", "Write Cache Capable");
			if ((adapterInfo.getldOperations_MR_CTRL_INFO().isSupportSSCWriteBack()))
				property.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
			else
				property.value = Resource.getString("PROPERTY_NO_TEXT", "No");
			objectlist.add(property);
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_TOTAL_CACHE_SIZE", "Total Cache Size");
			property.description = Resource.getString("PROPERTY_TOTAL_CACHE_SIZE", "Total Cache Size");
			property.value = KernelConstants.getConvertedSize(getCurrentSSCSizeInBlocks());
			objectlist.add(property);
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_MAXIMUM_CACHE_SIZE", "Maximum Cache Size");
			property.description = Resource.getString("PROPERTY_MAXIMUM_CACHE_SIZE", "Maximum Cache Size");
			property.value = KernelConstants.getConvertedSize(getMaxSSCSizeInBlocks());
			objectlist.add(property);
		}
		// When both the unconfigured and global flags are set, the combined text is shown instead
		// of either one alone.
		if (getAdapterInfo().getadapterOperationsEx_MR_CTRL_INFO().getSupportEmergencySpares() != 0) {
			property = new PropertyInfo();
			property.name = Resource.getString("PROP_EMERGENCY_PROP",
					"<html><b>Emergency Spare Properties:</b></html>");
			objectlist.add(property);
			property = new PropertyInfo();
			property.name = Resource.getString("PROPERTY_EMERGENCY_SPARE", "Emergency Spare");
			if (adapterProperties.getOnOffProperties_MR_CTRL_PROP().getUseGlobalForEmergency()
					&& adapterProperties.getOnOffProperties_MR_CTRL_PROP().getuseUnconfiguredForEmergency())
				property.value = Resource.getString("PROPERTY_EMERGENCY_UG_AND_GH", "Unconfigured Good & Global Hotspare");
			else if (adapterProperties.getOnOffProperties_MR_CTRL_PROP().getuseUnconfiguredForEmergency())
				property.value = Resource.getString("PROPERTY_EMERGENCY_UG", "Unconfigured Good");
			else if (adapterProperties.getOnOffProperties_MR_CTRL_PROP().getUseGlobalForEmergency())
				property.value = Resource.getString("PROPERTY_EMERGENCY_GH", "Global Hotspare");
			else
				property.value = Resource.getString("PROPERTY_EMERGENCY_NONE", "None");

			property.description = Resource.getString("PROPERTY_EMERGENCY_SPARE", "Emergency Spare");
			objectlist.add(property);
			property = new PropertyInfo();

			property.name = Resource.getString("PROPERTY_EMERGENCY_SMARTER", "Emergency for SMARTer");

			if (adapterProperties.getOnOffProperties_MR_CTRL_PROP().getUseEmergencyForSMARTer()) {
				property.value = Resource.getString("PROPERTY_EMERGENCY_ENABLED", "Enabled");
			} else {
				property.value = Resource.getString("PROPERTY_EMERGENCY_DISABLED", "Disabled");
			}
			property.description = Resource.getString("PROPERTY_EMERGENCY_SMARTER", "Emergency for SMARTer");
			objectlist.add(property);
		}
		return objectlist;

	}

}
