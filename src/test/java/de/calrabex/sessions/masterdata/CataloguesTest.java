/*
 * Checks the catalogue managers, which only read master data. Each test inserts its rows with SQL,
 * then reaches the bean remotely. `lookUp` checks that a name resolves to a key and that the
 * manager's name list pairs the same name with that key. Further checks read the value objects and
 * the search results, often with `%` patterns. A final test shows that a catalogue refuses new
 * items and throws on a name it does not know.
 */
package de.calrabex.sessions.masterdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collection;

import org.junit.Test;

import de.calrabex.entities.contactperson.ContactPersonPK;
import de.calrabex.entities.part.PartPrimaryKey;
import de.calrabex.server.Rows;
import de.calrabex.server.RunningProgram;
import de.calrabex.sessions.causegroupmanager.CauseGroupManagerHome;
import de.calrabex.sessions.causegroupmanager.CauseGroupManagerRemote;
import de.calrabex.sessions.contactpersonmanager.ContactPersonManagerHome;
import de.calrabex.sessions.contactpersonmanager.ContactPersonManagerRemote;
import de.calrabex.sessions.costcentremanager.CostCentreManagerHome;
import de.calrabex.sessions.costcentremanager.CostCentreManagerRemote;
import de.calrabex.sessions.failureclassmanager.FailureClassManagerHome;
import de.calrabex.sessions.failureclassmanager.FailureClassManagerRemote;
import de.calrabex.sessions.folder.FolderRemote;
import de.calrabex.sessions.machinemanager.MachineManagerHome;
import de.calrabex.sessions.machinemanager.MachineManagerRemote;
import de.calrabex.sessions.ordermanager.OrderManagerHome;
import de.calrabex.sessions.ordermanager.OrderManagerRemote;
import de.calrabex.sessions.partmanager.PartManagerHome;
import de.calrabex.sessions.partmanager.PartManagerRemote;
import de.calrabex.sessions.partmanager.PartResult;
import de.calrabex.sessions.personmanager.PersonManagerHome;
import de.calrabex.sessions.personmanager.PersonManagerRemote;
import de.calrabex.sessions.potentialactionmanager.PotentialActionManagerHome;
import de.calrabex.sessions.potentialactionmanager.PotentialActionManagerRemote;
import de.calrabex.sessions.potentialactionmanager.PotentialActionResult;
import de.calrabex.sessions.potentialfailuremanager.PotentialFailureManagerHome;
import de.calrabex.sessions.potentialfailuremanager.PotentialFailureManagerRemote;
import de.calrabex.sessions.toolmanager.ToolManagerHome;
import de.calrabex.sessions.toolmanager.ToolManagerRemote;

/**
 * The read-only catalogues: each lists, resolves, describes and searches rows put in the database.
 */
public class CataloguesTest
{
    /** The folder look-ups every catalogue offers: its name lists the key, the name resolves to it. */
    private static Object lookUp(FolderRemote folder, String name) throws Exception
    {
        // Resolves the name first, then requires the name list to contain the very same pair, so
        // resolving and listing agree.
        Object key = folder.getPrimaryKey(name);
        assertTrue(folder.getNames().stream().anyMatch(p -> p.getName().equals(name) && p.getPrimaryKey().equals(key)));
        return key;
    }

    private static FolderRemote.DefaultDisplayableValueObject valueOf(FolderRemote folder, Object key) throws Exception
    {
        // Asks for the value object of one key and takes the only element of the array.
        return (FolderRemote.DefaultDisplayableValueObject) folder.getValueObjects(new Object[] { key })[0];
    }

    /** The one result of a search. */
    private static <T> T only(Collection<T> found)
    {
        // Fails on no match as well as on more than one, so a search must find exactly the
        // inserted row.
        assertEquals(1, found.size());
        return found.iterator().next();
    }

    @Test
    public void contactPersons() throws Exception
    {
        // Contact persons have a numeric key part, so an int unique id is used.
        int id = MasterData.uniqueId();
        String address = MasterData.unique("A");
        String last = MasterData.unique("Meier");
        // The address row comes first because the contact person row names it in `ID_ADRESSE`.
        Rows.update("INSERT INTO t_adr (ID_ADRESSE, ist_kunde) VALUES (?, 1)", address);
        Rows.update("INSERT INTO t_kpers (VID_PERSON, ID_ADRESSE, vorname, nachname, telefon) VALUES (?, ?, 'Eva', ?, '0421')", id, address, last);
        ContactPersonManagerRemote manager = RunningProgram.home("ContactPersonManagerBean", ContactPersonManagerHome.class).create();
        // A contact person's name is built as `id_address / first last`, for example `7_A… / Eva
        // Meier…`.
        ContactPersonPK key = (ContactPersonPK) lookUp(manager, id + "_" + address + " / Eva " + last);
        // The key holds both the person's number and the address id.
        assertEquals(new ContactPersonPK(id, address), key);
        assertEquals(last, ((ContactPersonManagerRemote.MainValues) manager.getValueObjects(new Object[] { key })[0]).getLastName());
        // Searching by first and last name finds the one inserted person, whose phone number shows
        // the right row.
        assertEquals("0421", only(manager.searchBy("Eva", last)).getPhoneNumber());
    }

