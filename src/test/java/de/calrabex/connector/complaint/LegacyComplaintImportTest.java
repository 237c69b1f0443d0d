/*
 * Fills the legacy inspection tables directly with rows for one SPC sample, one goods-receipt
 * order and a second SPC sample that cannot become a complaint, queues them in t_hspcc and t_atcc,
 * and then polls the program's ComplaintSubject table until the connector has turned them into
 * complaints. The rows are tied together by the shared number n and its neighbours n + 1 to n + 3,
 * and named with KEY, so the rows and headwords of each run are its own. The second half adds one
 * more order to see that a failed sample stays queued while later entries go through.
 */
package de.calrabex.connector.complaint;

import static de.calrabex.application.complaint.Complaints.editor;
import static de.calrabex.application.complaint.Complaints.newPerson;
import static de.calrabex.server.Rows.update;
import static de.calrabex.server.Rows.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.sql.Timestamp;
import java.util.UUID;

import org.junit.Test;

import de.calrabex.application.complaint.complaintEditor.ComplaintEditor.ComplaintSubjectMainValues;
import de.calrabex.persistency.complaint.ComplaintPK;

/**
 * The legacy-complaint connector: rows a legacy inspection puts into its queue tables become
 * complaints of the program, which a remote client opens like any other.
 */
public class LegacyComplaintImportTest
{
    /**
     * Eight characters of a random UUID, shared by all ids and headwords of one run so they do not
     * clash with rows that earlier runs left in the same database.
     */
    private static final String KEY = UUID.randomUUID().toString().substring(0, 8);

