/*
 * Defines integer opcodes for commands. They are grouped by what they act on: controller, physical
 * drive, logical drive, configuration, battery backup unit, application, snapshot, SAS
 * configuration, cluster, enclosure and allowed operations. The class holds only public static
 * final int fields and no methods or state, so callers read the values directly. The values follow
 * a byte layout: the top byte names the group, the second byte a subgroup, the third byte an
 * action within that subgroup, and in some entries the low byte a variant. Group bases such as
 * MR_DCMD_CTRL (0x01000000) keep the lower three bytes zero.
 */
package RalviNex.LibraryAPI.StoreLib.Constants;

/**
 * Each field has a constant initializer, so callers can use these values as switch case labels, as
 * long as one switch does not list two fields that share a value.
 */
public final class MR_DCMD
{
	// Controller opcodes
	public static final int MR_DCMD_CTRL                                     = 0x01000000;
	/**
	 * The second byte selects the controller subgroup: 0x01 here and 0x02 for properties below. In
	 * the properties subgroup the third byte then picks get (0x01020100) or set (0x01020200).
	 */
	public static final int MR_DCMD_CTRL_GET_INFO                            = 0x01010000;
	public static final int MR_DCMD_CTRL_PROPERTIES                          = 0x01020000;
	public static final int MR_DCMD_CTRL_PROPERTIES_GET                      = 0x01020100;
	public static final int MR_DCMD_CTRL_PROPERTIES_SET                      = 0x01020200;
	/**
	 * The alarm subgroup is 0x03, and its third byte runs 0x01 through 0x05 for get, enable,
	 * disable, silence and test, so masking with 0xFFFF0000 returns 0x01030000 for all five.
	 */
	public static final int MR_DCMD_CTRL_ALARM                               = 0x01030000;
	public static final int MR_DCMD_CTRL_ALARM_GET                           = 0x01030100;
	public static final int MR_DCMD_CTRL_ALARM_ENABLE                        = 0x01030200;
	public static final int MR_DCMD_CTRL_ALARM_DISABLE                       = 0x01030300;
	public static final int MR_DCMD_CTRL_ALARM_SILENCE                       = 0x01030400;
	public static final int MR_DCMD_CTRL_ALARM_TEST                          = 0x01030500;
	/**
	 * The event subgroup 0x04 numbers its actions 0x01 to 0x05 in the third byte, from get info
	 * through wait.
	 */
	public static final int MR_DCMD_CTRL_EVENT                               = 0x01040000;
	public static final int MR_DCMD_CTRL_EVENT_GET_INFO                      = 0x01040100;
	public static final int MR_DCMD_CTRL_EVENT_CLEAR                         = 0x01040200;
	public static final int MR_DCMD_CTRL_EVENT_GET                           = 0x01040300;
	public static final int MR_DCMD_CTRL_EVENT_COUNT                         = 0x01040400;
	public static final int MR_DCMD_CTRL_EVENT_WAIT                          = 0x01040500;
	public static final int MR_DCMD_CTRL_SHUTDOWN                            = 0x01050000;
	public static final int MR_DCMD_CTRL_HIBERNATE_STANDBY                   = 0x01060000;
	/**
	 * The PR subgroup 0x07 uses third bytes 0x01 to 0x06, with start at 0x04 and stop at 0x05.
	 */
	public static final int MR_DCMD_CTRL_PR                                  = 0x01070000;
	public static final int MR_DCMD_CTRL_PR_GET_STATUS                       = 0x01070100;
	public static final int MR_DCMD_CTRL_PR_GET_PROPERTIES                   = 0x01070200;
	public static final int MR_DCMD_CTRL_PR_SET_PROPERTIES                   = 0x01070300;
	public static final int MR_DCMD_CTRL_PR_START                            = 0x01070400;
	public static final int MR_DCMD_CTRL_PR_STOP                             = 0x01070500;
	public static final int MR_DCMD_CTRL_PR_SUSPEND_RESUME                   = 0x01070600;
	public static final int MR_DCMD_CTRL_TIME                                = 0x01080000;
	/**
	 * In the time subgroup the third byte separates the TIME pair (0x01) from the TIME_SECS pair
	 * (0x02), and the low byte gives direction: 0x01080101 and 0x01080201 end in 0x01 for get,
	 * while 0x01080102 and 0x01080202 end in 0x02 for set.
	 */
	public static final int MR_DCMD_CTRL_TIME_GET                            = 0x01080101;
	public static final int MR_DCMD_CTRL_TIME_SET                            = 0x01080102;
	public static final int MR_DCMD_CTRL_TIME_SECS_GET                       = 0x01080201;
	public static final int MR_DCMD_CTRL_TIME_SECS_SET                       = 0x01080202;
	public static final int MR_DCMD_CTRL_TTY                                 = 0x01090000;
	public static final int MR_DCMD_CTRL_TTY_CLEAR                           = 0x01090100;
	public static final int MR_DCMD_CTRL_TTY_READ                            = 0x01090200;
	/**
	 * MR_DCMD_CTRL_TTY_BBU uses subgroup 0x0A, not the 0x09 of MR_DCMD_CTRL_TTY. Masking with
	 * 0xFFFF0000 therefore yields 0x010A0000 for these four entries but 0x01090000 for the TTY
	 * clear and read entries.
	 */
	public static final int MR_DCMD_CTRL_TTY_BBU                             = 0x010A0000;
	public static final int MR_DCMD_CTRL_TTY_BBU_GET                         = 0x010A0100;
	public static final int MR_DCMD_CTRL_TTY_BBU_SET_OFF                     = 0x010A0200;
	public static final int MR_DCMD_CTRL_TTY_BBU_SET_ON                      = 0x010A0300;
	public static final int MR_DCMD_CTRL_TTY_BBU_SET_TEMP_ON                 = 0x010A0400;
	public static final int MR_DCMD_CTRL_ENV                                 = 0x010B0000;
	public static final int MR_DCMD_CTRL_ENV_GET_DATA                        = 0x010B0100;
	public static final int MR_DCMD_CTRL_BIOS                                = 0x010C0000;
	public static final int MR_DCMD_CTRL_BIOS_DATA_GET                       = 0x010C0100;
	public static final int MR_DCMD_CTRL_BIOS_DATA_SET                       = 0x010C0200;
	public static final int MR_DCMD_CTRL_BIOS_BOOT_MSG_GET                   = 0x010C0300;
	public static final int MR_DCMD_CTRL_BIOS_BOOT_MSG_SEND_KEYSTROKE        = 0x010C0400;
	public static final int MR_DCMD_CTRL_SET_FACTORY_DEFAULTS                = 0x010D0000;
	public static final int MR_DCMD_CTRL_MFC                                 = 0x010E0000;
	public static final int MR_DCMD_CTRL_MFC_PCI_GET                         = 0x010E0100;
	/**
	 * The MFC defaults pair shares third byte 0x02 and uses the low byte for get (0x01) and set
	 * (0x02). The two MFG entries below share third byte 0x03 with low bytes 0x01 and 0x02,
	 * although both are named GET.
	 */
	public static final int MR_DCMD_CTRL_MFC_DEFAULTS_GET                    = 0x010E0201;
	public static final int MR_DCMD_CTRL_MFC_DEFAULTS_SET                    = 0x010E0202;
	public static final int MR_DCMD_CTRL_MFC_MFG_GET                         = 0x010E0301;
	public static final int MR_DCMD_CTRL_MFC_MFG_2_GET                       = 0x010E0302;
	public static final int MR_DCMD_CTRL_FLASH_FW                            = 0x010F0000;
	/**
	 * The firmware flash entries count up in the third byte from 0x01 to 0x04 across open,
	 * download, flash and close, all under base 0x010F0000.
	 */
	public static final int MR_DCMD_CTRL_FLASH_FW_OPEN                       = 0x010F0100;
	public static final int MR_DCMD_CTRL_FLASH_FW_DOWNLOAD                   = 0x010F0200;
	public static final int MR_DCMD_CTRL_FLASH_FW_FLASH                      = 0x010F0300;
	public static final int MR_DCMD_CTRL_FLASH_FW_CLOSE                      = 0x010F0400;
	public static final int MR_DCMD_CTRL_CACHE                               = 0x01100000;
	/**
	 * CACHE_FLUSH puts 0x10 in its third byte (0x01101000), while the first action of the other
	 * subgroups here uses 0x01.
	 */
	public static final int MR_DCMD_CTRL_CACHE_FLUSH                         = 0x01101000;
	/**
	 * No controller constant in this class uses subgroups 0x11 through 0x13. The consistency check
	 * schedule entries sit at 0x14 with third bytes 0x01 to 0x05.
	 */
	public static final int MR_DCMD_CTRL_CC_SCHEDULE                         = 0x01140000;
	public static final int MR_DCMD_CTRL_CC_SCHEDULE_GET_STATUS              = 0x01140100;
	public static final int MR_DCMD_CTRL_CC_SCHEDULE_GET_PROPERTIES          = 0x01140200;
	public static final int MR_DCMD_CTRL_CC_SCHEDULE_SET_PROPERTIES          = 0x01140300;
	public static final int MR_DCMD_CTRL_CC_SCHEDULE_START                   = 0x01140400;
	public static final int MR_DCMD_CTRL_CC_SCHEDULE_STOP                    = 0x01140500;
   public static final int MR_DCMD_CTRL_LOCK_KEY                             = 0x01150000; 
   public static final int MR_DCMD_CTRL_LOCK_KEY_CREATE                      = 0x01150100;
   public static final int MR_DCMD_CTRL_LOCK_KEY_SUGGEST_PASSPHRASE         =  0x01150200;
   public static final int MR_DCMD_CTRL_LOCK_KEY_VERIFY_ESCROW               = 0x01150500;
   public static final int MR_DCMD_CTRL_LOCK_KEY_REKEY                      = 0x01150700; 
   /**
    * The lock key subgroup 0x15 uses third bytes 0x01, 0x02, 0x05, 0x07, 0x08 and 0x09 for single
    * actions. The KEYID pair shares third byte 0x03 and splits get and set by low byte 0x01 and
    * 0x02.
    */
   public static final int MR_DCMD_CTRL_LOCK_KEY_KEYID_GET                  = 0x01150301;
   public static final int MR_DCMD_CTRL_LOCK_KEY_KEYID_SET                  = 0x01150302;
   public static final int MR_DCMD_CTRL_LOCK_KEY_FROM_ESCROW                 = 0x01150800;
   public static final int MR_DCMD_CTRL_LOCK_KEY_DESTROY                     = 0x01150900;
	/**
	 * The PFK entries use subgroup 0x16, third bytes 0x01 to 0x05, and have no base constant of
	 * their own.
	 */
	public static final int MR_DCMD_CTRL_PFK_FEATURE_GET                     = 0x01160100;
	public static final int MR_DCMD_CTRL_PFK_FEATURE_SET                     = 0x01160200;
	public static final int MR_DCMD_CTRL_PFK_SAFEID_GET                      = 0x01160300;
    public static final int MR_DCMD_CTRL_PFK_DEACTIVATE_TRIAL                = 0x01160400;
	public static final int MR_DCMD_CTRL_PFK_FEATURE_TRANSFER                = 0x01160500;
	/**
	 * FEATURE_GET and FEATURE_SET share subgroup 0x0E with the MFC entries, so masking them with
	 * 0xFFFF0000 yields MR_DCMD_CTRL_MFC. Their low bytes 0x81 and 0x82 tell get from set.
	 */
	public static final int MR_DCMD_FEATURE_GET                               = 0x010E8481;
	public static final int MR_DCMD_FEATURE_SET                               = 0x010E8482;
// Physical drive opcodes
	public static final int MR_DCMD_PD                                        = 0x02000000;
	/**
	 * GET_LIST and GET_INFO are whole commands with zero lower bytes, just like the STATE base
	 * below that has a STATE_SET child. A zero lower half alone does not separate a subgroup base
	 * from a command.
	 */
	public static final int MR_DCMD_PD_GET_LIST                               = 0x02010000;
	public static final int MR_DCMD_PD_GET_INFO                               = 0x02020000;
	public static final int MR_DCMD_PD_STATE                                  = 0x02030000;
	public static final int MR_DCMD_PD_STATE_SET                              = 0x02030100;
	/**
	 * The rebuild, clear, locate, copyback and secure erase subgroups follow one pattern: third
	 * byte 0x01 starts the operation and 0x02 aborts or stops it.
	 */
	public static final int MR_DCMD_PD_REBUILD                                = 0x02040000;
	public static final int MR_DCMD_PD_REBUILD_START                          = 0x02040100;
	public static final int MR_DCMD_PD_REBUILD_ABORT                          = 0x02040200;
	public static final int MR_DCMD_PD_CLEAR                                  = 0x02050000;
	public static final int MR_DCMD_PD_CLEAR_START                            = 0x02050100;
	public static final int MR_DCMD_PD_CLEAR_ABORT                            = 0x02050200;
	public static final int MR_DCMD_PD_GET_PROGRESS                           = 0x02060000;
	public static final int MR_DCMD_PD_LOCATE                                 = 0x02070000;
	public static final int MR_DCMD_PD_LOCATE_START                           = 0x02070100;
	public static final int MR_DCMD_PD_LOCATE_STOP                            = 0x02070200;
	/**
	 * Missing-drive handling uses subgroup 0x08 with mark at 0x01 and replace at 0x02; the removal
	 * subgroup 0x09 pairs prepare (0x01) with undo (0x02).
	 */
	public static final int MR_DCMD_PD_MISSING                                = 0x02080000;
	public static final int MR_DCMD_PD_MISSING_MARK                           = 0x02080100;
	public static final int MR_DCMD_PD_MISSING_REPLACE                        = 0x02080200;
	public static final int MR_DCMD_PD_REMOVE                                 = 0x02090000;
	public static final int MR_DCMD_PD_REMOVE_PREP                            = 0x02090100;
	public static final int MR_DCMD_PD_REMOVE_UNDO                            = 0x02090200;
	/**
	 * Copyback takes subgroup 0x0B and secure erase 0x0F. No physical drive constant in this class
	 * uses subgroup 0x0A.
	 */
	public static final int MR_DCMD_PD_COPYBACK                               = 0x020B0000;
	public static final int MR_DCMD_PD_COPYBACK_START                         = 0x020B0100;
	public static final int MR_DCMD_PD_COPYBACK_ABORT                         = 0x020B0200;
	public static final int MR_DCMD_PD_SECURE_ERASE                           = 0x020F0000;
	public static final int MR_DCMD_PD_SECURE_ERASE_START                     = 0x020F0100;
	public static final int MR_DCMD_PD_SECURE_ERASE_ABORT                     = 0x020F0200;
   /**
    * RECOVER_LOCKED and REPROVISION sit in subgroup 0x0C with third bytes 0x01 and 0x03, and no
    * base constant covers them.
    */
   public static final int MR_DCMD_PD_RECOVER_LOCKED                         = 0x020C0100;
   public static final int MR_DCMD_PD_REPROVISION                            = 0x020C0300;
   /**
    * PD_LOCK_KEY_REKEY holds 0x020D0000, the same value as MR_DCMD_PD_POWER below. A comparison
    * against an opcode cannot tell the two apart, and one switch cannot list both as case labels.
    */
   public static final int MR_DCMD_PD_LOCK_KEY_REKEY                         = 0x020D0000;

