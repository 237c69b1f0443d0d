/*
 * Exercises the complaint service by two routes: remote calls through the home that RunningProgram
 * looks up, and SOAP posts to the ComplaintServiceBean endpoint. For the SOAP route, soap wraps an
 * operation in an envelope, posts it, asserts HTTP 200 and parses the reply; map renders map
 * arguments as typed entries; number reads an int key back out. The creating tests read every
 * record back through a ComplaintEditor from Complaints.editor. The amount tests store
 * manufactured and supplied amounts as attributes and read them back by part, version, year or
 * customer.
 */
package de.calrabex.application.complaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.rmi.RemoteException;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

import de.calrabex.application.complaint.complaintEditor.ComplaintEditor;
import de.calrabex.application.complaint.complaintEditor.ComplaintEditorRemote;
import de.calrabex.application.complaint.complaintService.ComplaintServiceHome;
import de.calrabex.application.complaint.complaintService.ComplaintServiceRemote;
import de.calrabex.persistency.cause.CausePK;
import de.calrabex.persistency.clarification.ClarificationPK;
import de.calrabex.persistency.complaint.ComplaintPK;
import de.calrabex.persistency.discoveredMistake.DiscoveredMistakePK;
import de.calrabex.persistency.immediateMeasure.ImmediateMeasurePrimaryKey;
import de.calrabex.persistency.immediateMeasureOccuredCost.ImmediateMeasureOccuredCostPrimaryKey;
import de.calrabex.persistency.occuredCost.OccuredCostPK;
import de.calrabex.persistency.seizedMeasure.SeizedMeasurePK;
import de.calrabex.server.RunningProgram;

/**
 * The complaint service, as remote clients call it through its home and SOAP clients through its
 * endpoint: complaints and their children from maps, manufactured and supplied amounts.
 */
public class ComplaintServiceJobsTest
{
    /**
     * Bound to the prefix c in every envelope, so operation elements and xsi:type values such as
     * c:complaintPK resolve in this namespace.
     */
    private static final String NS = "http://complaintService.complaint.application.calrabex.de/";

    /** One SOAP call of the ComplaintServiceBean endpoint; the response document. */
    static Document soap(String operation, String arguments) throws Exception
    {
        // The arguments are inserted as they are, without escaping, so callers must pass
        // well-formed XML; xsi and xs are declared here so that map values and key types in the
        // arguments resolve.
        String envelope = "<s:Envelope xmlns:s='http://schemas.xmlsoap.org/soap/envelope/' xmlns:c='" + NS + "'"
            + " xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xmlns:xs='http://www.w3.org/2001/XMLSchema'>"
            + "<s:Body><c:" + operation + ">" + arguments + "</c:" + operation + "></s:Body></s:Envelope>";
        HttpURLConnection http = (HttpURLConnection) new URL(RunningProgram.soapBase() + "ComplaintServiceBean").openConnection();
        // Asking for output makes HttpURLConnection send a POST instead of a GET.
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        // SOAP 1.1 expects the SOAPAction header to be present, so an empty quoted value is sent
        // rather than none.
        http.setRequestProperty("SOAPAction", "\"\"");
        // Closing the stream finishes the request body before getResponseCode waits for the reply.
        try(OutputStream out = http.getOutputStream())
        {
            out.write(envelope.getBytes(StandardCharsets.UTF_8));
        }
        int status = http.getResponseCode();
        byte[] body;
        // getInputStream throws on a status of 400 or more, so the error stream is read instead,
        // and a SOAP fault body still reaches the assertion below.
        try(InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream())
        {
            body = in.readAllBytes();
        }
        // The body is the assertion message, so a failing call shows the fault text the server
        // returned.
        assertEquals(new String(body, StandardCharsets.UTF_8), 200, status);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed to parse the prefixed reply; the later
        // getElementsByTagName lookups still match the tag name exactly as written in the reply.
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
    }

