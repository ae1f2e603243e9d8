package GUIHelper;
import GUI.VivaldiStartupDialog;

import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKOperationFailedException;

import KernelServices.NotifyObject;

import RalviNex.ConfigurationHelpers.BaseConfigEngine;
import RalviNex.ConfigurationHelpers.ConfigEngine;
import RalviNex.ConfigurationHelpers.ConfigurationNotAllowedException;
import RalviNex.ConfigurationHelpers.IRConfigHelper.IRConfigEngine;
import RalviNex.ConfigurationHelpers.IlligalConfigOperationException;
import RalviNex.LibraryAPI.StoreLib.MR_CTRL_INFO;
import RalviNex.LibraryAPI.StoreLib.MR_CTRL_LOCK_KEY_PARAMS;
import RalviNex.LibraryAPI.StoreLib.MR_CTRL_PROP;
import RalviNex.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import RalviNex.LibraryAPI.StoreLib.SL_TOPOLOGY_END_DEVICE_NODE_T;
import RalviNex.LibraryAPI.StoreLib.SL_TOPOLOGY_EXPANDER_NODE_T;
import RalviNex.LibraryAPI.StoreLib.SL_TOPOLOGY_GENERIC_NODE;
import RalviNex.LibraryAPI.StoreLib.SL_TOPOLOGY_HEAD_NODE_T;
import RalviNex.Operations.OperationDetails;
import RalviNex.SASAdapter.SASAdapter;
import RalviNex.SASLogical.SASLogicalDrive;
import RalviNex.SASPhysical.SASEnclosure;
import RalviNex.SASPhysical.SASPhysicalDrive;
import Services.NetworkToJavaConverter;

import Snapshot.SnapshotMissedLDsDetailpanel;

import Topology.TopologyHelper;
import Utils.LastScreenPosition;
import Utils.Resource;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;
import javax.swing.JOptionPane;

public class AdapterHelper extends Observable implements GUIHelperInterface{


	private SASAdapter 		adapter				= null ;			

	/**
	 * Adapter Properties associated with Adapter
	 */
	private MR_CTRL_PROP				 adapterProperties	= null;

	private MR_CTRL_INFO 				 adapterInfo		= null ;
	private PhysicalDriveHelper[] pdHelpers = new PhysicalDriveHelper[0];
	
	private EnclosureHelper[] encHelpers = new EnclosureHelper[0];

	/**
	 * ServerObjectHelper associated with Adapter
	 */
	private ServerObjectHelper parent				= null ;

	/**
	 * ArrayHelper associated with Adapter
	 */
	private	ArrayHelper[] arrayHelpers 		= null ;

	/**
	 *  head of TopologyHelper
	 */
	private TopologyHelper head = null;

	private boolean dirty = false;
	
	// Locations where check words may be searched in firmware file
	public static final int[] FW_HEADER_LOCATION = {0x00000000, 0x00000020, 0x0000FF80, 0x0000FF80 * 2};

	public GUIHelperInterface getParent() {
		return parent;
	}	
	
	
	private BaseConfigEngine   m_configEngine = null;
	
	// Re-reads the adapter information and returns its properties
	public MR_CTRL_PROP getAdapterProperties() {

		adapterInfo 		=	adapter.getInformation();
		adapterProperties	=	adapterInfo.getproperties();

		return adapterProperties;
	}

	/**
	 * Returns the cached info; null until getAdapterProperties has run.
	 */
	public MR_CTRL_INFO getAdapterInfo(){
		return adapterInfo;
	}