	/**
	 * The power subgroup 0x0D reads state with third byte 0x01 and writes it with 0x02.
	 */
	public static final int MR_DCMD_PD_POWER                                  = 0x020D0000;
	public static final int MR_DCMD_PD_POWER_STATE_GET                        = 0x020D0100;
	public static final int MR_DCMD_PD_POWER_STATE_SET                        = 0x020D0200;

	/**
	 * The suspend/resume subgroup 0x0E uses the third byte to choose the operation it applies to:
	 * 0x01 for rebuild and 0x02 for copyback.
	 */
	public static final int MR_DCMD_PD_SUSPEND_RESUME                         = 0x020E0000;
	public static final int MR_DCMD_PD_REBUILD_SUSPEND_RESUME                 = 0x020E0100;
	public static final int MR_DCMD_PD_COPYBACK_SUSPEND_RESUME                = 0x020E0200;
	
// Logical drive opcodes
	public static final int MR_DCMD_LD                                        = 0x03000000;
	public static final int MR_DCMD_LD_GET_LIST                               = 0x03010000;
	public static final int MR_DCMD_LD_GET_INFO                               = 0x03020000;
	public static final int MR_DCMD_LD_GET_PROPERTIES                         = 0x03030000;
	public static final int MR_DCMD_LD_SET_PROPERTIES                         = 0x03040000;
    /**
     * The SSCD pair is ordered the other way from most get/set pairs here: GET uses third byte
     * 0x02 (0x03100200) and SET uses 0x01 (0x03100100).
     */
    public static final int MR_DCMD_LD_SSCD_GET_LDS                           = 0x03100200;  // Get SSCD LDs
    public static final int MR_DCMD_LD_SSCD_SET_LDS                           = 0x03100100;  // Set SSCD LDs
	/**
	 * LIST_QUERY extends MR_DCMD_LD_GET_LIST (0x03010000) with third byte 0x01, so masking it with
	 * 0xFFFF0000 gives back the list opcode.
	 */
	public static final int MR_DCMD_LD_LIST_QUERY                             = 0x03010100;  // Query for list of lds
	/**
	 * The pinned subgroup 0x0D serves a list request at third byte 0x00 and a discard at 0x01.
	 */
	public static final int MR_DCMD_LD_GET_PINNED_LIST                        = 0x030D0000;
	public static final int MR_DCMD_LD_DISCARD_PINNED                         = 0x030D0100;	
	/**
	 * Consistency check and init use third byte 0x01 to start and 0x02 to abort. Reconstruction
	 * uses 0x01 to start and 0x02 to fetch info.
	 */
	public static final int MR_DCMD_LD_CC                                     = 0x03050000;
	public static final int MR_DCMD_LD_CC_START                               = 0x03050100;
	public static final int MR_DCMD_LD_CC_ABORT                               = 0x03050200;
	public static final int MR_DCMD_LD_INIT                                   = 0x03060000;
	public static final int MR_DCMD_LD_INIT_START                             = 0x03060100;
	public static final int MR_DCMD_LD_INIT_ABORT                             = 0x03060200;
	public static final int MR_DCMD_LD_RECONS                                 = 0x03070000;
	public static final int MR_DCMD_LD_RECONS_START                           = 0x03070100;
	public static final int MR_DCMD_LD_RECONS_GET_INFO                        = 0x03070200;
	public static final int MR_DCMD_LD_PROGRESS                               = 0x03080000;
	public static final int MR_DCMD_LD_DELETE                                 = 0x03090000;
	public static final int MR_DCMD_LD_LOCATE                                 = 0x030A0000;
	public static final int MR_DCMD_LD_LOCATE_START                           = 0x030A0100;
	public static final int MR_DCMD_LD_LOCATE_STOP                            = 0x030A0200;
	public static final int MR_DCMD_LD_DISCARD_BBM_LOG                        = 0x030E0000;
	