    /** A map argument as the endpoint's WSDL has it: entries of a key and a typed value. */
    static String map(String element, String... keysTypesValues)
    {
        // The varargs are read in triples of key, xs type and value, e.g. map("arg1", "quantity",
        // "int", "3") gives <arg1><entry><key>quantity</key><value
        // xsi:type='xs:int'>3</value></entry></arg1>; a length that is not a multiple of three
        // runs past the array's end.
        StringBuilder xml = new StringBuilder("<" + element + ">");
        for(int i = 0; i < keysTypesValues.length; i += 3)
        {
            xml.append("<entry><key>").append(keysTypesValues[i]).append("</key><value xsi:type='xs:")
                .append(keysTypesValues[i + 1]).append("'>").append(keysTypesValues[i + 2]).append("</value></entry>");
        }
        return xml.append("</").append(element).append(">").toString();
    }

    /** The int a response holds under its first element of this name. */
    static int number(Document response, String element)
    {
        // Only the first match counts; if there is no such element, item(0) is null and this
        // throws, and text that is not an int throws NumberFormatException.
        return Integer.parseInt(response.getElementsByTagName(element).item(0).getTextContent());
    }

    /**
     * Map keys are mapped to fields: closureDate appears as the system finishing date and
     * closedById as finished-by. The fixed date lies before the test run, so it can be told apart
     * from timestamps the service sets itself.
     */
    @Test
    public void remoteClientCreatesAComplaintAndAnImmediateMeasureFromMaps() throws Exception
    {
        String closer = Complaints.newPerson(Complaints.unique("closer"));
        Date closed = new Date(1700000000000L);
        ComplaintServiceRemote service = RunningProgram.home("ComplaintServiceBean", ComplaintServiceHome.class).create();
        HashMap<String, Object> complaint = new HashMap<>();
        complaint.put("headword", "from the service");
        complaint.put("stateNote", "imported");
        complaint.put("closureDate", closed);
        HashMap<String, Object> measure = new HashMap<>();
        measure.put("note", "stop delivery");
        measure.put("closedById", closer);
        measure.put("closingDate", closed);

        ComplaintPK pk = service.createComplaint(complaint);
        // The measure hangs under the complaint, so the complaint key from the previous call is
        // needed first.
        ImmediateMeasurePrimaryKey immediate = service.createImmediateMeasure(pk, measure);

        ComplaintEditorRemote editor = Complaints.editor(pk);
        ComplaintEditor.ComplaintMainValues values = editor.getComplaintMainValues(pk);
        assertEquals("from the service", editor.getSubjectMainValues(editor.getComplaintSubjectPK(pk)).getHeadword());
        assertEquals("imported", values.getStateNote());
        assertEquals(closed, values.getSystemFinishingDate());
        // A creation date later than the supplied date shows that the creation time is stamped by
        // the service and not taken from the map.
        assertTrue(values.getSystemCreationDate().after(closed));
        ComplaintEditor.ImmediateMeasureMainValues measureValues = editor.getImmediateMeasureMainValues(immediate);
        assertEquals("stop delivery", measureValues.getNote());
        assertEquals(closer, measureValues.getFinishedBy());
        assertEquals(closed, measureValues.getFinishingDate());
        // The map has no creator, so this value comes from the service.
        assertEquals("ComplaintAdmin", measureValues.getCreatedBy());
        assertTrue(measureValues.getCreationDate().after(closed));
    }

    /** A value that can't be applied, here a name another complaint has, refuses the complaint. */
    @Test
    public void aComplaintWhoseValuesCantBeAppliedIsNotCreated() throws Exception
    {
        ComplaintServiceRemote service = RunningProgram.home("ComplaintServiceBean", ComplaintServiceHome.class).create();
        HashMap<String, Object> values = new HashMap<>();
        values.put("complaintName", Complaints.unique("taken"));
        // The first creation under the name must succeed; the count is taken only afterwards, so
        // it reflects the state before the duplicate attempt.
        service.createComplaint(values);
        int complaints = Complaints.count("SELECT COUNT(*) FROM Complaint");

        try
        {
            // The same map is passed again, so the name repeats exactly.
            service.createComplaint(values);
            fail("a complaint was created under a name that is taken");
        }
        catch(RemoteException expected)
        {
        }
        // An unchanged count shows the refused call left no complaint row behind.
        assertEquals(complaints, Complaints.count("SELECT COUNT(*) FROM Complaint"));
    }

