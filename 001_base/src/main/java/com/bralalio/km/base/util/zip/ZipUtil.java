/*
 * Packs a file or a whole directory tree into a zip archive and extracts archives back to disk.
 * The public zip call delegates to a private overload that opens the output stream and then
 * recurses through folders, naming each entry by its path relative to the input. unzip rebuilds
 * the archive's folder layout under the output directory, while unzipExcel flattens every entry
 * and writes only names ending in the given suffix. Both extraction methods resolve entry names
 * through entryFile, which throws if the resolved path would fall outside the output directory.
 */
package com.bralalio.km.base.util.zip;

import com.bralalio.km.base.logger.Configurator;
import com.bralalio.km.base.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtil {
    Logger log = Logger.getLogger(ZipUtil.class);

    public ZipUtil() {
    }

    /**
     * 提供压缩和解压缩功能的压缩包工具类
     *
     * 压缩: zipFileName-压缩包文件名； inputDirectory-待压缩的文件、 目录名，
     * 如果为目录名，则将其全部转换为压缩包文件。被压缩包子目中的文件名可为相对路径名；
     */
    public void zip(String zipFileName, String inputDirectory) throws Exception {
        zip(zipFileName, new File(inputDirectory));
    }

    /**
     * 解压缩一个压缩文档 如果压缩中有子目录,则改子目录也会被解压缩到指定目录的子目录下
     *
     * @param zipFileName
     *                String 压缩文件的绝对路径名
     * @param outputDirectory
     *                String 需要将压缩包但解压缩的相对目录
     */
    public void unzip(String zipFileName, String outputDirectory)
            throws Exception {
        // getNextEntry positions the stream at the start of each entry's data, so in.read() below
        // returns -1 at the end of the current entry, not at the end of the archive.
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipFileName));

        try {
            ZipEntry entry = null;
            while ((entry = in.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    String name = entry.getName();
                    // Directory entry names end in "/", which is dropped here. mkdirs also makes
                    // parent folders that have no entry of their own.
                    name = name.substring(0, name.length() - 1);
                    File file = entryFile(outputDirectory, name);
                    log.debug("创建目录:" + file.getPath());
                    file.mkdirs();
                } else {
                    File file = entryFile(outputDirectory, entry.getName());
                    // Many archives list a file without its folders, so they are made here.
                    file.getParentFile().mkdirs();
                    // createNewFile returns false for an existing file, and the FileOutputStream
                    // then truncates it, so a later entry with the same name replaces an earlier
                    // one.
                    file.createNewFile();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        int b;
                        while ((b = in.read()) != -1) {
                            out.write(b);
                        }
                    } finally {
                        out.close();
                    }
                    log.debug("解压缩文件:" + file.getPath() + "成功！");
                }
            }
        } finally {
            in.close();
        }
    }

    /**
     * 解压缩一个压缩文档 只解压缩指定后缀名的文件，子目录中的文件也直接解压缩到输出目录下
     *
     * @param zipFileName
     *                String 压缩文件的绝对路径名
     * @param outputDirectory
     *                String 需要将压缩包但解压缩的相对目录
     * @param suffix
     *                String 被解压缩的文件的后缀名
     */
    public void unzipExcel(String zipFileName, String outputDirectory,
                           String suffix) throws Exception {
        // Unlike unzip, a missing archive is reported here with its own message before any stream
        // is opened.
        if (!(new File(zipFileName)).exists()) {
            throw new Exception("压缩文件:" + zipFileName + "不存在！");
        }
        // mkdir makes only the last folder, so the parent of outputDirectory must already exist or
        // the later createNewFile calls throw.
        if (!(new File(outputDirectory)).exists()) {
            (new File(outputDirectory)).mkdir();
        }
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipFileName));

        try {
            ZipEntry entry = null;
            while ((entry = in.getNextEntry()) != null) {
                if (!entry.isDirectory()) {
                    String entryName = entry.getName();
                    // Folder parts are dropped, so "data/2019/a.xls" becomes "a.xls"; entries
                    // sharing a base name in different folders overwrite one another.
                    if (entryName.indexOf("/") != -1) {
                        entryName = entryName.substring(entryName.lastIndexOf("/") + 1);
                    }

                    // The path check runs before the suffix test, so an out-of-range name stops
                    // the whole extraction even if its suffix would have skipped it.
                    File file = entryFile(outputDirectory, entryName);

                    // endsWith is case-sensitive: with suffix ".xls", "A.XLS" and "b.xlsx" are
                    // both skipped.
                    if (entryName.endsWith(suffix)) {
                        file.createNewFile();
                        FileOutputStream out = new FileOutputStream(file);
                        try {
                            int b;
                            while ((b = in.read()) != -1) {
                                out.write(b);
                            }
                        } finally {
                            out.close();
                        }
                        log.debug("解压缩文件:" + file.getPath() + "成功！");
                    }
                }
            }
        } finally {
            in.close();
        }
    }

    /**
     * Compares canonical paths; with outputDirectory "/out", name "a/b.txt" gives "/out/a/b.txt"
     * and passes, while "../etc/x" gives "/etc/x" and throws.
     */
    private File entryFile(String outputDirectory, String name) throws IOException {
        String basePath = new File(outputDirectory + File.separator).getCanonicalPath();
        File file = new File(outputDirectory + File.separator + name);
        String path = file.getCanonicalPath();
        // The trailing separator stops "/out2/x" from matching "/out"; a root directory's
        // canonical path already ends in one, hence the check.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!path.equals(basePath) && !path.startsWith(prefix)) {
            throw new IOException("压缩包条目超出输出目录:" + name);
        }
        return file;
    }

    /**
     * 压缩文档
     *
     * @param zipFileName
     *                压缩文件名
     * @param inputDirectory
     *                将输入目录下的所有文件打包，如果输入名为文件名，则只打包该文件。
     * @throws Exception
     */
    private void zip(String zipFileName, File inputDirectory) throws Exception {
        // Closing in finally finishes the archive by writing its central directory, even when the
        // recursion throws.
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(
                zipFileName));
        try {
            zip(out, inputDirectory, "");
        } finally {
            out.close();
        }
    }

    /**
     * 递归的实现文件夹或者文件的压缩
     *
     * @param out
     *                ZipOutputStream 压缩包文件的输出流对象
     * @param inputDirectory
     *                File 需要被压缩的文件或者文件夹的File对象的引用
     * @param base
     *                String 文件名的归档路径
     * @throws Exception
     */
    private void zip(ZipOutputStream out, File inputDirectory, String base)
            throws Exception {
        if (inputDirectory.isDirectory()) {
            File[] files = inputDirectory.listFiles();
            // For input c:/temp holding a.txt and sub/b.txt, the entries are "/", "a.txt", "sub/",
            // "sub/b.txt"; base stays empty after the top level so children carry no leading
            // folder.
            out.putNextEntry(new ZipEntry(base + "/"));
            base = base.length() == 0 ? "" : base + "/";
            // Entry order follows whatever order listFiles returns, which the file system decides.
            for (int i = 0; i < files.length; i++) {
                zip(out, files[i], base + files[i].getName());
            }

        } else {
            // base is empty only when a single file is zipped at the top level; the entry then
            // takes that file's own name.
            if ("".equals(base)) {
                base = inputDirectory.getName();
            }
            // Starting a new entry closes the previous one, so no closeEntry call is needed
            // between files.
            out.putNextEntry(new ZipEntry(base));

            FileInputStream in = new FileInputStream(inputDirectory);
            int b;
            while ((b = in.read()) != -1) {
                out.write(b);
            }
            log.debug("压缩文件:" + inputDirectory.getPath() + " 成功！");
            in.close();
        }
    }

    /**
     * Demo run: zips a fixed folder, then extracts only the ".xls" files from that archive into
     * another folder, printing any exception to standard output.
     */
    public static void main(String[] args) {
        Configurator.xmlConfigure("c:/server/MisExpress/config/log4j.xml");
        try {
            ZipUtil zu = new ZipUtil();

            zu.zip("c:/test.zip", "c:/temp");
            zu.unzipExcel("c:/test.zip", "c:/test2", ".xls");
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
    }

}