	/**
	 * The mirror entries use subgroup 0x11 with break, view and join at third bytes 0x01, 0x02 and
	 * 0x03, and have no base constant.
	 */
	public static final int MR_DCMD_LD_MIRROR_BREAK                           = 0x03110100;
	public static final int MR_DCMD_LD_MIRROR_VIEW                            = 0x03110200;
	public static final int MR_DCMD_LD_MIRROR_JOIN                            = 0x03110300;


	/**
	 * The logical drive suspend/resume subgroup 0x12 selects the operation by third byte: 0x01 for
	 * reconstruction and 0x02 for consistency check.
	 */
	public static final int MR_DCMD_LD_SUSPEND_RESUME                         = 0x03120000;
	public static final int MR_DCMD_LD_RECONS_SUSPEND_RESUME                  = 0x03120100;
	public static final int MR_DCMD_LD_CC_SUSPEND_RESUME                      = 0x03120200;

	/**
	 * Subgroup 0x14 holds only this entry, at third byte 0x01.
	 */
	public static final int MR_DCMD_LD_PI_DISABLE                            = 0x03140100;

	/**
	 * Erase uses subgroup 0x13 with start at 0x01 and abort at 0x02, after the 0x14 entry above in
	 * file order.
	 */
	public static final int MR_DCMD_LD_ERASE                                 = 0x03130000;
	public static final int MR_DCMD_LD_ERASE_START                           = 0x03130100;
	public static final int MR_DCMD_LD_ERASE_ABORT                           = 0x03130200;
	
