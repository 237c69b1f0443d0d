/*
 * Maps 109 numbered search criteria to native SQL filter fragments. Each constant carries a short
 * id from 1 to 109. getInstance turns a request string such as "Param_12" into the matching
 * constant. getNativeSQLString returns a parenthesised condition that names positional
 * placeholders, so whoever runs the fragment must bind a value at each placeholder it contains.
 * Most fragments use a placeholder numbered like the id, such as "?12". Ids 24 and 25 use
 * placeholders numbered 1000 and above.
 */
package de.calrabex.application.complaint.complaintAnalysis;

public enum ComplaintSearchFieldParam {
        /**
         * Each constant's id equals the number in its name. getInstance matches on this id, not on
         * the constant name, so renaming a constant does not change which string selects it.
         */
        PARAM_1((short)1),
        PARAM_2((short)2),
        PARAM_3((short)3),
        PARAM_4((short)4),
        PARAM_5((short)5),
        PARAM_6((short)6),
        PARAM_7((short)7),
        PARAM_8((short)8),
        PARAM_9((short)9),
        PARAM_10((short)10),
        PARAM_11((short)11),
        PARAM_12((short)12),
        PARAM_13((short)13),
        PARAM_14((short)14),
        PARAM_15((short)15),
        PARAM_16((short)16),
        PARAM_17((short)17),
        PARAM_18((short)18),
        PARAM_19((short)19),
        PARAM_20((short)20),
        PARAM_21((short)21),
        PARAM_22((short)22),
        PARAM_23((short)23),
        PARAM_24((short)24),
        PARAM_25((short)25),
        PARAM_26((short)26),
        PARAM_27((short)27),
        PARAM_28((short)28),
        PARAM_29((short)29),
        PARAM_30((short)30),
        PARAM_31((short)31),
        PARAM_32((short)32),
        PARAM_33((short)33),
        PARAM_34((short)34),
        PARAM_35((short)35),
        PARAM_36((short)36),
        PARAM_37((short)37),
        PARAM_38((short)38),
        PARAM_39((short)39),
        PARAM_40((short)40),
        PARAM_41((short)41),
        PARAM_42((short)42),
        PARAM_43((short)43),
        PARAM_44((short)44),
        PARAM_45((short)45),
        PARAM_46((short)46),
        PARAM_47((short)47),
        PARAM_48((short)48),
        PARAM_49((short)49),
        PARAM_50((short)50),
        PARAM_51((short)51),
        PARAM_52((short)52),
        PARAM_53((short)53),
        PARAM_54((short)54),
        PARAM_55((short)55),
        PARAM_56((short)56),
        PARAM_57((short)57),
        PARAM_58((short)58),
        PARAM_59((short)59),
        PARAM_60((short)60),
        PARAM_61((short)61),
        PARAM_62((short)62),
        PARAM_63((short)63),
        PARAM_64((short)64),
        PARAM_65((short)65),
        PARAM_66((short)66),
        PARAM_67((short)67),
        PARAM_68((short)68),
        PARAM_69((short)69),
        PARAM_70((short)70),
        PARAM_71((short)71),
        PARAM_72((short)72),
        PARAM_73((short)73),
        PARAM_74((short)74),
        PARAM_75((short)75),
        PARAM_76((short)76),
        PARAM_77((short)77),
        PARAM_78((short)78),
        PARAM_79((short)79),
        PARAM_80((short)80),
        PARAM_81((short)81),
        PARAM_82((short)82),
        PARAM_83((short)83),
        PARAM_84((short)84),
        PARAM_85((short)85),
        PARAM_86((short)86),
        PARAM_87((short)87),
        PARAM_88((short)88),
        PARAM_89((short)89),
        PARAM_90((short)90),
        PARAM_91((short)91),
        PARAM_92((short)92),
        PARAM_93((short)93),
        PARAM_94((short)94),
        PARAM_95((short)95),
        PARAM_96((short)96),
        PARAM_97((short)97),
        PARAM_98((short)98),
        PARAM_99((short)99),
        PARAM_100((short)100),
        PARAM_101((short)101),
        PARAM_102((short)102),
        PARAM_103((short)103),
        PARAM_104((short)104),
        PARAM_105((short)105),
        PARAM_106((short)106),
        PARAM_107((short)107),
        PARAM_108((short)108),
        /**
         * The switch in getNativeSQLString needs one case per id declared here. A new constant
         * without a matching case gets null from that method.
         */
        PARAM_109((short)109);

