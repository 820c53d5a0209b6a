/*
 * Checks two database-side helpers, using a test database and a mock JSP writer. The first test
 * seeds a sysibm.systables catalog with two base tables, one view and one table owned by another
 * creator. It then checks that DataMove_DB2 writes one export line and one load line for each base
 * table of the given creator, with the IXF files numbered in table order, and that a creator value
 * containing quotes and SQL text gives an empty script. The second test checks that ClobElement
 * copies every character of its array to the page unchanged, for markup, non-ASCII text and a
 * 1500-character body.
 */
package com.bralalio.km.base.db;

import static org.junit.Assert.assertEquals;

import com.bralalio.km.TestDB;
import com.bralalio.km.base.util.FileUtility;

import java.io.File;
import java.io.StringWriter;

import org.junit.Test;
import org.springframework.mock.web.MockJspWriter;

public class DataMoveAndClobTest {

    @Test
    public void writesDb2ExportAndLoadScriptsForTheCreatorsTables() throws Exception {
        // Only T1 and T2 are both type 'T' and owned by ADMIN: V1 is a view and X1 belongs to
        // OTHER, so the scripts must leave both out. The delete makes the seed repeatable from one
        // run to the next.
        TestDB.update(new String[] {"create database if not exists sysibm",
                "create table if not exists sysibm.systables (name varchar(30) primary key, creator varchar(30), type char(1))",
                "delete from sysibm.systables",
                "insert into sysibm.systables values ('T1', 'ADMIN', 'T'), ('T2', 'ADMIN', 'T'),"
                        + " ('V1', 'ADMIN', 'V'), ('X1', 'OTHER', 'T')"});
        // One temporary file is reused for all three scripts, so each call must replace the
        // earlier content rather than append to it.
        File file = File.createTempFile("db2", ".sql");
        try {
            DataMove_DB2 move = new DataMove_DB2();
            move.createExportFile(TestDB.connect(), "ADMIN", file.getPath());
            // The file names aa1 and aa2 follow the order of the matching tables, and each line
            // ends in CRLF.
            assertEquals("db2 \"export to aa1.ixf of ixf select * from T1\"\r\n"
                    + "db2 \"export to aa2.ixf of ixf select * from T2\"\r\n", FileUtility.getFileString(file.getPath()));
            move.createLoadFile(TestDB.connect(), "ADMIN", file.getPath());
            assertEquals("db2 \"load from aa1.ixf of ixf into T1  COPY NO  without prompting \"\r\n"
                    + "db2 \"load from aa2.ixf of ixf into T2  COPY NO  without prompting \"\r\n",
                    FileUtility.getFileString(file.getPath()));
            // The quoted creator is taken as a literal name that matches no row, so the script
            // comes out empty instead of listing every table.
            move.createExportFile(TestDB.connect(), "ADMIN' or '1'='1", file.getPath());
            assertEquals("", FileUtility.getFileString(file.getPath()));
        } finally {
            file.delete();
            // Dropping the seeded database in finally keeps the fake catalog out of other tests,
            // even when an assertion fails.
            TestDB.update(new String[] {"drop database sysibm"});
        }
    }

    @Test
    public void clobElementWritesExactlyItsCharactersToThePage() throws Exception {
        StringWriter page = new StringWriter();
        new ClobElement("Hello <b>CLOB</b> 你好".toCharArray()).display(new MockJspWriter(page));
        assertEquals("Hello <b>CLOB</b> 你好", page.toString());
        StringBuffer longText = new StringBuffer();
        // Cycles through the letters a to z, so i = 27 gives 'b'. The longer body checks that
        // display writes the whole array and not just a leading part.
        for (int i = 0; i < 1500; i++) {
            longText.append((char) ('a' + i % 26));
        }
        page = new StringWriter();
        new ClobElement(longText.toString().toCharArray()).display(new MockJspWriter(page));
        assertEquals(longText.toString(), page.toString());
    }
}