	public static final int MR_DCMD_LD_SECURE                                = 0x030C0000;
    /**
     * CLEAR_BLOCKED (0x03040010) lies under MR_DCMD_LD_SET_PROPERTIES (0x03040000). It keeps a
     * zero third byte and uses low byte 0x10, so masking with 0xFFFF0000 yields the set-properties
     * opcode.
     */
    public static final int MR_DCMD_LD_CLEAR_BLOCKED                         = 0x03040010;

	// Configuration opcodes
	public static final int MR_DCMD_CFG                                       = 0x04000000;
	/**
	 * Configuration commands carry 0x04 in the top byte, and the plain commands from read through
	 * resize use second bytes 0x01 to 0x06 with zero lower bytes.
	 */
	public static final int MR_DCMD_CFG_READ                                  = 0x04010000;
	public static final int MR_DCMD_CFG_ADD                                   = 0x04020000;
	public static final int MR_DCMD_CFG_CLEAR                                 = 0x04030000;
	public static final int MR_DCMD_CFG_MAKE_SPARE                            = 0x04040000;
	public static final int MR_DCMD_CFG_REMOVE_SPARE                          = 0x04050000;
	public static final int MR_DCMD_CFG_RESIZE_ARRAY                          = 0x04060000;
	
	/**
	 * CFG_FOREIGN has the same value, 0x04060000, as MR_DCMD_CFG_RESIZE_ARRAY. Masking any foreign
	 * entry below (third bytes 0x01 to 0x05) with 0xFFFF0000 therefore also matches RESIZE_ARRAY.
	 */
	public static final int MR_DCMD_CFG_FOREIGN                               = 0x04060000;
	/**
	 * Despite lacking CFG in its name, this opcode sits in the configuration group under the
	 * foreign subgroup, at third byte 0x01.
	 */
	public static final int MR_DCMD_SCAN_FOR_FOREIGN_CONFIGS                  = 0x04060100;
	public static final int MR_DCMD_CFG_FOREIGN_READ                          = 0x04060200;
	public static final int MR_DCMD_CFG_FOREIGN_READ_AFTER_IMPORT             = 0x04060300;	
	public static final int MR_DCMD_CFG_FOREIGN_IMPORT                        = 0x04060400;
	public static final int MR_DCMD_CFG_FOREIGN_CLEAR                         = 0x04060500;
	
	
	

// BBU opcodes
	public static final int MR_DCMD_BBU                                       = 0x05000000;
	/**
	 * The BBU status, capacity, design info and learn commands use second bytes 0x01 to 0x04 with
	 * zero lower bytes.
	 */
	public static final int MR_DCMD_BBU_GET_STATUS                            = 0x05010000;
	public static final int MR_DCMD_BBU_GET_CAPACITY_INFO                     = 0x05020000;
	public static final int MR_DCMD_BBU_GET_DESIGN_INFO                       = 0x05030000;
	public static final int MR_DCMD_BBU_LEARN                                 = 0x05040000;
	