	public void update(Observable o, Object arg) {
		if(arg == null)
		{
			return;
		}
		NotifyObject nfObj = (NotifyObject) arg;
		// Only event details are handled, so lett below is never null.
		if(!(nfObj.getNotifyObject() instanceof MR_EVT_DETAIL)){
			return;
		}

		MR_EVT_DETAIL lett = (MR_EVT_DETAIL)nfObj.getNotifyObject();
		
		if(lett != null)
		{
			switch(lett.getcode())
			{
			
				// These codes only repaint both trees; 314 also rebuilds the physical drive
				// helpers first.
				case 308 :
				case 311 :
				case 341:
					
					VivaldiStartupDialog.mainScreen.getPhysicalTree().repaint();
					VivaldiStartupDialog.mainScreen.getLogicalTree().repaint();
					break;
				case 314:	
					createPhysicalDrives();
					VivaldiStartupDialog.mainScreen.getPhysicalTree().repaint();
					VivaldiStartupDialog.mainScreen.getLogicalTree().repaint();
					break;
				default:
					break;
				}	
					
		}
		
		// These notify codes rebuild all helpers and refresh both panels, restoring the previous
		// selection. With no main screen the method returns before observers are notified.
		if(nfObj.getNotifyCode() == 1056769 || nfObj.getNotifyCode() == 1056770 || nfObj.getNotifyCode() == 1056771 || nfObj.getNotifyCode() == 1056772)
		{	
			init() ;
			LastScreenPosition lastScreenPosition = null ;

			if (VivaldiStartupDialog.mainScreen == null){
				return;
			}
			
			lastScreenPosition = VivaldiStartupDialog.mainScreen.getLastScreenPosition() ;
			
			VivaldiStartupDialog.mainScreen.refreshVirtualPanel() ;
			
			VivaldiStartupDialog.mainScreen.refreshPhysicalPanel() ;
			
			VivaldiStartupDialog.mainScreen.selectPreviousNode(lastScreenPosition);
		} 
		else
		{
			getAdapterProperties();
		}
				
		if(lett.getcode() == 323
         || lett.getcode() == 296
         || lett.getcode() == 325
         || lett.getcode() == 326
         || lett.getcode() == 220) {			
			getAdapterProperties();
		}		
		// When the dialog is closed with OK, observers are not notified of this event.
		if(lett.getcode() == 341) {
			StringBuffer desc = new StringBuffer("<html>") ;
			desc.append("Controller : "+getText()) ;					
			desc.append(Resource.getString("CONFIRM_EKM_MODE_ENABLED_DESC","<br><br>Security is enabled on this controller using Enhanced Key<br>Management (EKM) mode.<br><br></html>")) ;
			int value = JOptionPane.showConfirmDialog(VivaldiStartupDialog.mainScreen,
			                                          desc,
			                                          Resource.getString("TITLE_CONFIRM_EKM_MODE_ENABLED","Confirm Enhanced Key Management(EKM) Mode Enabled"),
			                                          JOptionPane.DEFAULT_OPTION,
			                                          JOptionPane.INFORMATION_MESSAGE) ;				
			if(value == JOptionPane.OK_OPTION) {
				return;
			}
		}
		// Forwards the original notification to this helper's observers.
		setChanged() ;
		notifyObservers(arg) ;
	}			
	
	
	/**
	 * Builds a new engine on every call. Adapter types 2 and 3 get the IR engine.
	 */
	public BaseConfigEngine getConfigEngine()throws ConfigurationNotAllowedException,IlligalConfigOperationException{
		if(adapter.getAdapterType()==2 || adapter.getAdapterType()==3){			
			m_configEngine= new IRConfigEngine(adapter);			
		}
		else{
			m_configEngine=new ConfigEngine(adapter);
		}
		return m_configEngine;
	}
	
	byte[] m_associatedLdIds = null;
	
