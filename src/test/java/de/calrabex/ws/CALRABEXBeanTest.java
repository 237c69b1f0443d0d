/*
 * Talks to the CALRABEX SOAP service the way an outside client would: each test posts a
 * hand-written envelope over HTTP and checks the answer's text with plain substring tests. Data
 * the operations need is first written straight into the database with Rows, using keys from
 * Complaints.unique so tests do not collide. References to other entities are sent and expected as
 * URIs built by uri. The WSDL test compares the published operations with the methods of the
 * CALRABEX type, and one test checks property change events of ControlPlanPart directly, without
 * SOAP.
 */
package de.calrabex.ws;

import static de.calrabex.application.complaint.Complaints.unique;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import de.calrabex.application.complaint.Complaints;
import de.calrabex.entities.ControlPlan;
import de.calrabex.entities.ControlPlanPart;
import de.calrabex.server.Rows;
import de.calrabex.server.RunningProgram;

/**
 * The web service CALRABEX as a SOAP client sees it: plain SOAP envelopes posted to the running
 * program, on rows each test puts into the program's database; references travel as the URIs
 * the calrabex.uri.* templates give.
 */
public class CALRABEXBeanTest
{
    /** The answer to one operation: the response envelope, or the fault envelope. */
    private static String call(String operation, String arguments) throws Exception
    {
        // Every operation is posted to the one endpoint CALRABEXBean under the base the running
        // program gives.
        HttpURLConnection c = (HttpURLConnection) new URL(RunningProgram.soapBase() + "CALRABEXBean").openConnection();
        // Five seconds to connect and thirty to read, so a stuck server fails the test instead of
        // hanging it.
        c.setConnectTimeout(5000);
        c.setReadTimeout(30000);
        // Enables the request body, which makes the request a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        try(OutputStream out = c.getOutputStream())
        {
            out.write(("<S:Envelope xmlns:S='http://schemas.xmlsoap.org/soap/envelope/'><S:Body><c:" + operation
                + " xmlns:c='http://ws.calrabex.de/'>" + arguments + "</c:" + operation + "></S:Body></S:Envelope>").getBytes(UTF_8));
        }
        // For status 400 and above the error stream is read instead, so a fault envelope comes
        // back as text rather than as an IOException from getInputStream.
        try(InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream())
        {
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    /** The answer to an operation that must succeed. */
    private static String ok(String operation, String arguments) throws Exception
    {
        String answer = call(operation, arguments);
        // Any closing Fault tag, whatever its namespace prefix, contains "Fault>"; the whole
        // answer is the assertion message so the fault text shows on failure.
        assertFalse(answer, answer.contains("Fault>"));
        return answer;
    }

    /** The URI a reference to an entity of the given type carries. */
    private static String uri(String type, String key) throws Exception
    {
        // E.g. type "customer" and key "CU1" give the base followed by "entities/customer/CU1".
        return RunningProgram.soapBase() + "entities/" + type + "/" + key;
    }

    private static int controlPlanId(String matchCode) throws Exception
    {
        // The post operation's answer is not parsed, so the new plan's id is looked up by its
        // unique match code.
        Object id = Rows.value("SELECT ID FROM ControlPlan WHERE MATCHCODE = ?", matchCode);
        assertNotNull(matchCode, id);
        return ((Number) id).intValue();
    }

    @Test
    public void wsdlListsEveryOperation() throws Exception
    {
        String wsdl;
        URLConnection c = new URL(RunningProgram.soapBase() + "CALRABEXBean?wsdl").openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(30000);
        try(InputStream in = c.getInputStream())
        {
            wsdl = new String(in.readAllBytes(), UTF_8);
        }
        Set<String> published = new TreeSet<>();
        // A WSDL names each operation in both its port type and its binding; the set keeps each
        // name once.
        Matcher m = Pattern.compile("<wsdl:operation name=\"(\\w+)\"").matcher(wsdl);
        while(m.find())
        {
            published.add(m.group(1));
        }
        Set<String> declared = new TreeSet<>();
        // A set of names, so overloaded methods count once; there must be 33 distinct names and
        // exactly the same ones published.
        for(Method method : CALRABEX.class.getMethods())
        {
            declared.add(method.getName());
        }
        assertEquals(33, declared.size());
        assertEquals(declared, published);
    }

    @Test
    public void controlPlanIsPostedReadPutAndDeleted() throws Exception
    {
        String customer = unique("CU");
        // The customer row must exist before the plan that refers to it is posted.
        Rows.update("INSERT INTO t_adr (ID_ADRESSE, NAME_1, IST_KUNDE) VALUES (?, ?, TRUE)", customer, "Customer " + customer);
        String matchCode = unique("CP");
        ok("postControlPlan", "<arg0 version='0' matchCode='" + matchCode + "' customer='" + uri("customer", customer) + "'/>");
        int id = controlPlanId(matchCode);

        String read = ok("getControlPlan", "<arg0>" + id + "</arg0>");
        // The reference is read back in the same URI form it was sent in.
        assertTrue(read, read.contains("customer=\"" + uri("customer", customer) + "\""));
        assertTrue(ok("getControlPlans", "").contains("matchCode=\"" + matchCode + "\""));

        // The put sends version 1 after the post's version 0 and changes the match code by adding
        // "-2", which the read and the list below check.
        ok("putControlPlan", "<arg0 id='" + id + "' version='1' matchCode='" + matchCode + "-2'/>");
        assertTrue(ok("getControlPlan", "<arg0>" + id + "</arg0>").contains("matchCode=\"" + matchCode + "-2\""));

        ok("deleteControlPlan", "<arg0>" + id + "</arg0>");
        assertFalse(ok("getControlPlans", "").contains("matchCode=\"" + matchCode + "-2\""));
    }

    /** A client that listens to a control plan part hears its drawing set and cleared. */
    @Test
    public void clearingADrawingIsHeard() throws Exception
    {
        // No control plan is needed for this; the listener on the drawing property records every
        // event in heard.
        ControlPlanPart part = new ControlPlanPart((ControlPlan) null);
        List<PropertyChangeEvent> heard = new ArrayList<PropertyChangeEvent>();
        part.addPropertyChangeListener(ControlPlanPart.PROPERTY_DRAWING, heard::add);
        part.setDrawing(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB));
        part.setDrawing(null);
        // Setting an image and then null must give two events, the second with null as new value.
        assertEquals(2, heard.size());
        assertNull(heard.get(1).getNewValue());
    }

    @Test
    public void referenceOutsideItsTemplateIsRefused() throws Exception
    {
        String matchCode = unique("CP");
        // The customer reference points at another host, so it does not start with the service's
        // entity base.
        String answer = call("postControlPlan", "<arg0 version='0' matchCode='" + matchCode
            + "' customer='http://elsewhere.invalid/calrabex/entities/customer/X'/>");
        assertTrue(answer, answer.contains("Fault>") && answer.contains("does not refer to the base URI"));
    }

    @Test
    public void inspectionPlanIsPutAndReadByPartFamilyAndPlan() throws Exception
    {
        String family = unique("PF");
        String plan = unique("IP");
        // The part family row comes first, since the plan refers to it by URI.
        Rows.update("INSERT INTO t_tlf (ID_TEILEFAMILIE, NOTIZ) VALUES (?, 'family')", family);
        ok("putInspectionPlan", "<arg0 id='" + plan + "' partFamily='" + uri("partfamily", family) + "' designation='plan " + plan + "'/>");

        // A plan is read back by two keys: its part family's key and its own.
        String read = ok("getInspectionPlan", "<arg0>" + family + "</arg0><arg1>" + plan + "</arg1>");
        assertTrue(read, read.contains("designation=\"plan " + plan + "\""));
        assertTrue(ok("getInspectionPlans", "").contains("id=\"" + plan + "\""));

        String deviceType = unique("DT");
        // The link type row is keyed by the device type key and the fixed link key 'LT', the same
        // pair passed to getLinkType.
        Rows.update("INSERT INTO t_vkt (ID_PRUEFMITTELTYP, ID_VERKNUEPFUNGSTYP, BEZEICHNUNG) VALUES (?, 'LT', 'link')", deviceType);
        assertTrue(ok("getLinkType", "<arg0>" + deviceType + "</arg0><arg1>LT</arg1>").contains("designation=\"link\""));
    }

    @Test
    public void partIsPutAndGot() throws Exception
    {
        String part = unique("P");
        // The part is put with the name "<key> / 2" and read back with the key and 2 as separate
        // arguments.
        ok("putPart", "<arg0 name='" + part + " / 2' designation='part " + part + "'/>");
        String read = ok("getPart", "<arg0>" + part + "</arg0><arg1>2</arg1>");
        assertTrue(read, read.contains("designation=\"part " + part + "\""));
    }

    @Test
    public void masterDataIsLookedUpFromTheDatabase() throws Exception
    {
        // Each row holds its key as its designation too, so the answer shows it however the type maps its key.
        String id = unique("MD");
        // Tables with integer keys get this number instead of the string; getPersonGroup and
        // getManufacturingMethod are called with it below.
        int number = Math.abs(id.hashCode());
        Rows.update("INSERT INTO t_adr (ID_ADRESSE, NAME_1, IST_KUNDE) VALUES (?, ?, TRUE)", id, id);
        Rows.update("INSERT INTO PersonGroup (ID, NAME, DESCRIPTION) VALUES (?, ?, 'group')", number, id);
        Rows.update("INSERT INTO Machines (ID_PRODUKTIONSEINHEIT, BEZEICHNUNG) VALUES (?, ?)", id, id);
        Rows.update("INSERT INTO Tools (ID_PRODUKTIONSEINHEIT, BEZEICHNUNG, KAVITAET) VALUES (?, ?, 1)", id, id);
        Rows.update("INSERT INTO t_tlf (ID_TEILEFAMILIE, NOTIZ) VALUES (?, ?)", id, id);
        Rows.update("INSERT INTO VBFert (VBFERTID, TEXT) VALUES (?, ?)", number, id);
        Rows.update("INSERT INTO t_pmt (ID_PRUEFMITTELTYP, BEZEICHNUNG) VALUES (?, ?)", id, id);
        Rows.update("INSERT INTO t_stp (ID_STICHPROBENPLAN, BEZEICHNUNG) VALUES (?, ?)", id, id);
        Rows.update("INSERT INTO t_stip (ID_STICHPROBENINTERVALLPLAN, BEZEICHNUNG) VALUES (?, ?)", id, id);
        Rows.update("INSERT INTO t_mng (ID_MASSNAHMENGRUPPE, BEZEICHNUNG) VALUES (?, ?)", id, id);
        Rows.update("INSERT INTO t_bn (ID_BENUTZER, BEZEICHNUNG, DEAKTIVIERT) VALUES (?, ?, FALSE)", id, id);
        Rows.update("INSERT INTO t_so (ID_STANDORT, BEZEICHNUNG) VALUES (?, ?)", id, id);
        Rows.update("INSERT INTO t_fk (ID_FEHLERKLASSE, BEZEICHNUNG) VALUES (?, ?)", id, id);
        Rows.update("INSERT INTO t_fhug (ID_FEHLERURSACHENGRUPPE, BEZEICHNUNG) VALUES (?, ?)", id, id);
        Rows.update("INSERT INTO t_fh (ID_FEHLER, BEZEICHNUNG) VALUES (?, ?)", id, id);

        // Each operation is looked up by the string key, and its answer must show that key, which
        // each row also holds as its designation or name.
        for(String operation : new String[] {"getCustomer", "getMachine", "getTool", "getPartFamily", "getInspectionDeviceType",
            "getSamplingPlan", "getSamplingIntervalPlan", "getMeasureGroup", "getPerson", "getSite", "getFailureClass",
            "getCauseGroup", "getPotentialFailure"})
        {
            assertTrue(operation, ok(operation, "<arg0>" + id + "</arg0>").contains(id));
        }
        assertTrue(ok("getPersonGroup", "<arg0>" + number + "</arg0>").contains(id));
        assertTrue(ok("getManufacturingMethod", "<arg0>" + number + "</arg0>").contains(id));
        // The list operations take no arguments; their answers must include the new rows.
        for(String operation : new String[] {"getInspectionDeviceTypes", "getSamplingPlans", "getSamplingIntervalPlans",
            "getMeasureGroups", "getSites"})
        {
            assertTrue(operation, ok(operation, "").contains(id));
        }
    }

    @Test
    public void legacyComplaintIsGivenAsXml() throws Exception
    {
        String headword = unique("headword");
        // The complaint is made directly through Complaints; its number, with 1 as second
        // argument, selects it, and the XML must contain the unique headword.
        int number = Complaints.newComplaint(headword, null).getNumber();
        String xml = ok("getLegacyComplaint", "<arg0>" + number + "</arg0><arg1>1</arg1>");
        assertTrue(xml, xml.contains(headword));
    }

    @Test
    public void searchRunsJpql() throws Exception
    {
        String site = unique("S");
        Rows.update("INSERT INTO t_so (ID_STANDORT, BEZEICHNUNG) VALUES (?, 'searched site')", site);
        // The JPQL query is passed as the text of the argument, with the site key quoted inside
        // it.
        String found = ok("search", "<arg0>SELECT s FROM Site s WHERE s.id = '" + site + "'</arg0>");
        assertTrue(found, found.contains("searched site"));
    }

    @Test
    public void unknownKeyGivesFault() throws Exception
    {
        // The key comes from unique and is inserted nowhere, so the lookup must answer with a
        // fault; call is used since ok would fail on it.
        assertTrue(call("getCustomer", "<arg0>" + unique("none") + "</arg0>").contains("Fault>"));
    }
}
