/*
 * Runs customers, suppliers and manufacturers through the same round as a remote client. Each test
 * passes its kind's creating wizard, a way to open its editor and its manager to `round`. `round`
 * listens on CALRABEX_TOPIC before creating an address, so it can check the insert, copy and
 * delete messages under the kind's folder name. It also checks editing, every look-up the manager
 * offers, copying and removing the copy. The created address stays, which lets the supplier test
 * reopen it for its own flags.
 */
package de.calrabex.sessions.masterdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collection;
import java.util.Date;

import org.junit.Test;

import de.calrabex.entities.address.AddressPrimaryKey;
import de.calrabex.entities.customer.CustomerPrimaryKey;
import de.calrabex.entities.manufacturer.ManufacturerPrimaryKey;
import de.calrabex.entities.supplier.SupplierPrimaryKey;
import de.calrabex.server.RunningProgram;
import de.calrabex.server.TopicMessages;
import de.calrabex.sessions.addresscreatingwizard.AddressCreatingWizardRemote;
import de.calrabex.sessions.addresseditor.AddressEditorRemote;
import de.calrabex.sessions.addressmanager.AddressManagerRemote;
import de.calrabex.sessions.addressmanager.AddressResult;
import de.calrabex.sessions.customercreatingwizard.CustomerCreatingWizardHome;
import de.calrabex.sessions.customereditor.CustomerEditorHome;
import de.calrabex.sessions.customermanager.CustomerManagerHome;
import de.calrabex.sessions.folder.FolderRemote;
import de.calrabex.sessions.manufacturercreatingwizard.ManufacturerCreatingWizardHome;
import de.calrabex.sessions.manufacturereditor.ManufacturerEditorHome;
import de.calrabex.sessions.manufacturermanager.ManufacturerManagerHome;
import de.calrabex.sessions.suppliercreatingwizard.SupplierCreatingWizardHome;
import de.calrabex.sessions.suppliereditor.SupplierEditorHome;
import de.calrabex.sessions.suppliereditor.SupplierEditorRemote;
import de.calrabex.sessions.suppliermanager.SupplierManagerHome;

/**
 * Customers, suppliers and manufacturers: each created by its wizard, edited, found, copied and
 * removed by a remote client, every creation, copy and removal announced on CALRABEX_TOPIC.
 */
public class AddressBeansTest
{
    /**
     * Lets each test open an editor from its own typed home, casting the shared key type to its
     * kind's key class.
     */
    private interface Editors { AddressEditorRemote open(AddressPrimaryKey key) throws Exception; }

    @Test
    public void customerIsCreatedEditedFoundCopiedAndRemoved() throws Exception
    {
        CustomerEditorHome editors = RunningProgram.home("CustomerEditorBean", CustomerEditorHome.class);
        // `"CU"` is both the prefix of the unique id and the class expected on the topic messages.
        round("CU", RunningProgram.home("CustomerCreatingWizardBean", CustomerCreatingWizardHome.class).create(),
            key -> editors.create((CustomerPrimaryKey) key),
            RunningProgram.home("CustomerManagerBean", CustomerManagerHome.class).create());
    }

    @Test
    public void supplierIsCreatedEditedWithItsFlagsFoundCopiedAndRemoved() throws Exception
    {
        SupplierEditorHome editors = RunningProgram.home("SupplierEditorBean", SupplierEditorHome.class);
        AddressPrimaryKey key = round("SU", RunningProgram.home("SupplierCreatingWizardBean", SupplierCreatingWizardHome.class).create(),
            k -> editors.create((SupplierPrimaryKey) k),
            RunningProgram.home("SupplierManagerBean", SupplierManagerHome.class).create());
        // The round's editor is already removed, but the address stays, so a new editor opens the
        // same supplier.
        SupplierEditorRemote editor = editors.create((SupplierPrimaryKey) key);
        editor.setSuppliesWares(true);
        editor.setSuppliesResources(false);
        assertTrue(editor.getSuppliesWares());
        assertFalse(editor.getSuppliesResources());
        // Ends this editor only; the earlier round shows that the address can still be found after
        // its editor is removed.
        editor.remove();
    }

    @Test
    public void manufacturerIsCreatedEditedFoundCopiedAndRemoved() throws Exception
    {
        ManufacturerEditorHome editors = RunningProgram.home("ManufacturerEditorBean", ManufacturerEditorHome.class);
        round("MA", RunningProgram.home("ManufacturerCreatingWizardBean", ManufacturerCreatingWizardHome.class).create(),
            key -> editors.create((ManufacturerPrimaryKey) key),
            RunningProgram.home("ManufacturerManagerBean", ManufacturerManagerHome.class).create());
    }

    /** The round of one address kind; returns the key of the created address, which stays. */
    private static AddressPrimaryKey round(String folder, AddressCreatingWizardRemote wizard, Editors editors, AddressManagerRemote manager) throws Exception
    {
        // A unique id per run, prefixed with the folder name, so searches by this id find this
        // address alone.
        String id = MasterData.unique(folder);
        // A fixed instant makes the stored date comparable to the millisecond.
        Date certified = new Date(1700000000000L);
        // The subscriber is opened before the wizard runs, so the insert message cannot be
        // published before anyone listens; closing it ends the connection.
        try(TopicMessages topic = new TopicMessages())
        {
            AddressPrimaryKey key = wizard.createAddress(id);
            assertEquals(id, key.getId());
            // The insert is announced with type `"I"`, the folder name as class and this key, and
            // `await` waits at most 5 s for it.
            assertNotNull(topic.await("I", folder, key));

            AddressEditorRemote editor = editors.open(key);
            editor.setName1("Name of " + id);
            editor.setCity("Bremen");
            editor.setCertifiedTo(certified);
            assertEquals("Name of " + id, editor.getName1());
            assertEquals("Bremen", editor.getCity());
            // Compares milliseconds, so only the instant matters and not the `Date` subclass
            // returned.
            assertEquals(certified.getTime(), editor.getCertifiedTo().getTime());
            // Removing the editor does not remove the address: the look-ups below still find it
            // with the values set above.
            editor.remove();

            assertEquals(key, manager.getPrimaryKey(id));
            Collection<AddressResult> found = manager.searchBy(id, null);
            // Searching by id alone gives exactly this address, and its city shows that the edit
            // was stored.
            assertEquals(1, found.size());
            assertEquals("Bremen", found.iterator().next().getCity());
            // Searching by name alone also finds exactly one address.
            assertEquals(1, manager.searchBy(null, "Name of " + id).size());
            assertTrue(manager.getNames().stream().anyMatch(p -> p.getName().equals(id) && key.equals(p.getPrimaryKey())));
            // The value object for one key is the first element of the returned array; its name is
            // the id and its designation is `name1`.
            FolderRemote.DefaultDisplayableValueObject value = (FolderRemote.DefaultDisplayableValueObject) manager.getValueObjects(new Object[] { key })[0];
            assertEquals(id, value.getName());
            assertEquals("Name of " + id, value.getDesignation());

            // Copies the address; the copy's id is the original id followed by a space and more
            // text.
            AddressPrimaryKey copy = (AddressPrimaryKey) manager.createFolderItem(key);
            assertTrue(copy.getId().startsWith(id + " "));
            assertNotNull(topic.await("I", folder, copy));
            // Removing the copy is announced with type `"D"`, after which its id no longer
            // resolves and `getPrimaryKey` returns null.
            manager.removeFolderItem(copy);
            assertNotNull(topic.await("D", folder, copy));
            assertNull(manager.getPrimaryKey(copy.getId()));
            return key;
        }
    }
}