	/**
	 * Incompatible adapters return before any helper is built, so the helper arrays keep their
	 * previous contents.
	 */
	public void init() { 
		// Incompatible adapters are reported and left uninitialised
		if (adapter.isMRApiIncompatible())
		{
			if(adapter.isMRApiBkwdIncompatible())
			{
				System.out.println("Backward incompatible adapter." + "App Bkwd Compatibility=" + 0 + "."+"F/W Bkwd Compatibility=" + adapter.getInformation().getMrAPIBkwdCompatibility());
			}
			else
			 if (adapter.isMRApiFWDIncompatible())
			{
				System.out.println("Forward incompatible adapter." + "App Fwd Compatibility=" + 0 + "."+"F/W Fwd Compatibility=" + adapter.getInformation().getMrAPIFwdCompatibility());

			}
			return;
		}

		initConstants();
		
		// Enclosures are created and sorted before drives, because the drive sort reads each
		// enclosure's sorted index.
		createEnclosures() ;
		createPhysicalDrives() ;
		
		sortEnclosures(encHelpers) ;
		sortPhysicalDrives(pdHelpers) ;
		
		m_associatedLdIds = adapter.getAssociatedLdIds();
		
		createLogicalDrives();
		
		createArrays() ;
		
		createBBU() ;
		
		createCDROMs() ;
		createTapes() ;

		// displayed is static, so the snapshot panel is shown at most once across all
		// AdapterHelper instances. It stays true even if the panel throws.
		if (!displayed)
		{
			displayed = true;
			try
			{
				new SnapshotMissedLDsDetailpanel(this) ;
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * Read the version from a firmware file, return an empty string in case reading fails.
	 * 
	 * @param filepathname directory of the firmware file
	 * @param filename name of the firmware file
	 * @return FW version string
	 */
	public String getFWVersionFromFile(String filepathname,
			String filename) 
	{
		// local variables
		String strFWVersion = "";
		long filesize = -1;
		byte firmwarebuf[] = null;

		File fwFile = null;
		FileInputStream fwInputStream = null;
		int ctr_fwversion_filelength = 4;
		byte b_rawfwversion[] = new byte[ctr_fwversion_filelength];
		
		fwFile = new File(filepathname,filename);
		filesize = fwFile.length();
		firmwarebuf = new byte[(int)filesize];
		
		try 
		{
			fwInputStream = new FileInputStream(fwFile);
			// read the firmware from file
			fwInputStream.read(firmwarebuf, 0, (int) filesize);

			// scan the buffer in 128 KB steps
			for (int nOffset=0; nOffset<filesize; nOffset+=131072)
			{
				int nMainHeaderOffset = 0, nDataOffset = 0, nSize = 0, nAppHeaderSize = 0, nStartAddress = 0, nImageSize = 0, nNameOffset = 0, nAttrInfoOffset = 0, nJumpAddress = 0;
				
				for(int i = 0; i < FW_HEADER_LOCATION.length; ++i)
				{
					nSize = 0; nStartAddress = 0; nImageSize = 0; nNameOffset = 0; nAttrInfoOffset = 0; nJumpAddress = 0; nDataOffset = 0;
						
					// Header offsets are relative to the current block. Example: block 0x20000
					// with location 0x0000FF80 * 2 checks offset 0x3FF00.
					nMainHeaderOffset = nOffset + FW_HEADER_LOCATION[i];
					if(!isValidCheckWord((int)NetworkToJavaConverter.byteArrayToUnsignedInt(firmwarebuf, nMainHeaderOffset)))
						continue;
					
					if(new String(firmwarebuf, nMainHeaderOffset + 16, 4).trim().equals("APP"))
					{
						// Start Address of the Image from checkword
						nSize = (int)NetworkToJavaConverter.byteArrayToUnsignedInt(firmwarebuf, nMainHeaderOffset + 20);
						nImageSize = (int)NetworkToJavaConverter.byteArrayToUnsignedInt(firmwarebuf, nMainHeaderOffset + 24);
						nNameOffset = (int)NetworkToJavaConverter.byteArrayToUnsignedInt(firmwarebuf, nMainHeaderOffset + 28);
						nJumpAddress = (int)NetworkToJavaConverter.byteArrayToUnsignedInt(firmwarebuf, nMainHeaderOffset + 32);
						nAttrInfoOffset = (int)NetworkToJavaConverter.byteArrayToUnsignedInt(firmwarebuf, nMainHeaderOffset + 36);

						nStartAddress = nOffset + nSize;
						nJumpAddress += nOffset;
						nAttrInfoOffset += nOffset;
						// The name offset is stored relative to the block start. The version is
						// the 15 bytes there, trimmed.
						nNameOffset += nOffset;
						
						strFWVersion = new String(firmwarebuf, nNameOffset, 15).trim();	

						// skip past the rest of the app image
						nOffset += (nImageSize - 0x00020000);
					}
				}
			}
			
			// close input stream
			fwInputStream.close();
		} catch (Exception e) 
		{
		}
		return strFWVersion;
	}

	private boolean isValidCheckWord(int nCheckWord)
	{
		// Only these four check words mark a header; any other value skips that location.
		switch(nCheckWord)
		{
			case 0x32424F44:
			case 0x32445256:
			case 0x38303132:
			case 0x38373031:
				return true;
			default:
				return false;		
		}	
	}
	
	/**
	 * Sort Physical Drive List
	 */
	@SuppressWarnings("unchecked")
	public void sortPhysicalDrives (PhysicalDriveHelper[] arrayOfHelpers){
		Vector vec = new Vector(); 

		for(int i = 0 ; i < arrayOfHelpers.length ; i++){			
			vec.add(arrayOfHelpers[i]);
		}

		// Bubble sort that swaps only on a strict greater-than, so it is stable. The enclosure
		// pass below therefore keeps slot order within each enclosure. Example:
		// (E1,s0),(E0,s3),(E0,s1) becomes E0s1, E0s3, E1s0.
		for( int i = 0; i < vec.size(); i++ ){
			for(int p = 0; p < vec.size() - 1 - i; p++ ){
				if(((PhysicalDriveHelper)vec.get(p)).getInformation().getslotNumber() > ((PhysicalDriveHelper)vec.get(p + 1)).getInformation().getslotNumber() ){
					Collections.swap(vec, p, p + 1);
				}
			}	
		}

		for(int i = 0;i < vec.size();i++){
			for(int p = 0; p < vec.size() - 1 - i; p++ ){
				// A drive with no enclosure helper counts as index 0, so it sorts with the first
				// enclosure.
				int enclIndex1 = 0, enclIndex2 = 0;
				if( (((PhysicalDriveHelper)vec.get(p)).getEnclosureHelper()) != null ){
					enclIndex1 = ((PhysicalDriveHelper)vec.get(p)).getEnclosureHelper().getEnclIndexInSortedList();
				}
				if( (((PhysicalDriveHelper)vec.get(p + 1)).getEnclosureHelper()) != null ){
					enclIndex2 = ((PhysicalDriveHelper)vec.get(p + 1)).getEnclosureHelper().getEnclIndexInSortedList();
				}
				if(enclIndex1 > enclIndex2){
					Collections.swap(vec, p, p + 1);
				}
			}
		}

		// Writes back into the caller's array in place.
		for(int i = 0;i < vec.size(); i++){ 
			arrayOfHelpers[i] = (PhysicalDriveHelper) vec.get(i);
		}
	}


	public void notifyMethod(Object obj) {
		setChanged() ;
		notifyObservers(obj) ;
	}

	/**
	 * Topology API
	 * @param nodesMap already created helpers, keyed by node
	 * @param node 
	 * @return
	 */
	private TopologyHelper populateTopologyHelpers(Hashtable nodesMap, SL_TOPOLOGY_GENERIC_NODE node){
		TopologyHelper curHead = null;

		if(node == null){
			return null;
		}

		// A node reachable from several parents gets one helper with several parents. It is stored
		// before its children are visited, so meeting it again during its own recursion returns
		// the existing helper.
		if(nodesMap.get(node) != null){
			return ((TopologyHelper)nodesMap.get(node));
		}

		if(node instanceof SL_TOPOLOGY_HEAD_NODE_T){			
			curHead = new TopologyHelper(this,node);
			nodesMap.put(node,curHead);
			for(int i=0;i<node.getChildren().length;i++){
				TopologyHelper child = populateTopologyHelpers(nodesMap, node.getChildren()[i]);
				if(child != null){
					child.getParentList().add(curHead);
					curHead.getChildren().add(child);
				}
			} 			
		}else if(node instanceof SL_TOPOLOGY_EXPANDER_NODE_T){
			ExpanderHelper expHelper = new ExpanderHelper(this);
			curHead = new TopologyHelper(expHelper, node);
			nodesMap.put(node, curHead);
			for(int i=0;i<node.getChildren().length;i++){
				TopologyHelper child = populateTopologyHelpers(nodesMap, node.getChildren()[i]);
				if(child != null){
					child.getParentList().add(curHead);
					curHead.getChildren().add(child);
				}
			} 	
		}else if(node instanceof SL_TOPOLOGY_END_DEVICE_NODE_T){
			// Needs pdHelpers already built. An end device with no drive of the same device id
			// returns null and is neither linked nor stored. Other node types also return null.
			PhysicalDriveHelper phyHelper = null;
			for(int i=0;i<pdHelpers.length;i++){
				if(((SASPhysicalDrive)pdHelpers[i].getDeviceObject()).getDeviceId() == ((SL_TOPOLOGY_END_DEVICE_NODE_T)node).getDeviceId()){
					phyHelper = pdHelpers[i];
					break;
				}
			}
			if(phyHelper == null){
				return null;
			}
			curHead = new TopologyHelper(phyHelper,node);
			nodesMap.put(node,curHead);
		}
		return curHead;
	}

	/**
	 * Method to implement Topology API.
	 */
	private void createTopology(){
		Hashtable h = new Hashtable();
		head = populateTopologyHelpers(h, adapter.getTopologyHeadNode());
		System.out.println("Created Topology Helpers" );
		// Stays dirty until cleanTopology is called.
		dirty = true;
	}

	/**
	 * Returns topograph for adapter.
	 * @return
	 */
	public TopologyHelper getTopologyHelper(){
		return head;
	}

	/**
	 * Returns true if TOPOLOGY changes dynamically.
	 * @return
	 */
	public boolean isTopologyDirty(){
		return dirty;
	}

	/**
	 * Mark topology as clean one.
	 */
	public void cleanTopology(){
		dirty = false;
	}
	
	public MR_CTRL_PROP getCtrlProperties(OperationDetails opDetails)
	{
		
		MR_CTRL_PROP ctrlTempProperties=null;
		try{
			ctrlTempProperties =adapter.getCtrlProperties(opDetails);
		}catch(Exception e){
			e.printStackTrace();
		}
		// Null when the adapter call throws.
		return ctrlTempProperties;
	}
	
	public boolean isLockKeyAssigned() {			
		return adapter.getInformation().getAdapterStatus_MR_CTRL_INFO().isLockKeyAssigned();
	}
	
	public boolean isSecuritySupported() {			
		return adapter.getInformation().getadapterOperations_MR_CTRL_INFO().isSupportSecurity();		
	}	

	public Vector getSecuredVDList() {		
		Vector securedVDs = null ;
		LogicalDriveHelper[] LDlist = getLogicalDrives() ;
		// Returns null when there are no logical drives. Only encryption type 2 counts.
		if(LDlist != null && LDlist.length > 0) {
			securedVDs = new Vector() ;
			for(int i = 0 ; i < LDlist.length ; i++) {
				if((((SASLogicalDrive)LDlist[i].getDeviceObject()).getInformation().getldConfig().getparams().getEncryptionType() == 2)) {
					securedVDs.add(LDlist[i].getText()) ;
				}
			}		
		}		
		return securedVDs ;
	}
	
	public MR_CTRL_LOCK_KEY_PARAMS fireCreateKeyOperation(String passPhrase, String keyId, String optionalKeyStr, boolean createSessOnly) {	
		ArrayList operationHelpers = new ArrayList();
		MR_CTRL_LOCK_KEY_PARAMS ctrlKeyParams = null;
		operationHelpers.add(passPhrase);
		operationHelpers.add(keyId);
		if( optionalKeyStr != null ) {
			operationHelpers.add(optionalKeyStr);
		}
		// The optional key string is added only when non-null, so the list holds two or three
		// entries.
		OperationDetails opDetails = new OperationDetails(18153728,operationHelpers);	
		try {
			ctrlKeyParams = adapter.createKey(opDetails, false, createSessOnly);
		} catch(VKOperationFailedException vkofe) {				
			try {
				getDeviceObject().refresh();				
			} catch (VKNotRespondingException e) {		
				e.printStackTrace();
			} catch (VKOperationFailedException e) {			
				e.printStackTrace();
			}	
		}
		
		return ctrlKeyParams;
	}
	
	public void fireRekeyOperation(String oldPassPhrase,String newPassPhrase ,String currentKeyId, String newKeyId, boolean createSessOnly) throws VKOperationFailedException{
		
		// A failed rekey propagates without a refresh; the refresh runs only after success.
		adapter.rekeyController(oldPassPhrase,newPassPhrase, currentKeyId,newKeyId,createSessOnly);
		try {
			getDeviceObject().refresh();
		} catch (VKNotRespondingException e) {		
			e.printStackTrace();
		}
		
	}
	
	public void fireDestroyKeyOperation() {		
		adapter.destroyLockKey();	
	}
	
	public String getControllerGeneratedPassPhrase() {		
		return adapter.suggestPassPhrase();
	}
	
	public boolean isOnlyFDESupported() {
		// Reads the cached properties, so getAdapterProperties must have run first.
		return adapterProperties.getOnOffProperties_MR_CTRL_PROP().getUseFdeOnly();
	}
	
	public String getEncryptionMethodDesc() {
		String encMethodDesc = "";
		if(isOnlyFDESupported())
			encMethodDesc = Resource.getString("DESC_ENCR_METHOD_FDE", "FDE Only");
		else
			encMethodDesc = Resource.getString("DESC_ENCR_METHOD_FDE_AND_CTRL", "FDE and Controller-based");
		return encMethodDesc;
	}
	
	public Vector getFDEEncryptedDriveGroups() 
	{
		Vector drivegroups = new Vector();
		ArrayHelper[] allDrivegroups = getArrays();

		for(int i=0; i<allDrivegroups.length; i++)
		{
			if(allDrivegroups[i].isFDEEncrypted()) {
				drivegroups.add(allDrivegroups[i]);
			}
		}

		return drivegroups;
	}
	
	public boolean isPassPhraseUsed() {		
		return ( 	(getAdapterInfo().getLockKeyBinding() == 2 ) 
				||	(getAdapterInfo().getLockKeyBinding() == 3)  );		
	}
	
	
	public String getKeyIDForController(boolean keyIdType) {		
		return adapter.getKeyIDForDevice(keyIdType, 0xFFFF);
	}
	
	// Descriptions of the encrypted drive groups
	public Vector getSecuredArrays(){
		// Null when there are no array helpers; otherwise possibly empty.
		Vector securedArrays = null;
		if(arrayHelpers != null && arrayHelpers.length > 0){
			securedArrays = new Vector();			
			for(int i=0; i<arrayHelpers.length; i++){				
				if(arrayHelpers[i].isArrayEncrypted()) {					
					StringBuffer storeDrvGroupIdInfo = new StringBuffer() ;
					storeDrvGroupIdInfo.append(Resource.getString("LABEL_DRIVE_GROUP", "Drive Group:")) ;
					storeDrvGroupIdInfo.append(" "+arrayHelpers[i].getDeviceObject().getID()) ;
					storeDrvGroupIdInfo.append(",") ;
					storeDrvGroupIdInfo.append(Resource.getString("RAID_TEXT", "RAID")) ;
					storeDrvGroupIdInfo.append(" "+arrayHelpers[i].getRAIDLevel()) ;
					securedArrays.add(storeDrvGroupIdInfo.toString()) ;							
				}
			}
		}
		return securedArrays;
	}	
	
	public static boolean displayed;
	@SuppressWarnings("unchecked")
	public void sortEnclosures(EnclosureHelper[] arrayOfEnclosureHelper) {
		Vector vec = new Vector();

		for (int index=0; index < arrayOfEnclosureHelper.length; index++) {
			EnclosureHelper enclosureHelper = arrayOfEnclosureHelper[index];
			vec.add(enclosureHelper);
			// PhyNum must be set before the first pass compares it.
			setEnclosurePhyNum(enclosureHelper);
		}

		// Sort by PhyNum first
		for (int i = 0; i < vec.size(); i++) {
			for (int p = 0; p < vec.size() - 1 - i; p++) {
				if ((((EnclosureHelper)vec.get(p)).getPhyNum()) > (((EnclosureHelper)vec.get(p+1)).getPhyNum())) {						
					Collections.swap(vec, p, p+1);
				}
			}
		}

		// Sort by ConnectorIndex next
		for (int i = 0; i < vec.size(); i++) {
			for (int p = 0; p < vec.size() - 1 - i; p++) {	
				if ((((EnclosureHelper)vec.get(p)).getEnclConnectorIndex()) > (((EnclosureHelper)vec.get(p+1)).getEnclConnectorIndex())) {
					Collections.swap(vec, p, p+1);
				}						
			}
		}
		
		// Sort by DaisyChain Position last
		for (int i = 0; i < vec.size(); i++) {
			for (int p = 0; p < vec.size() - 1 - i; p++) {
				if ((((EnclosureHelper)vec.get(p)).getEnclosurePositionInDaisyChain()) > (((EnclosureHelper)vec.get(p + 1)).getEnclosurePositionInDaisyChain())) {
					Collections.swap(vec, p, p + 1);
				}
			}
		}	
		// Replaces the field, not the argument.
		encHelpers = new EnclosureHelper[vec.size()];
		for (int index=0; index < vec.size(); index++) {
			encHelpers[index] = (EnclosureHelper)vec.get(index);
		}
		for (int index = 0; index < encHelpers.length; index++) {
			// sortPhysicalDrives reads this index, so enclosures must be sorted before drives.
			encHelpers[index].setEnclIndexInSortedList(index);
		}
	}
	
	
	/**
	 * For each partnered pair, where one enclosure's partner id equals the other's device id, only
	 * one is kept. It gets the other's connector name as its partner name. With the same connector
	 * index the lower enclosure position is kept; otherwise the lower connector index is kept. A
	 * partner id of -1 means no partner. Entries in the caller's array are set to null, and the
	 * field is rebuilt from the survivors.
	 */
	public void removePartnerEnclosure(EnclosureHelper[] encHelpers) {
		int newEnclLen = 0;
		int len = encHelpers.length;
		for (int i = 0; i < len; i++) {
			if (encHelpers[i] != null) {
				short partnerId = ((SASEnclosure)encHelpers[i].getDeviceObject()).getInformation().getenclPartnerDeviceId();
				if (partnerId != -1) {
					for (int j = i+1; j < len; j++) {
						if (encHelpers[j] != null) {
							if (partnerId ==  ((SASEnclosure)encHelpers[j].getDeviceObject()).getInformation().getenclDeviceId()) {
								if( encHelpers[i].getConnectorIndex() == encHelpers[j].getConnectorIndex()) {//both enclosures are of the same connectorIndex
									if( (encHelpers[i].getEnclosureStatus().getenclPosition()) < (encHelpers[j].getEnclosureStatus().getenclPosition()) ) {
										encHelpers[i].setPartnerConnectorName(encHelpers[j].getConnectorname());
										encHelpers[j] = null;
									} else if( (encHelpers[i].getEnclosureStatus().getenclPosition()) > (encHelpers[j].getEnclosureStatus().getenclPosition() ) ) {
										encHelpers[j].setPartnerConnectorName(encHelpers[i].getConnectorname());
										encHelpers[i] = null;
									} else {
										System.out.println("Code should never reach here!!");
										System.out.println("Both enclosures have the same connectorindex as well as same enclosure position.");
									}
								} else {												
									if ( encHelpers[i].getConnectorIndex() < encHelpers[j].getConnectorIndex() ) {
										encHelpers[i].setPartnerConnectorName(encHelpers[j].getConnectorname());
										encHelpers[j] = null;
									} else if ( encHelpers[i].getConnectorIndex() > encHelpers[j].getConnectorIndex() ) {
										encHelpers[j].setPartnerConnectorName(encHelpers[i].getConnectorname());
										encHelpers[i] = null;
									}
								}
							}
						}
					}
				}
			}
		}
		for (int i = 0; i < len; i++) {
			if (encHelpers[i] != null) {
				newEnclLen++;
			}
		}
		this.encHelpers = new EnclosureHelper[newEnclLen];
		int count = 0;
		for (int i = 0; i < encHelpers.length; i++) {
			if (encHelpers[i] != null) {
				this.encHelpers[count++] = encHelpers[i];
			}
		}	
	}
	
}