    /**
     * Builds the chain complaint, clarification, discovered mistake, cause, seized measure, cost,
     * plus an immediate measure and its cost. Each returned key is fed into the next call as arg0,
     * typed with xsi:type in the service namespace. The key element name differs by call: number,
     * id, discoveredMistakeId or costId.
     */
    @Test
    public void soapClientCreatesAComplaintAndItsTreeFromMaps() throws Exception
    {
        String closer = Complaints.newPerson(Complaints.unique("closer"));
        ComplaintPK pk = new ComplaintPK(number(soap("createComplaint", map("arg0", "headword", "string", "over SOAP", "complainedQuantity", "double", "4.0")), "number"));
        int clarificationId = number(soap("createClarification", "<arg0 xsi:type='c:complaintPK'><number>" + pk.getNumber() + "</number></arg0>"
            + map("arg1", "description", "string", "found at incoming inspection")), "id");
        DiscoveredMistakePK mistake = new DiscoveredMistakePK(number(soap("createDiscoveredMistake",
            "<arg0 xsi:type='c:clarificationPK'><id>" + clarificationId + "</id></arg0>" + map("arg1", "quantity", "int", "3")), "discoveredMistakeId"));
        CausePK cause = new CausePK(number(soap("createCause",
            "<arg0 xsi:type='c:discoveredMistakePK'><discoveredMistakeId>" + mistake.getDiscoveredMistakeId() + "</discoveredMistakeId></arg0>"
            + map("arg1", "note", "string", "worn tool")), "id"));
        SeizedMeasurePK seized = new SeizedMeasurePK(number(soap("createSeizedMeasure", "<arg0 xsi:type='c:causePK'><id>" + cause.getId() + "</id></arg0>"
            + map("arg1", "note", "string", "new tool", "closedById", "string", closer)), "id"));
        OccuredCostPK cost = new OccuredCostPK(number(soap("createSeizedMeasureCost", "<arg0 xsi:type='c:seizedMeasurePK'><id>" + seized.getId() + "</id></arg0>"
            + map("arg1", "amount", "double", "99.5")), "costId"));
        ImmediateMeasurePrimaryKey immediate = new ImmediateMeasurePrimaryKey(number(soap("createImmediateMeasure",
            "<arg0 xsi:type='c:complaintPK'><number>" + pk.getNumber() + "</number></arg0>" + map("arg1", "note", "string", "block stock")), "id"));
        ImmediateMeasureOccuredCostPrimaryKey immediateCost = new ImmediateMeasureOccuredCostPrimaryKey(number(soap("createImmediateMeasureCost",
            "<arg0 xsi:type='c:immediateMeasurePrimaryKey'><id>" + immediate.getId() + "</id></arg0>" + map("arg1", "amount", "double", "0.5")), "costId"));

        ComplaintEditorRemote editor = Complaints.editor(pk);
        // The complaint is new and has one clarification, so the first key must be the one created
        // over SOAP.
        ClarificationPK clarification = editor.getClarificationPrimaryKeys(pk).iterator().next();
        assertEquals(clarificationId, clarification.getId());
        assertEquals("over SOAP", editor.getSubjectMainValues(editor.getComplaintSubjectPK(pk)).getHeadword());
        assertEquals("found at incoming inspection", editor.getClarificationMainValues(clarification).getDescription());
        // Declared as xs:int in the map, the quantity comes back as an Integer.
        assertEquals(Integer.valueOf(3), editor.getDiscoveredMistakeMainValues(mistake).getQuantity());
        assertEquals("worn tool", editor.getCauseMainValues(cause).getNote());
        assertEquals("new tool", editor.getSeizedMeasureMainValues(seized).getNote());
        // closedById is sent as a string and is read back as finished-by; created-by is again
        // filled by the service.
        assertEquals(closer, editor.getSeizedMeasureMainValues(seized).getFinishedBy());
        assertEquals("ComplaintAdmin", editor.getSeizedMeasureMainValues(seized).getCreatedBy());
        assertEquals(99.5, editor.getOccuredCostMainValues(cost).getAmount(), 0.0);
        assertEquals("block stock", editor.getImmediateMeasureMainValues(immediate).getNote());
        assertEquals(0.5, editor.getImmediateMeasureOccuredCostMainValues(immediateCost).getAmount(), 0.0);
        // The total is the seized measure cost plus the immediate measure cost, 99.5 + 0.5 =
        // 100.0. Both are exact in binary, so a zero delta holds. The editor is bound to pk, so no
        // key is passed.
        assertEquals(100.0, editor.calculateComplaintTotalCosts(), 0.0);
    }