    /**
     * The id is a boxed Short, but the constructor only ever receives autoboxed literals, so it is
     * never null. getId and the switch unbox it without a null check.
     */
    private Short id;

    /**
     * Enum constructors run once per constant when the class loads, so each id is fixed for the
     * lifetime of the program.
     */
    ComplaintSearchFieldParam(Short shortId) {
        this.id = shortId;
    }

    // Parses names of the form "Param_<id>"; unknown ids are rejected
    public final static ComplaintSearchFieldParam getInstance(String param) {
        // The prefix check is case-sensitive. The enum's own name, such as "PARAM_12", fails it
        // and yields null rather than an exception. A null argument throws a NullPointerException
        // here.
        if (!param.startsWith("Param_")) {
            return null;
        }
        // Skips the six characters of "Param_". For example, "Param_12" gives "12", which parses
        // to 12. "Param_007" also parses, to 7. Text that is empty, non-numeric or beyond the
        // short range throws NumberFormatException.
        short paramId = Short.parseShort(param.substring(6));
        // values() returns a new array on each call. The scan is linear over all 109 constants and
        // stops at the first id match.
        for (ComplaintSearchFieldParam value : values()) {
            if (value.id.shortValue() == paramId) {
                return value;
            }
        }
        // Reached only for numbers that parse but match no constant, such as "Param_0" or
        // "Param_110". The exception message is the full input string. Callers therefore face
        // three outcomes: null for a wrong prefix, NumberFormatException for a bad number, and
        // this exception for an unknown id.
        throw new IllegalArgumentException(param);
    }

    /**
     * Unboxes the stored Short into a primitive.
     */
    public final short getId() {
        return id;
    }

    /**
     * Returns only the digits of the id, so PARAM_7 prints as "7". name() still returns "PARAM_7",
     * and Enum.valueOf with this text throws because it matches names, not ids.
     */
    public final String toString() {
        return Short.toString(id);
    }

