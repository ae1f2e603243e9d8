/*
 * Tests AdapterHelper's drive-security calls against the fixture's server: creating, rekeying and
 * destroying a lock key, and the secured and locked device lists. Each test opens its own Fixture
 * in try-with-resources, so the server and client are closed even when an assertion fails. Some
 * tests start from a changed controller.json through Fixture.with. The tests check AdapterHelper's
 * answers and, where needed, the server's own state read by reflection.
 */
package GUIHelper;

import static org.junit.jupiter.api.Assertions.*;

import KernelExceptions.VKOperationFailedException;
import RalviNex.LibraryAPI.StoreLib.MR_CTRL_LOCK_KEY_PARAMS;
import java.util.List;
import org.junit.jupiter.api.Test;
import standin.Fixture;

/** Job 9: drive security, each test on a fresh controller without a lock key. */
class AdapterHelperSecurityTest
{
	@Test
	void createKeyWithTheSuggestedPassphraseSecuresTheControllerOnce() throws Exception
	{
		try (Fixture f = new Fixture())
		{
			AdapterHelper a = f.adapterHelper;
			// The server suggests a random 16-character passphrase, so only non-emptiness can be
			// checked.
			String pass = a.getControllerGeneratedPassPhrase();
			assertTrue(pass != null && !pass.isEmpty());
			MR_CTRL_LOCK_KEY_PARAMS key = a.fireCreateKeyOperation(pass, "key-1", "escrow-1", false);
			assertEquals("key-1", key.keyId);
			// States.state reads the server's lockKey field by reflection, which shows the escrow
			// string arrived as optionalKeyStr.
			assertEquals("escrow-1", ((MR_CTRL_LOCK_KEY_PARAMS) States.state(f, "lockKey")).optionalKeyStr);
			assertTrue(a.isLockKeyAssigned());
			assertEquals("key-1", a.getKeyIDForController(true));
			// A non-empty passphrase makes the server set LockKeyBinding to 2, which reads back as
			// "LKM".
			assertEquals("LKM", a.getKeyManagementMode());

			// refused: a key exists already
			assertNull(a.fireCreateKeyOperation("other", "key-2", null, false));
			assertEquals("key-1", a.getKeyIDForController(true));
		}
	}

	@Test
	void rekeyNeedsTheRightOldPassphrase() throws Exception
	{
		try (Fixture f = new Fixture())
		{
			AdapterHelper a = f.adapterHelper;
			a.fireCreateKeyOperation("old-pass", "key-1", null, false);
			// A wrong old passphrase is refused before anything changes, so the key id must still
			// be key-1.
			assertThrows(VKOperationFailedException.class, () -> a.fireRekeyOperation("wrong", "new-pass", "key-1", "key-2", false));
			assertEquals("key-1", a.getKeyIDForController(true));

			a.fireRekeyOperation("old-pass", "new-pass", "key-1", "key-2", false);
			assertEquals("key-2", a.getKeyIDForController(true));
			// After a rekey only the new passphrase is accepted; the old one now fails.
			assertThrows(VKOperationFailedException.class, () -> a.fireRekeyOperation("old-pass", "x", "key-2", "key-3", false));
			a.fireRekeyOperation("new-pass", "x", "key-2", "key-3", false);
			assertEquals("key-3", a.getKeyIDForController(true));
		}
	}

	@Test
	void destroyKeyLeavesTheControllerUnsecured() throws Exception
	{
		try (Fixture f = new Fixture())
		{
			AdapterHelper a = f.adapterHelper;
			a.fireCreateKeyOperation("pass", "key-1", null, false);
			a.fireDestroyKeyOperation();
			assertFalse(a.isLockKeyAssigned());
			assertNull(a.getKeyIDForController(true));
			// With no key the server resets LockKeyBinding to 0, which reads back as "N/A".
			assertEquals("N/A", a.getKeyManagementMode());
		}
	}

	@Test
	void securedListsFollowTheEncryptionTypeOfTheVirtualDrives() throws Exception
	{
		// drive group 0: FDE (type 2), 1: controller-based (type 1), 2: not encrypted
		try (Fixture f = Fixture.with(root -> {
			// Drive groups and virtual drives 1 and 2 are copies of group 0, so the three differ
			// only in the values set next.
			States.addVirtualDrive(root, 1);
			States.addVirtualDrive(root, 2);
			for (int i = 0; i <= 2; i++)
				States.at(root, "/lds/" + i + "/ldConfig/params").put("EncryptionType", 2 - i).put("PRL", i == 1 ? 0 : 1);
		}))
		{
			AdapterHelper a = f.adapterHelper;
			assertEquals(List.of(a.getLogicalDrives()[0].getText()), a.getSecuredVDList());
			// Groups 0 and 1 are both encrypted (types 2 and 1), and their texts show the PRL
			// values 1 and 0 as RAID levels.
			assertEquals(List.of("Drive Group: 0,RAID 1", "Drive Group: 1,RAID 0"), a.getSecuredArrays());
			assertEquals(List.of(0), States.ids(a.getFDEEncryptedDriveGroups()));
		}
	}

	@Test
	void lockedDrivesAreEKMLockedUnderAnExternalKeyAndLKMLockedUnderALocalOne() throws Exception
	{
		try (Fixture f = Fixture.with(root -> {
			// States.drive adds drive 8 as a copy of the fourth drive if it is missing, so both
			// ids exist before they are locked.
			States.at(root, "/ctrlInfo").put("LockKeyBinding", 4);
			States.at(root, "/ctrlInfo/AdapterStatus_MR_CTRL_INFO").put("LockKeyAssigned", true);
			for (int id : new int[] { 8, 11 })
				States.at(States.drive(root, id), "/Security_MR_PD_INFO").put("Locked", true);
		}))
		{
			AdapterHelper a = f.adapterHelper;
			assertEquals("EKM", a.getKeyManagementMode());
			assertEquals(List.of(8, 11), States.ids(a.getEKMSecuredLockedDrives()));
			assertNull(a.getLKMSecuredLockedDrives());

			a.fireCreateKeyOperation("pass", "key-1", null, false); // a local key (binding 2)
			// The refresh re-reads the controller information, where the create has set
			// LockKeyBinding to 2.
			a.ctrlDataRefresh();
			assertEquals("LKM", a.getKeyManagementMode());
			assertNull(a.getEKMSecuredLockedDrives());
			assertEquals(List.of(8, 11), States.ids(a.getLKMSecuredLockedDrives()));
		}
	}
}
