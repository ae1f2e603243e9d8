// Plain stand-in for the storage server and its controller (test code, not the real server): the controller's
// state, filled by Jackson from a JSON file field by field onto the project's StoreLib classes.
package standin;

import RalviNex.LibraryAPI.StoreLib.ADV_SYSTEM_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_ARRAY;
import RalviNex.LibraryAPI.StoreLib.MR_BBU_CAPACITY_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_BBU_DESIGN_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_BBU_PROPERTIES;
import RalviNex.LibraryAPI.StoreLib.MR_BBU_STATUS;
import RalviNex.LibraryAPI.StoreLib.MR_BIOS_DATA;
import RalviNex.LibraryAPI.StoreLib.MR_CC_SCHEDULE_PROPERTIES;
import RalviNex.LibraryAPI.StoreLib.MR_CTRL_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_CTRL_LOCK_KEY_PARAMS;
import RalviNex.LibraryAPI.StoreLib.MR_DRV_DRIVER_VERSION;
import RalviNex.LibraryAPI.StoreLib.MR_LD_ALLOWED_OPS_LIST;
import RalviNex.LibraryAPI.StoreLib.MR_LD_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_MFC_DEFAULTS;
import RalviNex.LibraryAPI.StoreLib.MR_MFC_MFG;
import RalviNex.LibraryAPI.StoreLib.MR_MFC_MFG_2;
import RalviNex.LibraryAPI.StoreLib.MR_PCI_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_PD_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_PR_PROPERTIES;
import RalviNex.LibraryAPI.StoreLib.MR_PR_STATUS;
import RalviNex.LibraryAPI.StoreLib.MR_SAS_MUX_LIST;
import RalviNex.LibraryAPI.StoreLib.MR_SAS_PHY_CONNECTIONS;
import RalviNex.LibraryAPI.StoreLib.MR_SERVER_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_SSD_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_WH_DD_INFO;

import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ControllerState
{
	// The server
	MR_SERVER_INFO serverInfo = new MR_SERVER_INFO();
	int adapterType = 1; // 1 MR, 2 and 3 IR
	int accMode; // 1 view only
	boolean cimomServer;
	MR_DRV_DRIVER_VERSION driverVersion = new MR_DRV_DRIVER_VERSION();
	ADV_SYSTEM_INFO advSystemInfo = new ADV_SYSTEM_INFO();
	int smartMode;

	// The controller
	MR_CTRL_INFO ctrlInfo = new MR_CTRL_INFO();
	MR_PCI_INFO pci = new MR_PCI_INFO();
	MR_WH_DD_INFO whDDInfo; // only a controller with built-in drives has it
	Map<Short, MR_SSD_INFO> ssdInfo = new HashMap<>();
	MR_MFC_DEFAULTS mfcDefaults = new MR_MFC_DEFAULTS();
	MR_MFC_MFG mfcMfg = new MR_MFC_MFG();
	MR_MFC_MFG_2 mfcMfg2 = new MR_MFC_MFG_2();
	MR_BIOS_DATA biosData = new MR_BIOS_DATA();
	MR_SAS_MUX_LIST muxList = new MR_SAS_MUX_LIST();
	MR_SAS_PHY_CONNECTIONS phyConnections = new MR_SAS_PHY_CONNECTIONS();
	int[] linkSpeeds = new int[8]; // per phy
	String flashedImage; // last firmware image flashed, active after the next restart

	// Battery backup unit
	MR_BBU_STATUS bbuStatus = new MR_BBU_STATUS();
	MR_BBU_DESIGN_INFO bbuDesign = new MR_BBU_DESIGN_INFO();
	MR_BBU_CAPACITY_INFO bbuCapacity = new MR_BBU_CAPACITY_INFO();
	MR_BBU_PROPERTIES bbuProperties = new MR_BBU_PROPERTIES();

	// Devices and configuration
	List<MR_PD_INFO> drives = new ArrayList<>();
	List<MR_PD_INFO> enclosures = new ArrayList<>();
	List<Short> backplanes = new ArrayList<>(); // device ids of the enclosures that are backplanes
	List<Short> faultyEnclosures = new ArrayList<>(); // device ids of the enclosures that report a fault
	List<MR_PD_INFO> cdroms = new ArrayList<>();
	List<MR_PD_INFO> tapes = new ArrayList<>();
	List<MR_LD_INFO> lds = new ArrayList<>();
	List<MR_ARRAY> arrays = new ArrayList<>();
	MR_LD_ALLOWED_OPS_LIST ldAllowedOps = new MR_LD_ALLOWED_OPS_LIST();
	MR_PR_PROPERTIES prProperties = new MR_PR_PROPERTIES();
	MR_PR_STATUS prStatus = new MR_PR_STATUS();
	MR_CC_SCHEDULE_PROPERTIES ccSchedule = new MR_CC_SCHEDULE_PROPERTIES();
	MR_CTRL_LOCK_KEY_PARAMS lockKey; // null: no lock key
	List<Short> pinnedLDs = new ArrayList<>(); // target ids whose cache is preserved
	List<Integer> allowedOperations = new ArrayList<>();

	static ControllerState load(File json) throws IOException
	{
		ObjectMapper mapper = new ObjectMapper();
		mapper.setVisibility(PropertyAccessor.GETTER, Visibility.NONE);
		mapper.setVisibility(PropertyAccessor.IS_GETTER, Visibility.NONE);
		mapper.setVisibility(PropertyAccessor.SETTER, Visibility.NONE);
		mapper.setVisibility(PropertyAccessor.FIELD, Visibility.ANY);
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		return mapper.readValue(json, ControllerState.class);
	}
}