	/**
	 * BBU properties use subgroup 0x05 with get at third byte 0x01 and set at 0x02. The
	 * manufacturing sleep and seal entries share subgroup 0x06.
	 */
	public static final int MR_DCMD_BBU_PROPERTIES_GET                            = 0x05050100;
	public static final int MR_DCMD_BBU_PROPERTIES_SET                            = 0x05050200;	
	public static final int MR_DCMD_BBU_MFG_SLEEP                             = 0x05060100;
	public static final int MR_DCMD_BBU_MFG_SEAL                              = 0x05060200;

// Application opcodes
	public static final int MR_DCMD_APP                                       = 0x06000000;
	/**
	 * Application commands use second bytes 0x01 through 0x06 for open, send input, get output,
	 * exec, close and load, each with zero lower bytes.
	 */
	public static final int MR_DCMD_APP_OPEN                                  = 0x06010000;
	public static final int MR_DCMD_APP_SEND_INPUT                            = 0x06020000;
	public static final int MR_DCMD_APP_GET_OUTPUT                            = 0x06030000;
	public static final int MR_DCMD_APP_EXEC                                  = 0x06040000;
	public static final int MR_DCMD_APP_CLOSE                                 = 0x06050000;
	public static final int MR_DCMD_APP_LOAD                                  = 0x06060000;

// Snapshot opcodes
    public static final int MR_DCMD_LD_SNAPSHOT_ENABLE                        = 0x030F0100;
    public static final int MR_DCMD_LD_SNAPSHOT_DISABLE                       = 0x030F0200;
    public static final int MR_DCMD_LD_SNAPSHOT_PIT_CREATE                    = 0x030F0300;
    public static final int MR_DCMD_LD_SNAPSHOT_PIT_DELETE                    = 0x030F0400;
    public static final int MR_DCMD_LD_SNAPSHOT_VIEW_CREATE                   = 0x030F0500;
    public static final int MR_DCMD_LD_SNAPSHOT_VIEW_DELETE                   = 0x030F0600;
    public static final int MR_DCMD_LD_SNAPSHOT_PIT_ROLLBACK                  = 0x030F0700;
    public static final int MR_DCMD_LD_SNAPSHOT_GET_INFO                      = 0x030F0800;
    public static final int MR_DCMD_LD_SNAPSHOT_VIEW_GET_INFO                 = 0x030F0900;
    public static final int MR_DCMD_LD_SNAPSHOT_GET_VIEW_LIST                 = 0x030F0A00;
    public static final int MR_DCMD_LD_SNAPSHOT_REPOSITORY_GET_LDS            = 0x030F0B00;
    public static final int MR_DCMD_LD_SNAPSHOT_REPOSITORY_GET_SPACE          = 0x030F0C00;
    public static final int MR_DCMD_LD_SNAPSHOT_GARBAGE_COLLECTION            = 0x030F0D00;
    public static final int MR_DCMD_LD_SNAPSHOT_SCHEDULE_GET_PROPERTIES       = 0x030F0E00; 
    public static final int MR_DCMD_LD_SNAPSHOT_SCHEDULE_SET_PROPERTIES       = 0x030F0F00;

// SAS configuration opcodes
	public static final int MR_DCMD_SAS_CONFIG                                = 0x07000000;
	/**
	 * SAS configuration commands use top byte 0x07. MUX_MODE_GET_LIST adds third byte 0x01 under
	 * subgroup 0x02, and no constant here uses subgroup 0x04 before SET_LINK_SPEED at 0x05.
	 */
	public static final int MR_DCMD_SAS_CONFIG_GET_PHY_CONNECTIONS            = 0x07010000;
	public static final int MR_DCMD_SAS_CONFIG_MUX_MODE_GET_LIST              = 0x07020100;
	public static final int MR_DCMD_SAS_CONFIG_GET_CONNECTORS                 = 0x07030000;
	public static final int MR_DCMD_SAS_CONFIG_SET_LINK_SPEED                 = 0x07050000;
// Cluster opcodes
	public static final int MR_DCMD_CLUSTER                                   = 0x08000000;

// Enclosure opcodes
		public static final int MR_DCMD_ENCL                                      = 0x09000000;
		/**
		 * Enclosure commands use second byte 0x01 for the list and 0x02 for locate, both with zero
		 * lower bytes.
		 */
		public static final int MR_DCMD_ENCL_GET_LIST                             = 0x09010000;
		public static final int MR_DCMD_ENCL_LOCATE                               = 0x09020000;

// Allowed operations opcodes
        public static final int MR_DCMD_LD_GET_ALLOWED_OPS_ALL_LDS = 0x030B0100; 
        public static final int MR_DCMD_CFG_GET_ALLOWED_OPS = 0x04070000; 
}
