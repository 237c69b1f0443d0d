package de.calrabex.application.complaint;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import de.calrabex.application.complaint.complaintCreatingWizard.ComplaintCreatingWizardHome;
import de.calrabex.application.complaint.complaintEditor.ComplaintEditorHome;
import de.calrabex.application.complaint.complaintEditor.ComplaintEditorRemote;
import de.calrabex.application.complaint.complaintManager.ComplaintManagerHome;
import de.calrabex.application.complaint.complaintManager.ComplaintManagerRemote;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.server.Rows;
import de.calrabex.server.RunningProgram;

/**
 * What the complaint tests (and others that work on complaints) share: the remote views as a
 * client gets them, and the program's database for rows no remote job makes (persons) and for
 * what no remote job shows (tasks).
 */
public final class Complaints
{
    private Complaints() { super(); }

    /**
     * Random suffix of eight hex characters, as in "milling-3f9c0a12", so names stay apart when
     * tests run again on the same database.
     */
    public static String unique(String prefix)
    {
        return prefix + "-" + UUID.randomUUID().toString().substring(0, 8);
    }

    public static ComplaintPK newComplaint(String headword, String champion) throws Exception
    {
        // A fresh wizard bean on each call; only headword and champion come from the caller, every
        // other value is the same for all complaints made here.
        return RunningProgram.home("ComplaintCreatingWizardBean", ComplaintCreatingWizardHome.class).create()
            .createComplaint(null, null, headword, null, "DN-1", 5.0, "INV-1", champion, "damaged");
    }

    static ComplaintManagerRemote manager() throws Exception
    {
        return RunningProgram.home("ComplaintManagerBean", ComplaintManagerHome.class).create();
    }

    public static ComplaintEditorRemote editor(ComplaintPK pk) throws Exception
    {
        return RunningProgram.home("ComplaintEditorBean", ComplaintEditorHome.class).create(pk);
    }

    /** A person row, as the master data would hold one; returns its id. */
    public static String newPerson(String id) throws Exception
    {
        // The person is written as not deactivated, with a mail address built from the id, e.g.
        // "resp-ab12cd34@localhost".
        Rows.update("INSERT INTO t_bn (ID_BENUTZER, bezeichnung, EMAIL, deaktiviert) VALUES (?, ?, ?, FALSE)", id, "Person " + id, id + "@localhost");
        return id;
    }

    /** A part row (version 1), as the master data would hold one; returns its name "id / version". */
    static String newPart(String id) throws Exception
    {
        Rows.update("INSERT INTO t_tl (ID_TEIL, ID_TEILEVERSION, bezeichnung) VALUES (?, '1', ?)", id, "Part " + id);
        // The name pairs the id with the version '1' written above, e.g. "P7 / 1", in the form
        // other tests use to name a part.
        return id + " / 1";
    }

    /** A master-data row of one key column; returns the key. */
    static String newRow(String table, String keyColumn, String id) throws Exception
    {
        // Only the key is bound; table and column go into the SQL text as given, so they must be
        // plain identifiers.
        Rows.update("INSERT INTO " + table + " (" + keyColumn + ") VALUES (?)", id);
        return id;
    }

    /** The number of rows a counting query finds, with its int parameters. */
    static int count(String sql, int... parameters) throws Exception
    {
        // Reads the first row only, so the query must return at least one; a counting query always
        // returns exactly one.
        return ints(sql, parameters).get(0);
    }

    /** The first column of a query's rows, with its int parameters. */
    static List<Integer> ints(String sql, int... parameters) throws Exception
    {
        try(Connection c = Rows.connect(); PreparedStatement s = c.prepareStatement(sql))
        {
            for(int i = 0; i < parameters.length; i++)
            {
                // JDBC parameter indexes start at 1.
                s.setInt(i + 1, parameters[i]);
            }
            List<Integer> result = new ArrayList<>();
            try(ResultSet r = s.executeQuery())
            {
                while(r.next())
                {
                    // An SQL NULL comes back as 0.
                    result.add(r.getInt(1));
                }
            }
            return result;
        }
    }

    /** The responsible person of the complaint's task, or "-" when it has no task. */
    static String taskHolder(ComplaintPK pk) throws Exception
    {
        // The inner join drops a complaint without a task, so no row comes back and "-" is
        // returned.
        try(Connection c = Rows.connect(); PreparedStatement s = c.prepareStatement(
            "SELECT t.personId FROM Complaint c JOIN Task t ON c.task_id = t.id WHERE c.number = ?"))
        {
            s.setInt(1, pk.getNumber());
            try(ResultSet r = s.executeQuery())
            {
                return r.next() ? r.getString(1) : "-";
            }
        }
    }
}