    @Test
    public void soapClientKeepsTheManufacturedAmountsOfAPart() throws Exception
    {
        String part = Complaints.unique("M");
        Complaints.newPart(part);

        // Amounts travel as attributes of arg0; the first call sets partVersion 1 and March only.
        soap("updateOrCreateManufacturedAmount", "<arg0 partId='" + part + "' partVersion='1' year='2024' amountMarch='40'/>");
        // This call has no partVersion and sets only April; the read under version 1 below finds
        // both months, so it updated the same record instead of replacing it.
        soap("updateOrCreateManufacturedAmount", "<arg0 partId='" + part + "' year='2024' amountApril='50'/>");

        org.w3c.dom.Element amount = (org.w3c.dom.Element) soap("getManufacturedAmount", "<arg0>" + part + "</arg0><arg1>1</arg1><arg2>2024</arg2>")
            .getElementsByTagName("return").item(0);
        assertEquals("40", amount.getAttribute("amountMarch"));
        assertEquals("50", amount.getAttribute("amountApril"));
        // DOM getAttribute returns an empty string for an absent attribute, so a month never set
        // is not in the reply at all.
        assertEquals("", amount.getAttribute("amountMay"));
    }

    @Test
    public void soapClientKeepsAndDeletesTheSuppliedAmountsOfAPartForACustomer() throws Exception
    {
        String part = Complaints.unique("S");
        Complaints.newPart(part);
        // The customer is a new row in t_adr whose ID_ADRESSE value serves as customerId.
        String customer = Complaints.newRow("t_adr", "ID_ADRESSE", Complaints.unique("C"));

        soap("updateOrCreateSuppliedPartAmount", "<arg0 partId='" + part + "' partVersion='1' customerId='" + customer + "' year='2024' amountMay='7'/>");

        org.w3c.dom.Element ofPart = (org.w3c.dom.Element) soap("getSuppliedPartAmountOfPart", "<arg0>" + part + "</arg0><arg1>1</arg1><arg2>2024</arg2>")
            .getElementsByTagName("return").item(0);
        // Reading by part, version and year returns the customer the amount was stored for.
        assertEquals(customer, ofPart.getAttribute("customerId"));
        assertEquals("7", ofPart.getAttribute("amountMay"));
        Document ofCustomer = soap("getSuppliedPartAmountOfCustomer", "<arg0>" + customer + "</arg0><arg1>2024</arg1>");
        // The same record is also reachable from the customer side, by customer and year.
        assertEquals(part, ((org.w3c.dom.Element) ofCustomer.getElementsByTagName("return").item(0)).getAttribute("partId"));
        soap("deleteSuppliedPart", "<arg0>" + part + "</arg0><arg1>1</arg1><arg2>" + customer + "</arg2>");
        // After deleting by part, version and customer, the customer's query for that year returns
        // no return element.
        assertEquals(0, soap("getSuppliedPartAmountOfCustomer", "<arg0>" + customer + "</arg0><arg1>2024</arg1>").getElementsByTagName("return").getLength());
    }
}
