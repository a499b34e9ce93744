/*
 * Builds an in-memory seed table of ModelToClassEntity rows that ties printer model names and SNMP
 * sysObjectID strings to class labels and a set of per-model attributes. getModelToClass allocates
 * a fresh ArrayList on each call and appends a placeholder row first. It then appends one row per
 * model, each built from the same long positional argument list, and returns the list in insertion
 * order. The static fields hold the same text as the placeholder and wildcard rows, plus two
 * enterprise OID prefixes that end in a dot for prefix comparison. The rows repeat that text as
 * literals instead of reading the fields, so the fields and the list are separate copies of the
 * same strings.
 */
package com.cymelia.printerdb.data;

import com.cymelia.printerdb.database.entity.ModelToClassEntity;

import java.util.ArrayList;

/**
 * The class has only static members, and all of its data comes from calling getModelToClass. The
 * public static String fields that are not final can be reassigned by any code at run time, while
 * the two OID prefix fields are final. Reassigning a non-final field changes only that field. The
 * rows built below repeat the same text as string literals and never read these fields, so the
 * list that getModelToClass returns keeps the original strings whatever the fields hold.
 */
public class PrinterModelToClassData {
    /**
     * Holds the same text as the first three arguments and the seventh argument of the placeholder
     * row that getModelToClass adds at index 0. A String.equals test between a row and this field
     * matches that placeholder row. Because the row uses its own literal rather than this field,
     * the match holds only while the field keeps its initial value.
     */
    public static String WHITE_LISTED_PRINTER_1 = "Model Not Listed";
    /**
     * This is not a dotted-number OID: the enterprise prefix is followed by an asterisk and a
     * sentence. A sysObjectID read over SNMP is made only of digits and dots, so it can never
     * equal this text. The text is character for character the seventh argument of the wildcard
     * row whose ninth argument is 11.0. It also starts with XEROX_PRINTER_OID_SERIES, since its
     * first sixteen characters are exactly that prefix. A startsWith test on that prefix therefore
     * treats this placeholder as inside the series.
     */
    public static String WHITE_LISTED_XEROX_PRINTER_2_SYS_OBJ_ID = "1.3.6.1.4.1.253.* the full one is not found.";
    /**
     * Equals the first two arguments of the wildcard row whose ninth argument is 11.0. That row's
     * third argument is empty, so comparing this text against the third position does not find the
     * row. Only positions one and two match.
     */
    public static String WHITE_LISTED_PRINTER_2 = "Xerox Printer";
    /**
     * Equals the first three arguments of the row whose ninth argument is 11.01, the row that
     * pairs with WHITE_LISTED_LEXMARK_PRINTER_3_SYS_OBJ_ID. Like the other non-final fields here,
     * it can be reassigned. If it is, that row still holds the old literal, and a String.equals
     * test between the two then fails.
     */
    public static String WHITE_LISTED_PRINTER_3 = "Lexmark Printer";
    /**
     * Holds the arc-641 prefix followed by an asterisk and prose, so it cannot equal a real dotted
     * sysObjectID. It matches the seventh argument of the row whose ninth argument is 11.01
     * exactly. It also starts with LEX_MARK_PRINTER_OID_SERIES, so a startsWith test on that
     * prefix accepts it just as it would accept a device OID under the same arc.
     */
    public static String WHITE_LISTED_LEXMARK_PRINTER_3_SYS_OBJ_ID = "1.3.6.1.4.1.641.* the full one is not found.";
    /**
     * Final prefix made of the SNMP private-enterprises arc 1.3.6.1.4.1, then enterprise number
     * 253, then a trailing dot. The trailing dot makes a startsWith test stop at the arc boundary.
     * For example, 1.3.6.1.4.1.253.8.62.1.37.2.1 starts with this prefix, but 1.3.6.1.4.1.2536.1
     * does not, because the character after 253 there is 6, not a dot. Seventh arguments in the
     * list that use arc 128 or arc 2136 fail the test for the same reason.
     */
    public static final String XEROX_PRINTER_OID_SERIES = "1.3.6.1.4.1.253.";
    /**
     * Final prefix for enterprise arc 641, with the same trailing dot as XEROX_PRINTER_OID_SERIES,
     * so a startsWith test stops at the arc boundary. For example, 1.3.6.1.4.1.6410.1 does not
     * pass, because the character after 641 is 0 rather than a dot. The seventh argument of the
     * wildcard row with ninth argument 11.01 begins with these sixteen characters, so a startsWith
     * test on this value accepts that row's placeholder text.
     */
    public static final String LEX_MARK_PRINTER_OID_SERIES = "1.3.6.1.4.1.641.";