    /**
     * Column names carry prefixes such as co_, cs_, cl_, dm_, ca_, am_, imoc_ and smoc_, which
     * must exist in the query this fragment is added to. String concatenation turns the id into
     * its digits. For example, id 3 gives "(co_state = ?3)".
     */
    public final String getNativeSQLString() {
        // Switching on the boxed id unboxes it first.
        switch (id) {
            case 1:
                return "(co_name LIKE ?" + id + ")";
            case 2:
                return "(cs_headword LIKE ?" + id + ")";
            case 3:
                return "(co_state = ?" + id + ")";
            case 4:
                return "(cs_senderCustomerId LIKE ?" + id + ")";
            case 5:
                return "(cs_partId LIKE ?" + id + ")";
            case 6:
                return "(cs_customerPartNumber LIKE ?" + id + ")";
            case 7:
                return "(co_createdById LIKE ?" + id + ")";
            case 8:
                return "(co_closedById LIKE ?" + id + ") ";
            case 9:
                // Ids 9 and 10 bound the same column from below and above. Both comparisons are
                // inclusive, so using both fragments selects a closed date range. The later pairs,
                // such as 11/12 and 35/36, follow the same pattern.
                return "(co_systemCreationDate >= ?" + id + ")";
            case 10:
                return "(co_systemCreationDate <= ?" + id + ")";
            case 11:
                return "(co_systemClosureDate >= ?" + id + ")";
            case 12:
                return "(co_systemClosureDate <= ?" + id + ")";
            case 13:
                return "(cs_championId LIKE ?" + id + ")";
            case 14:
                return "(cs_info1 LIKE ?" + id + ")";
            case 15:
                return "(cs_info2 LIKE ?" + id + ")";
            case 16:
                return "(cs_info3 LIKE ?" + id + ")";
            case 17:
                return "(cs_info4 LIKE ?" + id + ")";
            case 18:
                return "(cs_info5 LIKE ?" + id + ")";
            case 19:
                return "(cs_info6 LIKE ?" + id + ")";
            case 20:
                return "(cs_info7 LIKE ?" + id + ")";
            case 21:
                return "(cs_info8 LIKE ?" + id + ")";
            case 22:
                return "(cs_info9 LIKE ?" + id + ")";
            case 23:
                return "(cs_info10 LIKE ?" + id + ")";
            case 24:
                // Id 24 does not use ?24. It reads three flags, ?1000 to ?1002, each compared to
                // 1. Each flag admits rows whose cs_entitled is null, 0 or 1 respectively. For
                // example, binding 1, 0, 1 keeps rows with no value or with 1. Binding 1 to all
                // three keeps every row, and binding no 1 keeps none.
                return "((?1000 = 1 AND cs_entitled IS NULL) " +
                        "OR (?1001 = 1 AND cs_entitled = 0) " +
                        "OR (?1002 = 1 AND cs_entitled = 1))";
            case 25:
                // Id 25 reads four flags, ?1010 to ?1013, and each adds a category of rows. The
                // last flag covers rows that fit none of the first three. For example, a row with
                // a sender cost centre but no receiver cost centre, customer or supplier matches
                // only when ?1013 is 1.
                return "((?1010 = 1 AND cs_senderCostCentreId IS NOT NULL AND cs_receiverCostCentreId IS NOT NULL) " +
                        "OR (?1011 = 1 AND cs_senderCustomerId IS NOT NULL) " +
                        "OR (?1012 = 1 AND cs_receiverSupplierId IS NOT NULL) " +
                        "OR (?1013 = 1 AND (cs_senderCostCentreId IS NULL OR cs_receiverCostCentreId IS NULL) AND cs_senderCustomerId IS NULL AND cs_receiverSupplierId IS NULL))";
            case 26:
                return "(cs_customerComplaintNumber LIKE ?" + id + ")";
            case 27:
                return "(cs_senderCostCentreId LIKE ?" + id + ")";
            case 28:
                return "(cs_receiverCostCentreId LIKE ?" + id + ")";
            case 29:
                return "(cs_receiverSupplierId LIKE ?" + id + ")";
            case 30:
                return "(cl_description LIKE ?" + id + ")";
            case 31:
                return "(cl_accomplisherId LIKE ?" + id + ")";
            case 32:
                return "(cl_state = ?" + id + ")";
            case 33:
                return "(cl_typeOfClarification = ?" + id + ")";
            case 34:
                return "(cl_createdBy LIKE ?" + id + ")";
            case 35:
                return "(cl_creationDate >= ?" + id + ")";
            case 36:
                return "(cl_creationDate <= ?" + id + ")";
            case 37:
                return "(cl_finishedBy LIKE ?" + id + ")";
            case 38:
                return "(cl_finishingDate >= ?" + id + ")";
            case 39:
                return "(cl_finishingDate <= ?" + id + ")";
            case 40:
                return "(cl_reasonForLeavingOpen LIKE ?" + id + ")";
            case 41:
                return "(cl_deadline >= ?" + id + ")";
            case 42:
                return "(cl_deadline <= ?" + id + ")";
            case 43:
                return "(cl_customerAssumedCauseId LIKE ?" + id + ")";
            case 44:
                return "(cl_note LIKE ?" + id + ")";
            case 45:
                return "(cl_info1 LIKE ?" + id + ")";
            case 46:
                return "(cl_info2 LIKE ?" + id + ")";
            case 47:
                return "(cl_info3 LIKE ?" + id + ")";
            case 48:
                // From here on, the placeholder number is written into the literal instead of
                // appended. It still equals the id, so binding stays the same.
                return "(cl_info4 LIKE ?48)";
            case 49:
                return "(cl_info5 LIKE ?49)";
            case 50:
                return "(cl_info6 LIKE ?50)";
            case 51:
                return "(dm_mistakeId LIKE ?51)";
            case 52:
                return "(dm_actualDefectivePartId LIKE ?52)";
            case 53:
                return "(dm_failureClassId LIKE ?53)";
            case 54:
                return "(dm_quantity = ?54)";
            case 55:
                return "(dm_manufacturingMethodId LIKE ?55)";
            case 56:
                return "(dm_share = ?56)";
            case 57:
                return "(dm_unit = ?57)";
            case 58:
                // Binding null to ?58 makes the condition true for every row, which switches this
                // filter off. Any other value requires equality. Both occurrences share the same
                // placeholder, so one bound value serves both.
                return "(?58 IS NULL OR dm_multiplyRecurringFailure = ?58)";
            case 59:
                return "(dm_note LIKE ?59)";
            case 60:
                return "(dm_info1 LIKE ?60)";
            case 61:
                return "(dm_info2 LIKE ?61)";
            case 62:
                return "(dm_info3 LIKE ?62)";
            case 63:
                return "(dm_info4 LIKE ?63)";
            case 64:
                return "(dm_info5 LIKE ?64)";
            case 65:
                return "(dm_info6 LIKE ?65)";
            case 66:
                return "(ca_causeId LIKE ?66)";
            case 67:
                return "(ca_causingSupplierId LIKE ?67)";
            case 68:
                return "(ca_causingDepartmentId LIKE ?68)";
            case 69:
                return "(ca_causingPersonId LIKE ?69)";
            case 70:
                return "(ca_causeGroupId LIKE ?70)";
            case 71:
                return "(ca_machineId LIKE ?71)";
            case 72:
                return "(ca_causingCostCentreId LIKE ?72)";
            case 73:
                return "(ca_toolId LIKE ?73)";
            case 74:
                return "(ca_share LIKE ?74)";
            case 75:
                return "(ca_note LIKE ?75)";
            case 76:
                return "(ca_info1 LIKE ?76)";
            case 77:
                return "(ca_info2 LIKE ?77)";
            case 78:
                return "(ca_info3 LIKE ?78)";
            case 79:
                return "(ca_info4 LIKE ?79)";
            case 80:
                return "(ca_info5 LIKE ?80)";
            case 81:
                return "(ca_info6 LIKE ?81)";
            case 82:
                return "(am_measureId LIKE ?82)";
            case 83:
                return "(am_state = ?83)";
            case 84:
                return "(am_responsiblePersonId LIKE ?84)";
            case 85:
                return "(am_deadline >= ?85)";
            case 86:
                return "(am_deadline <= ?86)";
            case 87:
                return "(am_durationType = ?87)";
            case 88:
                return "(am_term = ?88)";
            case 89:
                return "(am_effectiveness = ?89)";
            case 90:
                return "(am_reasonForLeavingOpen LIKE ?90)";
            case 91:
                return "(am_createdById LIKE ?91)";
            case 92:
                return "(am_creationDate >= ?92)";
            case 93:
                return "(am_creationDate <= ?93)";
            case 94:
                return "(am_closedById LIKE ?94)";
            case 95:
                return "(am_closingDate >= ?95)";
            case 96:
                return "(am_closingDate <= ?96)";
            case 97:
                return "(am_verifiedById LIKE ?97)";
            case 98:
                return "(am_verificationDate >= ?98)";
            case 99:
                return "(am_verificationDate <= ?99)";
            case 100:
                return "(am_verificationNote LIKE ?100)";
            case 101:
                return "(am_note LIKE ?101)";
            case 102:
                return "(am_info1 LIKE ?102)";
            case 103:
                return "(am_info2 LIKE ?103)";
            case 104:
                return "(am_info3 LIKE ?104)";
            case 105:
                return "(am_info4 LIKE ?105)";
            case 106:
                return "(am_info5 LIKE ?106)";
            case 107:
                return "(am_info6 LIKE ?107)";
            // One pattern bound at ?108 is tested against two columns. A row matches if either
            // column is LIKE the pattern.
            case 108: {
                return "(imoc_costCentreId LIKE ?108 OR " +
                        "smoc_costCentreId LIKE ?108)";
            }
            case 109: {
                // Matches on the text of a CostDescription rather than on an id. Subject ids are
                // kept if their CostDescription row has a description LIKE ?109, checked for both
                // the imoc and smoc subject columns.
                return "(imoc_subjectId IN(SELECT id FROM CostDescription WHERE description LIKE ?109) OR " +
                        "smoc_subjectId IN(SELECT id FROM CostDescription WHERE description LIKE ?109))";
            }
            // Every declared id from 1 to 109 has a case above, so no current constant reaches
            // this branch.
            default:
                return null;
        }
    }
}