    @Test
    public void costCentres() throws Exception
    {
        String id = MasterData.unique("CC");
        Rows.update("INSERT INTO t_kost (ID_KOSTENSTELLE, bezeichnung) VALUES (?, 'Press shop')", id);
        CostCentreManagerRemote manager = RunningProgram.home("CostCentreManagerBean", CostCentreManagerHome.class).create();
        Object key = lookUp(manager, id);
        assertEquals("Press shop", valueOf(manager, key).getDesignation());
        // `"Press%"` finds `'Press shop'`, so the designation argument of this search takes `%`
        // patterns.
        assertEquals(key, only(manager.searchBy(id, "Press%")).getPrimaryKey());
    }

    @Test
    public void causeGroups() throws Exception
    {
        String id = MasterData.unique("CG");
        Rows.update("INSERT INTO t_fhug (ID_FEHLERURSACHENGRUPPE, bezeichnung) VALUES (?, 'Handling')", id);
        CauseGroupManagerRemote manager = RunningProgram.home("CauseGroupManagerBean", CauseGroupManagerHome.class).create();
        Object key = lookUp(manager, id);
        assertEquals("Handling", valueOf(manager, key).getDesignation());
        // An exact designation without a pattern finds the row as well.
        assertEquals(key, only(manager.searchBy(id, "Handling")).getPrimaryKey());
    }

    @Test
    public void failureClasses() throws Exception
    {
        String id = MasterData.unique("FC");
        Rows.update("INSERT INTO t_fk (ID_FEHLERKLASSE, bezeichnung, fehlerklassentyp, auswirkung) VALUES (?, 'Critical', 1, 2)", id);
        FailureClassManagerRemote manager = RunningProgram.home("FailureClassManagerBean", FailureClassManagerHome.class).create();
        Object key = lookUp(manager, id);
        assertEquals("Critical", valueOf(manager, key).getDesignation());
        // Failure-class results expose the id rather than the key, so the id is compared.
        assertEquals(id, only(manager.searchBy(id, "Crit%")).getId());
    }

    @Test
    public void machines() throws Exception
    {
        String id = MasterData.unique("M");
        Rows.update("INSERT INTO Machines (ID_PRODUKTIONSEINHEIT, bezeichnung) VALUES (?, 'Lathe')", id);
        MachineManagerRemote manager = RunningProgram.home("MachineManagerBean", MachineManagerHome.class).create();
        Object key = lookUp(manager, id);
        // For machines the value object's name is the machine's id.
        assertEquals(id, valueOf(manager, key).getName());
        assertEquals(key, only(manager.searchBy(id, "Lathe")).getPrimaryKey());
    }

    @Test
    public void tools() throws Exception
    {
        String id = MasterData.unique("T");
        Rows.update("INSERT INTO Tools (ID_PRODUKTIONSEINHEIT, bezeichnung, kavitaet) VALUES (?, 'Mould', 4)", id);
        ToolManagerRemote manager = RunningProgram.home("ToolManagerBean", ToolManagerHome.class).create();
        Object key = lookUp(manager, id);
        // Tools answer with their own value-object type, whose tool id is the inserted id.
        assertEquals(id, ((ToolManagerRemote.MinInformationToolValueObject) manager.getValueObjects(new Object[] { key })[0]).getToolId());
        assertEquals(1, manager.searchBy(id, "Mould").size());
    }

    @Test
    public void partsAreSearchedByIdDesignationVersionAndFamily() throws Exception
    {
        String id = MasterData.unique("P");
        String family = MasterData.unique("F");
        Rows.update("INSERT INTO t_tlf (ID_TEILEFAMILIE) VALUES (?)", family);
        // Two versions, `'A'` and `'B'`, of one part in one family make the version and family
        // searches distinguishable.
        Rows.update("INSERT INTO t_tl (ID_TEIL, ID_TEILEVERSION, bezeichnung, id_teilefamilie, gesperrt, ist_bemustert) VALUES (?, 'A', 'Bracket', ?, FALSE, FALSE)", id, family);
        Rows.update("INSERT INTO t_tl (ID_TEIL, ID_TEILEVERSION, bezeichnung, id_teilefamilie, gesperrt, ist_bemustert) VALUES (?, 'B', 'Bracket', ?, FALSE, FALSE)", id, family);
        PartManagerRemote manager = RunningProgram.home("PartManagerBean", PartManagerHome.class).create();
        // A part's name is `id / version`, so `" / B"` resolves to version `B` only.
        PartPrimaryKey key = (PartPrimaryKey) lookUp(manager, id + " / B");
        assertEquals("B", key.getVersion());
        assertEquals("Bracket", ((PartManagerRemote.MinInformationValueObject) manager.getValueObjects(new Object[] { key })[0]).getDesignation());
        // Giving the version narrows the search to the one row, whereas the search by family below
        // returns both versions.
        assertEquals(key, only(manager.searchBy(id, "B", "Brack%", null)).getPrimaryKey());
        Collection<PartResult> found = manager.searchBy(id, null, null, family);
        assertEquals(2, found.size());
        // Both rows carry the family, so checking the first result is enough.
        assertEquals(family, found.iterator().next().getFamily());
    }

