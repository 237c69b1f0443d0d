/*
 * Declares String constants: five values beginning with CALRABEX, then short uppercase codes of
 * two to four letters, one per name prefix. Every value is distinct. Each is a compile-time
 * constant, so classes using them keep the literal they were compiled with until rebuilt.
 */
package de.calrabex.persistency.messageConstants;

/**
 * Hier werden die einzelnen JMS-MessageProperties definiert
 *
 */

public class MessagePropertyConstants
{
   //Die behandelten JMS Anwendungen
   public static final String CALRABEX_JMSTYPE = "CALRABEX";
   public static final String CALRABEX_TYPE = "CALRABEXType";
   public static final String CALRABEX_CLASS = "CALRABEXClass";
   public static final String CALRABEX_PRIMARYKEY_ID = "CALRABEXPrimaryKeyID";
   public static final String CALRABEX_PARENT_PRIMARYKEY_ID = "CALRABEXParentPrimaryKeyID";
   /**
    * All the codes from here on differ, but some are prefixes of others: "DM" of "DMDL", "IM" of
    * "IMOC" and "PS" of "PSD". A startsWith test for "DM" would therefore also accept "DMDL"; only
    * a whole-string equals comparison tells them apart.
    */
   public static final String OCCUREDCOST_ID = "OC";
   public static final String SEIZEDMEASURE_ID = "SM";
   public static final String DISCOVEREDMISTAKE_ID = "DM";
   public static final String CAUSE_ID = "CA";
   public static final String CLARIFICATION_ID = "CL";
   public static final String DOCUMENTLINK_ID = "DL";
   public static final String COMPLAINT_ID = "CO";
   public static final String COMPLAINTSUBJECT_ID = "CS";
   public static final  String DISCOVEREDMISTAKE_DOCUMENTLINK_DOCUMENTLINK_ID = "DMDL";
   public static final String COSTDESCRIPTION_ID = "CD";
   public static final String MANUFACTURINGMETHOD_ID = "MM";
   public static final String APPOINTMENT_ID = "AP";
   public static final String TASK_ID = "TS";
   public static final String CUSTOMER_ID = "CU";
   public static final String MANUFACTURER_ID = "MA";
   public static final String SUPPLIER_ID = "SU";
   public static final String IMMEDIATEMEASUREOCCUREDCOST_ID = "IMOC";
   public static final String IMMEDIATEMEASURE_ID = "IM";
   public static final String GROUP_ID = "PG";
   public static final String GROUPUSER_ID = "GU";
   public static final String PROBLEMRESOLUTIONMEASURE_ID = "PRM";
   public static final String PROBLEMDETECTION_ID = "PS";
   public static final String PROBLEMCAUSE_ID = "PC";
   public static final String NOTIFICATION_ID = "NTF";
   public static final String ESCALATIONPLAN_ID = "EP";
   public static final String ESCALATIONLEVEL_ID = "EL";
   public static final String USERGROUP_ID = "UG";
   public static final String PROBLEMDETECTIONDOCUMENT_ID = "PSD";

}
