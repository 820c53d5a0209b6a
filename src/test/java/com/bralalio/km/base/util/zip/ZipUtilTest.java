/*
 * Round-trips a folder through ZipUtil.zip and unzip, and checks unzipExcel, which extracts only
 * entries with the given extension into one flat folder. It also zips a single file, and unzips an
 * archive whose nested entry has no folder entries. Last, it checks that an entry reaching outside
 * the output folder, or a missing archive, fails and leaves nothing written.
 */
package com.bralalio.km.base.util.zip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bralalio.km.TestXls;
import com.bralalio.km.base.util.FileUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void zipsAFolderAndRestoresIt() throws Exception {
        File in = tmp.newFolder("in");
        File sub = new File(in, "sub");
        sub.mkdir();
        TestXls.text(in, "a.txt", "甲");
        // b.xls sits in a subfolder, so unzip must recreate sub while unzipExcel drops it.
        TestXls.text(sub, "b.xls", "xls");
        String zip = new File(tmp.getRoot(), "in.zip").getPath();
        ZipUtil util = new ZipUtil();
        util.zip(zip, in.getPath());

        File out = new File(tmp.getRoot(), "out");
        util.unzip(zip, out.getPath());
        assertEquals(FileUtility.getFileString(new File(in, "a.txt").getPath()),
                FileUtility.getFileString(new File(out, "a.txt").getPath()));
        // FileUtility.getFileString ends the line with CRLF, so the written text xls reads back as
        // xls plus \r\n.
        assertEquals("xls\r\n", FileUtility.getFileString(new File(out, "sub/b.xls").getPath()));

        File flat = new File(tmp.getRoot(), "flat");
        util.unzipExcel(zip, flat.getPath(), ".xls");
        // Only b.xls is extracted, and it lands directly in flat rather than under sub; a.txt is
        // skipped by its extension.
        assertEquals(Arrays.asList(new String[] {"b.xls"}), Arrays.asList(flat.list()));

        String single = new File(tmp.getRoot(), "single.zip").getPath();
        // Zipping a single file puts it at the archive root, so it unzips as one/a.txt with no
        // wrapper folder.
        util.zip(single, new File(in, "a.txt").getPath());
        File one = new File(tmp.getRoot(), "one");
        one.mkdir();
        util.unzip(single, one.getPath());
        assertEquals(Arrays.asList(new String[] {"a.txt"}), Arrays.asList(one.list()));

        String bare = new File(tmp.getRoot(), "bare.zip").getPath();
        // The archive is written by hand so that x/y/z.txt has no folder entries, and unzip must
        // create x and y itself.
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(bare));
        zos.putNextEntry(new ZipEntry("x/y/z.txt"));
        zos.write('z');
        zos.close();
        util.unzip(bare, out.getPath());
        assertEquals("z\r\n", FileUtility.getFileString(new File(out, "x/y/z.txt").getPath()));
    }

    @Test
    public void refusesEntriesOutsideTheFolderAndMissingZips() throws Exception {
        String zip = new File(tmp.getRoot(), "evil.zip").getPath();
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        // The ../ name would resolve beside target. unzip throws IOException naming the entry, and
        // the check after it confirms that no x.xls was written there.
        out.putNextEntry(new ZipEntry("../x.xls"));
        out.write(1);
        out.close();
        File target = tmp.newFolder("target");
        ZipUtil util = new ZipUtil();
        try {
            util.unzip(zip, target.getPath());
            fail();
        } catch (IOException e) {
            assertEquals("压缩包条目超出输出目录:../x.xls", e.getMessage());
        }
        assertFalse(new File(tmp.getRoot(), "x.xls").exists());

        String missing = new File(tmp.getRoot(), "none.zip").getPath();
        try {
            // The missing archive is reported by path, and target stays empty.
            util.unzipExcel(missing, target.getPath(), ".xls");
            fail();
        } catch (Exception e) {
            assertEquals("压缩文件:" + missing + "不存在！", e.getMessage());
        }
        assertTrue(target.list().length == 0);
    }
}