    // Seed data mapping printer models and their SNMP sysObjectIDs to device classes.
    public static ArrayList<ModelToClassEntity> getModelToClass() {
        // A new ArrayList is allocated on each call, and each row below is built with a new
        // ModelToClassEntity, so two calls return independent lists of independent entities.
        // Adding, removing or editing rows in one result does not show up in the result of the
        // next call. The list is never sorted: index positions follow the order of the add calls,
        // not the ninth constructor argument.
        ArrayList<ModelToClassEntity> modelToClass = new ArrayList<>();
        // Builds the placeholder row. The calls below pass their arguments in the same
        // thirty-position order. Comparing the rows shows what each position holds: positions one
        // to three hold name text and seven holds the sysObjectID text. Eight holds a class label,
        // nine a numeric ordering value, and ten an int that varies together with the digit string
        // at eleven. Fifteen holds a semicolon list, sixteen TOP or BOTTOM, twenty-five an opaque
        // token and thirty a short code. This row leaves positions fifteen and sixteen empty,
        // where the rows below fill them.
        ModelToClassEntity entity =
                new ModelToClassEntity("Model Not Listed", "Model Not Listed", "Model Not Listed", false, 0.0, false,
                        "Model Not Listed", "Everything Xerox but not these", 0.0, 0,
                        "", "", "", "",
                        "", "", "", "", false,
                        false, true, false, false, false,
                        "", "", false, "",
                        true, "");
        // Both locals copy the reference, not the object, so entity, entity1 and entity2 all point
        // at the one placeholder instance. A setter called through any of the three would change
        // the row that sits at index 0 of the list. No second placeholder row is created here.
        ModelToClassEntity entity1 = entity;
        ModelToClassEntity entity2 = entity;
        // Added before any model row, so the placeholder always sits at index 0 of the returned
        // list and the model rows follow it. Its ninth argument, 0.0, is also lower than that of
        // every other row, whose lowest is 1.0. Ordering by that value therefore keeps the
        // placeholder first as well.
        modelToClass.add(entity);
        // This first model row fills more positions than most later rows: both URL positions, the
        // opaque token at twenty-five and the short code at thirty are set. Its ninth argument,
        // 1.0, starts the integer sequence that the rows below continue. Position eleven is the
        // string 081000 rather than an int, which keeps the leading zero. Stored as an int it
        // would become 81000, and it would no longer match that text.
        modelToClass.add(new ModelToClassEntity("Xerox B305 MFP", "Xerox B305", "B305 MFP", true,
                2.8, true, "1.3.6.1.4.1.253.8.62.1.37.2.1", "Sedona XEA-Ready",
                1.0, 7, "081000", "Sedona Pre-XEA",
                "https://youtu.be/2nx2b4-LQ7M", "https://apps.vendor.example/B305", "2.4", "TOP",
                "Mission", "", false, true,
                true, false, false, true,
                "Ipo9Hukkz6jAx5UBM9wZ", "", false, "",
                false, "B305"));
        // Pairs 2.0 at position five with false at position six, and carries a class label that
        // differs from the one in the 2.8-and-true row before it. The same three values recur
        // together in the rows with ninth arguments 7.0, 8.0 and 9.0. Rows with 2.4, 2.8, 4.3 or
        // 4.6 at position five carry true and the other label instead. Editing only one of the
        // three fields would break the pattern the neighbouring rows share.
        modelToClass.add(new ModelToClassEntity("Xerox B310 Printer", "Xerox B310",
                "B310 Printer", false, 2.0, false,
                "1.3.6.1.4.1.253.8.62.1.37.2.2", "Sedona-XEA-Ready-2-Line",
                2.0, 7, "081000",
                "Sedona Pre-XEA", "https://youtu.be/_h8grBAygY8",
                "https://apps.vendor.example/B310", "2.4", "TOP",
                "Mission", "", false,
                true, true, false,
                false, true, "7KupwHL4128GAkIl0uEl",
                "", false, "", false, "B310"));
        // Reuses the first URL of the row with ninth argument 1.0, so that position is not unique
        // across rows and cannot serve as a key. Position twenty-eight holds the standard MIME
        // type application/pdf here, while the rows before it leave that position empty. The row
        // with ninth argument 6.0 is the other row in this opening block that sets it.
        modelToClass.add(new ModelToClassEntity("Xerox B315 MFP", "Xerox B315", "B315 MFP", true,
                2.8, true, "1.3.6.1.4.1.253.8.62.1.37.2.3",
                "Sedona XEA-Ready", 3.0, 7,
                "081000", "Sedona Pre-XEA",
                "https://youtu.be/2nx2b4-LQ7M", "https://apps.vendor.example/B315", "2.4", "TOP",
                "Mission", "", false, true,
                true, false, false, true,
                "73ayVefMMLzU8DmnNs96", "",
                false, "application/pdf",
                false, "B315"));
        // First row whose sysObjectID lies under the .37.1 branch, where the rows before it used
        // .37.2. Its position-five value, 2.4, falls between the 2.0 and 2.8 used above and still
        // comes with true at position six. The label at position seventeen changes here, and the
        // next row shares it, so these two rows group together on that field.
        modelToClass.add(new ModelToClassEntity("Xerox C310 Printer", "Xerox C310", "C310 Color Printer",
                false, 2.4, true, "1.3.6.1.4.1.253.8.62.1.37.1.1", "Sedona XEA-Ready",
                4.0, 7, "081000", "Sedona Pre-XEA", "https://youtu.be/Ri2-H2TJIaU",
                "https://apps.vendor.example/C310", "2.4", "TOP", "Caswell", "",
                false, true, true, false,
                false, true, "KzWdVsFfpozwc8giToHW", "", false,
                "", false, "C310"));
        // Same branch as the row above with the next child number, .37.1.2 after .37.1.1. Its
        // ninth argument, 5.0, leaves room for the next two rows to take 5.2 and 5.4 without
        // shifting any later integer value. So new rows can be inserted in the middle of this
        // sequence without renumbering the rest.
        modelToClass.add(new ModelToClassEntity("Xerox C315 MFP", "Xerox C315", "C315 Color MFP",
                true, 4.3, true, "1.3.6.1.4.1.253.8.62.1.37.1.2", "Sedona XEA-Ready",
                5.0, 7, "081000", "Sedona Pre-XEA", "https://youtu.be/SfkpqIEtUvI",
                "https://apps.vendor.example/C315", "2.4", "TOP", "Caswell", "", false,
                true, true, false, false,
                true,
                "DrVe6XueTF0xRElLAZ9W", "", false,
                "", false, "C315"));
        // Keeps 7 at position ten but sets position eleven to 0, where the rows above that have 7
        // hold 081000. Position twelve here repeats the label at position eight instead of holding
        // the second label those rows carry. Position fifteen becomes 2.4;5, two
        // semicolon-separated items, where earlier rows hold the single item 2.4. Its ninth
        // argument, 5.2, is a fractional step placed between 5.0 and 6.0.
        modelToClass.add(new ModelToClassEntity("Xerox C320 Printer", "Xerox C320",
                "C320 Color Printer", false, 4.6, true,
                "1.3.6.1.4.1.253.8.62.1.37.1.3", "Sedona XEA-Ready", 5.2,
                7, "0", "Sedona XEA-Ready",
                "https://www.youtube.com/watch?v=VciDjQEEIJo", "https://apps.vendor.example/C320",
                "2.4;5", "TOP", "Cibola SFP", "",
                false, true, true, false,
                false, true, "u6nPqVwenMJ8xiwHpPQi",
                "", false, "",
                false, "C320"));
        // Repeats the field pattern of the row above, with the next OID child, .37.1.4, and ninth
        // argument 5.4. As doubles, 5.2 < 5.4 < 6.0, so this row stays after its sibling and
        // before the 6.0 row when rows are ordered by that value.
        modelToClass.add(new ModelToClassEntity("Xerox C325 MFP", "Xerox C325", "C325 Color MFP",
                true, 4.6, true, "1.3.6.1.4.1.253.8.62.1.37.1.4", "Sedona XEA-Ready",
                5.4, 7, "0", "Sedona XEA-Ready",
                "https://www.youtube.com/watch?v=KBEpriUtPZY", "https://apps.vendor.example/C325",
                "2.4;5", "TOP", "Cibola MFP", "",
                false, true, true, false,
                false, true, "uIOgdHlbgyhGfn76mGmi", "",
                false, "", false,
                "C325"));
        // First row on the .38 branch, at .38.1.2, and the second row in this opening block with
        // application/pdf at position twenty-eight. Its last OID arc is higher than that of the
        // next row, .38.1.1. List order here therefore does not follow OID order, and code that
        // needs OID order has to sort.
        modelToClass.add(new ModelToClassEntity("Xerox C235 MFP", "Xerox C235", "C235 Color MFP",
                true, 2.8, true, "1.3.6.1.4.1.253.8.62.1.38.1.2", "Sedona XEA-Ready",
                6.0, 7, "081000",
                "Sedona Pre-XEA", "https://youtu.be/8p2UkZQuCfY",
                "https://apps.vendor.example/C235", "2.4", "TOP", "Cline", "",
                false, true, true, false,
                false, true, "u5VEPQhDU1HTrYwjKUdR",
                "", false, "application/pdf",
                false, "C235"));
        // Uses the 2.0, false and two-line-label combination, with ninth argument 7.0. Position
        // four is false here, while the row with ninth argument 8.0 pairs the same combination
        // with true. So position four varies independently of positions five, six and eight, and
        // it cannot be inferred from them.
        modelToClass.add(new ModelToClassEntity("Xerox C230 MFP", "Xerox C230",
                "C230 Color Printer", false, 2.0,
                false, "1.3.6.1.4.1.253.8.62.1.38.1.1", "Sedona-XEA-Ready-2-Line", 7.0,
                7, "081000", "Sedona Pre-XEA", "https://youtu.be/C1JE-o7u4PA",
                "https://apps.vendor.example/C230", "2.4", "TOP", "Cline",
                "", false, true, true,
                false, false, true, "OWv1gtTZrXUU26QeJirP",
                "", false, "", false, "C230"));
        modelToClass.add(new ModelToClassEntity("Xerox B225 MFP", "Xerox B225", "B225 MFP", true,
                2.0, false, "1.3.6.1.4.1.253.8.62.1.38.2.1", "Sedona-XEA-Ready-2-Line", 8.0,
                7, "081000", "Sedona Pre-XEA",
                "https://youtu.be/EG1MLU5wXno", "https://apps.vendor.example/B225", "2.4", "TOP",
                "Mohave", "", false, true,
                true, false, false, true,
                "DQH6V8im6zPXiPlKnP1x", "", false,
                "", false, "B225"));
        // Has the same 2.0, false and label as the row above. The two differ at position four,
        // true there and false here, and in their names and sysObjectIDs, .38.2.1 there against
        // .38.2.2 here. Positions ten, eleven and twelve are the same in both rows.
        modelToClass.add(new ModelToClassEntity("Xerox B230 Printer", "Xerox B230",
                "B230 Printer", false, 2.0, false, "1.3.6.1.4.1.253.8.62.1.38.2.2",
                "Sedona-XEA-Ready-2-Line", 9.0,
                7, "081000", "Sedona Pre-XEA",
                "https://youtu.be/8CfuqNWqHcw", "https://apps.vendor.example/B230", "2.4", "TOP",
                "Mohave", "", false, true,
                true, false, false, true,
                "DZal5d6RDCBN4xlRSCxd", "", false, "", false, "B230"));
        // Returns to 2.8 and true, with ninth argument 10.0, the last integer before the
        // fractional values 10.01 and 10.02 of the next two rows. Those fractions place rows after
        // this one without renumbering: as doubles, 10.0 < 10.01 < 10.02 < 11.0.
        modelToClass.add(new ModelToClassEntity("Xerox B235 MFP", "Xerox B235", "B235 MFP", true,
                2.8, true, "1.3.6.1.4.1.253.8.62.1.38.2.3", "Sedona XEA-Ready", 10.0,
                7, "081000", "Sedona Pre-XEA", "https://youtu.be/yhaoOq1m7QA",
                "https://apps.vendor.example/B235", "2.4", "TOP", "Mohave", "", false, true,
                true, false, false, true,
                "3tCjWal8YEsNAHZ4dKN8", "", false, "",
                false, "B235"));
        // Has 0 at position ten and 0 at position eleven, unlike the 7 and 081000 of most rows
        // above. Its first URL position is empty while the second is set. Its sysObjectID opens
        // the .37.4 branch, and the next row opens .37.3. So the row with the higher OID branch
        // comes first, and list order again differs from OID order.
        modelToClass.add(new ModelToClassEntity("Xerox B410 Printer", "Xerox B410",
                "B410 Printer", false, 4.3, true,
                "1.3.6.1.4.1.253.8.62.1.37.4.1", "Sedona XEA-Ready", 10.01,
                0, "0", "Sedona XEA-Ready", "",
                "https://apps.vendor.example/B410", "2.4;5", "TOP", "Meander", "",
                false, true, true, false,
                false, true, "pw9Q8picYcUo2O7SvA5h",
                "", false, "", false, "B410"));
        // Its ninth argument, 10.02, is the second hundredth step after 10.0, which keeps this row
        // ahead of the wildcard row at 11.0 when rows are ordered numerically. Its fields repeat
        // the pattern of the row above, apart from names, OID, URL, position seventeen, token and
        // code.
        modelToClass.add(new ModelToClassEntity("Xerox C410 Printer", "Xerox C410",
                "C410 Color Printer", false, 4.3, true,
                "1.3.6.1.4.1.253.8.62.1.37.3.1", "Sedona XEA-Ready", 10.02, 0,
                "0", "Sedona XEA-Ready", "",
                "https://apps.vendor.example/C410", "2.4;5", "TOP", "Cactus",
                "", false, true, true,
                false, false, true,
                "jGGKZVmO7Ub38j8dzjkN", "", false,
                "", false, "C410"));
        // Wildcard row. Its seventh argument is the same text as
        // WHITE_LISTED_XEROX_PRINTER_2_SYS_OBJ_ID, and its first two arguments equal
        // WHITE_LISTED_PRINTER_2. Position five is the int literal 0, while other rows pass 2.8 or
        // 2.0 there, so the literal is widened to 0.0. Position thirty is empty and position
        // seventeen holds not.known. Position twenty-nine is true, where every model row above
        // holds false.
        modelToClass.add(new ModelToClassEntity("Xerox Printer", "Xerox Printer", "", false, 0,
                true, "1.3.6.1.4.1.253.* the full one is not found.", "Everything Xerox but not these",
                11.0, 0, "0", "", "",
                "", "2.4",
                "TOP", "not.known", "",
                false, false, true, false,
                false, false, "", "", false, "", true, ""));
        // Wildcard row tied to WHITE_LISTED_PRINTER_3 and
        // WHITE_LISTED_LEXMARK_PRINTER_3_SYS_OBJ_ID. Unlike the row above, it repeats the name in
        // position three and sets true at positions four and twenty. It also gives position thirty
        // a non-empty code. Its ninth argument, 11.01, keeps it directly after 11.0. Position
        // twelve differs from position eight here, as it does in the early model rows.
        modelToClass.add(new ModelToClassEntity("Lexmark Printer", "Lexmark Printer",
                "Lexmark Printer", true, 0, true, "1.3.6.1.4.1.641.* the full one is not found.",
                "Lexmark XEA-Ready", 11.01, 0,
                "0", "Lexmark Pre XEA", "", "",
                "2.4", "TOP", "not.known", "",
                false, true, true, false,
                false, false, "", "", false, "", true, "Lexmark"));
        // Opens a block with ninth arguments from 12.01 up and true at position twenty-seven, a
        // position that the earlier rows leave false. Position three is empty here, while most
        // rows in this block repeat the name there. Its sysObjectID ends in .35.4.1, a branch
        // separate from the .35.1 and .35.2 children that follow.
        modelToClass.add(new ModelToClassEntity("AltaLink B8200", "AltaLink B8200", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.35.4.1",
                "Discovery XEA-Ready",
                12.01, 0,
                "0", "Discovery XEA-Ready", "", "",
                "2.4;5", "TOP", "Malawi", "",
                false, false, true, false,
                false, false, "", "", true,
                "", true,
                "B8200"));
        // Its sysObjectID, ending in .35.1.9, lies under the shorter .35.1 value that the row with
        // ninth argument 13.0 stores whole. An exact comparison tells the two rows apart, but a
        // prefix comparison on the shorter value also accepts this one. The string
        // 1.3.6.1.4.1.253.8.62.1.35.1 is a prefix of 1.3.6.1.4.1.253.8.62.1.35.1.9.
        modelToClass.add(new ModelToClassEntity("AltaLink B8245", "AltaLink B8245", "AltaLink B8245", true, 0.0, true,
                "1.3.6.1.4.1.253.8.62.1.35.1.9", "Discovery XEA-Ready", 12.02, 0, "0", "Discovery XEA-Ready", "",
                "https://apps.vendor.example/B8245", "2.4;5", "TOP", "Malawi", "", false, false, true, false, false,
                false, "", "", true, "", true, "B8245"));
        // Ninth argument 12.03 continues the hundredth steps from 12.01. The OID children in this
        // run, .35.1.9, .35.1.17 and .35.1.18, are not consecutive numbers, so the last arc cannot
        // be computed from list position or from the ninth argument.
        modelToClass.add(new ModelToClassEntity("AltaLink B8255", "AltaLink B8255", "AltaLink B8255", true, 0.0, true,
                "1.3.6.1.4.1.253.8.62.1.35.1.17", "Discovery XEA-Ready", 12.03, 0, "0", "Discovery XEA-Ready", "",
                "https://apps.vendor.example/B8255", "2.4;5", "TOP", "Malawi", "", false, false, true, false, false
                , false, "", "", true, "", true, "B8255"));
        // Child .35.1.18 of the same branch. As plain strings, the short .35.1 value of the row at
        // 13.0 is also a prefix of .35.1.17 and .35.1.18. It would likewise be a prefix of a
        // device value ending in .35.17, because without a trailing dot a prefix test does not
        // stop at the arc boundary.
        modelToClass.add(new ModelToClassEntity("AltaLink B8270", "AltaLink B8270", "AltaLink B8270", true, 0.0, true,
                "1.3.6.1.4.1.253.8.62.1.35.1.18", "Discovery XEA-Ready", 12.04, 0, "0", "Discovery XEA-Ready", "",
                "https://apps.vendor.example/B8270", "2.4;5", "TOP", "Malawi", "", false, false, true, false, false
                , false, "", "", true, "", true, "B8270"));
        // Family row: position thirty holds a short code ending in xx rather than a single model
        // code, and position three is empty. Its sysObjectID, .35.4.2, sits beside the .35.4.1 of
        // the other family row, whose ninth argument is 12.01. Its own ninth argument, 12.05,
        // places it among the individual rows of the .35.2 branch that follow.
        modelToClass.add(new ModelToClassEntity("AltaLink C8200", "AltaLink C8200", "", true, 0, true,
                "1.3.6.1.4.1.253.8.62.1.35.4.2", "Discovery XEA-Ready", 12.05, 0,
                "0", "Discovery XEA-Ready", "",
                "https://apps.vendor.example/C8230", "2.4;5", "TOP", "Corrib", "", false, false,
                true, false, false, false, "", "", true,
                "", true, "C82xx"));
        // Leaves the second URL position empty, while the rows just before and after it set one.
        // Code that reads that position has to handle empty text for rows in this block too, not
        // only for the legacy rows further down.
        modelToClass.add(new ModelToClassEntity("AltaLink C8230", "AltaLink C8230", "AltaLink C8230", true, 0.0, true,
                "1.3.6.1.4.1.253.8.62.1.35.2.20", "Discovery XEA-Ready", 12.06, 0, "0", "Discovery XEA-Ready", "",
                "", "2.4;5", "TOP", "Corrib", "", false, false, true, false, false, false, "", "", true,
                "", true, "C8230"));
        // The rows in this run share one shape: 0 and 0 at positions ten and eleven, the same
        // class label at positions eight and twelve, and true at positions twenty-seven and
        // twenty-nine. They differ mainly in names, URL, sysObjectID, ninth argument and short
        // code.
        modelToClass.add(new ModelToClassEntity("AltaLink C8235", "AltaLink C8235", "AltaLink C8235", true, 0.0, true,
                "1.3.6.1.4.1.253.8.62.1.35.2.21", "Discovery XEA-Ready", 12.07, 0, "0", "Discovery XEA-Ready", "",
                "https://apps.vendor.example/C8235", "2.4;5", "TOP", "Corrib", "", false, false, true, false, false
                , false, "", "", true, "", true, "C8235"));
        modelToClass.add(new ModelToClassEntity("AltaLink C8245", "AltaLink C8245", "AltaLink C8245", true, 0.0, true,
                "1.3.6.1.4.1.253.8.62.1.35.2.22", "Discovery XEA-Ready", 12.08, 0, "0", "Discovery XEA-Ready", "",
                "https://apps.vendor.example/C8245", "2.4;5", "TOP", "Corrib", "", false, false, true, false, false
                , false, "", "", true, "", true, "C8245"));
        modelToClass.add(new ModelToClassEntity("AltaLink C8255", "AltaLink C8255", "AltaLink C8255", true, 0.0, true,
                "1.3.6.1.4.1.253.8.62.1.35.2.23", "Discovery XEA-Ready", 12.09, 0, "0", "Discovery XEA-Ready", "",
                "https://apps.vendor.example/C8255", "2.4;5", "TOP", "Corrib", "", false, false, true, false, false
                , false, "", "", true, "", true, "C8255"));
        // Ninth argument 12.2 equals 12.20, which is larger than the 12.09 of the row above.
        // Numeric ordering therefore keeps this row last in the 12.0x run, with the 13.0 of the
        // next row after it.
        modelToClass.add(new ModelToClassEntity("AltaLink C8270", "AltaLink C8270", "AltaLink C8270", true, 0.0, true,
                "1.3.6.1.4.1.253.8.62.1.35.2.24", "Discovery XEA-Ready", 12.2, 0, "0", "Discovery XEA-Ready", "",
                "https://apps.vendor.example/C8270", "2.4;5", "TOP", "Corrib", "", false, false, true, false, false
                , false, "", "", true, "", true, "C8270"));
        // Family row whose sysObjectID stops at .35.1, one arc shorter than the individual rows
        // that follow. It pairs 9 at position ten with the digit string 00200100 at position
        // eleven; stored as an int, that string would lose its two leading zeros. Position sixteen
        // switches to BOTTOM here and stays BOTTOM for the rest of this run.
        modelToClass.add(new ModelToClassEntity("AltaLink B81xx", "AltaLink B81xx", "", true, 0.0, true,
                "1.3.6.1.4.1.253.8.62.1.35.1", "Discovery XEA-Ready", 13.0, 9, "00200100",
                "Discovery Pre-XEA", "", "", "2.4;5", "BOTTOM", "Kiska", "",
                false, false, true, false,
                false, false, "", "", true, "", true, "B81xx"));
        // Individual child .35.1.6 of the family value above. Its ninth argument, 14.0, continues
        // the integer run after the family row's 13.0. Positions ten to twelve repeat the family
        // row exactly, so the family row and its children carry the same values there.
        modelToClass.add(new ModelToClassEntity("AltaLink B8145", "AltaLink B8145", "AltaLink B8145",
                true, 0.0, true, "1.3.6.1.4.1.253.8.62.1.35.1.6", "Discovery XEA-Ready",
                14.0, 9, "00200100", "Discovery Pre-XEA", "", "",
                "2.4;5", "BOTTOM", "Kiska", "",
                false, false, true, false,
                false, false, "", "", true, "", true, "B8145"));
        // Ninth arguments 14.0, 15.0 and 16.0 move in step with the OID children .35.1.6, .35.1.7
        // and .35.1.8. In this run, list order, ninth-argument order and OID order all agree.
        modelToClass.add(new ModelToClassEntity("AltaLink B8155", "AltaLink B8155", "AltaLink B8155",
                true, 0.0, true, "1.3.6.1.4.1.253.8.62.1.35.1.7", "Discovery XEA-Ready",
                15.0, 9, "00200100", "Discovery Pre-XEA", "", "",
                "2.4;5", "BOTTOM", "Kiska", "",
                false, false, true, false,
                false, false, "", "", true, "", true, "B8155"));
        modelToClass.add(new ModelToClassEntity("AltaLink B8170", "AltaLink B8170", "AltaLink B8170",
                true, 0.0, true, "1.3.6.1.4.1.253.8.62.1.35.1.8", "Discovery XEA-Ready",
                16.0, 9, "00200100", "Discovery Pre-XEA", "", "",
                "2.4;5", "BOTTOM", "Kiska", "",
                false, false, true, false,
                false, false, "", "", true, "", true, "B8170"));
        // Second family row, stopping at .35.2. As a string it is a prefix of every sysObjectID of
        // the form 1.3.6.1.4.1.253.8.62.1.35.2.N, including the rows with ninth arguments 12.06 to
        // 12.2 above and several rows further below. An exact-match lookup and a prefix lookup can
        // therefore resolve the same device OID to different rows.
        modelToClass.add(new ModelToClassEntity("AltaLink C81xx", "AltaLink C81xx", "", true, 0.0, true,
                "1.3.6.1.4.1.253.8.62.1.35.2", "Discovery XEA-Ready", 17.0, 9, "00200100",
                "Discovery Pre-XEA", "", "", "2.4;5", "BOTTOM", "Corvo", "",
                false, false, true, false,
                false, false, "", "", true, "", true, "C81xx"));
        // Ninth argument 17.5 places this row between the family row at 17.0 and the next child at
        // 18.0. It is the first individual child under the .35.2 family value, at .35.2.6.
        modelToClass.add(new ModelToClassEntity("AltaLink C8130", "AltaLink C8130", "AltaLink C8130",
                true, 0.0, true, "1.3.6.1.4.1.253.8.62.1.35.2.6", "Discovery XEA-Ready",
                17.5, 9, "00200100", "Discovery Pre-XEA", "", "",
                "2.4;5", "BOTTOM", "Corvo", "",
                false, false, true, false,
                false, false, "", "", true, "", true, "C8130"));
        modelToClass.add(new ModelToClassEntity("AltaLink C8135", "AltaLink C8135", "AltaLink C8135",
                true, 0.0, true, "1.3.6.1.4.1.253.8.62.1.35.2.7", "Discovery XEA-Ready",
                18.0, 9, "00200100", "Discovery Pre-XEA", "", "",
                "2.4;5", "BOTTOM", "Corvo", "",
                false, false, true, false,
                false, false, "", "", true, "", true, "C8135"));
        modelToClass.add(new ModelToClassEntity("AltaLink C8145", "AltaLink C8145", "AltaLink C8145",
                true, 0.0, true, "1.3.6.1.4.1.253.8.62.1.35.2.8", "Discovery XEA-Ready",
                19.0, 9, "00200100", "Discovery Pre-XEA", "", "",
                "2.4;5", "BOTTOM", "Corvo", "",
                false, false, true, false,
                false, false, "", "", true, "", true, "C8145"));
        modelToClass.add(new ModelToClassEntity("AltaLink C8155", "AltaLink C8155", "AltaLink C8155",
                true, 0.0, true, "1.3.6.1.4.1.253.8.62.1.35.2.9", "Discovery XEA-Ready",
                20.0, 9, "00200100", "Discovery Pre-XEA", "", "",
                "2.4;5", "BOTTOM", "Corvo", "",
                false, false, true, false,
                false, false, "", "", true, "", true, "C8155"));
        // Child .35.2.17 follows .35.2.9 in the row above, so the last arc skips from 9 to 17 even
        // though the ninth arguments, 20.0 and 21.0, step by one. The last arc cannot be derived
        // from the ninth argument.
        modelToClass.add(new ModelToClassEntity("AltaLink C8170", "AltaLink C8170", "AltaLink C8170",
                true, 0.0, true, "1.3.6.1.4.1.253.8.62.1.35.2.17", "Discovery XEA-Ready",
                21.0, 9, "00200100", "Discovery Pre-XEA", "", "",
                "2.4;5", "BOTTOM", "Corvo", "",
                false, false, true, false,
                false, false, "", "", true, "", true, "C8170"));
        // Sets false at position six with 0.0 at position five, where most rows above with a zero
        // there have true. Its ninth argument, 21.004, is below 21.01. So 21.004, 21.005 and
        // 21.006 order this run ahead of the 21.01 to 21.06 rows, even though their fractions have
        // more digits. Positions twenty-nine and thirty are false and empty.
        modelToClass.add(new ModelToClassEntity("PrimeLink C9265", "PrimeLink C9265",
                "PrimeLink C9265", true, 0.0, false, "1.3.6.1.4.1.253.8.62.1.31.3.3", "Primelink"
                , 21.004, 0, "0", "Primelink", "",
                "", "2.4", "TOP",
                "Manasota", "", false, false,
                true, false, false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("PrimeLink C9275", "PrimeLink C9275",
                "PrimeLink C9275", true, 0.0, false, "1.3.6.1.4.1.253.8.62.1.31.3.4", "Primelink"
                , 21.005, 0, "0", "Primelink", "",
                "", "2.4", "TOP",
                "Manasota", "", false, false,
                true, false, false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("PrimeLink C9281", "PrimeLink C9281",
                "PrimeLink C9281", true, 0.0, false, "1.3.6.1.4.1.253.8.62.1.31.3.5", "Primelink"
                , 21.006, 0, "0", "Primelink", "",
                "", "2.4", "TOP",
                "Manasota", "", false, false,
                true, false, false, false, "", "", false, "", false, ""));
        // Starts a run with true at positions twenty-seven and twenty-nine and an opaque token at
        // position twenty-five. Position twenty-four is true here and false in the row with ninth
        // argument 21.03, so that flag is set row by row, not once for the whole run.
        modelToClass.add(new ModelToClassEntity("VersaLink B620", "VersaLink B620",
                "VersaLink B620 Printer",
                false, 0, true, "1.3.6.1.4.1.253.8.62.1.34.7.5",
                "Discovery XEA-Ready", 21.01, 0,
                "0", "Discovery XEA-Ready", "", "",
                "2.4;5", "BOTTOM", "Melody SFP (Alex)", "",
                false, true, true, false,
                false, true, "0Bye8Jf0U269myPzTPzg",
                "", true, "", true, "B620"));
        // Position one carries a suffix that position three lacks, while in the row above position
        // three is the longer one. The three name positions are independent strings: none is
        // derived from another, and each must be edited on its own.
        modelToClass.add(new ModelToClassEntity("VersaLink B625 MFP", "VersaLink B625 MFP",
                "VersaLink B625", true, 0, true, "1.3.6.1.4.1.253.8.62.1.34.7.6",
                "Discovery XEA-Ready", 21.02, 0,
                "0", "Discovery XEA-Ready", "", "",
                "2.4;5", "BOTTOM", "Melody MFP (Alex)", "",
                false, true, true, false,
                false, true, "jE20D88Swa7e9VxMRYTo",
                "", true, "", true, "B625"));
        // Position twenty-four is false here, while the rows on either side in this run hold true.
        // This is the row that shows the flag varies within the run.
        modelToClass.add(new ModelToClassEntity("VersaLink C620", "VersaLink C620",
                "VersaLink C620", false, 0, true, "1.3.6.1.4.1.253.8.62.1.34.6.3",
                "Discovery XEA-Ready", 21.03, 0,
                "0", "Discovery XEA-Ready", "", "",
                "2.4;5", "BOTTOM", "Carroll SFP (Alex)", "",
                false, true, true, false,
                false, false, "d4CrgIjXVi9FU6gb0eiU",
                "", true, "", true,
                "C620"));
        modelToClass.add(new ModelToClassEntity("VersaLink C625 MFP", "VersaLink C625 MFP",
                "VersaLink C625", true, 0, true,
                "1.3.6.1.4.1.253.8.62.1.34.6.4", "Discovery XEA-Ready", 21.04, 0,
                "0", "Discovery XEA-Ready", "", "",
                "2.4;5", "BOTTOM", "Carroll MFP (Alex)", "",
                false, true, true, false,
                false, true, "ePNdvwPc5aekebrAZgPU",
                "", true, "", true,
                "C625"));
        // Position fifteen is 2.4 alone, while the four rows before it in this run hold 2.4;5.
        // Code that splits this field on semicolons gets one item here and two items there.
        modelToClass.add(new ModelToClassEntity("VersaLink C415", "VersaLink C415",
                "VersaLink C415", true, 0, true, "1.3.6.1.4.1.253.8.62.1.34.4.3",
                "Discovery XEA-Ready", 21.05, 0,
                "0", "Discovery XEA-Ready", "", "",
                "2.4", "BOTTOM", "Canyon", "",
                false, true, true, false,
                false, true, "zNSYWpUEHuMFMsCtgDjL",
                "", true, "", true, "C415"));
        // Its sysObjectID, .34.1.3, continues the .34.1 branch, whose children .34.1.1 and .34.1.2
        // appear much later, at ninth arguments 36.1 and 36.11. Siblings of one OID branch are
        // spread across the list rather than kept together.
        modelToClass.add(new ModelToClassEntity("VersaLink B415", "VersaLink B415",
                "VersaLink B415", true, 0, true, "1.3.6.1.4.1.253.8.62.1.34.1.3",
                "Discovery XEA-Ready", 21.06, 0,
                "0", "Discovery XEA-Ready", "", "",
                "2.4", "BOTTOM", "Mystic", "",
                false, true, true, false,
                false, true, "Akw0D9DQyDq21h0LuHD6",
                "", true, "", true,
                "B415"));
        // Its seventh argument, not_a_real_model.1.1, is neither numeric nor under the enterprise
        // arc. So it fails a startsWith test on XEROX_PRINTER_OID_SERIES and cannot equal a
        // sysObjectID read from a device. Positions three and thirty are empty. Position twelve
        // repeats the words of position eight but with two spaces in the middle, so String.equals
        // between the two positions is false.
        modelToClass.add(new ModelToClassEntity("VersaLink B7100", "Xerox B7100", "", true, 0, true,
                "not_a_real_model.1.1", "VL Tofo/Mancora XEA-Ready", 22.1, 0, "0",
                "VL Tofo/Mancora  XEA-Ready", "", "https://apps.vendor.example/B7100",
                "2.4;5", "BOTTOM", "Tofo", "",
                false, true, true, false,
                false, false, "", "", false, "", true,
                ""));
        // From here the sysObjectIDs in this run are numeric again, from .34.3.4 up, with ninth
        // arguments 22.2, 22.3 and 22.4. The tenth steps leave room at the hundredths, which the
        // row at 22.45 below uses.
        modelToClass.add(new ModelToClassEntity("VersaLink B7125", "Xerox B7125",
                "VersaLink B7125", true, 0, true,
                "1.3.6.1.4.1.253.8.62.1.34.3.4", "VL Tofo/Mancora XEA-Ready", 22.2, 0,
                "0", "VL Tofo/Mancora  XEA-Ready", "", "https://apps.vendor.example/B7125",
                "2.4;5", "BOTTOM", "Tofo", "",
                false, true, true, false,
                false, false, "", "", false, "", true,
                "B7125"));
        modelToClass.add(new ModelToClassEntity("VersaLink B7130", "Xerox B7130",
                "VersaLink B7130", true, 0, true,
                "1.3.6.1.4.1.253.8.62.1.34.3.5", "VL Tofo/Mancora XEA-Ready", 22.3, 0,
                "0", "VL Tofo/Mancora  XEA-Ready", "", "https://apps.vendor.example/B7130",
                "2.4;5", "BOTTOM", "Tofo", "",
                false, true, true, false,
                false, false, "", "", false, "", true,
                "B7130"));
        modelToClass.add(new ModelToClassEntity("VersaLink B7135", "Xerox B7135",
                "VersaLink B7135", true, 0, true,
                "1.3.6.1.4.1.253.8.62.1.34.3.6", "VL Tofo/Mancora XEA-Ready", 22.4, 0,
                "0", "VL Tofo/Mancora  XEA-Ready", "", "https://apps.vendor.example/B7135",
                "2.4;5", "BOTTOM", "Tofo", "",
                false, true, true, false,
                false, false, "", "", false, "", true,
                "B7135"));
        // Like the row at 22.1, this row carries a non-numeric seventh argument,
        // not_a_real_model.1.1.1. Its ninth argument, 22.45, falls between the 22.4 of the row
        // above and the 22.5 of the row below. That places it at the start of the .34.2 children
        // when rows are ordered by that value.
        modelToClass.add(new ModelToClassEntity("VersaLink C7100", "Xerox C7100", "", true, 0, true,
                "not_a_real_model.1.1.1", "VL Tofo/Mancora XEA-Ready", 22.45, 0, "0",
                "VL Tofo/Mancora  XEA-Ready", "", "https://apps.vendor.example/C7100",
                "2.4;5", "BOTTOM", "Mancora", "",
                false, true, true, false,
                false, false, "", "", false, "", true,
                ""));
        // First numeric child of the .34.2 branch in this run, at .34.2.5. Children .34.2.1 to
        // .34.2.4 appear near the end of the list, at ninth arguments 186.0 to 189.0, in the
        // plainer legacy shape. The same OID branch therefore holds rows of both shapes.
        modelToClass.add(new ModelToClassEntity("VersaLink C7120", "Xerox C7120",
                "VersaLink C7120", true, 0, true,
                "1.3.6.1.4.1.253.8.62.1.34.2.5", "VL Tofo/Mancora XEA-Ready", 22.5, 0,
                "0", "VL Tofo/Mancora  XEA-Ready", "", "https://apps.vendor.example/C7120",
                "2.4;5", "BOTTOM", "Mancora", "",
                false, true, true, false,
                false, false, "", "", false, "", true,
                "C7120"));
        modelToClass.add(new ModelToClassEntity("VersaLink C7125", "Xerox C7125",
                "VersaLink C7125", true, 0, true,
                "1.3.6.1.4.1.253.8.62.1.34.2.6", "VL Tofo/Mancora XEA-Ready", 22.6, 0,
                "0", "VL Tofo/Mancora  XEA-Ready", "", "https://apps.vendor.example/C7125",
                "2.4;5", "BOTTOM", "Mancora", "",
                false, true, true, false,
                false, false, "", "", false, "", true,
                "C7125"));
        modelToClass.add(new ModelToClassEntity("VersaLink C7130", "Xerox C7130",
                "VersaLink C7130", true, 0, true,
                "1.3.6.1.4.1.253.8.62.1.34.2.7", "VL Tofo/Mancora XEA-Ready", 22.7, 0,
                "0", "VL Tofo/Mancora  XEA-Ready", "", "https://apps.vendor.example/C7130",
                "2.4;5", "BOTTOM", "Mancora", "",
                false, true, true, false,
                false, false, "", "", false, "", true,
                "C7130"));
        // Its seventh argument, 1.3.6.1.4.1.{not-253}, contains braces and text, so it is not a
        // parseable OID and an exact match against a device value never reaches it. It also does
        // not start with XEROX_PRINTER_OID_SERIES, because the thirteenth character is a brace.
        // Ninth argument 23.99 puts it just below 24.0.
        modelToClass.add(new ModelToClassEntity("Another company", "Another company", "", false, 0,
                true, "1.3.6.1.4.1.{not-253}", "Non-Xerox", 23.99, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false,
                ""));
        // Sets true at position twenty-seven, while the three sibling rows with ninth arguments
        // 25.0 to 27.0 set false there. Position twelve is empty, unlike in the rows from 12.01 to
        // 21.0, where it holds a label.
        modelToClass.add(new ModelToClassEntity("AltaLink B8045", "AltaLink B8045", "AltaLink B8045", true, 0.0, true,
                "1.3.6.1.4.1.253.8.62.1.35.1.1", "Discovery Pre-XEA", 24.0, 0, "0", "", "",
                "", "2.4;5", "BOTTOM", "Snowdon", "", false, false, true, false, false, false, "", "", true, "", true,
                ""));
        // Apart from names, sysObjectID and ninth argument, this row differs from the row above
        // only at position twenty-seven, which is false here. Positions twelve, thirteen, fourteen
        // and thirty are empty, so these rows carry no second label, URLs or code.
        modelToClass.add(new ModelToClassEntity("AltaLink B8055", "AltaLink B8055", "AltaLink B8055", true, 0.0, true,
                "1.3.6.1.4.1.253.8.62.1.35.1.2", "Discovery Pre-XEA", 25.0, 0, "0", "", "",
                "", "2.4;5", "BOTTOM", "Snowdon", "", false, false, true, false, false, false, "", "", false, "", true,
                ""));
        modelToClass.add(new ModelToClassEntity("AltaLink B8075", "AltaLink B8075", "AltaLink B8075", true, 0.0, true,
                "1.3.6.1.4.1.253.8.62.1.35.1.4", "Discovery Pre-XEA", 26.0, 0, "0", "", "",
                "", "2.4;5", "BOTTOM", "Snowdon", "", false, false, true, false, false, false, "", "", false, "", true,
                ""));
        modelToClass.add(new ModelToClassEntity("AltaLink B8090", "AltaLink B8090", "AltaLink B8090", true, 0.0, true,
                "1.3.6.1.4.1.253.8.62.1.35.1.5", "Discovery Pre-XEA", 27.0, 0, "0", "", "",
                "", "2.4;5", "BOTTOM", "Snowdon", "", false, false, true, false, false, false, "", "", false, "", true,
                ""));
        // Leaves position seventeen empty and sets false at position twenty-nine, where the rows
        // from 24.0 to 27.0 hold a label and true. The ninth argument jumps from 27.0 to 30.0
        // here, leaving 28.0 and 29.0 unused. So the values in this stretch are ordered but not
        // dense.
        modelToClass.add(new ModelToClassEntity("Xerox EC8036", "Xerox EC8036", "EC8036", true, 0.0, true,
                "1.3.6.1.4.1.253.8.62.1.35.2.18", "Discovery Pre-XEA", 30.0, 0, "0", "", "", "", "2.4;5", "BOTTOM", ""
                , "", false, false, true, false, false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Xerox EC8056", "Xerox EC8056", "EC8056", true, 0.0, true,
                "1.3.6.1.4.1.253.8.62.1.35.2.19", "Discovery Pre-XEA", 31.0, 0, "0", "", "", "", "2.4;5", "BOTTOM", ""
                , "", false, false, true, false, false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("AltaLink C8035", "AltaLink C8035", "AltaLink C8035", true, 0.0, true,
                "1.3.6.1.4.1.253.8.62.1.35.2.2", "Discovery Pre-XEA", 32.0, 0, "0", "", "", "", "2.4;5", "BOTTOM",
                "Skylight", "", false, false, true, false, false, false, "", "", false, "", true, ""));
        // Shares ninth argument 33.0 with the next row, so that value does not identify a single
        // row. Ordering by it alone leaves the two rows in whatever order the sort or the list
        // supplies. Its sysObjectID, .35.1.3, is in the .35.1 family even though it sits among
        // .35.2 rows in the list.
        modelToClass.add(new ModelToClassEntity("AltaLink B8065", "AltaLink B8065", "AltaLink B8065", true, 0.0, true,
                "1.3.6.1.4.1.253.8.62.1.35.1.3", "Discovery Pre-XEA", 33.0, 0, "0", "", "", "", "2.4;5", "BOTTOM",
                "Skylight", "", false, false, true, false, false, false, "", "", false, "", true, ""));
        modelToClass.add(new ModelToClassEntity("AltaLink C8030", "AltaLink C8030", "AltaLink C8030", true, 0.0, true,
                "1.3.6.1.4.1.253.8.62.1.35.2.1", "Discovery Pre-XEA", 33.0, 0, "0", "", "", "", "2.4;5", "BOTTOM",
                "Skylight", "", false, false, true, false, false, false, "", "", false, "", true, ""));
        modelToClass.add(new ModelToClassEntity("AltaLink C8045", "AltaLink C8045", "AltaLink C8045", true, 0.0, true,
                "1.3.6.1.4.1.253.8.62.1.35.2.3", "Discovery Pre-XEA", 34.0, 0, "0", "", "", "", "2.4;5", "BOTTOM",
                "Skylight", "", false, false, true, false, false, false, "", "", false, "", true, ""));
        modelToClass.add(new ModelToClassEntity("AltaLink C8055", "AltaLink C8055", "AltaLink C8055", true, 0.0, true,
                "1.3.6.1.4.1.253.8.62.1.35.2.4", "Discovery Pre-XEA", 35.0, 0, "0", "", "", "", "2.4;5", "BOTTOM",
                "Skylight", "", false, false, true, false, false, false, "", "", false, "", true, ""));
        modelToClass.add(new ModelToClassEntity("AltaLink C8070", "AltaLink C8070", "AltaLink C8070", true, 0.0, true,
                "1.3.6.1.4.1.253.8.62.1.35.2.5", "Discovery Pre-XEA", 36.0, 0, "0", "", "", "", "2.4;5", "BOTTOM",
                "Skylight", "", false, false, true, false, false, false, "", "", false, "", true, ""));
        // Opens a run that pairs 5 at position ten with the digit string 6950 at position eleven,
        // beside the 7 and 9 pairings above. Its ninth argument, 36.1, is followed by 36.11, 36.19
        // and 36.2. Compared as doubles these rise in that order, 36.1 < 36.11 < 36.19 < 36.2, so
        // sorting by that value keeps list order.
        modelToClass.add(new ModelToClassEntity("VersaLink B400", "Xerox B400", "VersaLink B400", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.34.1.1", "VersaLink NW 1.6 XEA-Ready", 36.1, 5,
                "6950", "VersaLink Pre-XEA", "",
                "https://apps.vendor.example/B400", "2.4;5", "TOP", "Kaimana SFP", "",
                false, true, true, false,
                false, true, "ptutrFYFOJNMKgscBrA7",
                "", false, "", true,
                "B400"));
        // Position four is true here and false in the row above. Through this run it alternates
        // from row to row, and the label at position seventeen changes at the same rows. That
        // makes the two fields move together in these rows.
        modelToClass.add(new ModelToClassEntity("VersaLink B405", "Xerox B405", "VersaLink B405", true, 0, true,
                "1.3.6.1.4.1.253.8.62.1.34.1.2", "VersaLink NW 1.6 XEA-Ready", 36.11, 5,
                "6950", "VersaLink Pre-XEA", "",
                "https://apps.vendor.example/B405", "2.4;5", "TOP", "Kaimana MFP", "",
                false, true, true, false,
                false, true, "oEwzqsyV8ZqDkIuqDV06",
                "", false, "", true,
                "B405"));
        modelToClass.add(new ModelToClassEntity("VersaLink C400", "Xerox C400", "VersaLink C400", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.34.4.1", "VersaLink NW 1.6 XEA-Ready", 36.19, 5,
                "6950", "VersaLink Pre-XEA", "",
                "https://apps.vendor.example/C400", "2.4;5", "TOP", "Bombora SFP", "",
                false, true, true, false,
                false, true, "ID89Xw40hqCkFzm6M3nv",
                "", false, "", true,
                "C400"));
        modelToClass.add(new ModelToClassEntity("VersaLink C405", "Xerox C405", "VersaLink C405", true, 0, true,
                "1.3.6.1.4.1.253.8.62.1.34.4.2", "VersaLink NW 1.6 XEA-Ready", 36.2, 5,
                "6950", "VersaLink Pre-XEA", "",
                "https://apps.vendor.example/C405", "2.4;5", "TOP", "Bombora MFP", "",
                false, true, true, false,
                false, true, "v0pXBEErxJlH6wKlcGk3",
                "", false, "", true,
                "C405"));
        // Keeps 5 at position ten but switches position eleven to 7121, so position eleven is not
        // fixed by position ten alone. Position twenty-five is empty and position twenty-four is
        // false here, where the rows from 36.1 to 36.2 held a token and true.
        modelToClass.add(new ModelToClassEntity("VersaLink B600", "Xerox B600", "VersaLink B600", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.34.7.1", "VersaLink NW 1.6 XEA-Ready", 36.61, 5,
                "7121", "VersaLink Pre-XEA", "",
                "https://apps.vendor.example/B600", "2.4;5", "TOP", "Surfline SFP (1)", "",
                false, true, true, false,
                false, false, "",
                "", false, "", true,
                "B600"));
        modelToClass.add(new ModelToClassEntity("VersaLink B605", "Xerox B605", "VersaLink B605", true, 0, true,
                "1.3.6.1.4.1.253.8.62.1.34.7.2", "VersaLink NW 1.6 XEA-Ready", 36.62, 5,
                "7121", "VersaLink Pre-XEA", "",
                "https://apps.vendor.example/B605", "2.4;5", "TOP", "Surfline MFP (2)", "",
                false, true, true, false,
                false, false, "",
                "", false, "", true,
                "B605"));
        modelToClass.add(new ModelToClassEntity("VersaLink B610", "Xerox B610", "VersaLink B610", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.34.7.3", "VersaLink NW 1.6 XEA-Ready", 36.63, 5,
                "7121", "VersaLink Pre-XEA", "",
                "https://apps.vendor.example/B610", "2.4;5", "TOP", "Surfline SFP (3)", "",
                false, true, true, false,
                false, false, "",
                "", false, "", true,
                "B610"));
        modelToClass.add(new ModelToClassEntity("VersaLink B615", "Xerox B615", "VersaLink B615", true, 0, true,
                "1.3.6.1.4.1.253.8.62.1.34.7.4", "VersaLink NW 1.6 XEA-Ready", 36.64, 5,
                "7121", "VersaLink Pre-XEA", "",
                "https://apps.vendor.example/B615", "2.4;5", "TOP", "Surfline MFP (4)", "",
                false, true, true, false,
                false, false, "",
                "", false, "", true,
                "B615"));
        // Ninth arguments in this run go from 36.61 to 36.64 and then from 36.71 to 36.74, leaving
        // 36.65 to 36.70 unused between the two groups. The label at position seventeen changes at
        // the same point.
        modelToClass.add(new ModelToClassEntity("VersaLink C500", "Xerox C500", "VersaLink C500", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.34.5.1", "VersaLink NW 1.6 XEA-Ready", 36.71, 5,
                "7121", "VersaLink Pre-XEA", "",
                "https://apps.vendor.example/C500", "2.4;5", "TOP", "Samudra SFP (a)", "",
                false, true, true, false,
                false, false, "",
                "", false, "", true,
                "C500"));
        modelToClass.add(new ModelToClassEntity("VersaLink C505", "Xerox C505", "VersaLink C505", true, 0, true,
                "1.3.6.1.4.1.253.8.62.1.34.5.2", "VersaLink NW 1.6 XEA-Ready", 36.72, 5,
                "7121", "VersaLink Pre-XEA", "",
                "https://apps.vendor.example/C505", "2.4;5", "TOP", "Samudra MFP (b)", "",
                false, true, true, false,
                false, false, "",
                "", false, "", true,
                "C505"));
        modelToClass.add(new ModelToClassEntity("VersaLink C600", "Xerox C600", "VersaLink C600", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.34.6.1", "VersaLink NW 1.6 XEA-Ready", 36.73, 5,
                "7121", "VersaLink Pre-XEA", "",
                "https://apps.vendor.example/C600", "2.4;5", "TOP", "Samudra SFP (c)", "",
                false, true, true, false,
                false, false, "",
                "", false, "", true,
                "C600"));
        modelToClass.add(new ModelToClassEntity("VersaLink C605", "Xerox C605", "VersaLink C605", true, 0, true,
                "1.3.6.1.4.1.253.8.62.1.34.6.2", "VersaLink NW 1.6 XEA-Ready", 36.74, 5,
                "7121", "VersaLink Pre-XEA", "",
                "https://apps.vendor.example/C605", "2.4;5", "TOP", "Samudra MFP (d)", "",
                false, true, true, false,
                false, false, "",
                "", false, "", true,
                "C605"));
        // Falls back to 0 and 0 at positions ten and eleven and sets false at positions twenty and
        // twenty-nine. Its class label at position eight equals position twelve. Ninth argument
        // 36.9 places it after 36.74 and before 37.0.
        modelToClass.add(new ModelToClassEntity("VersaLink C8000W", "VersaLink C8000W",
                "VersaLink C8000W", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.34.17.1", "VersaLink Pre-XEA", 36.9, 0,
                "0", "VersaLink Pre-XEA", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false,
                ""));
        // First of a long run of rows that share one shape: positions ten and eleven hold 0 and 0,
        // and the URL, token and code positions are empty. Positions fifteen and sixteen hold 2.4
        // and TOP, and the six flags at positions nineteen to twenty-four read false, false, true,
        // false, false, false. Ninth arguments here mostly step by 1.0. Rows in the run differ
        // mainly in names, sysObjectID and class label.
        modelToClass.add(new ModelToClassEntity("Color 550", "Color 550", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.20.5.6", "Everything Xerox but not these", 37.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false,
                ""));
        modelToClass.add(new ModelToClassEntity("Color 560", "Color 560", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.20.5.7", "Everything Xerox but not these", 38.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false,
                ""));
        // One of the rows whose position-eight label differs from the label most of this run
        // carries, while every other field keeps the run's shape. Its sysObjectID ends in
        // .20.6.2.1, one arc deeper than the .20.5.N and .20.7.N values of its neighbours.
        modelToClass.add(new ModelToClassEntity("Color 560/570 with EX EFI Fiery",
                "Color 560/570 with EX EFI Fiery", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.6.2.1", "EFI", 39.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Color 560/570 with Integrated EFI Fiery",
                "Color 560/570 with Integrated EFI Fiery", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.6.1.1", "EFI", 40.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Color 570", "Color 570", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.20.7.1", "Everything Xerox but not these", 41.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false,
                ""));
        modelToClass.add(new ModelToClassEntity("Color C60", "Color C60", "Color C60", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.7.24", "Everything Xerox but not these",
                42.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Color C60 w/ EFI Fiery", "Color C60 w/ EFI Fiery",
                "", false, 0, true, "1.3.6.1.4.1.253.8.62.1.31.2.2.2", "EFI", 43.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Color C60 w/ Integrated EFI Fiery",
                "Color C60 w/ Integrated EFI Fiery", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.31.2.2.1", "EFI", 44.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Color C60 w/ Integrated FFPS",
                "Color C60 w/ Integrated FFPS", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.31.2.2.3", "Everything Xerox but not these", 45.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Color C70", "Color C70", "Color C70", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.7.25", "Everything Xerox but not these",
                46.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Color C70 w/ EFI Fiery", "Color C70 w/ EFI Fiery",
                "", false, 0, true, "1.3.6.1.4.1.253.8.62.1.31.2.3.2", "EFI", 47.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Color C70 w/ Integrated EFI Fiery",
                "Color C70 w/ Integrated EFI Fiery", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.31.2.3.1", "EFI", 48.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Color C70 w/ Integrated FFPS",
                "Color C70 w/ Integrated FFPS", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.31.2.3.3", "Everything Xerox but not these", 49.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Color C75 Press", "Color C75 Press", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.31.1.2", "Everything Xerox but not these", 50.0,
                0, "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Color J75 Press", "Color J75 Press", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.31.1.1", "Everything Xerox but not these",
                51.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        // Sets false at position twenty-one, the third of the six flags, where the rows around it
        // hold true. The rows with ninth arguments 52.0 to 63.0 share this all-false flag pattern,
        // which sets them apart from their neighbours.
        modelToClass.add(new ModelToClassEntity("ColorQube 8570", "ColorQube 8570", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.24.2.1", "Everything Xerox but not these", 52.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, false, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("ColorQube 8580", "ColorQube 8580", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.24.2.3", "Everything Xerox but not these", 53.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, false, false,
                false, false, "", "", false, "", false, ""));
        // Uses a different class label from the rows on either side while keeping the run's
        // all-false flags. So the class label and the flag pattern are chosen separately for each
        // row.
        modelToClass.add(new ModelToClassEntity("ColorQube 8700", "ColorQube 8700", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.24.3.1", "Discovery Pre-XEA", 54.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, false, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("ColorQube 8870", "ColorQube 8870", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.24.2.2", "Everything Xerox but not these", 55.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, false, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("ColorQube 8880", "ColorQube 8880", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.24.2.4", "Everything Xerox but not these", 56.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, false, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("ColorQube 8900", "ColorQube 8900", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.24.3.2", "Discovery Pre-XEA", 57.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, false, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("ColorQube 9201", "ColorQube 9201", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.24.1.1", "Everything Xerox but not these", 58.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, false, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("ColorQube 9202", "ColorQube 9202", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.24.1.2", "Everything Xerox but not these", 59.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, false, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("ColorQube 9203", "ColorQube 9203", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.24.1.3", "Everything Xerox but not these", 60.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, false, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("ColorQube 9301", "ColorQube 9301", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.24.4.1", "Everything Xerox but not these", 61.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, false, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("ColorQube 9302", "ColorQube 9302", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.24.4.2", "Everything Xerox but not these", 62.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, false, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("ColorQube 9303", "ColorQube 9303", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.24.4.3", "Everything Xerox but not these", 63.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, false, false,
                false, false, "", "", false, "", false, ""));
        // Its sysObjectID extends .1.5, which is the whole seventh argument of the row with ninth
        // argument 93.0. The rows at 64.0 to 67.0, at 69.0, and at 360.0 to 363.0 also lie under
        // that shorter value, so a prefix match on it would take them all in.
        modelToClass.add(new ModelToClassEntity("D110 Copier Printer", "D110 Copier Printer", "",
                false, 0, true, "1.3.6.1.4.1.253.8.62.1.5.22.6", "Everything Xerox but not these",
                64.0, 0, "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("D110 Printer", "D110 Printer", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.5.22.8", "Everything Xerox but not these", 65.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("D125 Copier Printer", "D125 Copier Printer", "",
                false, 0, true, "1.3.6.1.4.1.253.8.62.1.5.22.7", "Everything Xerox but not these",
                66.0, 0, "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("D125 Printer", "D125 Printer", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.5.22.9", "Everything Xerox but not these", 67.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        // Unlike its neighbours at 64.0 to 67.0 and 69.0, this row's sysObjectID lies under
        // .1.32.1 rather than .1.5. So a prefix match on the .1.5 value of the row at 93.0 does
        // not reach it.
        modelToClass.add(new ModelToClassEntity("D136 Copier Printer", "D136 Copier Printer", "",
                false, 0, true, "1.3.6.1.4.1.253.8.62.1.32.1.2.1", "Everything Xerox but not these"
                , 68.0, 0, "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("D95 Copier Printer", "D95 Copier Printer", "",
                false, 0, true, "1.3.6.1.4.1.253.8.62.1.5.22.5", "Everything Xerox but not these",
                69.0, 0, "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        // The names in positions one and two end with a space. String.equals against the same name
        // without that space, or after trim, returns false. The row with ninth argument 75.0 has
        // the same trailing space.
        modelToClass.add(new ModelToClassEntity("DocuColor 240 w/ EFI Fiery ",
                "DocuColor 240 w/ EFI Fiery ", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.17.7.4", "EFI", 70.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("DocuColor 240 w/ EFI Fiery EXP 250",
                "DocuColor 240 w/ EFI Fiery EXP 250", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.17.7.6", "EFI", 71.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("DocuColor 240 w/ Spire CX250",
                "DocuColor 240 w/ Spire CX250", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.17.7.2", "Everything Xerox but not these", 72.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("DocuColor 242 w/ Fiery", "DocuColor 242 w/ Fiery",
                "", false, 0, true, "1.3.6.1.4.1.253.8.62.1.17.7.17", "EFI", 73.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("DocuColor 242 w/ Fiery Color",
                "DocuColor 242 w/ Fiery Color", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.17.7.18", "EFI", 74.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("DocuColor 250 w/ EFI Fiery ",
                "DocuColor 250 w/ EFI Fiery ", "", false,
                0, true, "1.3.6.1.4.1.253.8.62.1.17.7.5", "EFI", 75.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("DocuColor 250 w/ EFI Fiery EXP 250",
                "DocuColor 250 w/ EFI Fiery EXP 250", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.17.7.7", "EFI", 76.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("DocuColor 250 w/ Spire CX250",
                "DocuColor 250 w/ Spire CX250", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.17.7.3", "Everything Xerox but not these", 77.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("DocuColor 252 w/ Fiery", "DocuColor 252 w/ Fiery"
                , "", false, 0, true, "1.3.6.1.4.1.253.8.62.1.17.7.19", "EFI", 78.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("DocuColor 252 w/ Fiery Color",
                "DocuColor 252 w/ Fiery Color", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.17.7.20", "EFI", 79.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("DocuColor 260 w/ Fiery", "DocuColor 260 w/ Fiery"
                , "", false, 0, true, "1.3.6.1.4.1.253.8.62.1.17.7.21", "EFI", 80.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("DocuColor 260 w/ Fiery Color",
                "DocuColor 260 w/ Fiery Color", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.17.7.22", "EFI", 81.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("DocuColor 5252", "DocuColor 5252", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.17.5.1", "Everything Xerox but not these", 82.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("DocuColor 6060", "DocuColor 6060", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.17.4.1", "Everything Xerox but not these", 83.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("DocuColor 7000", "DocuColor 7000", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.17.8.1", "Everything Xerox but not these", 84.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("DocuColor 8000", "DocuColor 8000", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.17.6.1", "Everything Xerox but not these", 85.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        // Starts a run with true at position four, inside a block where the rows before it hold
        // false. The rest of the shared shape is unchanged, so apart from names, OID and ninth
        // argument, position four is what sets these rows apart.
        modelToClass.add(new ModelToClassEntity("Document Centre 432", "Document Centre 432", "",
                true, 0, true, "1.3.6.1.4.1.253.8.62.1.1.20", "Everything Xerox but not these",
                86.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Document Centre 440", "Document Centre 440", "",
                true, 0, true, "1.3.6.1.4.1.253.8.62.1.1.21", "Everything Xerox but not these",
                87.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Document Centre 480", "Document Centre 480", "",
                true, 0, true, "1.3.6.1.4.1.253.8.62.1.1.23.1", "Everything Xerox but not these",
                88.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Document Centre 490", "Document Centre 490", "",
                true, 0, true, "1.3.6.1.4.1.253.8.62.1.1.23.2", "Everything Xerox but not these",
                89.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Document Centre 535", "Document Centre 535", "",
                true, 0, true, "1.3.6.1.4.1.253.8.62.1.1.30", "Everything Xerox but not these",
                90.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Document Centre 545", "Document Centre 545", "",
                true, 0, true, "1.3.6.1.4.1.253.8.62.1.1.31", "Everything Xerox but not these",
                91.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Document Centre 555", "Document Centre 555", "",
                true, 0, true, "1.3.6.1.4.1.253.8.62.1.1.27", "Everything Xerox but not these",
                92.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        // Its whole seventh argument is the short value .1.5, an ancestor of the .1.5.22.N values
        // stored by several rows before and after it. For a device OID such as
        // 1.3.6.1.4.1.253.8.62.1.5.22.6, exact and prefix lookups give different results. Exact
        // comparison reaches only the row with ninth argument 64.0, while a prefix comparison also
        // reaches this row.
        modelToClass.add(new ModelToClassEntity("DocuTech 65", "DocuTech 65", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.5", "Everything Xerox but not these", 93.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("iGen3", "iGen3", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.17.3.1", "Everything Xerox but not these", 94.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Nuvera 100 DCP", "Nuvera 100 DCP", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.23.1.1", "Everything Xerox but not these", 95.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Nuvera 100 DPS", "Nuvera 100 DPS", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.23.1.2", "Everything Xerox but not these", 96.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Nuvera 100 MX DPS", "Nuvera 100 MX DPS", "", false
                , 0, true, "1.3.6.1.4.1.253.8.62.1.23.1.3", "Everything Xerox but not these", 97.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Nuvera 120 DC/P", "Nuvera 120 DC/P", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.23.2.1", "Everything Xerox but not these", 98.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Nuvera 120 DPS", "Nuvera 120 DPS", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.23.2.2", "Everything Xerox but not these", 99.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Nuvera 120 MX DPS", "Nuvera 120 MX DPS", "", false
                , 0, true, "1.3.6.1.4.1.253.8.62.1.23.2.3",
                "Everything Xerox but not these", 100.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Nuvera 144 DC/P", "Nuvera 144 DC/P", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.23.5.1", "Everything Xerox but not these", 101.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Nuvera 144 DPS", "Nuvera 144 DPS", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.23.5.2", "Everything Xerox but not these", 102.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Nuvera 144 MX DPS", "Nuvera 144 MX DPS", "", false
                , 0, true, "1.3.6.1.4.1.253.8.62.1.23.5.3",
                "Everything Xerox but not these", 103.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Nuvera DC/P 100 EA", "Nuvera DC/P 100 EA", "",
                false, 0, true, "1.3.6.1.4.1.253.8.62.1.23.1.4", "Everything Xerox but not these",
                104.0, 0, "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Nuvera DC/P 120 EA", "Nuvera DC/P 120 EA", "",
                false, 0, true, "1.3.6.1.4.1.253.8.62.1.23.2.5", "Everything Xerox but not these",
                105.0, 0, "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Nuvera DPS 100 EA", "Nuvera DPS 100 EA", "", false
                , 0, true, "1.3.6.1.4.1.253.8.62.1.23.1.5", "Everything Xerox but not these", 106.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Nuvera DPS 144EA", "Nuvera DPS 144EA", "", false
                , 0, true, "1.3.6.1.4.1.253.8.62.1.23.5.4",
                "Everything Xerox but not these", 107.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        // Its sysObjectID sits under .20.7, while most rows around it sit under .19. Grouping rows
        // by OID branch and grouping them by list position therefore give different sets.
        modelToClass.add(new ModelToClassEntity("Phaser 3052", "Phaser 3052", "Phaser 3052 Printer"
                , false, 0, true, "1.3.6.1.4.1.253.8.62.1.20.7.17", "Everything Xerox but not these"
                , 108.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 3125", "Phaser 3125", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.1.6", "Everything Xerox but not these", 109.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 3150", "Phaser 3150", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.1.3", "Everything Xerox but not these", 110.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 3250", "Phaser 3250", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.1.8", "Everything Xerox but not these", 111.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 3260", "Phaser 3260", "Phaser 3260 Printer"
                , false, 0, true, "1.3.6.1.4.1.253.8.62.1.20.7.18", "Everything Xerox but not these"
                , 112.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 3300MFP", "Phaser 3300MFP", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.19.1.20", "Everything Xerox but not these", 113.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        // Stores the same seventh argument, .20.6.32, as the row with ninth argument 212.0, and
        // the list keeps both rows. A lookup by sysObjectID that stops at its first hit while
        // iterating the returned list finds this row, because it comes first.
        modelToClass.add(new ModelToClassEntity("Phaser 3315", "Phaser 3315", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.20.6.32", "Everything Xerox but not these", 114.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        // Shares its first two arguments with the next row but not its sysObjectID: .19.6.29 here
        // against .19.1.29 there. Only this row fills position three. A lookup by name therefore
        // finds two rows, while a lookup by sysObjectID finds one.
        modelToClass.add(new ModelToClassEntity("Phaser 3320", "Phaser 3320", "Phaser 3320 Printer"
                , false, 0, true, "1.3.6.1.4.1.253.8.62.1.19.6.29", "Everything Xerox but not these",
                115.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 3320", "Phaser 3320", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.1.29", "Everything Xerox but not these", 116.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        // Its seventh argument, .20.6.33, is repeated by the row with ninth argument 213.0, the
        // same kind of pairing as the .20.6.32 value above. Of the two rows, this one comes
        // earlier in the list.
        modelToClass.add(new ModelToClassEntity("Phaser 3325", "Phaser 3325", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.20.6.33", "Everything Xerox but not these", 117.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 3330", "Phaser 3330", "Phaser 3330", false
                , 0, true, "1.3.6.1.4.1.253.8.62.1.19.7.1", "Everything Xerox but not these", 118.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 3428", "Phaser 3428", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.1.4", "Everything Xerox but not these", 119.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 3435", "Phaser 3435", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.1.19", "Everything Xerox but not these", 120.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 3500", "Phaser 3500", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.1.2", "Everything Xerox but not these", 121.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 3600", "Phaser 3600", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.1.9", "Everything Xerox but not these", 122.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 3610", "Phaser 3610", "Phaser 3610 Printer"
                , false, 0, true, "1.3.6.1.4.1.253.8.62.1.19.1.30", "Everything Xerox but not these",
                123.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 3635MFP", "Phaser 3635MFP", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.4.27", "Everything Xerox but not these", 124.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 4400", "Phaser 4400", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.2.1", "Everything Xerox but not these", 125.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 4500", "Phaser 4500", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.2.2", "Everything Xerox but not these", 126.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 4510", "Phaser 4510", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.2.3", "Everything Xerox but not these", 127.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 4600", "Phaser 4600", "Phaser 4600 Printer"
                , false, 0, true, "1.3.6.1.4.1.253.8.62.1.19.1.24", "Everything Xerox but not these"
                , 128.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 4620", "Phaser 4620", "Phaser 4620 Printer"
                , false, 0, true, "1.3.6.1.4.1.253.8.62.1.19.1.25", "Everything Xerox but not these"
                , 129.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 4622", "Phaser 4622", "Phaser 4622 Printer"
                , false, 0, true, "1.3.6.1.4.1.253.8.62.1.19.2.4", "Everything Xerox but not these",
                130.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 5500", "Phaser 5500", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.3.1", "Everything Xerox but not these", 131.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 5550", "Phaser 5550", "Phaser 5550 Printer"
                , false, 0, true, "1.3.6.1.4.1.253.8.62.1.19.3.2", "Everything Xerox but not these",
                132.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 6022", "Phaser 6022", "Phaser 6022", false
                , 0, true, "1.3.6.1.4.1.253.8.62.1.19.4.39", "Everything Xerox but not these", 133.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 6120", "Phaser 6120", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.4.7", "Everything Xerox but not these", 134.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 6125", "Phaser 6125", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.4.24", "Everything Xerox but not these", 135.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 6128MFP", "Phaser 6128MFP", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.19.4.26", "Everything Xerox but not these", 136.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 6180", "Phaser 6180", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.4.9", "Everything Xerox but not these", 137.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 6180MFP", "Phaser 6180MFP", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.19.4.21", "Everything Xerox but not these", 138.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 6200", "Phaser 6200", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.4.1", "Everything Xerox but not these", 139.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 6250", "Phaser 6250", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.4.3", "Everything Xerox but not these", 140.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 6280", "Phaser 6280", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.4.25", "Everything Xerox but not these", 141.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 6300", "Phaser 6300", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.4.4", "Everything Xerox but not these", 142.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 6350", "Phaser 6350", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.4.6", "Everything Xerox but not these", 143.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 6360", "Phaser 6360", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.4.8", "Everything Xerox but not these", 144.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 6500", "Phaser 6500", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.4.33", "Everything Xerox but not these", 145.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 6510", "Phaser 6510", "Phaser 6510", false
                , 0, true, "1.3.6.1.4.1.253.8.62.1.19.4.40", "Everything Xerox but not these", 146.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 6600", "Phaser 6600", "Phaser 6600", false
                , 0, true, "1.3.6.1.4.1.253.8.62.1.19.4.37", "Everything Xerox but not these", 147.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 6700", "Phaser 6700", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.4.30", "Everything Xerox but not these", 148.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 7100", "Phaser 7100", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.5.7", "Everything Xerox but not these", 149.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 7300", "Phaser 7300", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.5.1", "Everything Xerox but not these", 150.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 7400", "Phaser 7400", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.5.2", "Everything Xerox but not these", 151.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 7500", "Phaser 7500", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.5.5", "Everything Xerox but not these", 152.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        // Its sysObjectID uses enterprise arc 128, not 253. So it fails a startsWith test on
        // XEROX_PRINTER_OID_SERIES: after 1.3.6.1.4.1. the next characters are 128. instead of
        // 253.
        modelToClass.add(new ModelToClassEntity("Phaser 7700", "Phaser 7700", "", false, 0, true,
                "1.3.6.1.4.1.128.2.1.4.1.6", "Everything Xerox but not these", 153.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 7750", "Phaser 7750", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.5.3", "Everything Xerox but not these", 154.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 7760", "Phaser 7760", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.5.4", "Everything Xerox but not these", 155.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 7800", "Phaser 7800", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.5.6", "Everything Xerox but not these", 156.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 8400", "Phaser 8400", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.6.1", "Everything Xerox but not these", 157.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 8500", "Phaser 8500", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.6.2", "Everything Xerox but not these", 158.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 8510", "Phaser 8510", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.6.6", "Everything Xerox but not these", 159.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 8550", "Phaser 8550", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.6.3", "Everything Xerox but not these", 160.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 8560", "Phaser 8560", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.6.9", "Everything Xerox but not these", 161.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 8560MFP", "Phaser 8560MFP", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.19.6.7", "Everything Xerox but not these", 162.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 8860", "Phaser 8860", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.19.6.17", "Everything Xerox but not these", 163.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Phaser 8860MFP", "Phaser 8860MFP", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.19.6.18", "Everything Xerox but not these", 164.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        // Sets true at position six, while the rows with ninth arguments 21.004 to 21.006 set
        // false there even though they carry the same class label. Its other fields follow the
        // shared shape of this run.
        modelToClass.add(new ModelToClassEntity("PrimeLink B9100", "PrimeLink B9100",
                "PrimeLink B9100", false, 0, true, "1.3.6.1.4.1.253.8.62.1.32.2.1", "Primelink",
                165.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("PrimeLink B9110", "PrimeLink B9110",
                "PrimeLink B9110", false, 0, true, "1.3.6.1.4.1.253.8.62.1.32.2.2", "Primelink",
                166.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("PrimeLink B9125", "PrimeLink B9125",
                "PrimeLink B9125", false, 0, true, "1.3.6.1.4.1.253.8.62.1.32.2.3", "Primelink",
                167.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("PrimeLink B9136", "PrimeLink B9136",
                "PrimeLink B9136", false, 0, true, "1.3.6.1.4.1.253.8.62.1.32.2.4", "Primelink",
                168.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("PrimeLink C9065", "PrimeLink C9065",
                "PrimeLink C9065", false, 0, true, "1.3.6.1.4.1.253.8.62.1.31.3.1", "Primelink",
                169.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("PrimeLink C9070", "PrimeLink C9070",
                "PrimeLink C9070", false, 0, true, "1.3.6.1.4.1.253.8.62.1.31.3.2", "Primelink",
                170.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        // The ninth argument jumps from 170.0 to 177.0 here, and later from 179.0 to 186.0, and no
        // row uses the skipped values. So the ninth argument is ordered but not contiguous, and it
        // cannot serve as a list index.
        modelToClass.add(new ModelToClassEntity("VersaLink B7025", "VersaLink B7025",
                "VersaLink B7025", true, 0, true, "1.3.6.1.4.1.253.8.62.1.34.3.1",
                "VersaLink Pre-XEA", 177.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("VersaLink B7030", "VersaLink B7030",
                "VersaLink B7030", true, 0, true, "1.3.6.1.4.1.253.8.62.1.34.3.2",
                "VersaLink Pre-XEA", 178.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("VersaLink B7035", "VersaLink B7035",
                "VersaLink B7035", true, 0, true, "1.3.6.1.4.1.253.8.62.1.34.3.3",
                "VersaLink Pre-XEA", 179.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        // Position four is false here and true in the three rows that follow, which share the same
        // class label. The rest of the shared shape is unchanged.
        modelToClass.add(new ModelToClassEntity("VersaLink C7000", "VersaLink C7000",
                "VersaLink C7000", false, 0, true, "1.3.6.1.4.1.253.8.62.1.34.2.1",
                "VersaLink Pre-XEA", 186.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("VersaLink C7020", "VersaLink C7020",
                "VersaLink C7020", true, 0, true, "1.3.6.1.4.1.253.8.62.1.34.2.2",
                "VersaLink Pre-XEA", 187.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("VersaLink C7025", "VersaLink C7025",
                "VersaLink C7025", true, 0, true, "1.3.6.1.4.1.253.8.62.1.34.2.3",
                "VersaLink Pre-XEA", 188.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("VersaLink C7030", "VersaLink C7030",
                "VersaLink C7030", true, 0, true, "1.3.6.1.4.1.253.8.62.1.34.2.4",
                "VersaLink Pre-XEA", 189.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        // Its sysObjectID, .34.8.1, and the .34.17.1 of the row with ninth argument 36.9 are on
        // different branches, yet both rows carry the same class label at position eight. Class
        // labels therefore do not follow OID branches.
        modelToClass.add(new ModelToClassEntity("VersaLink C8000", "VersaLink C8000",
                "VersaLink C8000", false, 0, true, "1.3.6.1.4.1.253.8.62.1.34.8.1",
                "VersaLink Pre-XEA", 190.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("VersaLink C9000", "VersaLink C9000",
                "VersaLink C9000", false, 0, true, "1.3.6.1.4.1.253.8.62.1.34.9.1",
                "VersaLink Pre-XEA", 191.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Versant 80 Press w/ EFI Fiery",
                "Versant 80 Press w/ EFI Fiery", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.31.1.4.3", "Everything Xerox but not these", 192.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Versant 80 Press w/ Integrated EFI Fiery",
                "Versant 80 Press w/ Integrated EFI Fiery", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.31.1.4.2", "Everything Xerox but not these", 193.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        // Its names contain doubled spaces and end in two spaces, so only an identical string
        // matches them under String.equals. Its sysObjectID uses enterprise arc 2136, so it falls
        // outside XEROX_PRINTER_OID_SERIES: the text after 1.3.6.1.4.1. starts with 2136 rather
        // than 253 followed by a dot.
        modelToClass.add(new ModelToClassEntity("WCP  w/ EFI Fiery  ", "WCP  w/ EFI Fiery  ", "",
                false, 0, true, "1.3.6.1.4.1.2136.2.17",
                "EFI", 194.0, 0, "0", "",
                "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 232", "WorkCentre 232", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.2.34", "Everything Xerox but not these", 195.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        // This row and those with ninth arguments 198.0, 200.0 and 202.0 carry sysObjectIDs in a
        // separate range, .20.2.26 to .20.2.29. Their counterparts without the name suffix use
        // .20.2.34 to .20.2.37, so the two forms of a name are separate rows with separate OIDs.
        modelToClass.add(new ModelToClassEntity("WorkCentre 232 +PS", "WorkCentre 232 +PS", "",
                true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.2.26", "Everything Xerox but not these",
                196.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 238", "WorkCentre 238", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.2.35", "Everything Xerox but not these", 197.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 238 +PS", "WorkCentre 238 +PS", "",
                true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.2.27", "Everything Xerox but not these",
                198.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 245", "WorkCentre 245", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.2.36", "Everything Xerox but not these", 199.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 245 +PS", "WorkCentre 245 +PS", "",
                true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.2.28", "Everything Xerox but not these",
                200.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 255", "WorkCentre 255", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.2.37", "Everything Xerox but not these", 201.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 255 +PS", "WorkCentre 255 +PS", "",
                true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.2.29", "Everything Xerox but not these",
                202.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 265", "WorkCentre 265", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.1.22", "Everything Xerox but not these", 203.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 265 +PS", "WorkCentre 265 +PS", "",
                true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.1.26", "Everything Xerox but not these",
                204.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 275", "WorkCentre 275", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.1.23", "Everything Xerox but not these", 205.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 275 +PS", "WorkCentre 275 +PS", "",
                true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.1.27", "Everything Xerox but not these",
                206.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        // Holds seventh argument .20.7.21 and ninth argument 207.0, both of which the last row of
        // the list repeats. The two rows differ in names, in position three, filled here and empty
        // there, and in position four, false here and true there.
        modelToClass.add(new ModelToClassEntity("WorkCentre 3025", "WorkCentre 3025",
                "WorkCentre 3025", false, 0, true, "1.3.6.1.4.1.253.8.62.1.20.7.21",
                "Everything Xerox but not these", 207.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 3210", "WorkCentre 3210", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.5.22", "Everything Xerox but not these", 208.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 3215", "WorkCentre 3215", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.7.22", "Everything Xerox but not these", 209.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 3220", "WorkCentre 3220", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.5.23", "Everything Xerox but not these", 210.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 3225", "WorkCentre 3225",
                "WorkCentre 3225", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.7.23",
                "Everything Xerox but not these", 211.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        // Its seventh argument, .20.6.32, repeats the one stored by the row with ninth argument
        // 114.0 earlier in the list. The class label and flags are the same in both rows, while
        // positions one to four differ.
        modelToClass.add(new ModelToClassEntity("WorkCentre 3315", "WorkCentre 3315",
                "WorkCentre 3315", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.6.32",
                "Everything Xerox but not these", 212.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 3325", "WorkCentre 3325",
                "WorkCentre 3325", false, 0, true, "1.3.6.1.4.1.253.8.62.1.20.6.33",
                "Everything Xerox but not these", 213.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 3335", "WorkCentre 3335",
                "WorkCentre 3335", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.7.29",
                "Everything Xerox but not these", 214.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 3345", "WorkCentre 3345",
                "WorkCentre 3345", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.7.30",
                "Everything Xerox but not these", 215.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 3550", "WorkCentre 3550", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.5.24", "Everything Xerox but not these", 216.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 3615", "WorkCentre 3615",
                "WorkCentre 3615", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.6.35",
                "Everything Xerox but not these", 217.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 3655", "WorkCentre 3655", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.7.2", "Discovery Pre-XEA", 218.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 4118", "WorkCentre 4118", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.1.31", "Everything Xerox but not these", 219.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 4150", "WorkCentre 4150", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.4.2", "Everything Xerox but not these", 220.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 4250", "WorkCentre 4250", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.4.34", "Everything Xerox but not these", 221.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 4260", "WorkCentre 4260", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.4.35", "Everything Xerox but not these", 222.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 4265", "WorkCentre 4265", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.7.6", "Everything Xerox but not these", 223.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5030", "WorkCentre 5030", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.4.17", "Everything Xerox but not these", 224.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5050", "WorkCentre 5050", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.4.18", "Everything Xerox but not these", 225.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5135", "WorkCentre 5135", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.2.40", "Everything Xerox but not these", 226.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5150", "WorkCentre 5150", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.2.41", "Everything Xerox but not these", 227.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5222", "WorkCentre 5222", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.4.4", "Everything Xerox but not these", 228.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5225", "WorkCentre 5225", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.4.6", "Everything Xerox but not these", 229.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5225A", "WorkCentre 5225A", "", false,
                0, true, "1.3.6.1.4.1.253.8.62.1.20.4.32",
                "Everything Xerox but not these", 230.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5230", "WorkCentre 5230", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.4.7", "Everything Xerox but not these", 231.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5230A", "WorkCentre 5230A", "", false,
                0, true, "1.3.6.1.4.1.253.8.62.1.20.4.33",
                "Everything Xerox but not these", 232.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5325", "WorkCentre 5325",
                "WorkCentre 5325", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.6.3",
                "Everything Xerox but not these", 233.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5330", "WorkCentre 5330",
                "WorkCentre 5330", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.6.4",
                "Everything Xerox but not these", 234.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5335", "WorkCentre 5335",
                "WorkCentre 5335", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.6.5",
                "Everything Xerox but not these", 235.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5632", "WorkCentre 5632", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.3.35", "Everything Xerox but not these", 236.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5638", "WorkCentre 5638", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.3.37", "Everything Xerox but not these", 237.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5645", "WorkCentre 5645", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.3.38", "Everything Xerox but not these", 238.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5655", "WorkCentre 5655", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.3.39", "Everything Xerox but not these", 239.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5665", "WorkCentre 5665", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.3.40", "Everything Xerox but not these", 240.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5675", "WorkCentre 5675", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.3.41", "Everything Xerox but not these", 241.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5687", "WorkCentre 5687", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.4.9", "Everything Xerox but not these", 242.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5735", "WorkCentre 5735", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.5.29", "Everything Xerox but not these", 243.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5740", "WorkCentre 5740", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.5.30", "Everything Xerox but not these", 244.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5745", "WorkCentre 5745", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.5.31", "Everything Xerox but not these", 245.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5755", "WorkCentre 5755", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.5.32", "Everything Xerox but not these", 246.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5765", "WorkCentre 5765", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.5.33", "Everything Xerox but not these", 247.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5775", "WorkCentre 5775", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.5.34", "Everything Xerox but not these", 248.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5790", "WorkCentre 5790", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.5.35", "Everything Xerox but not these", 249.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5835", "WorkCentre 5835", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.6.17", "Discovery Pre-XEA", 250.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5840", "WorkCentre 5840", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.6.18", "Discovery Pre-XEA", 251.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5845", "WorkCentre 5845",
                "WorkCentre 5845", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.6.19",
                "Discovery Pre-XEA", 252.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5855", "WorkCentre 5855",
                "WorkCentre 5855", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.6.20",
                "Discovery Pre-XEA", 253.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5865", "WorkCentre 5865",
                "WorkCentre 5865", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.6.21",
                "Discovery Pre-XEA", 254.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5875", "WorkCentre 5875",
                "WorkCentre 5875", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.6.22",
                "Discovery Pre-XEA", 255.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5890", "WorkCentre 5890",
                "WorkCentre 5890", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.6.23",
                "Discovery Pre-XEA", 256.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5945", "WorkCentre 5945",
                "WorkCentre 5945", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.6.41",
                "Discovery Pre-XEA", 257.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 5955", "WorkCentre 5955",
                "WorkCentre 5955", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.6.42",
                "Discovery Pre-XEA", 258.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 6027", "WorkCentre 6027",
                "WorkCentre 6027", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.7.8",
                "Everything Xerox but not these", 259.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 6400", "WorkCentre 6400", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.5.5", "Everything Xerox but not these", 260.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 6505", "WorkCentre 6505", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.19.4.34", "Everything Xerox but not these", 261.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        // Its class label matches the one used by the .34 branch rows with ninth arguments 177.0
        // to 191.0, although its own sysObjectID sits under .20.7. So the class label is set row
        // by row rather than following the OID branch.
        modelToClass.add(new ModelToClassEntity("WorkCentre 6515", "WorkCentre 6515",
                "WorkCentre 6515", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.7.28",
                "VersaLink Pre-XEA", 262.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 6605", "WorkCentre 6605",
                "WorkCentre 6605", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.6.34",
                "Everything Xerox but not these", 263.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 6655", "WorkCentre 6655",
                "WorkCentre 6655", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.7.4",
                "Discovery Pre-XEA", 264.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7120", "WorkCentre 7120", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.5.36", "Everything Xerox but not these", 265.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7125", "WorkCentre 7125", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.6.6", "Everything Xerox but not these", 266.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7132", "WorkCentre 7132", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.3.8", "Everything Xerox but not these", 267.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7220", "WorkCentre 7220",
                "WorkCentre 7220", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.6.30",
                "Everything Xerox but not these", 268.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7225", "WorkCentre 7225",
                "WorkCentre 7225", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.6.31",
                "Everything Xerox but not these", 269.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7228", "WorkCentre 7228", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.3.9", "Everything Xerox but not these", 270.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7232", "WorkCentre 7232", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.4.22", "Everything Xerox but not these", 271.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7235", "WorkCentre 7235", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.3.17", "Everything Xerox but not these", 272.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7242", "WorkCentre 7242", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.4.23", "Everything Xerox but not these", 273.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7245", "WorkCentre 7245", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.3.18", "Everything Xerox but not these", 274.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7328", "WorkCentre 7328", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.4.19", "Everything Xerox but not these", 275.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7335", "WorkCentre 7335", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.4.20", "Everything Xerox but not these", 276.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7345", "WorkCentre 7345", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.4.21", "Everything Xerox but not these", 277.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7346", "WorkCentre 7346", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.5.1", "Everything Xerox but not these", 278.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        // The second word of the name has a lowercase c here, as in the rows at 280.0 and 281.0. A
        // case-sensitive comparison against the capitalized spelling used elsewhere in this run
        // returns false, while equalsIgnoreCase matches.
        modelToClass.add(new ModelToClassEntity("Workcentre 7425", "Workcentre 7425", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.5.2", "Everything Xerox but not these", 279.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Workcentre 7428", "Workcentre 7428", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.5.3", "Everything Xerox but not these", 280.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("Workcentre 7435", "Workcentre 7435", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.5.4", "Everything Xerox but not these", 281.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7525", "WorkCentre 7525",
                "WorkCentre 7525", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.5.37",
                "Everything Xerox but not these", 282.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7530", "WorkCentre 7530",
                "WorkCentre 7530", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.5.38",
                "Everything Xerox but not these", 283.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7535", "WorkCentre 7535",
                "WorkCentre 7535", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.5.39",
                "Everything Xerox but not these", 284.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7545", "WorkCentre 7545",
                "WorkCentre 7545", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.5.40",
                "Everything Xerox but not these", 285.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7556", "WorkCentre 7556",
                "WorkCentre 7556", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.5.41",
                "Everything Xerox but not these", 286.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7655", "WorkCentre 7655", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.1.28", "Everything Xerox but not these", 287.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7665", "WorkCentre 7665", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.1.29", "Everything Xerox but not these", 288.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7675", "WorkCentre 7675", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.1.36", "Everything Xerox but not these", 289.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7755", "WorkCentre 7755", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.5.19", "Everything Xerox but not these", 290.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7765", "WorkCentre 7765", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.5.20", "Everything Xerox but not these", 291.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7775", "WorkCentre 7775", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.5.21", "Everything Xerox but not these", 292.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7830", "WorkCentre 7830",
                "WorkCentre 7830", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.6.24",
                "Discovery Pre-XEA", 293.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7835", "WorkCentre 7835", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.6.25", "Discovery Pre-XEA", 294.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7845", "WorkCentre 7845", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.6.26", "Discovery Pre-XEA", 295.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7855", "WorkCentre 7855",
                "WorkCentre 7855", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.6.27",
                "Discovery Pre-XEA", 296.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre 7970", "WorkCentre 7970",
                "WorkCentre 7970", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.7.5",
                "Discovery Pre-XEA", 297.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre C2424", "WorkCentre C2424", "", false,
                0, true, "1.3.6.1.4.1.253.8.62.1.20.1.18", "Everything Xerox but not these", 298.0,
                0, "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        // Shares its class label with the rows just above, and its sysObjectID sits under .20.7
        // like the row at 297.0. Position four is false here but true in that row, so rows with
        // the same label and branch can still differ there.
        modelToClass.add(new ModelToClassEntity("WorkCentre EC7836", "WorkCentre EC7836", "", false
                , 0, true, "1.3.6.1.4.1.253.8.62.1.20.7.31", "Discovery Pre-XEA", 299.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre EC7856", "WorkCentre EC7856", "", false
                , 0, true, "1.3.6.1.4.1.253.8.62.1.20.7.32", "Discovery Pre-XEA", 300.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre M165", "WorkCentre M165", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.2.5", "Everything Xerox but not these", 301.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre M165 +PS", "WorkCentre M165 +PS", "",
                false, 0, true, "1.3.6.1.4.1.253.8.62.1.20.2.19", "Everything Xerox but not these",
                302.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre M175", "WorkCentre M175", "", false, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.2.6", "Everything Xerox but not these", 303.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre M175 +PS", "WorkCentre M175 +PS", "",
                false, 0, true, "1.3.6.1.4.1.253.8.62.1.20.2.20", "Everything Xerox but not these",
                304.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre M20", "WorkCentre M20", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.2.25", "Everything Xerox but not these", 305.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre M20i", "WorkCentre M20i", "", true, 0,
                true, "1.3.6.1.4.1.253.8.62.1.20.2.7", "Everything Xerox but not these", 306.0, 0,
                "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre M35 +PS", "WorkCentre M35 +PS", "",
                false, 0, true, "1.3.6.1.4.1.253.8.62.1.20.2.9", "Everything Xerox but not these",
                307.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre M45 +PS", "WorkCentre M45 +PS", "",
                false, 0, true, "1.3.6.1.4.1.253.8.62.1.20.2.17", "Everything Xerox but not these",
                308.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre M55 +PS", "WorkCentre M55 +PS", "",
                false, 0, true, "1.3.6.1.4.1.253.8.62.1.20.2.18", "Everything Xerox but not these",
                309.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre Pro 165+A397", "WorkCentre Pro 165+A397",
                "", false, 0, true, "1.3.6.1.4.1.253.8.62.1.20.1.9",
                "Everything Xerox but not these", 310.0, 0,
                "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre Pro 175", "WorkCentre Pro 175", "",
                true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.1.17", "Everything Xerox but not these",
                311.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre Pro 232", "WorkCentre Pro 232", "",
                true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.2.30", "Everything Xerox but not these",
                312.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre Pro 238", "WorkCentre Pro 238", "",
                true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.2.31", "Everything Xerox but not these",
                313.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre Pro 245", "WorkCentre Pro 245", "",
                true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.2.32", "Everything Xerox but not these",
                314.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre Pro 255", "WorkCentre Pro 255", "",
                true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.2.33", "Everything Xerox but not these",
                315.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre Pro 265", "WorkCentre Pro 265", "",
                true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.1.24", "Everything Xerox but not these",
                316.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre Pro 275", "WorkCentre Pro 275", "",
                true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.1.25", "Everything Xerox but not these",
                317.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        // The sysObjectIDs .20.1.1 to .20.1.8 of this run follow ninth-argument order from 318.0
        // to 325.0. Meanwhile .20.1.9 sits earlier, at 310.0, and .20.1.17 at 311.0, so the .20.1
        // branch is split across the list.
        modelToClass.add(new ModelToClassEntity("WorkCentre Pro 32C", "WorkCentre Pro 32C", "",
                false, 0, true, "1.3.6.1.4.1.253.8.62.1.20.1.1", "Everything Xerox but not these",
                318.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre Pro 35", "WorkCentre Pro 35", "", false,
                0, true, "1.3.6.1.4.1.253.8.62.1.20.1.2", "Everything Xerox but not these", 319.0,
                0, "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre Pro 40C", "WorkCentre Pro 40C", "",
                false, 0, true, "1.3.6.1.4.1.253.8.62.1.20.1.3", "Everything Xerox but not these",
                320.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre Pro 45", "WorkCentre Pro 45", "", false,
                0, true, "1.3.6.1.4.1.253.8.62.1.20.1.4", "Everything Xerox but not these", 321.0,
                0, "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre Pro 55", "WorkCentre Pro 55", "", false,
                0, true, "1.3.6.1.4.1.253.8.62.1.20.1.5", "Everything Xerox but not these", 322.0,
                0, "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre Pro 65", "WorkCentre Pro 65", "", false,
                0, true, "1.3.6.1.4.1.253.8.62.1.20.1.6", "Everything Xerox but not these", 323.0,
                0, "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre Pro 75", "WorkCentre Pro 75", "", false,
                0, true, "1.3.6.1.4.1.253.8.62.1.20.1.7", "Everything Xerox but not these", 324.0,
                0, "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre Pro 90", "WorkCentre Pro 90", "", false,
                0, true, "1.3.6.1.4.1.253.8.62.1.20.1.8", "Everything Xerox but not these", 325.0,
                0, "0", "", "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre Pro C2128", "WorkCentre Pro C2128", "",
                true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.1.19", "Everything Xerox but not these",
                326.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre Pro C2636", "WorkCentre Pro C2636", "",
                true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.1.20", "Everything Xerox but not these",
                327.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("WorkCentre Pro C3545", "WorkCentre Pro C3545", "",
                true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.1.21", "Everything Xerox but not these",
                328.0, 0, "0", "", "", "",
                "2.4", "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        // The ninth argument jumps from 328.0 to 360.0 here, the largest forward step in the list,
        // and positions one and two hold digits only. The sysObjectID .1.5.22.1 lies under the
        // .1.5 value of the row with ninth argument 93.0.
        modelToClass.add(new ModelToClassEntity("4112", "4112", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.5.22.1", "Everything Xerox but not these",
                360.0, 0, "0", "",
                "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("4127", "4127", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.5.22.2", "Everything Xerox but not these",
                361.0, 0, "0", "",
                "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("4112 EPS", "4112 EPS", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.5.22.3", "Everything Xerox but not these",
                362.0, 0, "0", "",
                "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        modelToClass.add(new ModelToClassEntity("4127 EPS", "4127 EPS", "", false, 0, true,
                "1.3.6.1.4.1.253.8.62.1.5.22.4", "Everything Xerox but not these",
                363.0, 0, "0", "",
                "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));
        // Appended last, after the rows at 360.0 to 363.0, yet its ninth argument is 207.0, the
        // same as the row that shares its sysObjectID .20.7.21. The list is not ordered by the
        // ninth argument here. Sorting by that value moves this row up beside that row, while
        // iterating the list as built reaches it last.
        modelToClass.add(new ModelToClassEntity("WorkCentre 3020", "WorkCentre 3020",
                "", true, 0, true, "1.3.6.1.4.1.253.8.62.1.20.7.21", "Everything Xerox but not these",
                207.0, 0, "0", "",
                "", "", "2.4",
                "TOP", "", "",
                false, false, true, false,
                false, false, "", "", false, "", false, ""));

        // Returns the mutable ArrayList itself, not a read-only view, so the caller may add,
        // remove or reorder rows. Each call builds a new list, so such changes stay in that
        // caller's copy.
        return modelToClass;
    }
}