    @Test
    public void persons() throws Exception
    {
        String id = MasterData.unique("user");
        Rows.update("INSERT INTO t_bn (ID_BENUTZER, bezeichnung, email, deaktiviert) VALUES (?, 'Quality engineer', 'qe@localhost', FALSE)", id);
        PersonManagerRemote manager = RunningProgram.home("PersonManagerBean", PersonManagerHome.class).create();
        Object key = lookUp(manager, id);
        assertEquals("Quality engineer", valueOf(manager, key).getDesignation());
        // The person's mail address comes back in the search result found by id and designation
        // pattern.
        assertEquals("qe@localhost", only(manager.searchBy(id, "Quality%")).getEMail());
    }

    @Test
    public void potentialActions() throws Exception
    {
        String id = MasterData.unique("PA");
        Rows.update("INSERT INTO t_mn (ID_MASSNAHME, bezeichnung) VALUES (?, 'Retrain')", id);
        PotentialActionManagerRemote manager = RunningProgram.home("PotentialActionManagerBean", PotentialActionManagerHome.class).create();
        Object key = lookUp(manager, id);
        assertEquals("Retrain", valueOf(manager, key).getDesignation());
        Collection<PotentialActionResult> found = manager.searchBy(id, "Retrain");
        assertEquals(1, found.size());
        // Exactly one action matches the id and designation, and it has the key the name resolved
        // to.
        assertEquals(key, found.iterator().next().getPrimaryKey());
    }

    @Test
    public void potentialFailuresWithTheirCategories() throws Exception
    {
        String id = MasterData.unique("PF");
        String category = MasterData.unique("Surface");
        Rows.update("INSERT INTO t_fh (ID_FEHLER, bezeichnung, kategorie) VALUES (?, 'Scratch', ?)", id, category);
        PotentialFailureManagerRemote manager = RunningProgram.home("PotentialFailureManagerBean", PotentialFailureManagerHome.class).create();
        Object key = lookUp(manager, id);
        assertEquals("Scratch", valueOf(manager, key).getDesignation());
        // The category written into the failure row appears in the manager's category list.
        assertTrue(manager.getCategories().contains(category));
        // Searching by designation and category alone, with no id, still finds only this failure,
        // because the category is unique.
        assertEquals(id, only(manager.searchBy(null, "Scratch", category)).getId());
    }

    @Test
    public void orders() throws Exception
    {
        int id = MasterData.uniqueId();
        String part = MasterData.unique("P");
        String matchcode = MasterData.unique("O");
        // The order row names this part and version `'1'`, so the part row is inserted first.
        Rows.update("INSERT INTO t_tl (ID_TEIL, ID_TEILEVERSION, gesperrt, ist_bemustert) VALUES (?, '1', FALSE, FALSE)", part);
        Rows.update("INSERT INTO t_at (VID_AUFTRAG, ID_AUFTRAG, ID_TEIL, ID_TEILEVERSION) VALUES (?, ?, ?, '1')", id, matchcode, part);
        OrderManagerRemote manager = RunningProgram.home("OrderManagerBean", OrderManagerHome.class).create();
        // Orders resolve by their matchcode `ID_AUFTRAG`, while the value object's name is the
        // numeric key as text.
        Object key = lookUp(manager, matchcode);
        assertEquals(Integer.toString(id), valueOf(manager, key).getName());
        assertEquals(part, only(manager.searchBy(matchcode)).getArticleId());
    }

    @Test
    public void catalogueFoldersRefuseChangesAndUnknownNames() throws Exception
    {
        CostCentreManagerRemote manager = RunningProgram.home("CostCentreManagerBean", CostCentreManagerHome.class).create();
        try
        {
            // Unlike the address managers, which return null, a catalogue throws `FolderException`
            // for a name it does not know.
            manager.getPrimaryKey(MasterData.unique("unknown"));
            fail("an unknown name resolves");
        }
        catch(FolderRemote.FolderException expected) { }
        try
        {
            // Creating an item is refused with the same exception, so no row is added.
            manager.createFolderItem();
            fail("a catalogue item is created");
        }
        catch(FolderRemote.FolderException expected) { }
    }
}