    @Test
    public void queuedInspectionsBecomeComplaintsARemoteClientOpens() throws Exception
    {
        // A time-based number for the vid columns, kept small by the remainder so that n + 3 is
        // far from int overflow; a nanoTime ending in 123456 gives n = 2123456. A clash with an
        // earlier run is unlikely, not impossible.
        int n = (int) (System.nanoTime() % 1000000) + 2000000;
        // A person row exists for this id; the second SPC sample below names a user without one.
        String responsible = newPerson("resp-" + KEY);
        String part = "part-" + KEY;
        // One part version A with one characteristic numbered n; all three inspections below point
        // at this characteristic.
        update("INSERT INTO t_tl (ID_TEIL, ID_TEILEVERSION, bezeichnung) VALUES (?, 'A', 'legacy part')", part);
        update("INSERT INTO t_tlmk (ID_TEIL, ID_TEILEVERSION, VID_QMERKMAL, bezeichnung) VALUES (?, 'A', ?, 'diameter')", part, n);
        // An SPC sample with one failure, its cause and the measure taken, queued in t_hspcc.
        update("INSERT INTO t_at (VID_AUFTRAG, id_auftrag, id_teil, id_teileversion, id_pruefungsart) VALUES (?, ?, ?, 'A', 4)", n, "spc-" + KEY, part);
        // Characteristic n is attached to order n at nest 1, and sample n below refers to this
        // same triple.
        update("INSERT INTO t_atmk (VID_QMERKMAL, VID_AUFTRAG, ID_NEST, erfassungsart_variabel) VALUES (?, ?, 1, 'x')", n, n);
        update("INSERT INTO t_hsp (VID_STICHPROBE, VID_QMERKMAL, VID_AUFTRAG, ID_NEST, id_pruefer, anzahl_fehlerhafter_teile, datumzeit) VALUES (?, ?, ?, 1, 'admin', 3, ?)", n, n, n, new Timestamp(System.currentTimeMillis()));
        update("INSERT INTO t_fh (ID_FEHLER, bezeichnung) VALUES (?, ?)", "F-" + KEY, "burr " + KEY);
        // Event n links sample n to failure F-KEY; the rows in t_fuzz, t_fuz and t_fuzmn then lead
        // from that event to cause C-1 and measure M-KEY.
        update("INSERT INTO t_he (vid_ereignishistorie, vid_stichprobe, id_fehler, ereignisart) VALUES (?, ?, ?, 1)", n, n, "F-" + KEY);
        update("INSERT INTO t_fuzz (vid_ereignishistorie, vid_fehlerursachenzuordnung) VALUES (?, ?)", n, n);
        update("INSERT INTO t_fuz (vid_fehlerursachenzuordnung, id_fehlerursache) VALUES (?, 'C-1')", n);
        update("INSERT INTO t_fuzmn (vid_fehlerursachenzuordnung, id_massnahme, id_massnahmengruppe, notiz) VALUES (?, ?, 'G', 'deburr')", n, "M-" + KEY);
        update("INSERT INTO t_mnz (id_massnahme, id_massnahmengruppe, typ) VALUES (?, 'G', 4)", "M-" + KEY);
        // Measure M-KEY names the responsible person, whom the test later reads back as the
        // complaint's champion.
        update("INSERT INTO t_mn (ID_MASSNAHME, bezeichnung, id_benutzer, typ, umsetzungszeitraum, einheit_des_zeitraumes) VALUES (?, 'deburr', ?, 4, 2, 2)", "M-" + KEY, responsible);
        // A goods-receipt inspection order with one sample and no failure events, queued in t_atcc.
        update("INSERT INTO t_at (VID_AUFTRAG, id_auftrag, id_teil, id_teileversion, id_pruefungsart, anz_fehlhaft_teile, notiz_zur_entscheidung) VALUES (?, ?, ?, 'A', 1, 2, ?)", n + 1, "we-" + KEY, part, "we " + KEY);
        // The goods-receipt order n + 1 reuses characteristic n, so no second characteristic row
        // is needed.
        update("INSERT INTO t_atmk (VID_QMERKMAL, VID_AUFTRAG, ID_NEST, erfassungsart_variabel) VALUES (?, ?, 1, 'x')", n, n + 1);
        // This sample gets no event rows; the complaint for the order is looked for below by the
        // order's note text.
        update("INSERT INTO t_hsp (VID_STICHPROBE, VID_QMERKMAL, VID_AUFTRAG, ID_NEST, id_pruefer, datumzeit) VALUES (?, ?, ?, 1, 'admin', ?)", n + 1, n, n + 1, new Timestamp(System.currentTimeMillis()));

        // A second SPC sample whose measure names a user who is no person: its complaint can't be built.
        update("INSERT INTO t_hsp (VID_STICHPROBE, VID_QMERKMAL, VID_AUFTRAG, ID_NEST, id_pruefer, datumzeit) VALUES (?, ?, ?, 1, 'admin', ?)", n + 2, n, n, new Timestamp(System.currentTimeMillis()));
        // A failure of its own, so that a complaint for this sample would be found by the headword
        // lost KEY.
        update("INSERT INTO t_fh (ID_FEHLER, bezeichnung) VALUES (?, ?)", "L-" + KEY, "lost " + KEY);
        update("INSERT INTO t_he (vid_ereignishistorie, vid_stichprobe, id_fehler, ereignisart) VALUES (?, ?, ?, 1)", n + 2, n + 2, "L-" + KEY);
        update("INSERT INTO t_fuzz (vid_ereignishistorie, vid_fehlerursachenzuordnung) VALUES (?, ?)", n + 2, n + 2);
        update("INSERT INTO t_fuz (vid_fehlerursachenzuordnung, id_fehlerursache) VALUES (?, 'C-1')", n + 2);
        update("INSERT INTO t_fuzmn (vid_fehlerursachenzuordnung, id_massnahme, id_massnahmengruppe, notiz) VALUES (?, ?, 'G', 'deburr')", n + 2, "L-" + KEY);
        update("INSERT INTO t_mnz (id_massnahme, id_massnahmengruppe, typ) VALUES (?, 'G', 4)", "L-" + KEY);
        // The measure names nobody-KEY, for whom no person row exists.
        update("INSERT INTO t_mn (ID_MASSNAHME, bezeichnung, id_benutzer, typ, umsetzungszeitraum, einheit_des_zeitraumes) VALUES (?, 'deburr', ?, 4, 2, 2)", "L-" + KEY, "nobody-" + KEY);

        // The queue rows go in only after all other rows, so a poll cannot pick up a half-built
        // inspection.
        update("INSERT INTO t_hspcc (vid_stichprobe) VALUES (?)", n);
        update("INSERT INTO t_hspcc (vid_stichprobe) VALUES (?)", n + 2);
        update("INSERT INTO t_atcc (vid_auftrag) VALUES (?)", n + 1);

        // The connector polls once a minute.
        ComplaintPK spc = await(150000, "burr " + KEY);
        // The champion comes from the responsible person of measure M-KEY and the affected order
        // from the order's id.
        assertEquals(responsible, subject(spc).getChampionId());
        assertEquals("spc-" + KEY, subject(spc).getAffectedOrderId());
        assertEquals(1, editor(spc).getClarificationPrimaryKeys(spc).size());
        // The WE complaint is awaited only after the SPC one, with a shorter limit.
        ComplaintPK we = await(60000, "we " + KEY);
        assertEquals("we-" + KEY, subject(we).getAffectedOrderId());
        assertEquals(1, editor(we).getClarificationPrimaryKeys(we).size());
        // Sample n has left the queue once its complaint is built.
        assertNull(value("SELECT vid_stichprobe FROM t_hspcc WHERE vid_stichprobe = ?", n));

        // The next poll takes the second SPC sample, whose complaint fails, and then a second WE order.
        update("INSERT INTO t_at (VID_AUFTRAG, id_auftrag, id_teil, id_teileversion, id_pruefungsart, notiz_zur_entscheidung) VALUES (?, ?, ?, 'A', 1, ?)", n + 3, "we2-" + KEY, part, "we2 " + KEY);
        // The second goods-receipt order also reuses characteristic n and is queued right after
        // its rows are in.
        update("INSERT INTO t_atmk (VID_QMERKMAL, VID_AUFTRAG, ID_NEST, erfassungsart_variabel) VALUES (?, ?, 1, 'x')", n, n + 3);
        update("INSERT INTO t_atcc (vid_auftrag) VALUES (?)", n + 3);
        // The failed sample leaves nothing to wait for, so the complaint of we2 is what tells the
        // test that this poll is over.
        await(90000, "we2 " + KEY);
        // The failed one leaves no complaint behind and stays queued.
        assertNull(value("SELECT complaintNumber FROM ComplaintSubject WHERE headword = ?", "lost " + KEY));
        assertNotNull(value("SELECT vid_stichprobe FROM t_hspcc WHERE vid_stichprobe = ?", n + 2));
        // Unlike sample n + 2, order n + 1 has left t_atcc.
        assertNull(value("SELECT vid_auftrag FROM t_atcc WHERE vid_auftrag = ?", n + 1));
    }

    /**
     * Opens two editors, one to find the subject key and one to read the subject's main values.
     */
    private static ComplaintSubjectMainValues subject(ComplaintPK pk) throws Exception
    {
        return editor(pk).getSubjectMainValues(editor(pk).getComplaintSubjectPK(pk));
    }

    /** The complaint whose subject has this headword, once there is one. */
    private static ComplaintPK await(long millis, String headword) throws Exception
    {
        // The query runs before the deadline check, so the value read last is the one asserted,
        // even when it appears right at the deadline.
        long deadline = System.currentTimeMillis() + millis;
        Object number;
        while((number = value("SELECT complaintNumber FROM ComplaintSubject WHERE headword = ?", headword)) == null && System.currentTimeMillis() < deadline)
        {
            Thread.sleep(500);
        }
        assertNotNull("no complaint with headword " + headword, number);
        // complaintNumber comes back as some Number type, so it is narrowed to int through Number
        // rather than cast to Integer.
        return new ComplaintPK(((Number) number).intValue());
    }
}
